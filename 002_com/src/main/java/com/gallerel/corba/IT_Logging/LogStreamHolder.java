/*
 * Mutable value slot for a LogStream reference, used for out and inout parameters. _read, _write
 * and _type all route through LogStreamHelper.
 */
package com.gallerel.corba.IT_Logging;

public final class LogStreamHolder implements org.omg.CORBA.portable.Streamable {
  
  public com.gallerel.corba.IT_Logging.LogStream value;

  public LogStreamHolder() {}
  public LogStreamHolder(com.gallerel.corba.IT_Logging.LogStream v) {
    value = v;
  }
  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = com.gallerel.corba.IT_Logging.LogStreamHelper.read(in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    com.gallerel.corba.IT_Logging.LogStreamHelper.write(out, value);
  }
  public org.omg.CORBA.TypeCode _type() {
    return com.gallerel.corba.IT_Logging.LogStreamHelper.type();
  }
}
