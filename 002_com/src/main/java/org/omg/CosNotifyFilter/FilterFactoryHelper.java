/*
 * Marshals FilterFactory object references into and out of Any values and CORBA streams, creates
 * the interface TypeCode lazily, and narrows generic references to FilterFactory.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.ORB;

public class FilterFactoryHelper {

    public static void insert(org.omg.CORBA.Any any, FilterFactory value) {
	any.type(type());
	org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
	FilterFactoryHelper.write(_stream, value);
    }

    /**
     * Rejects an Any whose TypeCode is not equal to this interface's TypeCode, then reads the
     * reference from the Any's contents.
     */
    public static FilterFactory extract(org.omg.CORBA.Any any) {
	if (any.type().equal(type()) == false)
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    /**
     * The TypeCode is built from the singleton ORB returned by ORB.init() and cached. Later calls
     * return the same instance.
     */
    public static org.omg.CORBA.TypeCode type() {
	if (_type == null)
	    _type = _orb().create_interface_tc(id(), "FilterFactory");
	return _type;
    }

	public static org.omg.CORBA.ORB _orb() {
	    return ORB.init();
	}

    public static String id() {
	return "IDL:omg.org/CosNotifyFilter/FilterFactory:1.0";
    }

    public static FilterFactory read(org.omg.CORBA.portable.InputStream _stream) {
	return narrow(_stream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, FilterFactory value) {
	_stream.write_Object(value);
    }

    /**
     * Returns null for null, and returns the object itself if it already implements FilterFactory.
     * If _is_a confirms the id, it returns a new _FilterFactoryStub that shares the object's
     * delegate; any other object raises BAD_PARAM.
     */
    public static FilterFactory narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM {
	if (_obj == null)
	    return null;
	if (_obj instanceof FilterFactory)
	    return (FilterFactory) _obj;
	if (_obj._is_a(id())) {
	    _FilterFactoryStub _ref = new _FilterFactoryStub();
	    _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl) _obj)._get_delegate());
	    return _ref;
	} 
	throw new org.omg.CORBA.BAD_PARAM();
    }
}
