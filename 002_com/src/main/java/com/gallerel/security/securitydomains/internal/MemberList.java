package com.gallerel.security.securitydomains.internal;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds Member objects in a HashSet, so members that compare equal are kept only once.
 */
public class MemberList
{

    public Set memberSet = new HashSet();

    /**
     * Default constructor.
     */
    public MemberList()
    {
        memberSet = new HashSet();
    }

    /**
     * Add a member to the list.
     * @param member The member to be added.
     */
    public void addMember(Member member)
    {
        memberSet.add(member);
    }
}
