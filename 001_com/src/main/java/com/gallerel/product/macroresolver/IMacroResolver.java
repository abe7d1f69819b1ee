package com.gallerel.product.macroresolver;

/**
 * A source of macro values. A resolver returns null for a macro it does
 * not know, so that the next registered resolver can be asked.
 */
public interface IMacroResolver
{
    /**
     * Returning null passes the macro on to the next resolver. Any non-null value ends the search.
     */
    public Object resolveMacro(String macroName);
}
