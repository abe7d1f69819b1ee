/*
 * Marshals String arrays as a counted sequence of wide strings. write sends the length as ulong
 * and then each element with write_wstring, and read rebuilds the array in the same order. insert
 * and extract go through an Any typed with the alias TypeCode that type() caches.
 */
package com.gallerel.messaging.IT_JMS;

public class StringSeqHelper
{

	public static void insert (org.omg.CORBA.Any a, String [] that)
	{
		a.type(type());
		write (a.create_output_stream(), that);
	}

	public static String [] extract(org.omg.CORBA.Any a)
	{
		if ( !a.type().equivalent(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
 		if (_type == null)
	  	{
	  		org.omg.CORBA.TypeCode _tcOf_members;
	  		org.omg.CORBA.ORB orb = _orb();

	 		// Elements are wide strings (tk_wstring), so the stream uses write_wstring and
	 		// read_wstring, not the narrow string calls.
	 		_tcOf_members = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_wstring);
		    _tcOf_members = orb.create_sequence_tc(0, _tcOf_members);

		    _type = orb.create_alias_tc("IDL:iona.com/IT_JMS/StringSeq:1.0", "StringSeq", _tcOf_members);
		}

		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	} // _orb

	public static String id() {
		return "IDL:iona.com/IT_JMS/StringSeq:1.0";
	}

	public static String [] read(org.omg.CORBA.portable.InputStream _is) {
		// For example, a count of 3 allocates three slots, and the loop then reads exactly three
		// wide strings.
		int _len0 = _is.read_ulong();
		String _as0[] = new String[_len0];
		try {
			// Only the element reads are under the BadKind handler; the length has already been
			// read before it.
			type().content_type ();
			for (int _o1 = 0; _o1 < _as0.length; ++_o1) {
				_as0[_o1] = _is.read_wstring();
			}
		} catch (org.omg.CORBA.TypeCodePackage.BadKind _exh) {
		}
		return _as0;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _os, String [] _ss) {
		_os.write_ulong(_ss.length);
		// Each element goes through write_wstring in index order after the length, which is the
		// layout read expects.
		for (int _i = 0; _i < _ss.length; _i++)
		{
			_os.write_wstring(_ss[_i]);
		}
	}

} // class StringSeqHelper
