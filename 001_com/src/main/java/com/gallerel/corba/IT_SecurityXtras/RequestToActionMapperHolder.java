/*
 * Streamable holder that carries a RequestToActionMapper reference as an out or inout parameter,
 * with _read, _write and _type all forwarding to RequestToActionMapperHelper.
 */
package com.gallerel.corba.IT_SecurityXtras;

/**
   *
   *	RequestToActionMapper
   */
public final class RequestToActionMapperHolder implements org.omg.CORBA.portable.Streamable {
  /**
   * Null until set by the constructor or by _read; _write sends whatever it holds at that moment.
   */
  public com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper value = null;

  public RequestToActionMapperHolder()
  {
  }

  public RequestToActionMapperHolder (final com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper _rtam)
  {
    this.value = _rtam;
  }

  public void _read (org.omg.CORBA.portable.InputStream _in)
  {
    value = com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperHelper.read( _in );
  }

  public void _write (org.omg.CORBA.portable.OutputStream _out)
  {
    com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperHelper.write( _out, value );
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperHelper.type();
  }
}
