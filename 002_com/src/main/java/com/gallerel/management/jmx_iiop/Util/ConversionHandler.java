package com.gallerel.management.jmx_iiop.Util;

import com.gallerel.management.JMXRemote.AttributeType;

import org.omg.CORBA.Any;

/**
 * Plug-in for types Conversion does not know; convert methods return null to decline, and the
 * boolean methods return false to decline. convertToJavaValue is given an Object[1] and puts the
 * value it converts in its first element.
 */
public interface ConversionHandler
{
    public Object convert(AttributeType a_value) throws ConversionException;

    public AttributeType convert(Object a_value) throws ConversionException;

    public AttributeType createList(Object[] a_list) throws ConversionException;

    public Any createAny() throws ConversionException;

    public boolean convertToAny(Object a_value, String a_class, Any a_any) throws ConversionException;

    public boolean convertToJavaValue(Any a_value, Object a_object) throws ConversionException;
}
