/*
 * Static helpers for WCharConverter references: repository id, a once-built interface type code,
 * Any insert and extract, and narrowing from a generic CORBA object.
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

public class WCharConverterHelper {
    
    /**
     * Holds the type code after the first type() call.
     */
    private static TypeCode _type;
    
    public static void insert(final Any any,final WCharConverter value) {
        any.type(type());
        WCharConverterHelper.write(any.create_output_stream(),value);
    }
    
    public static WCharConverter extract(final Any any) {
        // BAD_TYPECODE is thrown for any Any whose type code is not equal to type().
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return WCharConverterHelper.read(any.create_input_stream());
    }
    
    public static TypeCode type() {
        // Only the first call asks the ORB; the result is then cached.
        if (_type == null)
            _type = _orb().create_interface_tc(id(),"WCharConverter");
        return _type;
    }
    
    public static ORB _orb() {
        return (ORB.init());
    }
    
    public static String id() {
        return("IDL:IT_CodeSet/WCharConverter:1.0");
    }
    
    public static WCharConverter read(final InputStream input) {
        throw new MARSHAL();
    }
    
    public static void write(OutputStream _out,WCharConverter _value) {
        throw new MARSHAL();
    }
    
    public static WCharConverter narrow(final org.omg.CORBA.Object _obj)
    throws BAD_PARAM {
        if (_obj == null)
            return null;
        // A CharConverter does not pass, since WCharConverter does not extend it; such an object,
        // like any non-WCharConverter, raises BAD_PARAM.
        if (_obj instanceof WCharConverter)
            return (WCharConverter)_obj;
        else
            throw new BAD_PARAM();
    }
    
}
