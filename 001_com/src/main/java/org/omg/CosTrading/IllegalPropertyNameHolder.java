/*
 * Wraps an IllegalPropertyName so it can be passed as an out or inout argument, handing all
 * streaming and type queries to IllegalPropertyNameHelper.
 */
package org.omg.CosTrading;

public final class IllegalPropertyNameHolder implements org.omg.CORBA.portable.Streamable
{
  public IllegalPropertyName value = null;
  public IllegalPropertyNameHolder()
  {
  }
  public IllegalPropertyNameHolder(IllegalPropertyName value)
  {
    this.value = value;
  }
  public void _read(org.omg.CORBA.portable.InputStream input)
  {
    this.value = IllegalPropertyNameHelper.read(input);
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return IllegalPropertyNameHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream output)
  {
    // A null value throws here, because the helper reads value.name.
    IllegalPropertyNameHelper.write(output, this.value);
  }
}
