/*
 * Emits a collection element whose element-type comes from the field's @jdo-element-type tag.
 */
package com.gallerel.jdo.tool.doclet;

import com.sun.javadoc.FieldDoc;

class CollectionNode extends ExtensibleNode {
    
    CollectionNode(FieldDoc fieldDoc) {
        super("collection", fieldDoc);
        setAttribute("element-type", fieldDoc);
    }

}
