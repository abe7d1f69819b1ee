/*
 * Streamable holder for one RegisterNotSupported in value, used for out or inout arguments; every
 * method forwards to RegisterNotSupportedHelper.
 */
package org.omg.CosTrading.RegisterPackage;

public final class RegisterNotSupportedHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTrading.RegisterPackage.RegisterNotSupported value = null;
  public RegisterNotSupportedHolder()
  {
  }

  public RegisterNotSupportedHolder(org.omg.CosTrading.RegisterPackage.RegisterNotSupported initialValue)
  {
    value = initialValue;
  }
  public void _read(org.omg.CORBA.portable.InputStream _in)
  {
    value = RegisterNotSupportedHelper.read(_in);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RegisterNotSupportedHelper.type();
  }

  /**
   * value must be non-null, since the helper reads its name field.
   */
  public void _write(org.omg.CORBA.portable.OutputStream _out)
  {
    RegisterNotSupportedHelper.write(_out, value);
  }

}
