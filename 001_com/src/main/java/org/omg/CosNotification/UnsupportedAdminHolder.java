/*
 * Wraps an UnsupportedAdmin in a mutable value field for out and inout parameters; reading,
 * writing and the TypeCode are all delegated to UnsupportedAdminHelper.
 */
package org.omg.CosNotification;

public final class UnsupportedAdminHolder
  implements org.omg.CORBA.portable.Streamable
{
  public UnsupportedAdmin value;

  /**
   * value stays null until _read runs or a caller assigns it.
   */
  public UnsupportedAdminHolder()
  {
  }

  public UnsupportedAdminHolder(UnsupportedAdmin value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream)
  {
    value = UnsupportedAdminHelper.read(_stream);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return UnsupportedAdminHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream)
  {
    UnsupportedAdminHelper.write(_stream,value);
  }
}
