/*
 * Static helpers for SequencePushSupplier references: they insert them into and extract them from
 * Any, read and write them on streams, narrow generic references, and give the interface TypeCode
 * built from the repository id.
 */
package org.omg.CosNotifyComm;

public class SequencePushSupplierHelper {
	/**
	 * A fresh ORB.init() call on each use, needed only to create the TypeCode.
	 */
	public static org.omg.CORBA.ORB _orb () {
		return org.omg.CORBA.ORB.init ();
	}

	private static org.omg.CORBA.TypeCode _type;

	public static SequencePushSupplier extract (final org.omg.CORBA.Any any) {
		// Fails with BAD_TYPECODE if the Any holds some other type.
		if (!any.type ().equal (SequencePushSupplierHelper.type ()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream _stream = any.create_input_stream ();
		return SequencePushSupplierHelper.read (_stream);
	}

	public static java.lang.String id () {
		return "IDL:omg.org/CosNotifyComm/SequencePushSupplier:1.0";
	}

	public static void insert (final org.omg.CORBA.Any any, final SequencePushSupplier value) {
		any.type (SequencePushSupplierHelper.type ());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
		SequencePushSupplierHelper.write (_stream, value);
	}

	/**
	 * Null gives null, and a local implementation is returned as it is. Otherwise a reference for
	 * which _is_a is true gets a new stub sharing its delegate, and anything else is BAD_PARAM.
	 */
	public static SequencePushSupplier narrow (org.omg.CORBA.Object _obj)
		throws org.omg.CORBA.BAD_PARAM {

		if (_obj == null) {
			return null;
		}
		if (_obj instanceof SequencePushSupplier) {
			return (SequencePushSupplier)_obj;
		}

		if (_obj._is_a (SequencePushSupplierHelper.id ())) {
			_SequencePushSupplierStub _ref = new _SequencePushSupplierStub();
			_ref._set_delegate (((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate ());
			return _ref;
		}

		throw new org.omg.CORBA.BAD_PARAM ();
	}

	public static SequencePushSupplier read (org.omg.CORBA.portable.InputStream _stream) {
		// Reads a generic object reference and narrows it, so a wrong type surfaces as BAD_PARAM.
		return SequencePushSupplierHelper.narrow (_stream.read_Object ());
	}

	public static org.omg.CORBA.TypeCode type () {
		// Created once on first request and cached afterwards.
		if (_type == null) {
			_type = _orb ().create_interface_tc (SequencePushSupplierHelper.id (), "SequencePushSupplier");
		}
		return _type;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream _stream, final SequencePushSupplier value) {
		_stream.write_Object ((org.omg.CORBA.Object)value);
	}
}
