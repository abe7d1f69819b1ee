/*
 * Holds a registry reference for out and inout parameters; _read and _write move the value through
 * NamedKeyRegistryHelper, and _type reports that helper's TypeCode.
 */
package com.gallerel.corba.IT_NamedKey;

public final class NamedKeyRegistryHolder implements org.omg.CORBA.portable.Streamable
{
  public NamedKeyRegistry value = null;

  public NamedKeyRegistryHolder ()
  {
  }

  public NamedKeyRegistryHolder (NamedKeyRegistry initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NamedKeyRegistryHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NamedKeyRegistryHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NamedKeyRegistryHelper.type ();
  }

}
