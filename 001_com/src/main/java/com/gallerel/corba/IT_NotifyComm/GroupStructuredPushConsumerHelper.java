/*
 * Static marshalling helpers for GroupStructuredPushConsumer references. insert and extract move a
 * reference into and out of an Any, read and write move it through ORB streams, and narrow turns a
 * generic object reference into the typed interface. Each of these uses the one TypeCode that
 * type() builds lazily and caches.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class GroupStructuredPushConsumerHelper {
	public GroupStructuredPushConsumerHelper() {
	}
	/**
		* Get the ORB that the application is using.
		*/
	public static ORB _orb() {
		// ORB.init() with no arguments returns the singleton ORB, used here only to create the
		// TypeCode.
		return ORB.init();
	}
	
	public static GroupStructuredPushConsumer extract(Any any) {
		final InputStream _input;
		// The Any must carry exactly this interface TypeCode; any other content is rejected before
		// anything is read.
		if (!any.type().equal(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		final GroupStructuredPushConsumer _result;
		_input = any.create_input_stream();
		_result = read(_input);
		return _result;
	}
	public static String id() {
		return "IDL:iona.com/IT_NotifyComm/GroupStructuredPushConsumer:1.0";
	}

	public static void insert(Any any, GroupStructuredPushConsumer value) {
		final OutputStream _stream;
		any.type(type());
		_stream = any.create_output_stream();
		write(_stream, value);
	}

	/**
	 * Handles three cases. Null stays null. An object already implementing the interface is
	 * returned as is. Otherwise _is_a asks the object, possibly remotely, and on success a new
	 * stub shares the original's delegate, so both drive the same underlying reference. Failure
	 * gives BAD_PARAM.
	 */
	public static GroupStructuredPushConsumer narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
		GroupStructuredPushConsumer _result;
		_GroupStructuredPushConsumerStub _stub;
		if (_obj == null) {
			return null;
		}
		if (_obj instanceof GroupStructuredPushConsumer) {
			return (GroupStructuredPushConsumer)_obj;
		} else if (_obj._is_a(id())) {
			_stub = new _GroupStructuredPushConsumerStub();
			((ObjectImpl)_stub)._set_delegate(((ObjectImpl)_obj)._get_delegate());
			return _stub;
		}
		throw new BAD_PARAM();
	}

	public static GroupStructuredPushConsumer read(InputStream _stream) {
		GroupStructuredPushConsumer result;
		final Object obj;
		obj = _stream.read_Object();
		// read_Object may yield null, which narrow passes through unchanged.
		result = narrow((org.omg.CORBA.Object)obj);
		return result;
	}

	public static TypeCode type() {
		// Built on first use and reused by every later call.
		if (_type == null) {
			_type = _orb().create_interface_tc(id(), "GroupStructuredPushConsumer");
		}
		return _type;
	}

	public static void write(OutputStream _stream, GroupStructuredPushConsumer value) {
		_stream.write_Object(value);
	}
	private static TypeCode _type;
}
