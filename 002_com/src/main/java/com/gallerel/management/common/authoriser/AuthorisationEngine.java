package com.gallerel.management.common.authoriser;

import java.security.Principal;
import java.util.Iterator;

/**
 * This object is used to make decisions on authorisation based on a AccessControlList
 */
class AuthorisationEngine implements Authoriser
{
    /**
     * The RoleSet is only stored here; decisions use role membership held by the Role objects in
     * the ACL.
     */
    AuthorisationEngine(AccessControlList acl, RoleSet roles)
    {
        m_acl = acl;
        m_roles = roles;
    }

    void update(AccessControlList acl, RoleSet roles)
    {
    }

    AccessControlList getACL() { return m_acl;  }

    RoleSet getRoles() { return m_roles;  }

    public boolean isAuthorised(RequestedOperation op)
    {
        boolean retval = false;

//The target name which we need to check
        String targetName = op.getTarget();
//Gets all roles defined for that resource
        try
        {
            // Throws NoSuchResource for any target with no ACL entry, which the catch below turns
            // into a denial.
            RolePermissions rolesWithAccess = m_acl.getRolesPermittedForResource(targetName);
            if(rolesWithAccess == null)
                throw new Error("Assertion rolesWithAccess == null failed");
//Iterates over the role permissions of the resource
            Iterator iter = rolesWithAccess.getIterator();
//The current RolePermission of the iteration
            RolePermission rolePermissionPair = null;
//The client requesting access
            Principal requestingPrincipal = op.requestingPrincipal();
//The client requested access level
            int requestingAccessLevel = op.requestedLevelOfAccess();
//The Role of the current RolePermission of the iteration
            Role theRole = null;
//The level of access granted to the client
            int theAccessLevel = RequestedOperation.UNKNOWN;

//While there is a next element in the iterator
            while (iter.hasNext())
            {
//Retrieves the next RolePermission of the iteration
                rolePermissionPair = (RolePermission)iter.next();
//Retrieves the Role of the current RolePermission of the iteration
                theRole = rolePermissionPair.getRole();
//Only the first Role the client is a member of is considered
                if(theRole.isMember(requestingPrincipal))
                {
//Retrieves the permission attached to the current RolePermission
                    theAccessLevel = rolePermissionPair.getPermission();
//If the permission attached to this role is superior or equal to what is
//requested: Approve it!
                    if ((theAccessLevel >= requestingAccessLevel))
                    {
                        retval = true;
                    }
                    // The loop stops at the first matching role even when it is denied, so a later
                    // role with a higher level is never consulted.
                    break;
                }
            }
        }
        catch(AccessControlList.NoSuchResource ex)
        {
            // An unknown resource is denied rather than allowed.
            retval = false;
        }

        return retval;
    }

//------------Access Control List object reference----------------------
    private AccessControlList m_acl = null;
//------------Roles that apply to the ACL object------------------------
    private RoleSet m_roles = null;
}
