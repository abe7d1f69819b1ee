/*
 * Static support for Registry references: repository id, a lazily built interface type code, Any
 * insert and extract, and narrowing.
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

public class RegistryHelper {
    
    private static TypeCode _type;
    
    public static void insert(final Any any,final Registry value) {
        any.type(type());
        RegistryHelper.write(any.create_output_stream(),value);
    }
    
    public static Registry extract(final Any any) {
        // Only an Any whose type code equals type() is read; anything else raises BAD_TYPECODE.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return RegistryHelper.read(any.create_input_stream());
    }
    
    public static TypeCode type() {
        // The interface type code is built once via the singleton ORB and then reused.
        if (_type == null)
            _type = _orb().create_interface_tc(id(),"Registry");
        return _type;
    }
    
    public static ORB _orb() {
        // ORB.init() without arguments yields the singleton ORB, which can create type codes.
        return (ORB.init());
    }
    
    public static String id() {
        return("IDL:IT_CodeSet/Registry:1.0");
    }
    
    public static Registry read(final InputStream input) {
        throw new MARSHAL();
    }
    
    public static void write(OutputStream _out,Registry _value) {
        throw new MARSHAL();
    }
    
    public static Registry narrow(final org.omg.CORBA.Object _obj)
    throws BAD_PARAM {
        if (_obj == null)
            return null;
        // A Registry2 object passes this instanceof test too, because Registry2 extends Registry;
        // null returns null.
        if (_obj instanceof Registry)
            return (Registry)_obj;
        else
            throw new BAD_PARAM();
    }
    
}
