/*
 * Converts ConsumerAdmin object references to and from CORBA streams and Any values. type() builds
 * the interface TypeCode lazily and caches it. insert tags an Any with that TypeCode and writes
 * the reference; extract checks the tag before reading. read takes a raw object reference from the
 * stream and types it through narrow. narrow returns local implementations unchanged and wraps
 * other matching references in a stub.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ConsumerAdminHelper {

    public static ORB _orb() {
	return ORB.init();
    }

    // return the CORBA TypeCode
    private static TypeCode _type = null;
    public static TypeCode type() {
	// Built on the first call and reused afterwards; the ORB from ORB.init() is used only to
	// create the TypeCode.
	if (_type == null) {
	    _type = ConsumerAdminHelper._orb().create_interface_tc(ConsumerAdminHelper.id(),"ConsumerAdmin");
	}
	return _type;
    }

    // read the value from the stream
    public static ConsumerAdmin read (InputStream _stream) {
	return narrow(_stream.read_Object());
    }

    // write the value into the stream
    public static void write (OutputStream _stream, ConsumerAdmin _value) {
	_stream.write_Object(_value);
    }

    // extract the value from the Any
    public static ConsumerAdmin extract (Any any) {
	// TypeCode equality is checked first, so an Any holding any other type is refused before its
	// stream is opened.
	if (!any.type().equal(ConsumerAdminHelper.type()))
	    throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(any.create_input_stream());
    }

    // write the value into the Any
    public static void insert (Any any, ConsumerAdmin _value) {
	any.type(ConsumerAdminHelper.type());
	OutputStream _stream = any.create_output_stream();
	ConsumerAdminHelper.write(_stream, _value);
    }

    // return the repository ID
    public static String id() {
	return "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0";
    }

    // Narrow from Object
    public static ConsumerAdmin narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
	if (_obj == null) {
	    return null;
	} else if (_obj instanceof ConsumerAdmin) {
	    return (ConsumerAdmin)_obj;
	} else if (_obj._is_a(id())) {
	    _ConsumerAdminStub _ref = new _ConsumerAdminStub();
	    _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
	    return _ref;
	} else
	    throw new BAD_PARAM();
    }

}
