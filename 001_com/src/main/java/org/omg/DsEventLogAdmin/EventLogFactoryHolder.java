/*
 * Wraps one EventLogFactory reference as a Streamable and hands reading, writing and TypeCode
 * lookup to EventLogFactoryHelper, so the value can be filled from or sent through CORBA streams.
 */
package org.omg.DsEventLogAdmin;

final public class EventLogFactoryHolder implements org.omg.CORBA.portable.Streamable
{
  public EventLogFactory value;

  public EventLogFactoryHolder() {}

  public EventLogFactoryHolder( EventLogFactory that ) {
    value = that;
  }

  public void _read( org.omg.CORBA.portable.InputStream in ) {
    value = EventLogFactoryHelper.read(in);
  }

  public org.omg.CORBA.TypeCode _type() {
    return EventLogFactoryHelper.type();
  }

  public void _write( org.omg.CORBA.portable.OutputStream out ) {
    EventLogFactoryHelper.write(out,value);
  }
}
