/*
 * Static helpers for SequencePushConsumer references: they store them in and take them out of Any
 * values, marshal them on streams, convert generic references with narrow, and supply the
 * interface TypeCode built from id().
 */
package org.omg.CosNotifyComm;

public class SequencePushConsumerHelper {
	/**
	 * Calls ORB.init() with no arguments on every use; it serves only to build the TypeCode.
	 */
	public static org.omg.CORBA.ORB _orb () {
		return org.omg.CORBA.ORB.init ();
	}

	private static org.omg.CORBA.TypeCode _type;

	public static SequencePushConsumer extract (final org.omg.CORBA.Any any) {
		// A mismatched TypeCode is rejected before any stream is read.
		if (!any.type ().equal (SequencePushConsumerHelper.type ()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream _stream = any.create_input_stream ();
		return SequencePushConsumerHelper.read (_stream);
	}

	public static java.lang.String id () {
		return "IDL:omg.org/CosNotifyComm/SequencePushConsumer:1.0";
	}

	public static void insert (final org.omg.CORBA.Any any, final SequencePushConsumer value) {
		any.type (SequencePushConsumerHelper.type ());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
		SequencePushConsumerHelper.write (_stream, value);
	}

	/**
	 * A null reference maps to null, and a local object that already implements the interface is
	 * returned as it is. Otherwise _is_a is asked, and a matching reference is wrapped in a new
	 * stub sharing its delegate; anything else is BAD_PARAM.
	 */
	public static SequencePushConsumer narrow (org.omg.CORBA.Object _obj)
		throws org.omg.CORBA.BAD_PARAM {

		if (_obj == null) {
			return null;
		}
		if (_obj instanceof SequencePushConsumer) {
			return (SequencePushConsumer)_obj;
		}

		if (_obj._is_a (SequencePushConsumerHelper.id ())) {
			_SequencePushConsumerStub _ref = new _SequencePushConsumerStub();
			_ref._set_delegate (((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate ());
			return _ref;
		}

		throw new org.omg.CORBA.BAD_PARAM ();
	}

	public static SequencePushConsumer read (org.omg.CORBA.portable.InputStream _stream) {
		return SequencePushConsumerHelper.narrow (_stream.read_Object ());
	}

	public static org.omg.CORBA.TypeCode type () {
		// Built on first call and then reused.
		if (_type == null) {
			_type = _orb ().create_interface_tc (SequencePushConsumerHelper.id (), "SequencePushConsumer");
		}
		return _type;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream _stream, final SequencePushConsumer value) {
		_stream.write_Object ((org.omg.CORBA.Object)value);
	}
}
