/*
 * Wraps a ServerRequestStatus in a mutable field so it can travel as an out or inout argument,
 * delegating streaming and the TypeCode to ServerRequestStatusHelper.
 */
package com.gallerel.corba.IT_Binding;

public final class ServerRequestStatusHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; set it before calling _write, because the helper calls value() on it.
   */
  public com.gallerel.corba.IT_Binding.ServerRequestStatus value = null;

  public ServerRequestStatusHolder ()
  {
  }

  public ServerRequestStatusHolder (com.gallerel.corba.IT_Binding.ServerRequestStatus initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_Binding.ServerRequestStatusHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_Binding.ServerRequestStatusHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_Binding.ServerRequestStatusHelper.type ();
  }

}
