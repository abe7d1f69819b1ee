package com.gallerel.corba.IT_Security;

/**
 * Marshals ErrorType as its ordinal, encoded as an unsigned long.
 */
public class ErrorTypeHelper
{
	/**
	 * Built on first use and cached, with the ORB from ORB.init().
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any a, ErrorType that)
	{
		a.type (type ());
		write (a.create_output_stream (), that);
	}

	public static ErrorType extract (org.omg.CORBA.Any a)
	{
		// The Any must carry exactly this enum's TypeCode, otherwise BAD_TYPECODE is thrown.
		if (!a.type ().equal (type ()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (a.create_input_stream ());
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			// Index order gives the ordinals 0 through 2 and must match the
			// _AUTH_FAILED.._OTHER constants.
			String[] _members = new String [3];
			_members[0] = new String ("AUTH_FAILED");
			_members[1] = new String ("INVALID_SAML");
			_members[2] = new String ("OTHER");
			_type = _orb ().create_enum_tc (ErrorTypeHelper.id (), "ErrorType", _members);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return org.omg.CORBA.ORB.init();
	}

	public static String id ()
	{
		return "IDL:iona.com/IT_ServletAdapter/ServletAdapterManager/ErrorType:1.0";
	}

	public static ErrorType read (org.omg.CORBA.portable.InputStream istream)
	{
		// Out-of-range input yields IT_ENUM_MAX; it is not rejected.
		return ErrorType.from_int (istream.read_ulong ());
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, ErrorType value)
	{
		// IT_ENUM_MAX is written as 2147483647, and reading that back gives IT_ENUM_MAX again.
		ostream.write_ulong (value.value ());
	}
}
