/*
 * Wraps one NamedKeyRegistry reference in a mutable field so it can serve as an out or inout
 * argument; _read, _write and _type all delegate to NamedKeyRegistryHelper.
 */
package com.gallerel.corba.IT_NamedKey;

public final class NamedKeyRegistryHolder
  implements org.omg.CORBA.portable.Streamable
{
  public  NamedKeyRegistry value;

  public NamedKeyRegistryHolder ()
  {
  }

  public  NamedKeyRegistryHolder ( NamedKeyRegistry value)
  {
    this.value = value;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = NamedKeyRegistryHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    NamedKeyRegistryHelper.write (ostream, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NamedKeyRegistryHelper.type ();
  }

}
