/*
 * Streamable holder that carries one ActiveORB reference for out and inout parameters; because
 * _read narrows through ActiveORBHelper.read, an incoming reference that is not an ActiveORB
 * raises BAD_PARAM instead of being stored.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public final class ActiveORBHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_LocatorAdmin.ActiveORB value = null;

  public ActiveORBHolder ()
  {
  }

  public ActiveORBHolder (com.gallerel.corba.IT_LocatorAdmin.ActiveORB initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.type ();
  }

}
