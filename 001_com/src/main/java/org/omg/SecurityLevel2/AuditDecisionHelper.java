/*
 * Converts SecurityLevel2 AuditDecision object references for streams and Any values. insert sets
 * the cached interface TypeCode and writes the reference. extract demands an equal TypeCode before
 * reading, then narrows what it reads. The TypeCode is built from id on the first type call and
 * then reused from _type.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class AuditDecisionHelper {

	private static TypeCode _type;

	public AuditDecisionHelper() {}

	public static void insert(Any any, AuditDecision value) {
		any.type(type());
		write(any.create_output_stream(), value);
	}

	public static AuditDecision extract(Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

	public static TypeCode type() {
		if (_type == null) {
			_type = _orb().create_interface_tc(id(), "AuditDecision");
		}
		return _type;
	}

    /**
     * The singleton ORB from ORB.init() is only a TypeCode factory here.
     */
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:omg.org/SecurityLevel2/AuditDecision:1.0";
    }

	public static AuditDecision read(InputStream _is) {
		return narrow(_is.read_Object());
	}

	public static void write(OutputStream _os, AuditDecision val) {
		_os.write_Object(val);
	}

	/**
	 * Null gives null and local AuditDecision objects are cast. A reference passing _is_a(id())
	 * gets a new _AuditDecisionStub on the same delegate. Other objects get BAD_PARAM.
	 */
	public static AuditDecision narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof AuditDecision) {
            return (AuditDecision)obj;
        }
        if (obj._is_a(id())) {
        	_AuditDecisionStub stub = new _AuditDecisionStub();
        	stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        	return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
	}
}
