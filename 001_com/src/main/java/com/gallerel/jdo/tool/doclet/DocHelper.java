/*
 * Small tag queries over javadoc elements, used by the node builders.
 */
package com.gallerel.jdo.tool.doclet;

import com.sun.javadoc.Doc;
import com.sun.javadoc.Tag;

class DocHelper {
        
    static boolean hasJdoTags(Doc doc) {
        for (int i = 0; i < doc.tags().length; i++) {
            // Returns true at the first tag kind starting with @jdo-, so an element with no tags
            // yields false.
            if (doc.tags()[i].kind().startsWith("@jdo-")) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * When a tag repeats, only the first match is returned; null means none.
     */
    static Tag getTag(Doc doc, String name) {
        Tag[] matches = doc.tags(name);
        if (matches.length == 0) {
            return null;
        } else {
            return matches[0];
        }
    }
    
    static boolean hasTag(Doc doc, String name) {
        return doc.tags(name).length > 0;
    }
}
