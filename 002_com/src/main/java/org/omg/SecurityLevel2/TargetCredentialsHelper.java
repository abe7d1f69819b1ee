package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Static helper for TargetCredentials references: Any insertion and extraction, stream read and
 * write, and narrowing.
 */
public class TargetCredentialsHelper {

	private static TypeCode _type;

	public TargetCredentialsHelper() {}

	public static void insert(Any any, TargetCredentials value) {
		// Set before writing, so extract's equal check finds this TypeCode.
		any.type(type());
		write(any.create_output_stream(), value);
	}

	/**
	 * An exact TypeCode match is required, including the id's ":1.0" suffix.
	 */
	public static TargetCredentials extract(Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

	public static TypeCode type() {
		// Built lazily with no locking, so two threads can each build one the first time.
		if (_type == null) {
			_type = _orb().create_interface_tc(id(), "TargetCredentials");
		}
		return _type;
	}

    public static ORB _orb() {
        return ORB.init();
    }
    
    /**
     * extract and _is_a compare against this exact string, so a peer using another suffix is
     * rejected.
     */
    public static String id() {
        return "IDL:omg.org/SecurityLevel2/TargetCredentials:1.0";
    }

	public static TargetCredentials read(InputStream _is) {
		// A reference that is not a TargetCredentials makes narrow throw BAD_PARAM here.
		return narrow(_is.read_Object());
	}

	public static void write(OutputStream _os, TargetCredentials val) {
		_os.write_Object(val);
	}

	/**
	 * Null gives null, and instances return directly. Otherwise _is_a, possibly a remote call,
	 * decides between a stub and BAD_PARAM.
	 */
	public static TargetCredentials narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof TargetCredentials) {
            return (TargetCredentials)obj;
        }
        if (obj._is_a(id())) {
        	// The stub takes obj's delegate, so it addresses the same object. obj must be an
        	// ObjectImpl.
        	_TargetCredentialsStub stub = new _TargetCredentialsStub();
        	stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        	return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
	}
}
