/*
 * Wraps a name as a serialisable Principal; equality, hashing and the string form all derive from
 * that name alone.
 */
package com.gallerel.management.common.authoriser;

import java.io.Serializable;
import java.security.Principal;

public class BasicPrincipal implements Principal , java.io.Serializable
{
    public BasicPrincipal(String name)
    {
        m_name = name;
    }

    public boolean equals(Object another)
    {
        // Only another BasicPrincipal can match, so a Role or other Principal with the same name
        // compares unequal.
        if (another instanceof BasicPrincipal)
        {
            return m_name.equals(((BasicPrincipal)another).getName());
        }
        else
        {
            return false;
        }
    }


    public String getName()
    {
        return m_name;
    }

    public int hashCode()
    {
        return m_name.hashCode();
    }

    public String toString()
    {
        return new StringBuffer().append("<<Principal: ").append(m_name).append(">>").toString();
    }


    private String m_name;

}
