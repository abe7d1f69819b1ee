/*
 * Streamable holder for a RequestToActionMapperManager reference used as an out or inout
 * parameter; its stream and TypeCode methods delegate to RequestToActionMapperManagerHelper.
 */
package com.gallerel.corba.IT_SecurityXtras;

/**
   *
   *	RequestToActionMapperManager
   */
public final class RequestToActionMapperManagerHolder implements org.omg.CORBA.portable.Streamable {
  /**
   * Starts null; _read overwrites it with the unmarshalled reference.
   */
  public RequestToActionMapperManager value = null;

  public RequestToActionMapperManagerHolder()
  {
  }

  public RequestToActionMapperManagerHolder (final RequestToActionMapperManager _rtamm)
  {
    this.value = _rtamm;
  }

  public void _read (org.omg.CORBA.portable.InputStream _in)
  {
    value = RequestToActionMapperManagerHelper.read( _in );
  }

  public void _write (org.omg.CORBA.portable.OutputStream _out)
  {
    RequestToActionMapperManagerHelper.write( _out, value );
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return RequestToActionMapperManagerHelper.type();
  }
}
