package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage;

/**
 * Marshals State as its ordinal, encoded as an unsigned long.
 */
public class StateHelper
{
	/**
	 * Built on the first call to type() and reused afterwards.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any a, State that)
	{
		// The TypeCode is set before writing, so extract's type check accepts the value.
		a.type (type ());
		write (a.create_output_stream (), that);
	}

	public static State extract (org.omg.CORBA.Any a)
	{
		if (!a.type ().equal (type ()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (a.create_input_stream ());
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			// Index order gives the ordinals 0 through 3 and must match the
			// _HOLDING.._INACTIVE constants.
			String[] _members = new String [4];
			_members[0] = new String ("HOLDING");
			_members[1] = new String ("ACTIVE");
			_members[2] = new String ("DISCARDING");
			_members[3] = new String ("INACTIVE");
			_type = _orb ().create_enum_tc (StateHelper.id (), "State", _members);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return org.omg.CORBA.ORB.init();
	}

	public static String id ()
	{
		return "IDL:iona.com/IT_ServletAdapter/ServletAdapterManager/State:1.0";
	}

	/**
	 * read_ulong returns a Java int, so wire values above 2147483647 arrive negative and also map
	 * to IT_ENUM_MAX.
	 */
	public static State read (org.omg.CORBA.portable.InputStream istream)
	{
		// Out-of-range input yields IT_ENUM_MAX; it is not rejected.
		return State.from_int (istream.read_ulong ());
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, State value)
	{
		// IT_ENUM_MAX is written as 2147483647, and read maps that back to IT_ENUM_MAX.
		ostream.write_ulong (value.value ());
	}
}
