/*
 * Marshals arrays of SessionAckData as a counted sequence. Each element is read and written
 * through SessionAckDataHelper. insert and extract put the array into an Any, or take it out,
 * under the cached alias TypeCode from type().
 */
package com.gallerel.messaging.IT_JMS;

public class SessionAckSeqHelper
{

	public static void insert (org.omg.CORBA.Any a, SessionAckData [] that)
	{
		a.type(type());
		write (a.create_output_stream(), that);
	}

	public static SessionAckData [] extract(org.omg.CORBA.Any a)
	{
		// equivalent ignores alias and member names, so an Any typed with the bare sequence
		// TypeCode is also accepted.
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

			_tcOf_members = SessionAckDataHelper.type();
		    // Bound 0 makes an unbounded sequence, which is then wrapped in an alias carrying the
		    // repository id that id() returns.
		    _tcOf_members = orb.create_sequence_tc(0, _tcOf_members);

		    _type = orb.create_alias_tc("IDL:iona.com/IT_JMS/SessionAckSeq:1.0", "SessionAckSeq", _tcOf_members);
		}

		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	} // _orb

	public static String id() {
		return "IDL:iona.com/IT_JMS/SessionAckSeq:1.0";
	}

	public static SessionAckData [] read(org.omg.CORBA.portable.InputStream _is) {
		// The element count comes first. For example, a count of 2 is followed by two structs,
		// each a longlong and then an acks sequence.
		int _len0 = _is.read_ulong();
		SessionAckData _as0[] = new SessionAckData[_len0];
		try {
			type().content_type ();
			for (int _o1 = 0; _o1 < _as0.length; ++_o1) {
				_as0[_o1] = SessionAckDataHelper.read(_is);
			}
		} catch (org.omg.CORBA.TypeCodePackage.BadKind _exh) {
		}
		return _as0;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _os, SessionAckData [] _ss) {
		// write mirrors read: the length as ulong, then each element in index order.
		_os.write_ulong(_ss.length);
		for (int _i = 0; _i < _ss.length; _i++)
		{
			SessionAckDataHelper.write(_os, _ss[_i]);
		}
	}

} // class SessionAckSeqHelper
