/*
 * Converts between POAActiveORB object references and their CORBA forms. write sends the reference
 * itself. read takes a reference from the stream and passes it through narrow. narrow returns the
 * reference directly when it already implements POAActiveORB; otherwise, if it passes the remote
 * type check, narrow wraps its delegate in a _POAActiveORBStub. type() caches an interface
 * TypeCode that insert and extract use.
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

//
// IDL:iona.com/IT_POALocatorAdmin/POAActiveORB:1.0
//
public class POAActiveORBHelper {
	private static TypeCode _type;

	public POAActiveORBHelper() {
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static POAActiveORB extract(Any any) {
		// equal() is the strict comparison, unlike the equivalent() check in the list helpers, so
		// an alias of this interface type is rejected.
		if (!any.type().equal(type())) {
			throw new BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static String id() {
		return "IDL:iona.com/IT_POALocatorAdmin/POAActiveORB:1.0";
	}

	public static void insert(Any any, POAActiveORB s) {
		any.type(type());
		OutputStream out = any.create_output_stream();
		write(out, s);
	}

	public static POAActiveORB narrow(org.omg.CORBA.Object obj)
			throws BAD_PARAM {
		// A null reference narrows to null instead of raising an error.
		if (obj == null) {
			return null;
		} else if (obj instanceof POAActiveORB)
			return (POAActiveORB) obj;
		else if (obj._is_a(id())) {
			_POAActiveORBStub stub = new _POAActiveORBStub();
			// The stub shares the original reference's delegate, so it reaches the same remote
			// object through the same connection state.
			stub._set_delegate(((ObjectImpl) obj)._get_delegate());
			return stub;
		} else
			throw new BAD_PARAM();
	}

	public static POAActiveORB read(InputStream istream) {
		return narrow(istream.read_Object());
	}

	public static TypeCode type() {
		if (_type == null) {
			// An interface TypeCode needs only the repository ID and the simple name.
			_type = _orb().create_interface_tc(id(), "POAActiveORB");
		}
		return _type;
	}

	public static void write(OutputStream ostream, POAActiveORB s) {
		ostream.write_Object(s);
	}

}
