/*
 * Streamable holder for a Register reference, used where the reference is an out or inout value;
 * each operation forwards to RegisterHelper.
 */
package org.omg.CosTrading;

public final class RegisterHolder implements org.omg.CORBA.portable.Streamable { 
  public Register value;

  public RegisterHolder() {
  }
  public RegisterHolder(Register _Register) {
    this.value = _Register;
  }
  public void _read(org.omg.CORBA.portable.InputStream _stream) {
    this.value = RegisterHelper.read(_stream);
  }
  public org.omg.CORBA.TypeCode _type() {
    return RegisterHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream _stream) {
    RegisterHelper.write(_stream,this.value);
  }
}
