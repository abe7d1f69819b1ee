/*
 * Streamable wrapper holding one DynamicPropEval reference in a public field; _read fills it
 * through the helper, which narrows the reference, and _write and _type also delegate to
 * DynamicPropEvalHelper.
 */
package org.omg.CosTradingDynamic;

public final class DynamicPropEvalHolder implements org.omg.CORBA.portable.Streamable {
  public DynamicPropEval value = null;
  public DynamicPropEvalHolder() {
  }

  public DynamicPropEvalHolder(DynamicPropEval value) {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream) {
    value = DynamicPropEvalHelper.read(_stream);
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream) {
    DynamicPropEvalHelper.write(_stream,value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return DynamicPropEvalHelper.type();
  }
}
