/*
 * Static support for Registry2 references: repository id, a cached interface type code, Any insert
 * and extract, and narrowing from a plain CORBA object.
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

public class Registry2Helper {
    
    /**
     * Shared by every type() call once set; starts null.
     */
    private static TypeCode _type;
    
    public static void insert(final Any any,final Registry2 value) {
        any.type(type());
        Registry2Helper.write(any.create_output_stream(),value);
    }
    
    public static Registry2 extract(final Any any) {
        // Rejects an Any whose type code differs, with BAD_TYPECODE, before reading.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return Registry2Helper.read(any.create_input_stream());
    }
    
    public static TypeCode type() {
        // Created on first use from id() and the ORB singleton.
        if (_type == null)
            _type = _orb().create_interface_tc(id(),"Registry2");
        return _type;
    }
    
    public static ORB _orb() {
        return (ORB.init());
    }
    
    public static String id() {
        return("IDL:IT_CodeSet/Registry2:1.0");
    }
    
    public static Registry2 read(final InputStream input) {
        throw new MARSHAL();
    }
    
    public static void write(OutputStream _out,Registry2 _value) {
        throw new MARSHAL();
    }
    
    public static Registry2 narrow(final org.omg.CORBA.Object _obj)
    throws BAD_PARAM {
        if (_obj == null)
            return null;
        // Since Registry2 extends Registry, a Registry2 object also passes RegistryHelper.narrow,
        // but a plain Registry fails here with BAD_PARAM.
        if (_obj instanceof Registry2)
            return (Registry2)_obj;
        else
            throw new BAD_PARAM();
    }
    
}
