/*
 * Streamable holder for a SequenceProxyPushConsumer reference, carrying out and inout values.
 * Reading, writing and the TypeCode all delegate to SequenceProxyPushConsumerHelper.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 * Holder for the SequenceProxyPushConsumer interface.
 */
public final class SequenceProxyPushConsumerHolder
  implements org.omg.CORBA.portable.Streamable
{


  /**
   * Null until it is set by the constructor or by _read.
   */
  public SequenceProxyPushConsumer value;


  public SequenceProxyPushConsumerHolder()
  {
  }


  public SequenceProxyPushConsumerHolder(SequenceProxyPushConsumer initial)
  {
    value = initial;
  }


  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with the narrowed reference read from the stream.
    value = SequenceProxyPushConsumerHelper.read(i);
  }


  public org.omg.CORBA.TypeCode _type()
  {
    return SequenceProxyPushConsumerHelper.type();
  }


  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    SequenceProxyPushConsumerHelper.write(o, value);
  }


}
