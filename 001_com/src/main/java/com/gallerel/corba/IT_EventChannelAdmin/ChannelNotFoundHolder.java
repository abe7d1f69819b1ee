/*
 * Mutable box for a ChannelNotFound exception, used for out and in-out parameters. Reading,
 * writing and the TypeCode are all delegated to ChannelNotFoundHelper, so the holder's wire form
 * is the helper's.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

public final class ChannelNotFoundHolder
	implements org.omg.CORBA.portable.Streamable {

  /**
   * Null until it is assigned by the constructor or by _read.
   */
  public com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFound value;

  public ChannelNotFoundHolder ()
  {
  } // ctor

  public ChannelNotFoundHolder (final com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFound initial)
  {
    value = initial;
  } // ctor

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFoundHelper.read (i);
  } // _read

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFoundHelper.write (o, value);
  } // _write

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFoundHelper.type ();
  } // _type

} // class ChannelNotFoundHolder
