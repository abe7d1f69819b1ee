package com.gallerel.product.macroresolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the registered macro resolvers and asks them, in the order they
 * were registered, for the value of a macro.
 */
public class MacroResolutionMgr
{
    private static final List s_resolvers = new ArrayList();

    public static synchronized void registerResolver(IMacroResolver resolver)
    {
        // Found by equals, so a resolver registered twice is kept once, at its first position.
        if (!s_resolvers.contains(resolver))
        {
            s_resolvers.add(resolver);
        }
    }

    public static synchronized void unRegisterResolver(IMacroResolver resolver)
    {
        s_resolvers.remove(resolver);
    }

    /**
     * @return the value of the first resolver that knows the macro, or null.
     */
    public static synchronized Object resolveMacro(String macroName)
    {
        Iterator i = s_resolvers.iterator();
        while (i.hasNext())
        {
            Object value = ((IMacroResolver) i.next()).resolveMacro(macroName);
            if (value != null)
            {
                return value;
            }
        }
        return null;
    }
}
