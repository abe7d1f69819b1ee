/*
 * Holder for passing a ClientStreamRequestInterceptor as an out or inout parameter. value starts
 * null unless given to the constructor, and _read, _write and _type all delegate to
 * ClientStreamRequestInterceptorHelper.
 */
package com.gallerel.corba.IT_StreamBinding;

public final class ClientStreamRequestInterceptorHolder implements org.omg.CORBA.portable.Streamable
{
  public ClientStreamRequestInterceptor value = null;
  public ClientStreamRequestInterceptorHolder ()
  {
  }
  public ClientStreamRequestInterceptorHolder (ClientStreamRequestInterceptor initial)
  {
    value = initial;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ClientStreamRequestInterceptorHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ClientStreamRequestInterceptorHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return ClientStreamRequestInterceptorHelper.type ();
  }
}
