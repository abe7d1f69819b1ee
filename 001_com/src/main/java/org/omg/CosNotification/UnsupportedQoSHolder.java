/*
 * Wraps an UnsupportedQoS in a mutable value field for out and inout parameters; each Streamable
 * method delegates to UnsupportedQoSHelper.
 */
package org.omg.CosNotification;

public final class UnsupportedQoSHolder
  implements org.omg.CORBA.portable.Streamable
{
  public UnsupportedQoS value;

  /**
   * value stays null until _read runs or a caller assigns it.
   */
  public UnsupportedQoSHolder()
  {
  }

  public UnsupportedQoSHolder(UnsupportedQoS value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream)
  {
    value = UnsupportedQoSHelper.read(_stream);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return UnsupportedQoSHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream)
  {
    UnsupportedQoSHelper.write(_stream,value);
  }
}
