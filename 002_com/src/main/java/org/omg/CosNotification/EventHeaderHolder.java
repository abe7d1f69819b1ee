/*
 * Mutable container that carries an EventHeader for out and inout parameters; EventHeaderHelper
 * does all of its marshalling and supplies the TypeCode.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
* Generated from IDL struct "EventHeader"
*/
public final class EventHeaderHolder implements Streamable
{
  /**
   * Public and may be null; _read replaces it with a new EventHeader built from the stream.
   */
  public EventHeader value;

  public EventHeaderHolder() { }
  
  public EventHeaderHolder(EventHeader value) { this.value = value; }

  public void _read(InputStream _stream) { value = EventHeaderHelper.read(_stream); }

  public void _write(OutputStream _stream) { EventHeaderHelper.write(_stream, value); }

  public TypeCode _type() { return EventHeaderHelper.type(); }
}
