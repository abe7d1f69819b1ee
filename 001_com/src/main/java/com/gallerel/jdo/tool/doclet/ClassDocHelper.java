/*
 * Reports whether a javadoc class description has any @jdo-persistence-capable tag.
 */
package com.gallerel.jdo.tool.doclet;

import com.sun.javadoc.ClassDoc;

class ClassDocHelper {
    
    static boolean isPersistenceCapable(ClassDoc classDoc) {
        return classDoc.tags("@jdo-persistence-capable").length >= 1;
    }
    
}
