/*
 * Static helper for the SecurityLevel1 Current interface. type builds its interface TypeCode from
 * id once and caches it. narrow accepts only local Current instances. read and write always throw
 * MARSHAL, so insert and extract finish with that exception after their TypeCode handling.
 */
package org.omg.SecurityLevel1;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CurrentHelper {

	/**
	 * Cached interface TypeCode, filled on the first type call and returned on every later call.
	 */
	private static TypeCode _type;
	
	public CurrentHelper() {}
	
	public static void insert(Any any, Current value) {
		// The Any's TypeCode is set before write runs, so it remains set when write throws
		// MARSHAL.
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
        return "IDL:omg.org/SecurityLevel1/Current:1.0";
    }
	
    public static Current read(InputStream _is) {
    	throw new org.omg.CORBA.MARSHAL();
    }
    
    public static void write(OutputStream _os, Current val) {
    	throw new org.omg.CORBA.MARSHAL();
    }
    
    /**
     * Null gives null and a local Current is cast. Any other object gets BAD_PARAM, with no _is_a
     * check.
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
