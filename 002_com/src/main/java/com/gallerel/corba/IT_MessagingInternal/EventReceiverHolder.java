/*
 * Wraps one EventReceiver reference in a mutable field so it can serve as an out or inout
 * argument; _read, _write and _type all delegate to EventReceiverHelper.
 */
package com.gallerel.corba.IT_MessagingInternal;

public final class EventReceiverHolder
  implements org.omg.CORBA.portable.Streamable
{
  public  EventReceiver value;

  public EventReceiverHolder ()
  {
  }

  public  EventReceiverHolder ( EventReceiver value)
  {
    this.value = value;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = EventReceiverHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    EventReceiverHelper.write (ostream, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return EventReceiverHelper.type ();
  }

}
