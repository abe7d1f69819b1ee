/*
 * Streamable holder for one UnknownPropertyName in value, so it can be passed as an out or inout
 * argument; each method forwards to UnknownPropertyNameHelper.
 */
package org.omg.CosTrading.RegisterPackage;

public final class UnknownPropertyNameHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTrading.RegisterPackage.UnknownPropertyName value = null;
  public UnknownPropertyNameHolder()
  {
  }

  public UnknownPropertyNameHolder(org.omg.CosTrading.RegisterPackage.UnknownPropertyName initialValue)
  {
    value = initialValue;
  }
  public void _read(org.omg.CORBA.portable.InputStream _in)
  {
    value = UnknownPropertyNameHelper.read(_in);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return UnknownPropertyNameHelper.type();
  }

  /**
   * value must be set beforehand, as the helper reads its name field.
   */
  public void _write(org.omg.CORBA.portable.OutputStream _out)
  {
    UnknownPropertyNameHelper.write(_out, value);
  }

}
