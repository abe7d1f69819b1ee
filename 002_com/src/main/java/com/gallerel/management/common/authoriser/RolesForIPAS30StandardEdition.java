/*
 * Exposes the IPAS30StandardEditionRoles arrays through the RoleNames interface, returning the
 * same static arrays on every call.
 */
package com.gallerel.management.common.authoriser;

public class RolesForIPAS30StandardEdition implements RoleNames
{
    public String [] getAllRoleNames()
    {
        return IPAS30StandardEditionRoles.ALL_ROLES;
    }

    public String [] getAdministratorRoleNames()
    {
        return IPAS30StandardEditionRoles.ADMINISTRATOR_ROLES;
    }

}
