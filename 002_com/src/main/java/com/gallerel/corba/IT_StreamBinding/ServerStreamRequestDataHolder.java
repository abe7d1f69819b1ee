/*
 * Holder carrying a ServerStreamRequestData for out or inout parameters. Its Streamable methods
 * forward to ServerStreamRequestDataHelper, so _read and _write throw MARSHAL.
 */
package com.gallerel.corba.IT_StreamBinding;

public final class ServerStreamRequestDataHolder implements org.omg.CORBA.portable.Streamable
{
  public ServerStreamRequestData value = null;
  public ServerStreamRequestDataHolder ()
  {
  }
  public ServerStreamRequestDataHolder (ServerStreamRequestData initial)
  {
    value = initial;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ServerStreamRequestDataHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ServerStreamRequestDataHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return ServerStreamRequestDataHelper.type ();
  }
}
