/*
 * Marshals EstablishTrustPolicy object references for streams and Any values. insert sets the
 * Any's TypeCode from the cached type() and writes the reference. extract refuses a TypeCode that
 * is not equal, then reads and narrows. The interface TypeCode comes from id and is created on
 * first use.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class EstablishTrustPolicyHelper {
	
	/**
	 * Null until the first type call, then holds the shared interface TypeCode.
	 */
	private static TypeCode _type;
	
	public EstablishTrustPolicyHelper() {}
	
	public static void insert(Any any, EstablishTrustPolicy value) {
		any.type(type());
		write(any.create_output_stream(), value);
	}
	
	public static EstablishTrustPolicy extract(Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
	}
	
	public static TypeCode type() {
        if (_type == null) {
        	_type = _orb().create_interface_tc(id(), "EstablishTrustPolicy");
        }
        return _type;
	}
	
    /**
     * ORB.init() without arguments gives the singleton ORB, used here only as a TypeCode factory.
     */
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:omg.org/SecurityLevel2/EstablishTrustPolicy:1.0";
    }
	
    public static EstablishTrustPolicy read(InputStream _is) {
    	return narrow(_is.read_Object());
    }
    
    public static void write(OutputStream _os, EstablishTrustPolicy val) {
    	_os.write_Object(val);
    }
    
    /**
     * Null returns null and a local EstablishTrustPolicy is cast. A reference passing _is_a(id())
     * is wrapped in an _EstablishTrustPolicyStub sharing its delegate. Any other object gets
     * BAD_PARAM.
     */
    public static EstablishTrustPolicy narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof EstablishTrustPolicy) {
            return (EstablishTrustPolicy)obj;
        }
        if (obj._is_a(id())) {
        	_EstablishTrustPolicyStub stub = new _EstablishTrustPolicyStub();
        	stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        	return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
