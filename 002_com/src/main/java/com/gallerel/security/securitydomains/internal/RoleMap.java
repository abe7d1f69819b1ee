package com.gallerel.security.securitydomains.internal;

import java.security.Principal;
import java.util.HashMap;
import java.util.Map;

/**
 * Role names map to Role objects; adding a second role with the same name replaces the first.
 */
public class RoleMap
{

    private Map roleMap = new HashMap();

    /**
     * Default constructor.
     */
    public RoleMap()
    {
        roleMap = new HashMap();
    }

    /**
     * Add a role to the collection.
     */
    public void addRoleMapping(Role role)
    {
        roleMap.put(role.getName(), role);
    }

    /**
     * Determine if the caller with the supplied information is in role.
     * We don't currently handle groups.
     */
    public boolean isCallerInRole(
        Principal principal,
        String role)
    {
        Role rl = (Role)roleMap.get(role);
        // An unknown role name gives false rather than an error.
        return (rl != null) ? rl.containsPrincipal(principal) : false;
    }
}
