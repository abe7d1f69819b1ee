/*
 * Marshals InterdictionPolicyValue as an unsigned long holding its int value and describes it with
 * a cached enum TypeCode. insert and extract wrap write and read with an Any.
 */
package com.gallerel.corba.IT_FPS;

public class InterdictionPolicyValueHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public InterdictionPolicyValueHelper()
	{
	} //ctor

	public static void insert(org.omg.CORBA.Any a, InterdictionPolicyValue s)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, s);
	} //insert


	public static InterdictionPolicyValue extract(org.omg.CORBA.Any a)
	{
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(a.create_input_stream());
	} //extract


	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.ORB orb = _orb();
			// The member order gives the ordinals, DISABLE at 0 and ENABLE at 1, which match the
			// ints used by from_int.
			String[] members =
			{
				"DISABLE", "ENABLE"
			};
			_type = orb.create_enum_tc(id(), "InterdictionPolicyValue", members);
		} //if
		return _type;
	} //type


	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	} //_orb


	public static String id()
	{
		return "IDL:iona.com/IT_FPS/InterdictionPolicyValue:1.0";
	} //id


	public static InterdictionPolicyValue read(org.omg.CORBA.portable.InputStream _in)
	{
		// Unknown ints decode to IT_ENUM_MAX instead of failing. This includes ulongs above the
		// int range, which read_ulong returns as negative numbers.
		return InterdictionPolicyValue.from_int(_in.read_ulong());
	} //read


	public static void write(org.omg.CORBA.portable.OutputStream _out, InterdictionPolicyValue r)
	{
		// Writing IT_ENUM_MAX sends 0x7FFFFFFF, which read maps back to IT_ENUM_MAX.
		_out.write_ulong(r.value());
	} //write

} //class InterdictionPolicyValueHelper
