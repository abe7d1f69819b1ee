/*
 * Converts Replicator object references to and from CORBA streams and Anys, and narrows generic
 * references to Replicator. read takes a reference from the stream and passes it through narrow,
 * while write writes the reference as given. The interface TypeCode is built once from id() and
 * cached.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ReplicatorHelper
{
	private static TypeCode typeCode = null;

	public ReplicatorHelper() { }

	public static ORB _orb() {
		return ORB.init();
	}

	public static Replicator extract(Any any)
	{
		if(!any.type().equal(type())) {
			throw new BAD_TYPECODE(
				"Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/Replicator:1.0";
	}

	public static void insert(Any any, Replicator value)
	{
		any.type(type());
		OutputStream stream = any.create_output_stream();
		write(stream,value);
	}

	/**
	 * A null reference gives null, and a local Replicator is simply cast. A reference whose _is_a
	 * accepts id() is wrapped in a new _ReplicatorStub that shares its delegate. Anything else
	 * raises BAD_PARAM.
	 */
	public static Replicator narrow(org.omg.CORBA.Object obj)
	throws BAD_PARAM
	{
		if(obj == null) {
			return null;
		}
		if(obj instanceof Replicator) {
			return (Replicator)obj;
		}
		// _is_a may query the remote object, so this check can cost a remote call.
		if(obj._is_a(id())) {
			_ReplicatorStub stub = new _ReplicatorStub();
			stub._set_delegate(((ObjectImpl)obj)._get_delegate());
			return stub;
		}
		throw new BAD_PARAM();
	}

	public static Replicator read(InputStream stream)
	{
		return narrow(stream.read_Object());
	}

	public static TypeCode type()
	{
		if(typeCode != null)
			return typeCode;
		typeCode =
			_orb().create_interface_tc(id(), "Replicator");
		return typeCode;
	}

	public static void write(OutputStream stream, Replicator value)
	{
		stream.write_Object(value);
	}
}
