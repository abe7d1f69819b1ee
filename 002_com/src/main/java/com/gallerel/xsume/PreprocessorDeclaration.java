/*
 * Wraps a preprocessor element and exposes its classname attribute.
 */
package com.gallerel.xsume;

import org.w3c.dom.Element;

public class PreprocessorDeclaration {
    final Element el;

    public PreprocessorDeclaration(Element pel) {
        el = pel;
    }

    public String getClassName() {
        return el.getAttribute("classname");
    }
}
