/*
 * Emits a map element, copying key-type, embedded-key, value-type and embedded-type from
 * same-named @jdo- tags.
 */
package com.gallerel.jdo.tool.doclet;

import com.sun.javadoc.FieldDoc;

class MapNode extends ExtensibleNode {
    
    MapNode(FieldDoc fieldDoc) {
        super("map", fieldDoc);
        setAttribute("key-type", fieldDoc);
        setAttribute("embedded-key", fieldDoc);
        setAttribute("value-type", fieldDoc);
        setAttribute("embedded-type", fieldDoc);
    }

}
