/*
 * Mutable box for a ChannelAlreadyExists exception, used for out and in-out parameters. Streaming
 * and the TypeCode all come from ChannelAlreadyExistsHelper, so the ID and the name travel exactly
 * as the helper defines.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

public final class ChannelAlreadyExistsHolder
	implements org.omg.CORBA.portable.Streamable {

  /**
   * Null until it is set by the constructor or by _read.
   */
  public com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExists value;

  public ChannelAlreadyExistsHolder ()
  {
  } // ctor

  public ChannelAlreadyExistsHolder (final com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExists initial)
  {
    value = initial;
  } // ctor

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExistsHelper.read (i);
  } // _read

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExistsHelper.write (o, value);
  } // _write

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExistsHelper.type ();
  } // _type

} // class ChannelAlreadyExistsHolder
