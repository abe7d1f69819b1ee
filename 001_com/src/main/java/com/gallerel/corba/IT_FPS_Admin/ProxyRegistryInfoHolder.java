/*
 * Streamable holder for ProxyRegistryInfo as an out or inout argument; _read replaces value with a
 * new struct decoded by ProxyRegistryInfoHelper, and _write marshals the current value, which
 * therefore must not be null.
 */
package com.gallerel.corba.IT_FPS_Admin;

final public class ProxyRegistryInfoHolder
  implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo value;

  public ProxyRegistryInfoHolder()
  {
  }

  public ProxyRegistryInfoHolder(com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo initial)
  {
    value = initial;
  }

  public void _read( org.omg.CORBA.portable.InputStream i )
  {
    value = com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfoHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfoHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfoHelper.write( out, value );
  }
}
