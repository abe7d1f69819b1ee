package org.omg.TimeBase;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class IntervalTHelper {
private static TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any any, IntervalT that) {
		any.type (type ());
		write (any.create_output_stream (), that);
	}

	public static IntervalT extract (org.omg.CORBA.Any any) {
		// equal is the strict comparison, so unlike the alias helpers the Any must carry exactly
		// this struct type code.
		if ( !any.type ().equal (type ()) )
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (any.create_input_stream ());
	}

	public static TypeCode type () {
		if (_type == null) {
		StructMember []_members = new StructMember[2];
		TypeCode code0 = TimeTHelper.type ();
		_members[0] = new StructMember ("lower_bound", code0, null);
		TypeCode code1 = TimeTHelper.type ();
		_members[1] = new StructMember ("upper_bound", code1, null);
			_type = _orb ().create_struct_tc (id (), "IntervalT", _members);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return ORB.init ();
	}

	public static String id () {
		return "IDL:omg.org/TimeBase/IntervalT:1.0";
	}

	public static IntervalT read (org.omg.CORBA.portable.InputStream is) {
		IntervalT that = new IntervalT ();
		that.lower_bound = TimeTHelper.read (is);
		that.upper_bound = TimeTHelper.read (is);
		return that;
	}

	/**
	 * The order must match read and the StructMember array, or the receiver would get the bounds
	 * swapped.
	 */
	public static void write (org.omg.CORBA.portable.OutputStream os, IntervalT that) {
		TimeTHelper.write (os, that.lower_bound);
		TimeTHelper.write (os, that.upper_bound);
	}
}
