/*
 * Socket frame marking a failed session resume; it adds only its frame name.
 */
package com.fensanix.agentapp.app.connect.resume;

import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

public class ResumeFailedMsg extends SocketFrame {
    public static final  String NAME="resume_failed";
}
