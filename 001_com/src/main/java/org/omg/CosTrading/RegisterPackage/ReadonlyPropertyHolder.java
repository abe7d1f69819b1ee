/*
 * Streamable holder for one ReadonlyProperty in value, letting it travel as an out or inout
 * argument; _read, _write and _type delegate to ReadonlyPropertyHelper.
 */
package org.omg.CosTrading.RegisterPackage;

public final class ReadonlyPropertyHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTrading.RegisterPackage.ReadonlyProperty value = null;
  public ReadonlyPropertyHolder()
  {
  }

  public ReadonlyPropertyHolder(org.omg.CosTrading.RegisterPackage.ReadonlyProperty initialValue)
  {
    value = initialValue;
  }
  public void _read(org.omg.CORBA.portable.InputStream _in)
  {
    value = ReadonlyPropertyHelper.read(_in);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return ReadonlyPropertyHelper.type();
  }

  /**
   * value must be set first, as the helper reads its fields.
   */
  public void _write(org.omg.CORBA.portable.OutputStream _out)
  {
    ReadonlyPropertyHelper.write(_out, value);
  }

}
