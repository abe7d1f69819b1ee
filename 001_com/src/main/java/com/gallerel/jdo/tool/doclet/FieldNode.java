/*
 * Builds a field element from a tagged field, adding a collection or map child and copying the
 * field's @jdo- attributes.
 */
package com.gallerel.jdo.tool.doclet;

import com.sun.javadoc.FieldDoc;

class FieldNode extends ExtensibleNode {
    
    FieldNode(FieldDoc fieldDoc) {
        super("field", fieldDoc);
        setAttribute("name", fieldDoc.name());
        // An element type wins: a field tagged with both an element type and a key or value type
        // gets only a collection child.
        if (DocHelper.getTag(fieldDoc, "@jdo-element-type") != null) {
            addChild(new CollectionNode(fieldDoc));
 
        } else if (DocHelper.hasTag(fieldDoc, "@jdo-key-type") || DocHelper.hasTag(fieldDoc, "@jdo-value-type")) {
            addChild(new MapNode(fieldDoc));
            
        }
        
        setAttribute("persistence-modifier", fieldDoc);
        setAttribute("primary-key", fieldDoc);
        setAttribute("null-value", fieldDoc);
        setAttribute("default-fetch-group", fieldDoc);
        setAttribute("embedded", fieldDoc);
    }
    
}
