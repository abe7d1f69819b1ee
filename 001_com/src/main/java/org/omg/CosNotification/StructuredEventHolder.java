/*
 * Wraps a StructuredEvent in a mutable value field for out and inout parameters; _read, _write and
 * _type all delegate to StructuredEventHelper.
 */
package org.omg.CosNotification;

public final class StructuredEventHolder
  implements org.omg.CORBA.portable.Streamable
{
  public StructuredEvent value;

  /**
   * value stays null until _read runs or a caller assigns it.
   */
  public StructuredEventHolder()
  {
  }

  public StructuredEventHolder(StructuredEvent value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream)
  {
    value = StructuredEventHelper.read(_stream);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return StructuredEventHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream)

  {
    StructuredEventHelper.write(_stream,value);
  }
}
