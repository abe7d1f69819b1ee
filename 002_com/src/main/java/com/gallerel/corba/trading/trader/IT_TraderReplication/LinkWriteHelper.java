/*
 * Marshals LinkWrite object references and turns generic CORBA references into typed ones. write
 * sends the reference itself. read reads a reference and passes it through narrow. insert and
 * extract wrap these in an Any after setting or checking the interface TypeCode, which type()
 * builds once from id() and caches.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class LinkWriteHelper
{
	public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite extract(org.omg.CORBA.Any a)
	{
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");

		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = _orb().create_interface_tc(id(), "LinkWrite");
		}

		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/LinkWrite:1.0";
	}

	public static com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite read(org.omg.CORBA.portable.InputStream in)
	{
		// The reference read from the stream must support LinkWrite, or narrow throws BAD_PARAM.
		return narrow(in.read_Object());
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite that)
	{
		out.write_Object(that);
	}


	public static com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite narrow(org.omg.CORBA.Object orb_obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		// A null reference narrows to null rather than failing.
		if (orb_obj == null)
			return null;
		// An object that already implements LinkWrite, such as an existing stub, is returned as is
		// without a remote type check.
		if (orb_obj instanceof com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite)
			return (com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite)orb_obj;
		// Otherwise _is_a asks the object whether it supports this repository id. On success, a
		// new _LinkWriteStub is given the original's delegate, so both route calls to the same
		// target.
		if ( orb_obj._is_a(id()) )
		{
			com.gallerel.corba.trading.trader.IT_TraderReplication._LinkWriteStub result = new com.gallerel.corba.trading.trader.IT_TraderReplication._LinkWriteStub();
			((org.omg.CORBA.portable.ObjectImpl)result)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)orb_obj)._get_delegate());
			return result;
		}
		// Reached when the object reports it does not support LinkWrite.
		throw new org.omg.CORBA.BAD_PARAM();

	}
}
