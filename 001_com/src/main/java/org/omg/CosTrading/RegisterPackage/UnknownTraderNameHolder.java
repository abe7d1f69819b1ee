/*
 * Streamable holder for one UnknownTraderName in value, used for out or inout arguments; each
 * method delegates to UnknownTraderNameHelper.
 */
package org.omg.CosTrading.RegisterPackage;

public final class UnknownTraderNameHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTrading.RegisterPackage.UnknownTraderName value = null;
  public UnknownTraderNameHolder()
  {
  }

  public UnknownTraderNameHolder(org.omg.CosTrading.RegisterPackage.UnknownTraderName initialValue)
  {
    value = initialValue;
  }
  public void _read(org.omg.CORBA.portable.InputStream _in)
  {
    value = UnknownTraderNameHelper.read(_in);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return UnknownTraderNameHelper.type();
  }

  /**
   * value must be non-null, since the helper reads its name field.
   */
  public void _write(org.omg.CORBA.portable.OutputStream _out)
  {
    UnknownTraderNameHelper.write(_out, value);
  }

}
