/*
 * Wraps an EventLog reference in a mutable value field so it can serve as an out or inout
 * parameter. _read, _write and _type all delegate to EventLogHelper.
 */
package com.gallerel.corba.IT_Logging;

public final class EventLogHolder implements org.omg.CORBA.portable.Streamable {
  
  public com.gallerel.corba.IT_Logging.EventLog value;

  public EventLogHolder() {}
  public EventLogHolder(com.gallerel.corba.IT_Logging.EventLog v) {
    value = v;
  }
  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = com.gallerel.corba.IT_Logging.EventLogHelper.read(in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    com.gallerel.corba.IT_Logging.EventLogHelper.write(out, value);
  }
  public org.omg.CORBA.TypeCode _type() {
    return com.gallerel.corba.IT_Logging.EventLogHelper.type();
  }
}
