/*
 * Converts EventChannel object references to and from CORBA streams and Any values. insert and
 * extract use the cached interface TypeCode to tag an Any and to check it. read narrows each
 * reference it reads into a typed EventChannel. A stub is created only for references that are not
 * already local implementations.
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

public class EventChannelHelper {

    public static ORB _orb() {
	return ORB.init();
    }

    private static TypeCode _type = null;
    public static TypeCode type(){
	// Lazily created on the first call, then the same TypeCode is returned.
	if (_type == null)
	    _type = EventChannelHelper._orb().create_interface_tc(EventChannelHelper.id(),"EventChannel");
	return _type;
    }

    public static EventChannel read(InputStream is) {
	return narrow(is.read_Object());
    }

    public static void write(OutputStream os, EventChannel r) {
	os.write_Object(r);
    }

    public static EventChannel extract(Any any) {
	// An Any whose TypeCode differs is refused with BAD_TYPECODE before anything is read.
	if (!any.type().equal(EventChannelHelper.type()))
	    throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(any.create_input_stream());
    }

    public static void insert(Any any, EventChannel r) {
	any.type(EventChannelHelper.type());
	OutputStream _stream = any.create_output_stream();
	EventChannelHelper.write(_stream, r);
    }

    public static String id() {
	return "IDL:omg.org/CosEventChannelAdmin/EventChannel:1.0";
    }

    // Narrow from Object
    public static EventChannel narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
	if (_obj == null) {
	    return null;
	} else if (_obj instanceof EventChannel) {
	    return (EventChannel)_obj;
	} else if (_obj._is_a(id())) {
	    _EventChannelStub _ref = new _EventChannelStub();
	    _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
	    return _ref;
	} else
	    throw new BAD_PARAM();
    }

}
