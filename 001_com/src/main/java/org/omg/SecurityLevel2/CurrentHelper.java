/*
 * Static helper for the SecurityLevel2 Current interface, whose repository id ends in 1.7. type
 * caches an interface TypeCode built from id. narrow only casts local instances. read and write
 * always throw MARSHAL, so insert and extract end with that exception.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CurrentHelper {

	/**
	 * Filled by the first type call and shared by every later call.
	 */
	private static TypeCode _type;
	
	public CurrentHelper() {}
	
	public static void insert(Any any, Current value) {
		// The TypeCode is already on the Any when write throws.
		any.type(type());
        write(any.create_output_stream(), value);
	}
	
	public static Current extract(Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
	}
	
	public static TypeCode type() {
        if (_type == null) {
        	_type = _orb().create_interface_tc(id(), "Current");
        }
        return _type;
	}
	
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:omg.org/SecurityLevel2/Current:1.7";
    }
	
    public static Current read(InputStream _is) {
    	throw new org.omg.CORBA.MARSHAL();
    }
    
    public static void write(OutputStream _os, Current val) {
    	throw new org.omg.CORBA.MARSHAL();
    }
    
    /**
     * Null gives null and a local Current is cast. Anything else gets BAD_PARAM, since no stub
     * path exists.
     */
    public static Current narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Current) {
            return (Current)obj;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
