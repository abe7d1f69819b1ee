/*
 * Converts EventChannel object references to and from CORBA streams and Any values, and narrows
 * generic references to that interface. Reads go through narrow, which returns null, the object
 * itself, or a new stub. type() creates the interface TypeCode on its first call and caches it,
 * and insert and extract both depend on it.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
*	Generated from IDL interface "EventChannel"
*/

public class EventChannelHelper
{
	private static TypeCode _type;
	public static ORB _orb() {
		return ORB.init();
	}
	
	public static EventChannel extract (Any any) {
		if ( ! any.type().equal(type()) )
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return EventChannelHelper.read(any.create_input_stream());
	}
	public static String id (){
		return "IDL:omg.org/CosNotifyChannelAdmin/EventChannel:1.0";
	}
	public static void insert(Any any, EventChannel s) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, s);
	}	
	public static EventChannel narrow(org.omg.CORBA.Object obj)
		throws BAD_PARAM {
		if ( obj == null )
			return null;
		else if ( obj instanceof EventChannel )
			return (EventChannel)obj;
		else if ( obj._is_a(id())) {
			// A reference that passes the _is_a check for this repository id but is not a local
			// EventChannel gets a new stub sharing its delegate, so invocations on the stub reach
			// the same target.
			_EventChannelStub _ref = new _EventChannelStub();
			_ref._set_delegate(((ObjectImpl)obj)._get_delegate());
			return _ref;
		}
		throw new BAD_PARAM();
	}	
	public static EventChannel read (InputStream _stream) {
		return narrow(_stream.read_Object());
	}
	public static TypeCode type (){
		if (_type == null) {
			_type = _orb().create_interface_tc( id(), "EventChannel" );
		}
		return _type;
	}
	public static void write(OutputStream _stream,EventChannel s) {
		_stream.write_Object(s);
	}
}
