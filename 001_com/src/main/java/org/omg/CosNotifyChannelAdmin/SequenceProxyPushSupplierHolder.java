/*
 * Wraps a SequenceProxyPushSupplier reference in a mutable field so it can serve as an out or
 * inout argument; _read, _write and _type all forward to SequenceProxyPushSupplierHelper.
 */
package org.omg.CosNotifyChannelAdmin;

public final class SequenceProxyPushSupplierHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set; _write hands this value straight to the helper.
   */
  public org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplier value = null;

  public SequenceProxyPushSupplierHolder ()
  {
  }

  public SequenceProxyPushSupplierHolder (org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplier initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierHelper.type ();
  }

}
