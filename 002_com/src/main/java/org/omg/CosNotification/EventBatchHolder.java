/*
 * Mutable container that carries a StructuredEvent array for out and inout parameters;
 * EventBatchHelper does all of its marshalling and supplies the TypeCode.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
* Generated from IDL alias "EventBatch"
*/
public final class EventBatchHolder implements Streamable
{
  /**
   * Public and may be null; _read replaces it with a newly allocated array.
   */
  public StructuredEvent[] value;

  public EventBatchHolder() { }
  
  public EventBatchHolder(StructuredEvent[] value) { this.value = value; }

  public void _read(InputStream _stream) { value = EventBatchHelper.read(_stream); }

  public void _write(OutputStream _stream) { EventBatchHelper.write(_stream, value); }

  public TypeCode _type() { return EventBatchHelper.type(); }
}
