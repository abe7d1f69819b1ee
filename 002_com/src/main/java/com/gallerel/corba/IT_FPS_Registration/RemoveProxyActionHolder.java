/*
 * Holder that carries one RemoveProxyAction through CORBA out and inout parameters. Each stream
 * and TypeCode call is handed straight to RemoveProxyActionHelper.
 */
package com.gallerel.corba.IT_FPS_Registration;

public final class RemoveProxyActionHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null. Each _read replaces it with a newly decoded value, and _write sends whatever it
   * holds at that moment.
   */
  public com.gallerel.corba.IT_FPS_Registration.RemoveProxyAction value = null;

  public RemoveProxyActionHolder ()
  {
  }

  public RemoveProxyActionHolder (com.gallerel.corba.IT_FPS_Registration.RemoveProxyAction initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_FPS_Registration.RemoveProxyActionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_FPS_Registration.RemoveProxyActionHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_FPS_Registration.RemoveProxyActionHelper.type ();
  }

}
