/*
 * Keeps at most ten extended attributes, keyed by integer type, in a fixed array filled from the
 * front; m_num_extended_attributes counts the used slots. Setting a type that is already present
 * replaces its entry, and a new type takes the next free slot.
 */
package com.gallerel.corba.security.csi;

import org.omg.CORBA.Any;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;

public class
ExtendedAttributes extends LocalObject
{
    private final int MAX_EXTENDED_ATTRIBUTES = 10;

    private ExtendedAttribute [] m_extended_attributes;
    private int m_num_extended_attributes = 0;

    public ExtendedAttributes()
    {
        m_extended_attributes = new ExtendedAttribute[MAX_EXTENDED_ATTRIBUTES];
    }

    public
    void set_extended_attribute(int any_type, Any any_val)
    {
        // index defaults to the next free slot and moves to a matching entry if there is one. With
        // ten types stored, a new type leaves index at 10, and the call raises INTERNAL.
        int i, index= m_num_extended_attributes;

        for (i = 0; i < m_num_extended_attributes && i < MAX_EXTENDED_ATTRIBUTES; i++)
        {
            if (  m_extended_attributes[i].getType() == any_type )
            {
                index = i;
            }
        }
 
        if (index < MAX_EXTENDED_ATTRIBUTES)
        {
           m_extended_attributes[index] = new ExtendedAttribute( any_type, any_val);
           // only a new entry grows the count; an existing type is replaced
           if (index == m_num_extended_attributes)
               m_num_extended_attributes++;
        }
        else
         throw new INTERNAL();
    }

    public
    Any get_extended_attribute(int any_type)
    {
        for (int i = 0; i < m_num_extended_attributes; i++)
        {
            if (  m_extended_attributes[i].getType() == any_type )
            {
                return m_extended_attributes[i].getValue();
            }
        }

        return null;
    }
}
