/*
 * Holds one ProxyConsumer reference for out and inout parameters, and hands its marshalling and
 * its type code to ProxyConsumerHelper.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ProxyConsumerHolder implements org.omg.CORBA.portable.Streamable
{
  public ProxyConsumer value = null;

  public ProxyConsumerHolder ()
  {
  }

  public ProxyConsumerHolder (ProxyConsumer initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ProxyConsumerHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ProxyConsumerHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ProxyConsumerHelper.type ();
  }

}
