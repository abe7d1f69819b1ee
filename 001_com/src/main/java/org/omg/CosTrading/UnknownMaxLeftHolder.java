/*
 * Streamable box for an UnknownMaxLeft exception, so it can be carried as an out or inout value;
 * marshalling and the type code are taken from UnknownMaxLeftHelper.
 */
package org.omg.CosTrading;

public final class UnknownMaxLeftHolder implements org.omg.CORBA.portable.Streamable { 
  public UnknownMaxLeft value;

  public UnknownMaxLeftHolder() {
  }
  public UnknownMaxLeftHolder(UnknownMaxLeft _UnknownMaxLeft) {
    this.value = _UnknownMaxLeft;
  }
  public void _read(org.omg.CORBA.portable.InputStream _stream) {
    this.value = UnknownMaxLeftHelper.read(_stream);
  }
  public org.omg.CORBA.TypeCode _type() {
    return UnknownMaxLeftHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream _stream) {
    UnknownMaxLeftHelper.write(_stream,this.value);
  }
}
