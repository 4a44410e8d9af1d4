// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// The service node an account lives on; the app picks it as "NODE_" + the node number.
package com.melbevex.sdk.client;

public enum Node {
    NODE_1,
    NODE_2,
    NODE_3,
    NODE_4,
    NODE_5,
    NODE_6,
    NODE_7,
    NODE_8,
    NODE_9,
    NODE_10
}
