/*
 * Wraps one AssociationOptions reference so a callee can replace it; set stores the new value
 * unchanged, null included, and returns it.
 */
package com.gallerel.corba.security;

public class AssociationOptionsHolder
{
    public AssociationOptionsHolder(AssociationOptions initial_value)
    {
        m_value = initial_value;         
    }

    public AssociationOptions value()
    {
        return m_value;         
    }

    public AssociationOptions set(AssociationOptions new_value)
    {
        m_value = new_value;   

        return m_value;         
    }

    private AssociationOptions m_value;
}
