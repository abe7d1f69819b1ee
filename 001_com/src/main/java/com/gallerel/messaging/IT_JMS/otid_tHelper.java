/*
 * Converts the otid_t struct, a formatID, a bqual_length and a tid, to and from CORBA streams and
 * Any values. Its TypeCode is built on the first call and cached, and both the Any insert/extract
 * checks and its sequence type in xidsHelper rely on it.
 */
package com.gallerel.messaging.IT_JMS;

import com.gallerel.messaging.IT_JMS.otid_tPackage.tidHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class otid_tHelper {
	private static TypeCode _type = null;

	public static void insert(Any a, otid_t that) {
		a.type(type());
		otid_tHelper.write(a.create_output_stream(), that);
	}

	public static otid_t extract(Any a) {
		// Requires an equal typecode, so an Any holding an equivalent but differently named type
		// is rejected.
		if (!a.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(a.create_input_stream());
	}

	public static TypeCode type() {
		if (_type == null) {
			// Member order here must match the field order used by read and write.
			StructMember _members[] = new StructMember[3];
			TypeCode _tcOf_members = _orb().get_primitive_tc(TCKind.tk_long);
			_members[0] = new StructMember("formatID", _tcOf_members, null);
			_tcOf_members = _orb().get_primitive_tc(TCKind.tk_long);
			_members[1] = new StructMember("bqual_length", _tcOf_members, null);
			_tcOf_members = tidHelper.type();
			_members[2] = new StructMember("tid", _tcOf_members, null);
			_type = _orb().create_struct_tc(id(), "otid_t", _members);
		}
		return _type;
	}

	public static ORB _orb() {
		// The no-argument ORB.init returns the shared singleton ORB, which is used here only as a
		// TypeCode factory.
		return ORB.init();
	}

	public static String id() {
		return "IDL:iona.com/IT_JMS/otid_t:1.0";
	}

	/**
	 * Reads formatID, then bqual_length, then tid, mirroring write.
	 */
	public static otid_t read(InputStream _is) {
		otid_t value = new otid_t();
		value.formatID = _is.read_long();
		value.bqual_length = _is.read_long();
		value.tid = tidHelper.read(_is);
		return value;
	}

	public static void write(OutputStream _os, otid_t value) {
		_os.write_long(value.formatID);
		_os.write_long(value.bqual_length);
		tidHelper.write(_os, value.tid);
	}

}
