/*
 * Holds an ActiveProcess reference as an out or inout argument, reading, writing and typing it
 * through ActiveProcessHelper.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public final class ActiveProcessHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set; _read can also leave it null, since narrow maps a null reference to null.
   */
  public com.gallerel.corba.IT_LocatorAdmin.ActiveProcess value = null;

  public ActiveProcessHolder ()
  {
  }

  public ActiveProcessHolder (com.gallerel.corba.IT_LocatorAdmin.ActiveProcess initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper.type ();
  }

}
