package com.gallerel.corba.security;

import java.util.ArrayList;

import org.omg.Security.AttributeType;
import org.omg.Security.ExtensibleFamily;
import org.omg.Security.SecAttribute;

/**
 * Utility methods for the {@link org.omg.Security.AttributeType}.
 *
 * The methods in this utility class have no side effects (i.e methods do not
 * alter their arguments when performing their functionality).
 */
public final class AttributeTypeUtility
{
    /**
     * Family of the public attribute type.
     */
    public static final ExtensibleFamily PUBLIC_FAMILY;
    static
    {
        // PUBLIC_FAMILY and ACCESS_FAMILY have the same definer and family values.
        // attributeTypesEqual therefore tells the two constants apart only by attribute_type.
        PUBLIC_FAMILY = new ExtensibleFamily((short) 0,
                                             (short) 1);
    }

    /**
     * Family of the access id attribute type.
     */
    public static final ExtensibleFamily ACCESS_FAMILY;
    static
    {
        ACCESS_FAMILY = new ExtensibleFamily((short) 0,
                                             (short) 1);
    }

    /**
     * Public attribute type (type 1 of the public family).
     */
    public static final AttributeType PUBLIC_ATTRIBUTE_TYPE;
    static
    {
        PUBLIC_ATTRIBUTE_TYPE = new AttributeType(PUBLIC_FAMILY, 
                                                  1);
    }

    /**
     * Access id attribute type (type 2 of the access family).
     */
    public static final AttributeType ACCESS_ID_ATTRIBUTE_TYPE;
    static
    {
        ACCESS_ID_ATTRIBUTE_TYPE = new AttributeType(ACCESS_FAMILY,
                                                     2);
    }

    private AttributeTypeUtility()
    {
        //Do nothing
    }

    /**
     * Compares the <code>AttributeTypes</code> to see if they's equal.<br>
     *
     * This is a 'smart' equals, in that it does an inspection of the internals
     * that the <code>Object.equals()</code> method is unaware of.
     *
     * @param lhs This may be null.
     * @param rhs This may be null.
     * @return If <code>lhs</code> one is null, and the other is not then
     *         <code>false</code> is returned.<br>
     *         If both <code>lhs</code> and <code>rhs</code> are null then
     *         <code>true</code> is returned.<br>
     *         A deep inspection of the arguments is then carried out.<br>
     *         If the content of the arguments is equal to <code>lhs</code> and
     *         <code>rhs</code> respectively, then <code>true</code> is
     *         returned, otherwise <code>false</code>.
     */
    public static boolean attributeTypesEqual(final AttributeType lhs, final AttributeType rhs)
    {
        boolean result;

        //See if the arguments are null
        if ((lhs == null) || (rhs == null))
        {
            // This is true only when both arguments are null.
            result = (lhs == rhs);
        }
        else if ((lhs.attribute_type == rhs.attribute_type)
                && (lhs.attribute_family.family == rhs.attribute_family.family)
                && (lhs.attribute_family.family_definer == rhs.attribute_family.family_definer))
        {
            // Only the type number, family and definer are compared, so two distinct instances
            // with the same values are equal.
            result = true;
        }
        else
        {
            result = false;
        }

        return result;
    }

    public static AttributeType[]
    attributeTypesFromAttributes(SecAttribute[] secAttributes)
    {
        AttributeType[] result;

        // Null or empty input returns an empty array, never null.
        if ((secAttributes == null) || (secAttributes.length == 0))
        {
            result = new AttributeType[0];
        }
        else
        {
            //It's most likely that every SecAttribute will contain an AttributeType
            //Start the initial capacity of the <ArrayList> at that amount.
            ArrayList list = new ArrayList(secAttributes.length);

            for (int i = 0; i < secAttributes.length; ++i)
            {
                // Null elements are skipped, so the result can be shorter than the input. An
                // element's attribute_type is copied as it is, even when it is null.
                if (secAttributes[i] != null)
                {
                    list.add(secAttributes[i].attribute_type);
                }
            }

            result = new AttributeType[list.size()];
            // The list is sized exactly, so toArray fills the supplied array and leaves no
            // trailing nulls.
            list.toArray(result);
        }

        return result;
    }

}
