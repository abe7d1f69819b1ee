/*
 * Holds a Namespace reference in a public value field for out and inout parameters, streaming it
 * through NamespaceHelper and reporting that helper's interface TypeCode.
 */
package com.gallerel.corba.IT_CFR;

public final class NamespaceHolder implements org.omg.CORBA.portable.Streamable
{
  public Namespace value = null;

  public NamespaceHolder ()
  {
  }

  public NamespaceHolder (Namespace initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NamespaceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NamespaceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NamespaceHelper.type ();
  }

}
