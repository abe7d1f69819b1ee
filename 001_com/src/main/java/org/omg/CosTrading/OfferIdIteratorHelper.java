/*
 * Converts OfferIdIterator references to and from CORBA form. type() caches an interface TypeCode
 * for id(), insert and extract go through an Any checked with equal, and read unmarshals an object
 * reference and hands it to narrow.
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

public class OfferIdIteratorHelper {
	private static TypeCode _type;
	public OfferIdIteratorHelper() {
	}
	
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static OfferIdIterator extract(Any any) {
		if (!any.type().equal(type())) 	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	public static String id(){
		return "IDL:omg.org/CosTrading/OfferIdIterator:1.0";
	}
	public static void insert(Any any, OfferIdIterator value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	
	/**
	 * narrow returns null for null and returns the object unchanged if it already implements
	 * OfferIdIterator. If _is_a confirms id(), it wraps the delegate in a new
	 * _OfferIdIteratorStub; otherwise it throws BAD_PARAM.
	 */
	public static OfferIdIterator narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
		if (_obj == null)	return null;
		else if (_obj instanceof OfferIdIterator) return (OfferIdIterator)_obj;
		else if (_obj._is_a(id())) {
			_OfferIdIteratorStub _ref = new _OfferIdIteratorStub();
			// Sharing the delegate makes the stub invoke on the same remote object as _obj.
			_ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
			return _ref;
		}
		throw new BAD_PARAM();
	}
	
	public static OfferIdIterator read(InputStream _stream) {
		return narrow(_stream.read_Object());
	}
	
	public static TypeCode type() {
		if (_type == null)	_type = _orb().create_interface_tc(id(),"OfferIdIterator");
		return _type;
	}
	public static void write(OutputStream _stream, OfferIdIterator value) {
		_stream.write_Object(value);
	}
	
}
