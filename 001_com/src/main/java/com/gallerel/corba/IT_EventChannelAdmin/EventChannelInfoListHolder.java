package com.gallerel.corba.IT_EventChannelAdmin;

/**
 * Mutable box for an EventChannelInfo array, used for out and in-out sequence parameters. _read,
 * _write and _type all delegate to EventChannelInfoListHelper, which adds the element count before
 * the structs.
 */
public final class EventChannelInfoListHolder
	implements org.omg.CORBA.portable.Streamable {

  /**
   * Null until it is set by the constructor or replaced by a newly allocated array in _read.
   */
  public com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo value[];

  public EventChannelInfoListHolder ()
  {
  } // ctor

  public EventChannelInfoListHolder (final com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo[] initial)
  {
    value = initial;
  } // ctor

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoListHelper.read (i);
  } // _read

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoListHelper.write (o, value);
  } // _write

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoListHelper.type ();
  } // _type

} // class EventChannelInfoListHolder
