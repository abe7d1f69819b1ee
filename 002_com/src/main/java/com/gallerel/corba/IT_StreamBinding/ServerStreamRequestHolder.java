/*
 * Out/inout holder for a ServerStreamRequest, initially null. _read, _write and _type defer to
 * ServerStreamRequestHelper, so streaming through it throws MARSHAL.
 */
package com.gallerel.corba.IT_StreamBinding;

public final class ServerStreamRequestHolder implements org.omg.CORBA.portable.Streamable
{
  public ServerStreamRequest value = null;
  public ServerStreamRequestHolder ()
  {
  }
  public ServerStreamRequestHolder (ServerStreamRequest initial)
  {
    value = initial;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ServerStreamRequestHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ServerStreamRequestHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return ServerStreamRequestHelper.type ();
  }
}
