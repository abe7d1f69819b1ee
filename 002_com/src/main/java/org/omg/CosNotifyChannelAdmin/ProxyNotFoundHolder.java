/*
 * Holds one ProxyNotFound for out and inout parameters, and hands its marshalling and its type
 * code to ProxyNotFoundHelper.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ProxyNotFoundHolder implements org.omg.CORBA.portable.Streamable
{
  public ProxyNotFound value = null;

  public ProxyNotFoundHolder ()
  {
  }

  public ProxyNotFoundHolder (ProxyNotFound initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ProxyNotFoundHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ProxyNotFoundHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ProxyNotFoundHelper.type ();
  }

}
