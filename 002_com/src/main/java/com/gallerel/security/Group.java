package com.gallerel.security;

import java.security.Principal;

/**
 * A principal that stands for a set of principals (the group form that
 * java.security.acl.Group gave before the JDK dropped that package).
 */
public interface Group extends Principal
{
    public boolean isMember(Principal member);
}
