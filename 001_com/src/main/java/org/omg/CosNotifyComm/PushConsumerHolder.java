/*
 * Holds a push-consumer reference for out and inout parameters. _read, _write and _type all
 * delegate to PushConsumerHelper, so the stream format matches that helper's format.
 */
package org.omg.CosNotifyComm;

final public class PushConsumerHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosNotifyComm.PushConsumer value;
  public PushConsumerHolder ()
  {
  }
  public PushConsumerHolder (org.omg.CosNotifyComm.PushConsumer initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PushConsumerHelper.read(i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PushConsumerHelper.write(o,value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return PushConsumerHelper.type();
  }
}
