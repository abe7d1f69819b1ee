/*
 * Static helpers that give ConverterFactory references their CORBA type code and repository id and
 * move them in and out of an Any; insert and extract both call type(), which caches its result in
 * a static field.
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

public class ConverterFactoryHelper {
    
    private static TypeCode _type;
    
    public static void insert(final Any any,final ConverterFactory value) {
        any.type(type());
        ConverterFactoryHelper.write(any.create_output_stream(),value);
    }
    
    public static ConverterFactory extract(final Any any) {
        // A type-code mismatch throws BAD_TYPECODE before an input stream is created.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return ConverterFactoryHelper.read(any.create_input_stream());
    }
    
    public static TypeCode type() {
        // The first call builds the interface type code via the singleton ORB; every later call
        // returns that cached object.
        if (_type == null)
            _type = _orb().create_interface_tc(id(),"ConverterFactory");
        return _type;
    }
    
    public static ORB _orb() {
        return (ORB.init());
    }
    
    public static String id() {
        return("IDL:IT_CodeSet/ConverterFactory:1.0");
    }
    
    public static ConverterFactory read(final InputStream input) {
        throw new MARSHAL();
    }
    
    public static void write(OutputStream _out,ConverterFactory _value) {
        throw new MARSHAL();
    }
    
    /**
     * Null maps to null; otherwise a plain instanceof cast, with BAD_PARAM on mismatch.
     */
    public static ConverterFactory narrow(final org.omg.CORBA.Object _obj)
    throws BAD_PARAM {
        if (_obj == null)
            return null;
        if (_obj instanceof ConverterFactory)
            return (ConverterFactory)_obj;
        else
            throw new BAD_PARAM();
    }
    
}
