/*
 * Streamable holder carrying a RolePermission array for out and inout parameters. It hands
 * reading, writing and its TypeCode to RolePermissionsHelper, and value stays null until it is set
 * or read.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

final public class RolePermissionsHolder implements Streamable
{
  public RolePermission value[] = null;

  public RolePermissionsHolder ()
  {
  }

  public RolePermissionsHolder (RolePermission[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = RolePermissionsHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    RolePermissionsHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return RolePermissionsHelper.type ();
  }

}
