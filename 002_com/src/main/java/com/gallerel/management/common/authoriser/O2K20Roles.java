/*
 * Defines three role names, reusing the administrator constant so the full list and the
 * administrator-only list share one value.
 */
package com.gallerel.management.common.authoriser;

public class O2K20Roles
{
    public static final String DEFAULT_ADMINISTRATORS_ROLENAME = "Administrator";
    public static final String [] ALL_ROLES =
        new String [] { DEFAULT_ADMINISTRATORS_ROLENAME,
                        "Observer", "Operator" };

    public static final String [] ADMINISTRATOR_ROLES =
        new String [] { DEFAULT_ADMINISTRATORS_ROLENAME  };

}
