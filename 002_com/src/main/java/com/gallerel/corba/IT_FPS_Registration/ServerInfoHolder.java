/*
 * Holder that carries one ServerInfo through CORBA out and inout parameters. Its _read, _write and
 * _type each delegate to ServerInfoHelper.
 */
package com.gallerel.corba.IT_FPS_Registration;

public final class ServerInfoHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null. Each _read replaces it with a freshly built struct.
   */
  public com.gallerel.corba.IT_FPS_Registration.ServerInfo value = null;

  public ServerInfoHolder ()
  {
  }

  public ServerInfoHolder (com.gallerel.corba.IT_FPS_Registration.ServerInfo initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_FPS_Registration.ServerInfoHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_FPS_Registration.ServerInfoHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_FPS_Registration.ServerInfoHelper.type ();
  }

}
