/*
 * Static helpers for CORBA security attribute types: a field-by-field equality test that
 * SecAttributeUtility builds its attribute comparison on, and extraction of the type carried by
 * each SecAttribute in an array.
 */
package com.gallerel.corba.security;

import java.util.ArrayList;
import java.util.List;

import org.omg.Security.AttributeType;
import org.omg.Security.ExtensibleFamily;
import org.omg.Security.SecAttribute;

public final class AttributeTypeUtility
{
    public static final ExtensibleFamily PUBLIC_FAMILY = new ExtensibleFamily((short)0, (short)1);
    public static final ExtensibleFamily ACCESS_FAMILY = new ExtensibleFamily((short)0, (short)1);

    public static final AttributeType PUBLIC_ATTRIBUTE_TYPE = new AttributeType(AttributeTypeUtility.PUBLIC_FAMILY, 1);
    public static final AttributeType ACCESS_ID_ATTRIBUTE_TYPE = new AttributeType(AttributeTypeUtility.ACCESS_FAMILY, 2);

    private AttributeTypeUtility()
    {
    }

    /**
     * Two types match only when the attribute_type number, the family and the family_definer are
     * all equal; if either argument is null, the result is true only when both are null.
     */
    public static boolean attributeTypesEqual(AttributeType at1, AttributeType at2)
    {
        boolean attributes_equal = false;
        if ((at1 != null) && (at2 != null))
        {
            if (at1.attribute_type == at2.attribute_type)
            {
                if ((at1.attribute_family.family == at2.attribute_family.family) 
                     && (at1.attribute_family.family_definer == at2.attribute_family.family_definer))
                {
                    attributes_equal = true;
                }
            }
        }
        else
        {
            attributes_equal = (at1 == at2);
        }

        return attributes_equal;
    }

    /**
     * Null or empty input yields a zero-length array, never null. Null entries are skipped, so the
     * result can be shorter than the input: three attributes with one null give two types, kept in
     * input order.
     */
    public static AttributeType[] attributeTypesFromAttributes(SecAttribute attributes[])
    {
        AttributeType  attribute_types[] = null;
        if ((attributes != null) && (attributes.length != 0))
        {
            List attribute_type_list = new ArrayList(attributes.length);
            for (int i = 0; i < attributes.length; i++)
            {
                if (attributes[i] != null)
                {
                    attribute_type_list.add(attributes[i].attribute_type);
                }
            }
            
            // The array is sized from the list rather than the input, so that skipped null entries
            // leave no empty slots.
            attribute_types = new AttributeType[attribute_type_list.size()];
            attribute_type_list.toArray(attribute_types);
        }
        else
        {
            attribute_types = new AttributeType[0];
        }
        
        return attribute_types;
    }
}
