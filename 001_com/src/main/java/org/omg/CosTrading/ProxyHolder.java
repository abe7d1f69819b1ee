/*
 * Holds a Proxy reference in a Streamable box for out and inout use, with marshalling and the type
 * code taken from ProxyHelper.
 */
package org.omg.CosTrading;

public final class ProxyHolder implements org.omg.CORBA.portable.Streamable { 
  public Proxy value;

  public ProxyHolder() {
  }
  public ProxyHolder(Proxy _Proxy) {
    this.value = _Proxy;
  }
  public void _read(org.omg.CORBA.portable.InputStream _stream) {
    this.value = ProxyHelper.read(_stream);
  }
  public org.omg.CORBA.TypeCode _type() {
    return ProxyHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream _stream) {
    ProxyHelper.write(_stream,this.value);
  }
}
