/*
 * Streamable wrapper holding one DPEvalFailure in a public field; _read replaces the field from a
 * stream, while _write and _type delegate to DPEvalFailureHelper.
 */
package org.omg.CosTradingDynamic;

public final class DPEvalFailureHolder implements org.omg.CORBA.portable.Streamable {
  public DPEvalFailure value = null;
  public DPEvalFailureHolder() {
  }

  public DPEvalFailureHolder(DPEvalFailure value) {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream) {
    value = DPEvalFailureHelper.read(_stream);
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream) {
    DPEvalFailureHelper.write(_stream,value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return DPEvalFailureHelper.type();
  }
}
