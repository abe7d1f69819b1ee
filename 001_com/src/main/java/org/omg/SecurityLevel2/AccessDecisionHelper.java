/*
 * Moves SecurityLevel2 AccessDecision object references between CORBA streams and Any values.
 * insert sets the Any's TypeCode and writes the reference. extract first requires an exactly equal
 * TypeCode, then reads a reference and sends it through narrow. type builds an interface TypeCode
 * from id once and keeps it in a static field.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class AccessDecisionHelper {

	private static TypeCode _type;
	
	public AccessDecisionHelper() {}

	public static void insert(Any any, AccessDecision value) {
		any.type(type());
		write(any.create_output_stream(), value);
	}

	public static AccessDecision extract(Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

	public static TypeCode type() {
		if (_type == null) {
			_type = _orb().create_interface_tc(id(), "AccessDecision");
		}
		return _type;
	}

    /**
     * ORB.init() with no arguments returns the singleton ORB, which serves only as the TypeCode
     * factory here.
     */
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:omg.org/SecurityLevel2/AccessDecision:1.0";
    }

	public static AccessDecision read(InputStream _is) {
		return narrow(_is.read_Object());
	}

	public static void write(OutputStream _os, AccessDecision val) {
		_os.write_Object(val);
	}

	/**
	 * Null maps to null and a local AccessDecision is cast. A reference whose _is_a(id()) is true
	 * is wrapped in a new _AccessDecisionStub sharing its delegate. Anything else gets BAD_PARAM.
	 */
	public static AccessDecision narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof AccessDecision) {
            return (AccessDecision)obj;
        }
        if (obj._is_a(id())) {
        	_AccessDecisionStub stub = new _AccessDecisionStub();
        	stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        	return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
	}
}
