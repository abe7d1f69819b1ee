package com.gallerel.management.common.authoriser;

/** Inteface for containing information on system roles,
 *  their typical usage, and so on
 */
public interface RoleNames
{
    /**
     * Implementations here return shared static arrays, not copies.
     */
    public String [] getAllRoleNames();
    public String [] getAdministratorRoleNames();
}
