/*
 * Converts between TxServerSession references and CORBA objects, streams and Any values. read
 * takes a generic object reference and passes it through narrow. narrow accepts a null, a local
 * TxServerSession, or a remote object that confirms the repository id; for the remote case it
 * returns a stub sharing that object's delegate. type() lazily builds and caches an interface
 * TypeCode from id().
 */
package com.gallerel.messaging.IT_JMS;

public class TxServerSessionHelper
{

	public static void insert (org.omg.CORBA.Any a, TxServerSession that)
	{
		a.type(type());
		write (a.create_output_stream(), that);
	}

	public static TxServerSession extract(org.omg.CORBA.Any a)
	{
		if ( !a.type().equal(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
 		if (_type == null)
	  		_type = _orb().create_interface_tc(id(), "TxServerSession");

		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	} // _orb

	public static String id() {
		return "IDL:iona.com/IT_JMS/TxServerSession:1.0";
	}

	public static TxServerSession read(org.omg.CORBA.portable.InputStream _is) {
		// The read result is passed to narrow, so a null reference gives null and a reference of
		// another type throws BAD_PARAM.
		org.omg.CORBA.Object o =  _is.read_Object();
		return narrow(o);
	}

	public static void write(org.omg.CORBA.portable.OutputStream _os, TxServerSession _ts) {
		_os.write_Object(_ts);
	}

	public static TxServerSession narrow(org.omg.CORBA.Object o) throws org.omg.CORBA.BAD_PARAM {
		if (o == null)
			return null;
		// A local implementation is returned as is; only a remote reference needs the _is_a check
		// and a stub.
		if (o instanceof TxServerSession)
			return (TxServerSession)o;
    		if (o._is_a(id()))
    		{
			_TxServerSessionStub stub = new _TxServerSessionStub();
			// The new stub reuses the existing delegate, so it talks to the same remote object
			// without a second connection setup.
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)o)._get_delegate());
			return stub;
		}
		throw new org.omg.CORBA.BAD_PARAM();
	}
	
} // class TxServerSessionHelper
