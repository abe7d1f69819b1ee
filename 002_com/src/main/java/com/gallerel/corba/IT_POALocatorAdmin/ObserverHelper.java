/*
 * Converts Observer object references to and from CORBA streams and Any values, and narrows
 * generic references to Observer. read and write marshal only the object reference. insert and
 * extract set or check the Any's TypeCode, which type() builds on first use and then caches.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ObserverHelper  {

    /**
     * The TypeCode is set before the value is written into the Any's output stream.
     */
    public static void insert(Any a,Observer obj) {
        a.type(type());
        write(a.create_output_stream(),obj);
    }

	public static Observer extract(Any a) {
        // equal requires an identical TypeCode, so an Any whose TypeCode is only equivalent is
        // rejected.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
		return read(a.create_input_stream());
    }

    /**
     * Created by the first call to type() and reused after that.
     */
    private static TypeCode _type;

	public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"Observer");
        }
        return _type;
   }

    /**
     * ORB.init() with no arguments returns the singleton ORB, used here only to create TypeCodes.
     */
    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_POALocatorAdmin/Observer:1.0";
    }

	public static Observer read(InputStream istream) {
		return(narrow(istream.read_Object()));
    }

	public static void write(OutputStream ostream,Observer value) {
		ostream.write_Object(value);
    }

	/**
	 * Returns null for null and returns a local Observer as it is. Any other reference is checked
	 * with _is_a, which may contact the remote object, and then wrapped in a new _ObserverStub
	 * that shares the original's delegate. A reference that is not an Observer gets BAD_PARAM.
	 */
	public static Observer narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
		if (obj == null) {
			return null;
        } else if (obj instanceof Observer) {
			return((Observer)obj);
        } else if (obj._is_a(id())) {
            _ObserverStub stub = new _ObserverStub();
			stub._set_delegate(((ObjectImpl)obj)._get_delegate());
			return(stub);
        } else {
            throw new BAD_PARAM();
        }
	}

}
