/*
 * Builds the class element of the metadata tree from a javadoc class: its name, an optional
 * persistence-capable superclass, @jdo-tagged attributes, then field elements.
 */
package com.gallerel.jdo.tool.doclet;

import com.sun.javadoc.ClassDoc;

class ClassNode extends ExtensibleNode {

    ClassNode(ClassDoc classDoc) {
        super("class", classDoc);
        setAttribute("name", classDoc.name());
        // Only a tagged superclass is recorded, by its qualified name.
        if (ClassDocHelper.isPersistenceCapable(classDoc.superclass())) {
            setAttribute("persistence-capable-superclass", classDoc.superclass().qualifiedName());
        }
        setAttribute("identity-type", classDoc);
        setAttribute("objectid-class", classDoc);
        setAttribute("requires-extent", classDoc);
        // Do superclass first
        ClassDoc superclassDoc = classDoc.superclass();
        // Walks upward while each ancestor is tagged, so the direct superclass's fields precede
        // its parent's, all inherited fields precede this class's own, and only fields with some
        // @jdo- tag become children.
        while (ClassDocHelper.isPersistenceCapable(superclassDoc)) {
            for (int i = 0; i < superclassDoc.fields().length; i++) { 
                if (DocHelper.hasJdoTags(superclassDoc.fields()[i])) {
                    addChild(new FieldNode(superclassDoc.fields()[i]));
                }
            }
            superclassDoc = superclassDoc.superclass();
        }
        // Do class own fields
        for (int i = 0; i < classDoc.fields().length; i++) {
            if (DocHelper.hasJdoTags(classDoc.fields()[i])) {
                addChild(new FieldNode(classDoc.fields()[i]));
            }
        }
    }

}
