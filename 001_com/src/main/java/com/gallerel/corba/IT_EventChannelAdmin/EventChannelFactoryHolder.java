package com.gallerel.corba.IT_EventChannelAdmin;

/**
 * Mutable box for an EventChannelFactory reference, used for out and in-out parameters. _read
 * narrows through EventChannelFactoryHelper, and _write and _type use the same helper.
 */
public final class EventChannelFactoryHolder
	implements org.omg.CORBA.portable.Streamable {

  /**
   * Null until it is set by the constructor or by _read.
   */
  public com.gallerel.corba.IT_EventChannelAdmin.EventChannelFactory value;

  public EventChannelFactoryHolder ()
  {
  } // ctor

  public EventChannelFactoryHolder (final com.gallerel.corba.IT_EventChannelAdmin.EventChannelFactory initial)
  {
    value = initial;
  } // ctor

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_EventChannelAdmin.EventChannelFactoryHelper.read (i);
  } // _read

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_EventChannelAdmin.EventChannelFactoryHelper.write (o, value);
  } // _write

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_EventChannelAdmin.EventChannelFactoryHelper.type ();
  } // _type

} // class EventChannelFactoryHolder
