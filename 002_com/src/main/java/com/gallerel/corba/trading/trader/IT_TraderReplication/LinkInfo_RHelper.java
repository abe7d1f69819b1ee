/*
 * Converts LinkInfo_R values to and from CORBA streams and Any values, and builds their TypeCode.
 * write sends the timestamp as a longlong and then the link info through LinkInfoHelper. read
 * consumes them in the same order, so the two methods must be changed together. insert and extract
 * go through the Any's own streams, and extract checks the TypeCode first.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class LinkInfo_RHelper
{
	public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R extract(org.omg.CORBA.Any a)
	{
		// Rejects an Any holding any other type with BAD_TYPECODE before reading, so no bytes are
		// misread as a LinkInfo_R.
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");

		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;
	public static org.omg.CORBA.TypeCode type()
	{
		// Built on the first call and cached in _type, so later calls return the same TypeCode
		// object.
		if (_type == null)
		{
			org.omg.CORBA.StructMember[] _s24 = new org.omg.CORBA.StructMember [2];

			org.omg.CORBA.TypeCode _tc_timestamp25_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
			_s24[0] = new org.omg.CORBA.StructMember("timestamp", _tc_timestamp25_0, null);

			org.omg.CORBA.TypeCode _tc_link_info26_0 = org.omg.CosTrading.LinkPackage.LinkInfoHelper.type();
			_s24[1] = new org.omg.CORBA.StructMember("link_info", _tc_link_info26_0, null);

			// This repository id must stay identical to id(), or TypeCode comparisons in extract
			// will fail.
			_type = _orb().create_struct_tc("IDL:iona.com/IT_TraderReplication/LinkInfo_R:1.0",
					"LinkInfo_R", _s24);
		}

		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		// The argument-less ORB.init() returns the singleton ORB, which is enough for creating
		// TypeCodes.
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/LinkInfo_R:1.0";
	}

	public static com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R read(org.omg.CORBA.portable.InputStream in)
	{
		com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R result = new com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R();
		result.timestamp	= in.read_longlong();
		result.link_info	= org.omg.CosTrading.LinkPackage.LinkInfoHelper.read(in);
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R that)
	{
		out.write_longlong(that.timestamp);
		org.omg.CosTrading.LinkPackage.LinkInfoHelper.write(out, that.link_info);
	}

}
