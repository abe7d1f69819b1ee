/*
 * Converts AdminInfo to and from CORBA streams and Any values, and builds its struct TypeCode once
 * on first use. read and write handle the fields in the same order as the TypeCode members,
 * orb_name then object_template. That order must stay aligned across all three methods.
 */
package com.gallerel.corba.IT_FPS_Admin;

public class AdminInfoHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public AdminInfoHelper()
	{
	} //ctor

	public static void insert(org.omg.CORBA.Any a, AdminInfo s)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, s);
	} //insert


	public static AdminInfo extract(org.omg.CORBA.Any a)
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
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
			org.omg.CORBA.TypeCode _local_tc;
			_local_tc = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
			members[0] = new org.omg.CORBA.StructMember("orb_name", _local_tc, null);
			_local_tc = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
			members[1] = new org.omg.CORBA.StructMember("object_template", _local_tc, null);
			// The repository id here is a literal rather than a call to id(), so any change must
			// be made in both places.
			_type = orb.create_struct_tc("IDL:iona.com/IT_FPS_Admin/AdminInfo:1.0", "AdminInfo", members);
		} //if
		return _type;
	} //type


	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	} //_orb


	public static String id()
	{
		return "IDL:iona.com/IT_FPS_Admin/AdminInfo:1.0";
	} //id


	public static AdminInfo read(org.omg.CORBA.portable.InputStream _in)
	{
		AdminInfo _s = new AdminInfo();
		_s.orb_name = _in.read_string();
		// read_Object yields a plain org.omg.CORBA.Object, and the template is not narrowed.
		_s.object_template = _in.read_Object();
		return _s;
	} //read


	public static void write(org.omg.CORBA.portable.OutputStream _out, AdminInfo r)
	{
		_out.write_string(r.orb_name);
		_out.write_Object(r.object_template);
	} //write

} //class AdminInfoHelper
