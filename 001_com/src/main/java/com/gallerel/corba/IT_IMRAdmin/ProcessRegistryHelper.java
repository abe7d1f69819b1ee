/*
 * Static marshalling and type utilities for ProcessRegistry object references. They move
 * references to and from CORBA streams and Any values, build the interface TypeCode, and narrow
 * plain object references to ProcessRegistry, wrapping remote ones in a stub.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.BAD_PARAM;

public class ProcessRegistryHelper {
	// Internal TypeCode value
	private static org.omg.CORBA.TypeCode _type;

	/**
	 * ORB.init() with no arguments returns the process-wide singleton ORB, which is enough for
	 * creating TypeCodes.
	 */
	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static ProcessRegistry extract(org.omg.CORBA.Any any) {
		// The Any must carry exactly this interface TypeCode; any other type is rejected before
		// reading.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static String id() {
		return "IDL:iona.com/IT_IMRAdmin/ProcessRegistry:1.0";
	}

	public static void insert(org.omg.CORBA.Any any, ProcessRegistry value) {
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any
				.create_output_stream();
		write(_stream, value);
	}

	/**
	 * null stays null, and an object already of the type is cast. Otherwise _is_a checks support
	 * for this repository id; if it passes, a new stub shares the original's delegate. Anything
	 * else gets BAD_PARAM.
	 */
	public static ProcessRegistry narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
		if (_obj == null)
			return null;
		if (_obj instanceof ProcessRegistry)
			return (ProcessRegistry) _obj;
		if (_obj._is_a(id())) {
			_ProcessRegistryStub _ref = new _ProcessRegistryStub();
			_ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl) _obj)
					._get_delegate());
			return _ref;
		} else
			throw new org.omg.CORBA.BAD_PARAM();
	}

	public static ProcessRegistry read(org.omg.CORBA.portable.InputStream _stream) {
		return narrow(_stream.read_Object());
	}

	public static org.omg.CORBA.TypeCode type() {
		// Built on first use and kept in _type for later calls.
		if (_type == null) {
			_type = _orb().create_interface_tc(id(),
					"ProcessRegistry");
		}
		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream, ProcessRegistry value) {
		_stream.write_Object(value);
	}
}
