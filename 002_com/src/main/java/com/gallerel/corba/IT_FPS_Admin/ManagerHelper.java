/*
 * Static helper for Manager references. type() caches an interface TypeCode, read and write carry
 * a reference on a stream, and narrow turns a generic org.omg.CORBA.Object into a Manager. read
 * passes every received reference through narrow, so a reference that is not a Manager raises
 * BAD_PARAM during unmarshalling.
 */
package com.gallerel.corba.IT_FPS_Admin;

public class ManagerHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public ManagerHelper()
	{
	} //ctor

	public static void insert(org.omg.CORBA.Any a, Manager s)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, s);
	} //insert


	public static Manager extract(org.omg.CORBA.Any a)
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
			_type = orb.create_interface_tc(id(), "Manager");
		} //if
		return _type;
	} //type


	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	} //_orb


	public static String id()
	{
		return "IDL:iona.com/IT_FPS_Admin/Manager:1.0";
	} //id


	public static Manager read(org.omg.CORBA.portable.InputStream _in)
	{
		return narrow(_in.read_Object());
	} //read


	public static void write(org.omg.CORBA.portable.OutputStream _out, Manager r)
	{
		_out.write_Object(r);
	} //write


	public static Manager narrow(org.omg.CORBA.Object ref_obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		if (ref_obj == null)
			return null;
		if (ref_obj instanceof Manager)
			return (Manager) ref_obj;

		// _is_a may query the target object. If it succeeds, a new _ManagerStub is given the same
		// delegate as ref_obj. The cast assumes ref_obj is an ObjectImpl.
		if (ref_obj._is_a(id()))
		{
			com.gallerel.corba.IT_FPS_Admin._ManagerStub _ref_stub =
				new com.gallerel.corba.IT_FPS_Admin._ManagerStub();
			_ref_stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) ref_obj)._get_delegate());
			return _ref_stub;
		} //if

		throw new org.omg.CORBA.BAD_PARAM();
	} //narrow

} //class ManagerHelper
