/*
 * Converts InvocationCredentialsPolicy object references to and from CORBA streams and Any values.
 * insert applies the cached interface TypeCode and writes the reference. extract accepts only an
 * equal TypeCode before reading and narrowing. type creates the TypeCode from id on the first call
 * and stores it for reuse.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class InvocationCredentialsPolicyHelper {
	
	/**
	 * Lazily created interface TypeCode, shared by insert, extract and every type call.
	 */
	private static TypeCode _type;
	
	public InvocationCredentialsPolicyHelper() {}
	
	public static void insert(Any any, InvocationCredentialsPolicy value) {
		any.type(type());
		write(any.create_output_stream(), value);
	}
	
	public static InvocationCredentialsPolicy extract(Any any) {
        // equal is strict, so an Any whose TypeCode differs from this interface TypeCode is
        // refused with BAD_TYPECODE before any stream is read.
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
	}
	
	public static TypeCode type() {
        if (_type == null) {
        	_type = _orb().create_interface_tc(id(), "InvocationCredentialsPolicy");
        }
        return _type;
	}
	
    /**
     * Uses the no-argument singleton ORB solely to build the TypeCode.
     */
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:omg.org/SecurityLevel2/InvocationCredentialsPolicy:1.0";
    }
	
    public static InvocationCredentialsPolicy read(InputStream _is) {
    	return narrow(_is.read_Object());
    }
    
    public static void write(OutputStream _os, InvocationCredentialsPolicy val) {
    	_os.write_Object(val);
    }
    
    /**
     * Null maps to null and a local InvocationCredentialsPolicy is cast. A reference whose
     * _is_a(id()) returns true becomes an _InvocationCredentialsPolicyStub on the same delegate.
     * Everything else gets BAD_PARAM.
     */
    public static InvocationCredentialsPolicy narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof InvocationCredentialsPolicy) {
            return (InvocationCredentialsPolicy)obj;
        }
        if (obj._is_a(id())) {
        	_InvocationCredentialsPolicyStub stub = new _InvocationCredentialsPolicyStub();
        	stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        	return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
