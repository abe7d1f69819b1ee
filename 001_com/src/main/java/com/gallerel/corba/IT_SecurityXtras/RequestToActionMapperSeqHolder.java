/*
 * Streamable holder for a RequestToActionMapperSeq, keeping the array of mapper references in
 * value and forwarding reading, writing and its TypeCode to RequestToActionMapperSeqHelper.
 */
package com.gallerel.corba.IT_SecurityXtras;

/**
   *
   *	RequestToActionMapperSeq
   */
public final class RequestToActionMapperSeqHolder implements org.omg.CORBA.portable.Streamable {
  /**
   * Null until set; _read replaces it with a newly allocated array sized by the incoming count.
   */
  public com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper value[] = null;

  public RequestToActionMapperSeqHolder()
  {
  }

  public RequestToActionMapperSeqHolder (final com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper[] _rtams)
  {
    this.value = _rtams;
  }

  public void _read (org.omg.CORBA.portable.InputStream _in)
  {
    value = com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperSeqHelper.read( _in );
  }

  public void _write (org.omg.CORBA.portable.OutputStream _out)
  {
    com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperSeqHelper.write( _out, value );
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperSeqHelper.type();
  }
}
