/*
 * Supplies the repository id, an interface type code, Any conversion and narrowing for DomainURL
 * references. The type code is created on the first call to type through the default ORB and
 * cached in a static field, so insert, extract and DomainURLHolder share it.
 */
package com.gallerel.corba.IT_ConfigPDK;

public class DomainURLHelper {
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any any,
			com.gallerel.corba.IT_ConfigPDK.DomainURL value) {
		any.type(type());
		write(any.create_output_stream(), value);
	}

	public static com.gallerel.corba.IT_ConfigPDK.DomainURL extract(org.omg.CORBA.Any any) {
		// Uses strict equal, so an Any whose type code is only equivalent, such as an alias, is
		// rejected with BAD_TYPECODE before anything is read.
		if(!any.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type() {
		if(_type == null) {
			_type = _orb().create_interface_tc(id(), "DomainURL");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static String id() {
		return "IDL:iona.com/IT_ConfigPDK/DomainURL:1.0";
	}

	public static com.gallerel.corba.IT_ConfigPDK.DomainURL read(
			org.omg.CORBA.portable.InputStream is) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(org.omg.CORBA.portable.OutputStream os,
			com.gallerel.corba.IT_ConfigPDK.DomainURL value) {
		throw new org.omg.CORBA.MARSHAL();
	}

	/**
	 * Narrowing is only a local instanceof check: null comes back as null, an object already
	 * implementing DomainURL is cast, and any other object raises BAD_PARAM.
	 */
	public static com.gallerel.corba.IT_ConfigPDK.DomainURL narrow(org.omg.CORBA.Object value)
			throws org.omg.CORBA.BAD_PARAM {
		if(value == null) {
			return null;
		} else if(value instanceof com.gallerel.corba.IT_ConfigPDK.DomainURL) {
			return (com.gallerel.corba.IT_ConfigPDK.DomainURL) value;
		} else {
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}
}
