/*
 * Static helpers that tie CharConverter references to a CORBA type code and repository id, for Any
 * insertion and extraction and for narrowing; insert and extract both call type().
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

public class CharConverterHelper {
    
    /**
     * Null until the first type() call fills it.
     */
    private static TypeCode _type;
    
    public static void insert(final Any any,final CharConverter value) {
        any.type(type());
        CharConverterHelper.write(any.create_output_stream(),value);
    }
    
    public static CharConverter extract(final Any any) {
        // A type-code mismatch throws BAD_TYPECODE before any input stream is created.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return CharConverterHelper.read(any.create_input_stream());
    }
    
    public static TypeCode type() {
        // Builds the interface type code once and hands back the same object afterwards.
        if (_type == null)
            _type = _orb().create_interface_tc(id(),"CharConverter");
        return _type;
    }
    
    public static ORB _orb() {
        // ORB.init() with no arguments returns the singleton ORB.
        return (ORB.init());
    }
    
    public static String id() {
        return("IDL:IT_CodeSet/CharConverter:1.0");
    }
    
    public static CharConverter read(final InputStream input) {
        throw new MARSHAL();
    }
    
    public static void write(OutputStream _out,CharConverter _value) {
        throw new MARSHAL();
    }
    
    public static CharConverter narrow(final org.omg.CORBA.Object _obj)
    throws BAD_PARAM {
        if (_obj == null)
            return null;
        // Null yields null; otherwise a local instanceof check either casts or throws BAD_PARAM.
        if (_obj instanceof CharConverter)
            return (CharConverter)_obj;
        else
            throw new BAD_PARAM();
    }
    
}
