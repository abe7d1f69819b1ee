package com.gallerel.management.common.authoriser;

import java.io.Serializable;
import java.security.Principal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Represents either a set of principals or a single principal
 */
public class Role implements Principal , java.io.Serializable
{
    public Role(String name)
    {
        m_name = name;
    }

    /**
     * Copies the other role's member entries but not its name; the Principal objects themselves
     * are shared.
     */
    public Role(String name , Role anotherRole)
    {
        m_name = name;
        m_members.putAll(anotherRole.m_members);
    }

/**
 * Acts as a unique identified for the Role. These are also stored in the ACL objects.
 * Name() is synonymous with getName, but has a shorter method call signature
 * @return the name of the role
 */
    public String name()
    {
        return m_name;
    }

    public boolean addMember(Principal user)
    {
        boolean retval = false;

        // Members are keyed by Principal name, so principals of different classes with the same
        // name count as the same member.
        if (m_members.containsKey(user.getName()))
        {
            retval = false;
        }
        else
        {
            m_members.put(user.getName(),user);
            retval = true;
        }
        return retval;
    }

/**
 * Check if a given Principal is a member of this Role. Consequently, return true if this
 *  principal probably has all the rights of the Role.
 *
 *@param member The object to test for membership
 *@return <code>true</code> if the object is a member of the role. <code>false</code> otherwise.
 */
    public boolean isMember(Principal member)
    {
        // Membership is by name only, so any Principal reporting a member's name passes.
        return m_members.containsKey(member.getName());
    }

    public Iterator members()
    {
        return m_members.values().iterator();
    }

    public boolean removeMember(Principal member)
    {
        String memberName = member.getName();
        boolean retval = false;

        if (m_members.containsKey(memberName))
        {
            m_members.remove(memberName);
            retval = true;
        }
        else
        {
            retval = false;
        }

        return retval;
    }

/** Returns true if the object is this same Role instance
 *
 * @param another The object to compare to.
 * @return <code>true</code> if <code>another</code> is this role.
 *          <code>false</code> otherwise.
 */
    public boolean equals(Object another)
    {
        // Equality is identity while hashCode is by name. Equal roles therefore always hash alike,
        // and distinct roles sharing a name just collide.
        return super.equals(another);
    }

/**
 * Returns the name of the Role.
 * @return the name of the role
 */
    public String getName()
    {
        return m_name;
    }

//Hashcode of the Role instance
//The Hashcode is name's hashcode, because other ACL tools may use
//the name as a key. The name should be identical to the name used in there.
    public int hashCode()
    {
        return m_name.hashCode();
    }


    public String toString()
    {
        return new StringBuffer().append("<<Role: ").append(m_name).append(":").append(m_members.toString()).append(">>").toString();
    }

//---------------Data Members----------------------
//The unique name of the Role
    private String m_name = null;
//The principals that are members of the Role, keyed by name
    private Map m_members = new HashMap();
}
