/*
 * Keeps one process-wide indentation level, four spaces per level, which ConfigUtils raises and
 * lowers while printing nested scopes.
 */
package com.gallerel.imedic.lib;

//this class gives us some indenting capabilities
class Indent
{
    public static void inc()
    {
        sm_indent++;
    }

    public static void dec()
    {
        // The level never drops below zero, so extra dec calls are ignored.
        if (sm_indent > 0)
            sm_indent--;
    }

    public static String indentS()
    {
        StringBuffer buff = new StringBuffer("");
        for (int i = 0; i < sm_indent; i++)
            buff.append("    ");
        return buff.toString();
    }

    private static int sm_indent = 0;
}
