/*
 * Provides the repository id, a lazily built interface type code, Any conversion and narrowing for
 * RootConfigScope references. The type code is cached in a static field and shared by insert,
 * extract and RootConfigScopeHolder.
 */
package com.gallerel.corba.IT_ConfigPDK;

public class RootConfigScopeHelper {
	private static org.omg.CORBA.TypeCode _type;
	
	public static void insert(org.omg.CORBA.Any any,
			com.gallerel.corba.IT_ConfigPDK.RootConfigScope value) {
		any.type(type());
		write(any.create_output_stream(), value);
	}
	
	public static com.gallerel.corba.IT_ConfigPDK.RootConfigScope extract(org.omg.CORBA.Any any) {
		// extract compares with equal, so the Any must carry exactly this interface type code or
		// BAD_TYPECODE is raised before any read.
		if(!any.type().equal(type())){
			throw new org.omg.CORBA.BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}
	
	public static org.omg.CORBA.TypeCode type() {
		if(_type == null) {
			// Built once through the default ORB from ORB.init() and reused on every later call.
			_type = _orb().create_interface_tc(id(), "RootConfigScope");
		}
		return _type;
	}
	
	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}
	
	public static String id() {
		return "IDL:iona.com/IT_ConfigPDK/RootConfigScope:1.0";
	}
	
	public static com.gallerel.corba.IT_ConfigPDK.RootConfigScope read(
			org.omg.CORBA.portable.InputStream is) {
		throw new org.omg.CORBA.MARSHAL();
	}
	
	public static void write(org.omg.CORBA.portable.OutputStream os,
			com.gallerel.corba.IT_ConfigPDK.RootConfigScope value) {
		throw new org.omg.CORBA.MARSHAL();
	}
	
	/**
	 * Narrowing is a local instanceof check: null returns null, a RootConfigScope is cast, and
	 * anything else throws BAD_PARAM.
	 */
	public static com.gallerel.corba.IT_ConfigPDK.RootConfigScope narrow(final org.omg.CORBA.Object value)
			throws org.omg.CORBA.BAD_PARAM {
		if(value == null) {
			return null;
		} else if (value instanceof com.gallerel.corba.IT_ConfigPDK.RootConfigScope) {
			return (com.gallerel.corba.IT_ConfigPDK.RootConfigScope) value;
		} else {
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}
}
