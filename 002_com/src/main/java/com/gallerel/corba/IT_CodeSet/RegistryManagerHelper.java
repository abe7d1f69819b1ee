/*
 * Static helpers giving RegistryManager references a repository id and a cached CORBA type code,
 * plus Any insertion, extraction and narrowing; insert and extract both depend on type().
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

public class RegistryManagerHelper {
    
    private static TypeCode _type;
    
    public static void insert(final Any any,final RegistryManager value) {
        any.type(type());
        RegistryManagerHelper.write(any.create_output_stream(),value);
    }
    
    public static RegistryManager extract(final Any any) {
        // Type-code equality is checked first; a mismatch throws BAD_TYPECODE and nothing is read.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return RegistryManagerHelper.read(any.create_input_stream());
    }
    
    public static TypeCode type() {
        // The first call creates the interface type code; later calls reuse the stored object.
        if (_type == null)
            _type = _orb().create_interface_tc(id(),"RegistryManager");
        return _type;
    }
    
    public static ORB _orb() {
        // ORB.init() with no arguments returns the singleton ORB.
        return (ORB.init());
    }
    
    public static String id() {
        return("IDL:IT_CodeSet/RegistryManager:1.0");
    }
    
    public static RegistryManager read(final InputStream input) {
        throw new MARSHAL();
    }
    
    public static void write(OutputStream _out,RegistryManager _value) {
        throw new MARSHAL();
    }
    
    public static RegistryManager narrow(final org.omg.CORBA.Object _obj)
    throws BAD_PARAM {
        // A null reference narrows to null; a non-RegistryManager object raises BAD_PARAM.
        if (_obj == null)
            return null;
        if (_obj instanceof RegistryManager)
            return (RegistryManager)_obj;
        else
            throw new BAD_PARAM();
    }
    
}
