/*
 * Holds one canned phrase's id, text and tags in package-visible fields.
 */
package com.fensanix.agentapp.app.canned;

import java.util.List;

public class CannedPhraseModel {
    String id;
    String text;
    List<String> tags;
}
