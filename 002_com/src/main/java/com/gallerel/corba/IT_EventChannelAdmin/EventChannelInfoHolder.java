/*
 * Wraps one EventChannelInfo in a mutable holder so it can be passed as a CORBA out or inout
 * argument; _read, _write and _type all hand off to EventChannelInfoHelper, which defines the wire
 * format and type code.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventChannelInfoHolder implements Streamable {
  /**
   * Filled by _read and sent by _write; it stays null after the no-argument constructor until
   * assigned.
   */
  public com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo value;


  public EventChannelInfoHolder() {
  }

  public EventChannelInfoHolder(
    com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo initial)
  {
    value = initial;
  }

  public void _read(InputStream _stream) {
    this.value = 
    com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoHelper.read(_stream);
  }

  public void _write(OutputStream _stream) {
    com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoHelper.write(
      _stream, value);
  }

  public TypeCode _type() {
    return com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoHelper.type();
  }
}
