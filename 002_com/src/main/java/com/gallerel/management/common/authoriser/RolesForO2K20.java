/*
 * Serves the O2K20Roles arrays through RoleNames; RoleNamesFactory falls back to this class when
 * loading by name fails.
 */
package com.gallerel.management.common.authoriser;

public class RolesForO2K20 implements RoleNames
{
    public String [] getAllRoleNames()
    {
        return O2K20Roles.ALL_ROLES;
    }

    public String [] getAdministratorRoleNames()
    {
        return O2K20Roles.ADMINISTRATOR_ROLES;
    }

}
