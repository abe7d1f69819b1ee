/*
 * Mutable holder for a PrecisionTimestamp so it can be passed as an out or inout parameter. _read
 * replaces value with a newly built struct from PrecisionTimestampHelper, _write sends the two
 * fields of value, and _type returns the struct TypeCode.
 */
package com.gallerel.corba.IT_Logging;

public final class PrecisionTimestampHolder implements org.omg.CORBA.portable.Streamable {
  
  public com.gallerel.corba.IT_Logging.PrecisionTimestamp value;

  public PrecisionTimestampHolder() {}
  public PrecisionTimestampHolder(com.gallerel.corba.IT_Logging.PrecisionTimestamp v) {
    value = v;
  }
  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = com.gallerel.corba.IT_Logging.PrecisionTimestampHelper.read(in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    com.gallerel.corba.IT_Logging.PrecisionTimestampHelper.write(out, value);
  }
  public org.omg.CORBA.TypeCode _type() {
    return com.gallerel.corba.IT_Logging.PrecisionTimestampHelper.type();
  }
}
