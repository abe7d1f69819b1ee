/*
 * Base for elements that accept vendor extensions: each @jdo-extension tag becomes an extension
 * child, added before any other child.
 */
package com.gallerel.jdo.tool.doclet;

import com.sun.javadoc.Doc;
import com.sun.javadoc.Tag;

class ExtensibleNode extends Node {

    ExtensibleNode(String name, Doc doc) {
        super(name);
        Tag[] jdoExtension = doc.tags("@jdo-extension");
        for (int i = 0; i < jdoExtension.length; i++) {
            addChild(new ExtensionNode(jdoExtension[i]));
        }
    }
    
}
