/*
 * Marshals SecurityLevel2 AuditChannel object references to and from streams and Any values.
 * insert stamps the Any with the cached interface TypeCode and writes the reference. extract
 * rejects any TypeCode not equal to type() with BAD_TYPECODE, then reads and narrows the
 * reference. type creates the TypeCode from id on first use only.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class AuditChannelHelper {

	private static TypeCode _type;

	public AuditChannelHelper() {}

	public static void insert(Any any, AuditChannel value) {
		any.type(type());
		write(any.create_output_stream(), value);
	}

	public static AuditChannel extract(Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

	public static TypeCode type() {
		if (_type == null) {
			_type = _orb().create_interface_tc(id(), "AuditChannel");
		}
		return _type;
	}

    /**
     * Uses the no-argument singleton ORB just to create the TypeCode.
     */
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:omg.org/SecurityLevel2/AuditChannel:1.0";
    }

	public static AuditChannel read(InputStream _is) {
		return narrow(_is.read_Object());
	}

	public static void write(OutputStream _os, AuditChannel val) {
		_os.write_Object(val);
	}

	/**
	 * Null stays null and a local AuditChannel is returned as is. A reference that reports this id
	 * through _is_a becomes an _AuditChannelStub reusing its delegate. Otherwise BAD_PARAM is
	 * thrown.
	 */
	public static AuditChannel narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof AuditChannel) {
            return (AuditChannel)obj;
        }
        if (obj._is_a(id())) {
        	_AuditChannelStub stub = new _AuditChannelStub();
        	stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        	return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
	}
}
