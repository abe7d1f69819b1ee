package com.gallerel.management.common.authoriser;

import java.io.Serializable;

/**
 *
 * This class is used to represent a Role and its associated permission. It is always contained in
 * a RolePermissions object bound to a resource in the AccessControlList.
 */
class RolePermission implements Serializable
{

//-------------Package-internal functions----------------------------------------------
/**The first parameter is the Role and the second parameter is the Permission (READ or MODIFY) given to the Role
 */
    RolePermission (Role theRole, int thePermission)
    {
        // The Role is held by reference, so later membership changes on it affect this permission.
        m_role = theRole;
        m_permission = thePermission;
    }
/**Returns the Role that possesses the Permission
 */
    Role getRole()
    { return m_role; }
/**Returns the Permission held by the Role
 */
    int getPermission()
    { return m_permission; }
/**Modifies the Permission of the Role
 */
    void setPermission(int newPermission)
    { m_permission = newPermission; }


//Role that possesses the Permission
    private Role m_role;
//Permission held by the Role (READ or MODIFY)
    private int m_permission;
}
