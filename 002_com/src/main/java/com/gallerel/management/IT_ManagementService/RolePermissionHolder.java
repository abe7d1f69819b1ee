/*
 * Streamable holder carrying one RolePermission for out and inout parameters. It hands reading,
 * writing and its TypeCode to RolePermissionHelper, and value stays null until it is set or read.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

final public class RolePermissionHolder implements Streamable
{
  public RolePermission value = null;

  public RolePermissionHolder ()
  {
  }

  public RolePermissionHolder (RolePermission initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = RolePermissionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    RolePermissionHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return RolePermissionHelper.type ();
  }

}
