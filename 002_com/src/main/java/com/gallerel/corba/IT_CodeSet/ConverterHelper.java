/*
 * Gives the base Converter interface a CORBA type code and repository id and supports Any
 * insertion, extraction and narrowing; the type code is made once and shared by every caller of
 * type().
 */
package com.gallerel.corba.IT_CodeSet;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ConverterHelper {
    
    private static TypeCode _type;
    
    public static void insert(final Any any,final Converter value) {
        any.type(type());
        ConverterHelper.write(any.create_output_stream(),value);
    }
    
    public static Converter extract(final Any any) {
        // Checks type-code equality first and throws BAD_TYPECODE on mismatch.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return ConverterHelper.read(any.create_input_stream());
    }
    
    public static TypeCode type() {
        // Lazily creates and stores the interface type code, so later calls skip the ORB.
        if (_type == null)
            _type = _orb().create_interface_tc(id(),"Converter");
        return _type;
    }
    
    public static ORB _orb() {
        return (ORB.init());
    }
    
    public static String id() {
        return("IDL:IT_CodeSet/Converter:1.0");
    }
    
    public static Converter read(final InputStream input) {
        throw new MARSHAL();
    }
    
    public static void write(OutputStream _out,Converter _value) {
        throw new MARSHAL();
    }
    
    public static Converter narrow(final org.omg.CORBA.Object _obj)
    throws BAD_PARAM {
        if (_obj == null)
            return null;
        // A local instanceof test only; non-Converter objects raise BAD_PARAM, and null is
        // returned as null.
        if (_obj instanceof Converter)
            return (Converter)_obj;
        else
            throw new BAD_PARAM();
    }
    
}
