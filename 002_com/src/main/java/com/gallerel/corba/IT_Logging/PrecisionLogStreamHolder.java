/*
 * Wraps a PrecisionLogStream reference in a mutable value field for out and inout parameters.
 * _read and _write delegate to PrecisionLogStreamHelper's read and write, and _type returns its
 * interface TypeCode.
 */
package com.gallerel.corba.IT_Logging;

public final class PrecisionLogStreamHolder implements org.omg.CORBA.portable.Streamable {
  
  public com.gallerel.corba.IT_Logging.PrecisionLogStream value;

  public PrecisionLogStreamHolder() {}
  public PrecisionLogStreamHolder(com.gallerel.corba.IT_Logging.PrecisionLogStream v) {
    value = v;
  }
  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = com.gallerel.corba.IT_Logging.PrecisionLogStreamHelper.read(in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    com.gallerel.corba.IT_Logging.PrecisionLogStreamHelper.write(out, value);
  }
  public org.omg.CORBA.TypeCode _type() {
    return com.gallerel.corba.IT_Logging.PrecisionLogStreamHelper.type();
  }
}
