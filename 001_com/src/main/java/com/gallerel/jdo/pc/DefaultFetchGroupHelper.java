/*
 * Decides whether a persistent field belongs to the default fetch group. An explicit TRUE or FALSE
 * flag in the class metadata wins. Otherwise the field's Java type decides, and primitives and a
 * fixed set of value classes count as members. The value classes are loaded by name once and
 * cached in static fields shared by all instances.
 */
package com.gallerel.jdo.pc;

import com.gallerel.jdo.enhancer.metadata.ClassMetadata;
import com.gallerel.jdo.enhancer.metadata.NoSuchException;
import com.gallerel.jdo.enhancer.metadata.TriState;

public class DefaultFetchGroupHelper
{
    static Class booleanClass;
    static Class byteClass;
    static Class shortClass;
    static Class integerClass;
    static Class longClass;
    static Class characterClass;
    static Class floatClass;
    static Class doubleClass;
    static Class stringClass;
    static Class bigDecimalClass;
    static Class bigIntegerClass;
    static Class dateClass;
    
    /**
     * Each entry reuses its static cache or loads and stores the class. Matching is by
     * isAssignableFrom, so subclasses such as java.sql.Timestamp, which is a Date, also count.
     */
    Class[] defaultFetchGroupTypes =
    {
        booleanClass != null ? booleanClass : (booleanClass = loadClass("java.lang.Boolean")),
        byteClass != null ? byteClass : (byteClass = loadClass("java.lang.Byte")),
        shortClass != null ? shortClass : (shortClass = loadClass("java.lang.Short")),
        integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer")),
        longClass != null ? longClass : (longClass = loadClass("java.lang.Long")),
        characterClass != null ? characterClass : (characterClass = loadClass("java.lang.Character")),
        floatClass != null ? floatClass : (floatClass = loadClass("java.lang.Float")),
        doubleClass != null ? doubleClass : (doubleClass = loadClass("java.lang.Double")),
        stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")),
        bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = loadClass("java.math.BigDecimal")),
        bigIntegerClass != null ? bigIntegerClass : (bigIntegerClass = loadClass("java.math.BigInteger")),
        dateClass != null ? dateClass : (dateClass = loadClass("java.util.Date")),
    };
    public boolean isPartOfDefaultFetchGroup(
        ClassMetadata meta,
        String fieldName,
        Class type)
    {
        try
        {
            // A field absent from the metadata makes getField throw NoSuchException, and any flag
            // other than TRUE or FALSE falls through; both cases end in the type rule below.
            if (meta.getField(fieldName).isDefaultFetchGroup().equals(TriState.FALSE))
            {
                return false;
            }
            else
            if (meta.getField(fieldName).isDefaultFetchGroup().equals(TriState.TRUE))
            {
                return true;
            }
        }
        catch (NoSuchException ex)
        {
        }
        return isPartOfDefaultFetchGroup(type);
    }
    boolean isPartOfDefaultFetchGroup(
        Class type)
    {
        // Arrays are excluded even when their elements are primitive, so int[] gives false while
        // int gives true.
        if (type.isArray())
        {
            return false;
        }
        if (type.isPrimitive())
        {
            return true;
        }
        for (int i = 0; i < defaultFetchGroupTypes.length; i++)
        {
            if (defaultFetchGroupTypes[i].isAssignableFrom(type))
            {
                return true;
            }
        }
        return false;
    }
    static Class loadClass(
        String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Rethrown as an error so it can escape the field initializer, which cannot throw
            // checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
