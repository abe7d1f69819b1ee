/*
 * Marshals Filter object references to and from Any values and CORBA streams, caches the Filter
 * interface TypeCode, and converts generic references to Filter through narrow.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.ORB;

public class FilterHelper {

    public static void insert(org.omg.CORBA.Any any, Filter value) {
	any.type(type());
	org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
	FilterHelper.write(_stream, value);
    }

    /**
     * Uses equal, so the Any's TypeCode must match this interface TypeCode exactly; otherwise
     * BAD_TYPECODE is thrown.
     */
    public static Filter extract(org.omg.CORBA.Any any) {
	if (any.type().equal(type()) == false)
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    /**
     * Created on first call from the singleton ORB, then reused.
     */
    public static org.omg.CORBA.TypeCode type() {
	if (_type == null)
	    _type = _orb().create_interface_tc(id(), "Filter");
	return _type;
    }

	public static org.omg.CORBA.ORB _orb() {
	    return ORB.init();
	}

    public static String id() {
	return "IDL:omg.org/CosNotifyFilter/Filter:1.0";
    }

    public static Filter read(org.omg.CORBA.portable.InputStream _stream) {
	return narrow(_stream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, Filter value) {
	_stream.write_Object(value);
    }

    /**
     * Returns null for null and returns an existing Filter unchanged. If the id check passes, it
     * wraps the delegate in a new _FilterStub; otherwise it throws BAD_PARAM.
     */
    public static Filter narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM {
	if (_obj == null)
	    return null;
	if (_obj instanceof Filter)
	    return (Filter) _obj;
	if (_obj._is_a(id())) {
	    _FilterStub _ref = new _FilterStub();
	    _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl) _obj)._get_delegate());
	    return _ref;
	} 
	throw new org.omg.CORBA.BAD_PARAM();
    }
}
