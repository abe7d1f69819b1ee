/*
 * Streamable holder for a Manager reference; _read narrows the decoded reference through
 * ManagerHelper, so it can throw BAD_PARAM for an object of another type, and _write sends value
 * as a plain CORBA Object.
 */
package com.gallerel.corba.IT_FPS_Admin;

final public class ManagerHolder
  implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_FPS_Admin.Manager value;

  public ManagerHolder()
  {
  }

  public ManagerHolder(com.gallerel.corba.IT_FPS_Admin.Manager initial)
  {
    value = initial;
  }

  public void _read( org.omg.CORBA.portable.InputStream i )
  {
    value = com.gallerel.corba.IT_FPS_Admin.ManagerHelper.read(i);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return com.gallerel.corba.IT_FPS_Admin.ManagerHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.corba.IT_FPS_Admin.ManagerHelper.write( out, value );
  }
}
