/*
 * Holds a fixed set of three role names, with the administrator name listed both in the full set
 * and as the sole administrator role.
 */
package com.gallerel.management.common.authoriser;

public class IPAS30StandardEditionRoles
{
    public static final String DEFAULT_ADMINISTRATORS_ROLENAME = "iPAS Administrator";
    public static final String [] ALL_ROLES =
        new String [] { DEFAULT_ADMINISTRATORS_ROLENAME,
                        "iPAS Observer", "iPAS Operator" };

    public static final String [] ADMINISTRATOR_ROLES =
        new String [] { DEFAULT_ADMINISTRATORS_ROLENAME  };

}
