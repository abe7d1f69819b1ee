/*
 * Wraps one class element in a package element named after the class's package.
 */
package com.gallerel.jdo.tool.doclet;

import com.sun.javadoc.ClassDoc;

class PackageNode extends Node {
    
    PackageNode(ClassDoc classDoc) {
        super("package");
        setAttribute("name", classDoc.containingPackage().name());
        addChild(new ClassNode(classDoc));
    }

}
