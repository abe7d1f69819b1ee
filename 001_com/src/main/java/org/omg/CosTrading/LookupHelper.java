/*
 * Converts references to the Lookup interface to and from CORBA form. type() builds an interface
 * TypeCode under id() on first use and caches it, and insert and extract move a reference through
 * an Any. read passes each unmarshalled object reference to narrow, which returns null, the object
 * itself, or a new _LookupStub that shares the reference's delegate.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class LookupHelper
{
	/**
	 * Cached TypeCode, null until type() first runs.
	 */
	private static TypeCode _type;
	public LookupHelper() {
	}
	
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static Lookup extract(Any any) {
		// Uses equal, so the Any must carry exactly this interface TypeCode.
		if (!any.type().equal(type())) 	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	public static String id(){
		return "IDL:omg.org/CosTrading/Lookup:1.0";
	}
	public static void insert(Any any, Lookup value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	
	/**
	 * Throws BAD_PARAM when a non-null reference neither is a Lookup nor reports id() through
	 * _is_a.
	 */
	public static Lookup narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
		if (_obj == null)	return null;
		else if (_obj instanceof Lookup) return (Lookup)_obj;
		else if (_obj._is_a(id())) {
			_LookupStub _ref = new _LookupStub();
			_ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
			return _ref;
		}
		throw new BAD_PARAM();
	}
	
	public static Lookup read(InputStream _stream) {
		return narrow(_stream.read_Object());
	}
	
	public static TypeCode type() {
		if (_type == null)	_type = _orb().create_interface_tc(id(),"Lookup");
		return _type;
	}
	public static void write(OutputStream _stream, Lookup value) {
		_stream.write_Object(value);
	}
	
}
