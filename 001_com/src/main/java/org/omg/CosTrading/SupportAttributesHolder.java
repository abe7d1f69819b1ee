/*
 * Carries a SupportAttributes reference in a Streamable box for out and inout parameters. Reading,
 * writing and the reported type code come from SupportAttributesHelper, so the holder has no
 * marshalling logic of its own.
 */
package org.omg.CosTrading;

public final class SupportAttributesHolder implements org.omg.CORBA.portable.Streamable { 
  public SupportAttributes value;

  public SupportAttributesHolder() {
  }
  public SupportAttributesHolder(SupportAttributes _SupportAttributes) {
    this.value = _SupportAttributes;
  }
  public void _read(org.omg.CORBA.portable.InputStream _stream) {
    this.value = SupportAttributesHelper.read(_stream);
  }
  public org.omg.CORBA.TypeCode _type() {
    return SupportAttributesHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream _stream) {
    SupportAttributesHelper.write(_stream,this.value);
  }
}
