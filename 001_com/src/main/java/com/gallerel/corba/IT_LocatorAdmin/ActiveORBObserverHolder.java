/*
 * Streamable holder that carries one ActiveORBObserver reference for out and inout parameters. Its
 * stream and TypeCode calls go to ActiveORBObserverHelper, so _read narrows the incoming reference
 * and raises BAD_PARAM if that reference does not support the observer interface.
 */
package com.gallerel.corba.IT_LocatorAdmin;

/**
	 * Observer for active ORB changes
	 */
public final class ActiveORBObserverHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver value = null;

  public ActiveORBObserverHolder ()
  {
  }

  public ActiveORBObserverHolder (com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverHelper.type ();
  }

}
