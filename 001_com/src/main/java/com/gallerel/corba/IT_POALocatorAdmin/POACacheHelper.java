/*
 * Converts between POACache object references and their CORBA forms. write sends the reference.
 * read takes one from the stream and narrows it. narrow passes null through and returns local
 * POACache objects directly; any other reference that passes the type check is wrapped in a
 * _POACacheStub sharing the reference's delegate. type() caches the interface TypeCode used by
 * insert and extract.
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
// IDL:iona.com/IT_POALocatorAdmin/POACache:1.0
//
public class POACacheHelper {
	private static TypeCode _type;

	public POACacheHelper() {
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static POACache extract(Any any) {
		// Strict equal() comparison, so an aliased interface type is rejected.
		if (!any.type().equal(type())) {
			throw new BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static String id() {
		return "IDL:iona.com/IT_POALocatorAdmin/POACache:1.0";
	}

	public static void insert(Any any, POACache s) {
		any.type(type());
		OutputStream out = any.create_output_stream();
		write(out, s);
	}

	public static POACache narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
		if (obj == null) {
			return null;
		} else if (obj instanceof POACache)
			return (POACache) obj;
		else if (obj._is_a(id())) {
			_POACacheStub stub = new _POACacheStub();
			// The stub reuses the existing delegate, so no new connection is set up.
			stub._set_delegate(((ObjectImpl) obj)._get_delegate());
			return stub;
		} else
			throw new BAD_PARAM();
	}

	public static POACache read(InputStream istream) {
		return narrow(istream.read_Object());
	}

	public static TypeCode type() {
		if (_type == null) {
			// Built once from the repository ID and the simple interface name.
			_type = _orb().create_interface_tc(id(), "POACache");
		}
		return _type;
	}

	public static void write(OutputStream ostream, POACache s) {
		ostream.write_Object(s);
	}

}
