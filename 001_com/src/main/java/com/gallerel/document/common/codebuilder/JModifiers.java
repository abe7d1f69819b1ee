/*
 * Bit flags for Java modifiers that can be OR-ed together. stringValue turns them into source text
 * by appending the keyword for each set flag in a fixed order, each followed by a space. For
 * example, PUBLIC|STATIC|FINAL gives "public static final " and NONE gives an empty string. Bits
 * outside the six flags are ignored, and callers print the result directly before a type or
 * keyword.
 */
package com.gallerel.document.common.codebuilder;

public class JModifiers
{

    public static final int NONE = 0x0000;
    public static final int PUBLIC = 0x0001;
    public static final int PROTECTED = 0x0002;
    public static final int PRIVATE = 0x0004;
    public static final int STATIC = 0x0008;
    public static final int FINAL = 0x0010;
    public static final int ABSTRACT = 0x0020;

    private JModifiers() { }


    public static String stringValue(int modifiers)
    {
        if (modifiers == NONE) { return ""; }

        StringBuffer buf = new StringBuffer();

        if ((modifiers & PUBLIC) != 0) {
            buf.append("public ");
        }
        if ((modifiers & PROTECTED) != 0) {
            buf.append("protected ");
        }
        if ((modifiers & PRIVATE) != 0) {
            buf.append("private ");
        }
        if ((modifiers & STATIC) != 0) {
            buf.append("static ");
        }
        if ((modifiers & FINAL) != 0) {
            buf.append("final ");
        }
        if ((modifiers & ABSTRACT) != 0) {
            buf.append("abstract ");
        }
        return buf.toString();
    }
}
