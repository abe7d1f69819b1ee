/*
 * Out/inout holder for a ClientStreamRequest. Its Streamable methods forward to
 * ClientStreamRequestHelper, so _read and _write throw MARSHAL like the helper does.
 */
package com.gallerel.corba.IT_StreamBinding;

public final class ClientStreamRequestHolder implements org.omg.CORBA.portable.Streamable
{
  public ClientStreamRequest value = null;
  public ClientStreamRequestHolder ()
  {
  }
  public ClientStreamRequestHolder (ClientStreamRequest initial)
  {
    value = initial;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ClientStreamRequestHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ClientStreamRequestHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return ClientStreamRequestHelper.type ();
  }
}
