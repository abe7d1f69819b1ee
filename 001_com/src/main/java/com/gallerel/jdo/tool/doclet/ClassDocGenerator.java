/*
 * Wraps a javadoc class description and reports whether it carries at least one
 * @persistence-capable tag.
 */
package com.gallerel.jdo.tool.doclet;

import com.sun.javadoc.ClassDoc;

class ClassDocGenerator {
    
    final ClassDoc classDoc;
    
    ClassDocGenerator(ClassDoc classDoc) {
        this.classDoc = classDoc;
    }
    
    boolean isPersistenceCapable() {
        return classDoc.tags("@persistence-capable").length >= 1;
    }
    
}
