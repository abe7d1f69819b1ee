/*
 * Plain data for the IDL Role struct: a role name and the user names in that role, marshalled by
 * RoleHelper.
 */
package com.gallerel.management.IT_ManagementService;

///
///  Data Structures ************************************
///
public final class Role implements org.omg.CORBA.portable.IDLEntity
{
    public java.lang.String rolename;
    public java.lang.String[] users;
    /**
     * Leaves both fields null until they are assigned, as RoleHelper.read does.
     */
    public Role() 
    { 
    }

    public Role( java.lang.String rolename, java.lang.String[] users )
    {
        this.rolename = rolename;
        this.users = users;
    }

}
