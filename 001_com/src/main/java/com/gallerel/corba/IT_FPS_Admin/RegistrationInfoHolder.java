/*
 * Streamable holder for a RegistrationInfo out or inout argument; _read decodes both AdminInfo
 * members into a new struct through RegistrationInfoHelper, and _write sends server_info and then
 * proxy_info from the current value.
 */
package com.gallerel.corba.IT_FPS_Admin;

final public class RegistrationInfoHolder
  implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_FPS_Admin.RegistrationInfo value;

  public RegistrationInfoHolder()
  {
  }

  public RegistrationInfoHolder(com.gallerel.corba.IT_FPS_Admin.RegistrationInfo initial)
  {
    value = initial;
  }

  public void _read( org.omg.CORBA.portable.InputStream i )
  {
    value = com.gallerel.corba.IT_FPS_Admin.RegistrationInfoHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return com.gallerel.corba.IT_FPS_Admin.RegistrationInfoHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.corba.IT_FPS_Admin.RegistrationInfoHelper.write( out, value );
  }
}
