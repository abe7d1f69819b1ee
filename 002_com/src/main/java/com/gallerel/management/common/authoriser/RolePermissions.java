package com.gallerel.management.common.authoriser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is used to store all the associations (Role,Permission), ie : the Security Attributes of a resource,
 * in a map keyed by role name. The resource itself is the key under which this object is stored
 * in the AccessControlList.
 */
class RolePermissions implements Serializable
{

    RolePermissions(RolePermission rolePerm)
    {
        // Entries are keyed by role name, not by Role object; a later add under the same name
        // replaces this one.
        m_rolePermissions.put(rolePerm.getRole().getName(),rolePerm);
    }

/**Retrieve the RolePermission instance associated with the given role
 */
    RolePermission getRolePermission(Role role)
    {
        RolePermission retval;
        // The lookup goes by name, so a different Role instance with the same name finds this
        // entry.
        if (m_rolePermissions.containsKey(role.name()))
        {
            retval = (RolePermission)m_rolePermissions.get(role.name());
        }
        else
        {
            retval = null;
        }

        return retval;
    }

/**Add a new RolePermission instance associated with the given role and the given
 * permission.
 */
    void addNewRolePermission(Role role, int permission)
    {
        // This overwrites any existing entry for the same role name.
        m_rolePermissions.put(role.name(),new RolePermission(role,permission));
    }

/**Remove the RolePermission instance associated with the given role
 */

    void removeRolePermission(Role role)
    {
        // Removing an absent role does nothing.
        if (m_rolePermissions.containsKey(role.name()))
        {
            m_rolePermissions.remove(role.name());
        }
    }


/**Put the entries into an iterator
 */
    Iterator getIterator() { return m_rolePermissions.values().iterator();}




//---------------Map of all Role-Permissions entries---------
    private Map m_rolePermissions = new HashMap();
}
