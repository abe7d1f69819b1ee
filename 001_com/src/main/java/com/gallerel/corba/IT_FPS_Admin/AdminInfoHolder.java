/*
 * Streamable holder for an AdminInfo struct; _read replaces value with a new struct built by
 * AdminInfoHelper.read, and _write sends the orb_name string followed by the object_template
 * reference, so value must be set before writing.
 */
package com.gallerel.corba.IT_FPS_Admin;

final public class AdminInfoHolder
  implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_FPS_Admin.AdminInfo value;

  public AdminInfoHolder()
  {
  }

  public AdminInfoHolder(com.gallerel.corba.IT_FPS_Admin.AdminInfo initial)
  {
    value = initial;
  }

  public void _read( org.omg.CORBA.portable.InputStream i )
  {
    value = com.gallerel.corba.IT_FPS_Admin.AdminInfoHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return com.gallerel.corba.IT_FPS_Admin.AdminInfoHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.corba.IT_FPS_Admin.AdminInfoHelper.write( out, value );
  }
}
