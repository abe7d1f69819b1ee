/*
 * Streamable holder for an ActiveORBEntry array that passes _read, _write and _type to
 * ActiveORBListHelper. Each _read replaces the held array as a whole, and a null value fails in
 * _write when the helper takes its length.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public final class ActiveORBListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] value = null;

  public ActiveORBListHolder ()
  {
  }

  public ActiveORBListHolder (com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_LocatorAdmin.ActiveORBListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_LocatorAdmin.ActiveORBListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_LocatorAdmin.ActiveORBListHelper.type ();
  }

}
