/*
 * Boxes a ReadonlyDynamicProperty exception in a Streamable holder so it can travel as an out or
 * inout value; _read, _write and _type all forward to ReadonlyDynamicPropertyHelper, which fixes
 * the wire layout.
 */
package org.omg.CosTrading;

public final class ReadonlyDynamicPropertyHolder implements org.omg.CORBA.portable.Streamable { 
  public ReadonlyDynamicProperty value;

  public ReadonlyDynamicPropertyHolder() {
  }
  public ReadonlyDynamicPropertyHolder(ReadonlyDynamicProperty _ReadonlyDynamicProperty) {
    this.value = _ReadonlyDynamicProperty;
  }
  public void _read(org.omg.CORBA.portable.InputStream _stream) {
    this.value = ReadonlyDynamicPropertyHelper.read(_stream);
  }
  public org.omg.CORBA.TypeCode _type() {
    return ReadonlyDynamicPropertyHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream _stream) {
    ReadonlyDynamicPropertyHelper.write(_stream,this.value);
  }
}
