/*
 * Holds one EventLog reference as a Streamable. _read replaces the value with the narrowed
 * reference from the stream, and _write sends the current value through EventLogHelper.
 */
package org.omg.DsEventLogAdmin;

final public class EventLogHolder implements org.omg.CORBA.portable.Streamable
{
  public EventLog value;

  public EventLogHolder() {}

  public EventLogHolder( EventLog that ) {
    value = that;
  }

  public void _read( org.omg.CORBA.portable.InputStream in ) {
    value = EventLogHelper.read(in);
  }

  public org.omg.CORBA.TypeCode _type() {
    return EventLogHelper.type();
  }

  public void _write( org.omg.CORBA.portable.OutputStream out ) {
    EventLogHelper.write(out,value);
  }
}
