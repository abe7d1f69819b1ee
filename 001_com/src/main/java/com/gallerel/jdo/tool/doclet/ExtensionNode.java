/*
 * Turns one @jdo-extension tag into an extension element.
 */
package com.gallerel.jdo.tool.doclet;

import com.sun.javadoc.Tag;

import java.util.StringTokenizer;

class ExtensionNode extends Node {
    
    ExtensionNode(Tag jdoExtension) {
        super("extension");
        
        // Parse vendor, key, value
        StringTokenizer tokenizer = new StringTokenizer(jdoExtension.text().trim(), "/", false);
        setAttribute("vendor-name", tokenizer.nextToken());
        setAttribute("key", tokenizer.nextToken());
        setAttribute("value", tokenizer.nextToken());
    }

}
