package com.gallerel.security.securitydomains.internal;

import java.security.Principal;
import java.util.HashSet;
import java.util.Set;

/**
 * Membership is checked by principal name, so any Principal whose getName matches is counted as a
 * member.
 */
public class Role
{
    private String name;
    private String description;
    private Set principalNameSet;

    /**
     * Creates a role with the given name.
     * @param roleName the name of the role
     */
    public Role(String roleName)
    {
        principalNameSet = new HashSet();
        name = roleName;
    }

    /**
     * Set the principal set for this role.
     */
    public void setPrincipalNameSet(Set principalNameSet)
    {
        // Keeps the caller's set, not a copy; a null set makes containsPrincipal return false.
        this.principalNameSet = principalNameSet;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getName()
    {
        return name;
    }

    public boolean containsPrincipal(Principal principal)
    {
        // A null principal or set denies membership rather than throwing.
        if ((principal == null) || (principalNameSet == null))
            return false;
        return principalNameSet.contains(principal.getName());
    }
}
