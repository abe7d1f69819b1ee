/*
 * Mutable box for an EventChannelInfo struct, used for out and in-out parameters. All marshalling
 * and the TypeCode come from EventChannelInfoHelper, so the three fields travel in that helper's
 * order.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

public final class EventChannelInfoHolder
	implements org.omg.CORBA.portable.Streamable {

  /**
   * Null until it is set by the constructor or by _read.
   */
  public com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo value;

  public EventChannelInfoHolder ()
  {
  } // ctor

  public EventChannelInfoHolder (final com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo initial)
  {
    value = initial;
  } // ctor

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoHelper.read (i);
  } // _read

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoHelper.write (o, value);
  } // _write

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoHelper.type ();
  } // _type

} // class EventChannelInfoHolder
