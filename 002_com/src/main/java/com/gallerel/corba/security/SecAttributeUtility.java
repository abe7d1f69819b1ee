/*
 * Compares SecAttribute structs, and arrays of them, by value, delegating the type check to
 * AttributeTypeUtility.
 */
package com.gallerel.corba.security;

import java.util.Arrays;

import org.omg.Security.SecAttribute;

public final class SecAttributeUtility
{
    private SecAttributeUtility() {}

    /**
     * Equal when the types match and both defining_authority and value are element-wise equal
     * under Arrays.equals, which also treats two null arrays as equal; a null argument matches
     * only another null.
     */
    public static boolean secAttributesEqual(SecAttribute sa1, SecAttribute sa2)
    {
        boolean attributes_equal = false;
        if ((sa1 != null) && (sa2 != null))
        {
            if (AttributeTypeUtility.attributeTypesEqual(sa1.attribute_type, sa2.attribute_type))
            {
                if (Arrays.equals(sa1.defining_authority, sa2.defining_authority))
                {
                    if (Arrays.equals(sa1.value, sa2.value))
                    {
                        attributes_equal = true;
                    }
                }
            }
        }
        else
        {
            attributes_equal = (sa1 == sa2);
        }

        return attributes_equal;
    }

    /**
     * Arrays are equal when they are the same reference, or have equal length and every pair at
     * the same index is equal, so order matters; two empty arrays are equal, and a null array
     * differs from any non-null one.
     */
    public static boolean secAttributesArraysEqual(SecAttribute sa1[], SecAttribute sa2[])
    {
        boolean arrays_equal = false;
        if ((sa1 != null) && (sa2 != null))
        {
            if (sa1 == sa2)
            {
                arrays_equal = true;
            }
            else if (sa1.length == sa2.length)
            {
                arrays_equal = true;
                for (int i = 0; i < sa1.length; i++)
                {
                    arrays_equal = secAttributesEqual(sa1[i], sa2[i]);
                    // Stops at the first mismatch, leaving arrays_equal false.
                    if (!arrays_equal)
                    {
                        break;
                    }
                }
            }
        }
        else
        {
            arrays_equal = (sa1 == sa2);
        }
        
        return arrays_equal;
    }
}
