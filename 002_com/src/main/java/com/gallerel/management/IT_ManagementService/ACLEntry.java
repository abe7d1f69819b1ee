/*
 * Data record for one access-control entry: a resource name and its role permissions, both public
 * and both null until set.
 */
package com.gallerel.management.IT_ManagementService;

public final class ACLEntry implements org.omg.CORBA.portable.IDLEntity
{
        public String resource = null;
        public RolePermission[] role_permissions = null;

        public ACLEntry ()
        {
        } // ctor

        public ACLEntry (String _resource, RolePermission[] _role_permissions)
        {
                resource = _resource;
                role_permissions = _role_permissions;
        } // ctor

} // class ACLEntry
