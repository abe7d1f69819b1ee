package org.omg.BiDirPolicy;

/**
 * Generated from IDL interface "BidirectionalExportPolicy"
 */

public class BidirectionalExportPolicyHelper
{
	/**
	 * Created on the first call to type() and reused after that; there is no locking around it.
	 */
	private static org.omg.CORBA.TypeCode _type = null;

	public static org.omg.CORBA.TypeCode type()
	{
		if ( _type == null )
		{
			_type = _orb().create_interface_tc(id(), "BidirectionalExportPolicy");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		// ORB.init() with no arguments returns the singleton ORB, which is enough to build
		// TypeCodes.
		return org.omg.CORBA.ORB.init();
	}

	public static BidirectionalExportPolicy extract(org.omg.CORBA.Any any)
	{
		// The Any must carry exactly this interface's TypeCode, or BAD_TYPECODE is thrown. Even
		// when it does, read always throws MARSHAL.
		if ( !any.type().equal(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

		org.omg.CORBA.portable.InputStream _input = any.create_input_stream();
		return read(_input);
	}

	public static void insert(org.omg.CORBA.Any any, BidirectionalExportPolicy value)
	{
		// The Any's type is set before write runs. write always throws MARSHAL, so insert never
		// completes.
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, value);
	}

	public static String id()
	{
		// type() is built from this repository id, so TypeCode equality in extract depends on it.
		return "IDL:omg.org/BiDirPolicy/BidirectionalExportPolicy:1.0";
	}

	/**
	 * This policy cannot be read from a stream; any attempt fails with MARSHAL.
	 */
	public static BidirectionalExportPolicy read(org.omg.CORBA.portable.InputStream _input)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	/**
	 * A null reference maps to null; anything that is not already an BidirectionalExportPolicy fails with
	 * BAD_PARAM rather than being converted remotely.
	 */
	public static BidirectionalExportPolicy narrow(org.omg.CORBA.Object _obj) 
		throws org.omg.CORBA.BAD_PARAM
	{
		if ( _obj == null )
			return null;
		else if ( _obj instanceof BidirectionalExportPolicy )
			return (BidirectionalExportPolicy)_obj;
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}

	/**
	 * This policy cannot be written to a stream; any attempt fails with MARSHAL.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream _output, BidirectionalExportPolicy value)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

}
