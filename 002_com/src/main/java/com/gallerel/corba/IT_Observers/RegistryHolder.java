/*
 * Wraps one Registry reference as a Streamable for out and inout arguments, handing stream
 * reading, writing and TypeCode lookup to RegistryHelper.
 */
package com.gallerel.corba.IT_Observers;

public final class RegistryHolder implements org.omg.CORBA.portable.Streamable
{
  public Registry value;

  public RegistryHolder()
  {
  }

  public RegistryHolder(Registry initial)
  {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = RegistryHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    RegistryHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RegistryHelper.type();
  }
}
