/*
 * Wraps a PropertyTypeMismatch in a mutable Streamable box so it can be passed as an out or inout
 * value; reading, writing and the type code are all handed to PropertyTypeMismatchHelper.
 */
package org.omg.CosTrading;

public final class PropertyTypeMismatchHolder implements org.omg.CORBA.portable.Streamable { 
  public PropertyTypeMismatch value;

  public PropertyTypeMismatchHolder() {
  }
  public PropertyTypeMismatchHolder(PropertyTypeMismatch _PropertyTypeMismatch) {
    this.value = _PropertyTypeMismatch;
  }
  public void _read(org.omg.CORBA.portable.InputStream _stream) {
    this.value = PropertyTypeMismatchHelper.read(_stream);
  }
  public org.omg.CORBA.TypeCode _type() {
    return PropertyTypeMismatchHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream _stream) {
    PropertyTypeMismatchHelper.write(_stream,this.value);
  }
}
