/*
 * Carries an EventLogFactory reference as an out or inout parameter. _read, _write and _type all
 * delegate to EventLogFactoryHelper, so the value is marshalled exactly like a plain argument.
 */
package org.omg.DsEventLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventLogFactoryHolder implements Streamable
{
  public EventLogFactory value = null;

  public EventLogFactoryHolder ()
  {
  }

  public EventLogFactoryHolder (EventLogFactory initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = EventLogFactoryHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    EventLogFactoryHelper.write (o, value);
  }

    public TypeCode _type ()
  {
    return EventLogFactoryHelper.type ();
  }

}
