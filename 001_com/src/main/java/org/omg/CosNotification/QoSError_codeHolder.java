/*
 * Wraps a QoSError_code in a mutable value field so it can be passed as an out or inout argument;
 * reading, writing and the TypeCode all go through QoSError_codeHelper.
 */
package org.omg.CosNotification;

public final class QoSError_codeHolder
  implements org.omg.CORBA.portable.Streamable
{
  public QoSError_code value;

  /**
   * Leaves value null until _read or a caller fills it.
   */
  public QoSError_codeHolder()
  {
  }

  public QoSError_codeHolder(QoSError_code value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream)
  {
    value = QoSError_codeHelper.read(_stream);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return QoSError_codeHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream)

  {
    QoSError_codeHelper.write(_stream,value);
  }
}
