package com.gallerel.security;

import java.security.Principal;
import java.util.Enumeration;

/**
 * A principal that stands for a set of principals (the group form that
 * java.security.acl.Group gave before the JDK dropped that package).
 */
public interface Group extends Principal
{
    public boolean addMember(Principal user);

    public boolean removeMember(Principal user);

    public boolean isMember(Principal member);

    public Enumeration members();
}
