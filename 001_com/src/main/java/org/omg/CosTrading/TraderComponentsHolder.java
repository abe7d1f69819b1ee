/*
 * Lets a TraderComponents reference be passed as an out or inout value by keeping it in a public
 * field; each Streamable method delegates to TraderComponentsHelper.
 */
package org.omg.CosTrading;

public final class TraderComponentsHolder implements org.omg.CORBA.portable.Streamable { 
  public TraderComponents value;

  public TraderComponentsHolder() {
  }
  public TraderComponentsHolder(TraderComponents _TraderComponents) {
    this.value = _TraderComponents;
  }
  public void _read(org.omg.CORBA.portable.InputStream _stream) {
    this.value = TraderComponentsHelper.read(_stream);
  }
  public org.omg.CORBA.TypeCode _type() {
    return TraderComponentsHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream _stream) {
    TraderComponentsHelper.write(_stream,this.value);
  }
}
