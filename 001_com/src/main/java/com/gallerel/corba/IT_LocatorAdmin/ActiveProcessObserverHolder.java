/*
 * Holds an ActiveProcessObserver reference as an out or inout argument, using
 * ActiveProcessObserverHelper to read, write and type it.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public final class ActiveProcessObserverHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor sets it or _read fills it; each _read replaces the earlier reference.
   */
  public com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver value = null;

  public ActiveProcessObserverHolder ()
  {
  }

  public ActiveProcessObserverHolder (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverHelper.type ();
  }

}
