/*
 * Converts EventChannelFactory object references to and from CORBA streams and Any values, and
 * narrows generic references to that interface. Every read goes through narrow, so a value taken
 * from a stream or Any is null, the object itself, or a new stub. type() builds the interface
 * TypeCode on its first call and caches it for insert and extract.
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
*	Generated from IDL interface "EventChannelFactory"
*/

public class EventChannelFactoryHelper
{
	private static TypeCode _type;
	public static ORB _orb() {
		return ORB.init();
	}
	
	/**
	 * Compares the Any's TypeCode with the cached interface TypeCode before reading, so an Any
	 * holding another type fails with BAD_TYPECODE instead of being read as a reference.
	 */
	public static EventChannelFactory extract (Any any) {
		if ( ! any.type().equal(type()) )
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return EventChannelFactoryHelper.read(any.create_input_stream());
	}
	public static String id (){
		return "IDL:omg.org/CosNotifyChannelAdmin/EventChannelFactory:1.0";
	}
	public static void insert(Any any, EventChannelFactory s) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, s);
	}	
	public static EventChannelFactory narrow(org.omg.CORBA.Object obj)
		throws BAD_PARAM {
		if ( obj == null )
			return null;
		else if ( obj instanceof EventChannelFactory )
			return (EventChannelFactory)obj;
		else if ( obj._is_a(id())) {
			// A reference that answers _is_a for this repository id but is not a local
			// EventChannelFactory is wrapped in a stub that reuses its delegate, so calls on the
			// stub reach the same target object.
			_EventChannelFactoryStub _ref = new _EventChannelFactoryStub();
			_ref._set_delegate(((ObjectImpl)obj)._get_delegate());
			return _ref;
		}
		throw new BAD_PARAM();
	}	
	public static EventChannelFactory read (InputStream _stream) {
		return narrow(_stream.read_Object());
	}
	public static TypeCode type (){
		if (_type == null) {
			_type = _orb().create_interface_tc( id(), "EventChannelFactory" );
		}
		return _type;
	}
	public static void write(OutputStream _stream,EventChannelFactory s) {
		_stream.write_Object(s);
	}
}
