/*
 * Holder for one CodeSetComponent; each Streamable method delegates to CodeSetComponentHelper, and
 * both stream methods end in MARSHAL.
 */
package com.gallerel.corba.IT_IOR;

public final class CodeSetComponentHolder
  implements org.omg.CORBA.portable.Streamable
{
    public CodeSetComponent value = null;

    public CodeSetComponentHolder() {}
    public CodeSetComponentHolder(CodeSetComponent initial)
    {
      value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
      // Throws MARSHAL through the helper, so value is left unchanged.
      value = CodeSetComponentHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
      CodeSetComponentHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
      return CodeSetComponentHelper.type();
    }
}
