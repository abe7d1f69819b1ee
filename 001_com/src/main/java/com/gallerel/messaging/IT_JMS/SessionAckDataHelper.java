/*
 * Moves SessionAckData values across CORBA streams and Any values. write sends the consumer as a
 * longlong followed by the acks through JavaLongsHelper, and read takes them back in the same
 * order. insert and extract wrap read and write in an Any after setting or checking the struct
 * TypeCode that type() builds once and caches.
 */
package com.gallerel.messaging.IT_JMS;

public class SessionAckDataHelper
{

	public static void insert (org.omg.CORBA.Any a, SessionAckData that)
	{
		a.type(type());
		write (a.create_output_stream(), that);
	}

	public static SessionAckData extract(org.omg.CORBA.Any a)
	{
		// Uses equal, an exact TypeCode match, where the sequence helpers use equivalent.
		if ( !a.type().equal(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
 		// Built on the first call and kept in _type. The member order consumer then acks matches
 		// the order read and write use on the stream.
 		if (_type == null) {
	  		org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
	  		org.omg.CORBA.TypeCode _tcOf_members;
	  		org.omg.CORBA.ORB orb = _orb();

	 		_tcOf_members = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
	 		_members[0] = new org.omg.CORBA.StructMember("consumer", _tcOf_members, null);

			_tcOf_members = JavaLongsHelper.type();
	 		_members[1] = new org.omg.CORBA.StructMember("acks", _tcOf_members, null);

		    _type = orb.create_struct_tc(id(), "SessionAckData", _members);
		}

		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		// ORB.init() with no arguments gives the singleton ORB, used here only as a TypeCode
		// factory.
		return org.omg.CORBA.ORB.init();
	} // _orb

	public static String id() {
		return "IDL:iona.com/IT_JMS/SessionAckData:1.0";
	}

	public static SessionAckData read(org.omg.CORBA.portable.InputStream _is) {
		SessionAckData _ss = new SessionAckData();
		// Field order must match write: a longlong first, then the acks sequence.
		_ss.consumer = _is.read_longlong();
		_ss.acks = JavaLongsHelper.read(_is);
		return _ss;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _os, SessionAckData _ss) {
		_os.write_longlong(_ss.consumer);
		JavaLongsHelper.write(_os, _ss.acks);
	}

} // class SessionAckDataHelper
