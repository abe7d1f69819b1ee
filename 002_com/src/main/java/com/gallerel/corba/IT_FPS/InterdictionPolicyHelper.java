/*
 * Static helper for InterdictionPolicy references: type() builds and caches an interface TypeCode
 * from id(), insert and extract go through write and read, and narrow converts a generic
 * reference. read and write throw MARSHAL for every stream, so insert and extract end in MARSHAL
 * as well, and insert has already set the Any's type by then.
 */
package com.gallerel.corba.IT_FPS;

public class InterdictionPolicyHelper
{
	/**
	 * Cached TypeCode, filled on the first type() call and reused after that.
	 */
	private static org.omg.CORBA.TypeCode _type = null;

	public InterdictionPolicyHelper()
	{
	} //ctor

	public static void insert(org.omg.CORBA.Any a, InterdictionPolicy s)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, s);
	} //insert


	public static InterdictionPolicy extract(org.omg.CORBA.Any a)
	{
		// The type check runs before read, so a mismatched Any gets BAD_TYPECODE rather than
		// MARSHAL.
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(a.create_input_stream());
	} //extract


	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.ORB orb = _orb();
			_type = orb.create_interface_tc(id(), "InterdictionPolicy");
		} //if
		return _type;
	} //type


	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	} //_orb


	public static String id()
	{
		return "IDL:iona.com/IT_FPS/InterdictionPolicy:1.0";
	} //id


	public static InterdictionPolicy read(org.omg.CORBA.portable.InputStream _in)
	{
		throw new org.omg.CORBA.MARSHAL();
	} //read


	public static void write(org.omg.CORBA.portable.OutputStream _out, InterdictionPolicy r)
	{
		throw new org.omg.CORBA.MARSHAL();
	} //write


	public static InterdictionPolicy narrow(org.omg.CORBA.Object ref_obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		// Only local objects that already implement InterdictionPolicy pass, since there is no
		// _is_a lookup and no stub. Any other non-null reference gets BAD_PARAM.
		if (ref_obj == null)
			return null;
		if (ref_obj instanceof InterdictionPolicy)
			return (InterdictionPolicy) ref_obj;
		throw new org.omg.CORBA.BAD_PARAM();
	} //narrow

} //class InterdictionPolicyHelper
