/*
 * Holds an EventLog reference for out and inout parameters. _read replaces value with a narrowed
 * reference from the stream and _write sends the current value, both through EventLogHelper.
 */
package org.omg.DsEventLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventLogHolder implements Streamable
{
  public EventLog value = null;

  public EventLogHolder ()
  {
  }

  public EventLogHolder (EventLog initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = EventLogHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    EventLogHelper.write (o, value);
  }

    public TypeCode _type ()
  {
    return EventLogHelper.type ();
  }

}
