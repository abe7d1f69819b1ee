package com.gallerel.xsume;

import org.w3c.dom.Element;

/** 
 * This encapsulates a &lt;preprocessor&gt; element of a platform.
 */
public class PreprocessorDeclaration 
{
    final Element el;

    public PreprocessorDeclaration(Element el)
    {
        this.el = el;
    }

    /**
     * Reads the attribute on each call, so later DOM changes show through.
     */
    public String getClassName()
    {
        // Returns "" when the attribute is absent, as getAttribute does.
        return el.getAttribute("classname");
    }
}
