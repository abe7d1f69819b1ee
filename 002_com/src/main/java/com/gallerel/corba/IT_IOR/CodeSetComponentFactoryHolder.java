/*
 * Streamable holder for a CodeSetComponentFactory reference; _read and _write reach the helper's
 * read and write, which throw MARSHAL.
 */
package com.gallerel.corba.IT_IOR;

public final class CodeSetComponentFactoryHolder
  implements org.omg.CORBA.portable.Streamable
{
    public CodeSetComponentFactory value = null;

    public CodeSetComponentFactoryHolder() {}
    public CodeSetComponentFactoryHolder(CodeSetComponentFactory initial)
    {
      value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
      // The helper throws MARSHAL here, so value keeps its previous content.
      value = CodeSetComponentFactoryHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
      CodeSetComponentFactoryHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
      return CodeSetComponentFactoryHelper.type();
    }
}
