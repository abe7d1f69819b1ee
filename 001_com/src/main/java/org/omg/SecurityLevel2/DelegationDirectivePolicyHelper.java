/*
 * Moves DelegationDirectivePolicy object references between CORBA streams and Any values. insert
 * puts the cached interface TypeCode on the Any, then writes the reference. extract checks for an
 * exactly equal TypeCode, then reads a reference and passes it through narrow. Holders call read,
 * write and type on this class.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class DelegationDirectivePolicyHelper {
	
	/**
	 * Built lazily by type and reused for every insert, extract and holder _type call.
	 */
	private static TypeCode _type;
	
	public DelegationDirectivePolicyHelper() {}
	
	public static void insert(Any any, DelegationDirectivePolicy value) {
		any.type(type());
		write(any.create_output_stream(), value);
	}
	
	public static DelegationDirectivePolicy extract(Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
	}
	
	public static TypeCode type() {
        if (_type == null) {
        	_type = _orb().create_interface_tc(id(), "DelegationDirectivePolicy");
        }
        return _type;
	}
	
    /**
     * Returns the singleton ORB, used only for creating the TypeCode.
     */
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:omg.org/SecurityLevel2/DelegationDirectivePolicy:1.0";
    }
	
    public static DelegationDirectivePolicy read(InputStream _is) {
    	return narrow(_is.read_Object());
    }
    
    public static void write(OutputStream _os, DelegationDirectivePolicy val) {
    	_os.write_Object(val);
    }
    
    /**
     * Null stays null and a local DelegationDirectivePolicy is cast. A reference answering true to
     * _is_a(id()) gets a new _DelegationDirectivePolicyStub with the same delegate. Otherwise
     * BAD_PARAM.
     */
    public static DelegationDirectivePolicy narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof DelegationDirectivePolicy) {
            return (DelegationDirectivePolicy)obj;
        }
        if (obj._is_a(id())) {
        	_DelegationDirectivePolicyStub stub = new _DelegationDirectivePolicyStub();
        	stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        	return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
