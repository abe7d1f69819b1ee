/*
 * Package-scope store of up to ten typed Any values, keyed the same way as ExtendedAttributes,
 * except that a matching entry is updated in place rather than replaced by a new object.
 */
package com.gallerel.corba.security.csi;

import org.omg.CORBA.Any;
import org.omg.CORBA.INTERNAL;

class ExtendedAttributesImpl
{
    private static final int MAX_EXTENDED_ATTRIBUTES = 10;

    private ExtendedAttributeImpl [] m_extended_attributes;
    private int m_num_extended_attributes = 0;

    ExtendedAttributesImpl()
    {
        m_extended_attributes = new ExtendedAttributeImpl[MAX_EXTENDED_ATTRIBUTES];
    }

    void set_extended_attribute(int any_type, Any any_val)
    {
        int i, index= m_num_extended_attributes;

        for (i = 0; i < m_num_extended_attributes && i < MAX_EXTENDED_ATTRIBUTES; i++)
        {
            if (  m_extended_attributes[i].m_any_type == any_type )
            {
                index = i;
            }
        }
 
        if (index < MAX_EXTENDED_ATTRIBUTES)
        {
           // Slots fill from index 0 and are never cleared, so the only null slot index can reach
           // is the next free one. A null slot therefore means a new type, and the count grows.
           if (m_extended_attributes[index] == null)
           {
               m_extended_attributes[index] = new ExtendedAttributeImpl( any_type, any_val);
               m_num_extended_attributes++;
           }
           else
           {
               m_extended_attributes[index].m_any_type = any_type;
               m_extended_attributes[index].m_any_val = any_val;
           }
        }
        else
         throw new INTERNAL();
    }

    /**
     * Scans only the used slots and returns the value of the first entry whose type matches, or
     * null if the type was never set.
     */
    Any get_extended_attribute(int any_type)
    {
        for (int i = 0; i < m_num_extended_attributes; i++)
        {
            if (  m_extended_attributes[i].m_any_type == any_type )
            {
                return m_extended_attributes[i].m_any_val;
            }
        }

        return null;
    }
}
