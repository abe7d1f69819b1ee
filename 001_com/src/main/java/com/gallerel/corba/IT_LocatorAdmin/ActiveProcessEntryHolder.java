/*
 * Holds one ActiveProcessEntry as an out or inout argument, streaming it through
 * ActiveProcessEntryHelper so its wire format and TypeCode are the helper's.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public final class ActiveProcessEntryHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor sets it or _read fills it with a newly read struct.
   */
  public com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry value = null;

  public ActiveProcessEntryHolder ()
  {
  }

  public ActiveProcessEntryHolder (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntryHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntryHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntryHelper.type ();
  }

}
