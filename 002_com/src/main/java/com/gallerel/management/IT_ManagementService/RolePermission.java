/*
 * Plain data struct pairing a role name with a short permission value; a new instance starts with
 * a null name and permission 0.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.portable.IDLEntity;

final public class RolePermission implements IDLEntity 
 {
  public String rolename = null;
  public short permission = (short)0;

  public RolePermission ()
  {
  } // ctor

  public RolePermission (String _rolename, short _permission)
  {
    rolename = _rolename;
    permission = _permission;
  } // ctor

} // class RolePermission
