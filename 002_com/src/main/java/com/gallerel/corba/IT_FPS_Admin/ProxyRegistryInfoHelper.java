/*
 * Marshals ProxyRegistryInfo, a struct whose only member is the RegistrationInfo sequence, by
 * handing that member to RegistrationInfoSeqHelper for read, write and TypeCode. The struct
 * TypeCode is built once on first use and reused. insert and extract move the value through an
 * Any.
 */
package com.gallerel.corba.IT_FPS_Admin;

public class ProxyRegistryInfoHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public ProxyRegistryInfoHelper()
	{
	} //ctor

	public static void insert(org.omg.CORBA.Any a, ProxyRegistryInfo s)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, s);
	} //insert


	public static ProxyRegistryInfo extract(org.omg.CORBA.Any a)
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
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];
			org.omg.CORBA.TypeCode _local_tc;
			// Taking the member TypeCode from the sequence helper keeps the struct description in
			// step with how the sequence is marshalled.
			_local_tc = com.gallerel.corba.IT_FPS_Admin.RegistrationInfoSeqHelper.type();
			members[0] = new org.omg.CORBA.StructMember("entries", _local_tc, null);
			_type = orb.create_struct_tc("IDL:iona.com/IT_FPS_Admin/ProxyRegistryInfo:1.0",
				"ProxyRegistryInfo", members);
		} //if
		return _type;
	} //type


	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	} //_orb


	public static String id()
	{
		return "IDL:iona.com/IT_FPS_Admin/ProxyRegistryInfo:1.0";
	} //id


	public static ProxyRegistryInfo read(org.omg.CORBA.portable.InputStream _in)
	{
		ProxyRegistryInfo _s = new ProxyRegistryInfo();
		_s.entries = com.gallerel.corba.IT_FPS_Admin.RegistrationInfoSeqHelper.read(_in);
		return _s;
	} //read


	public static void write(org.omg.CORBA.portable.OutputStream _out, ProxyRegistryInfo r)
	{
		// r must not be null, because its entries field is read directly.
		com.gallerel.corba.IT_FPS_Admin.RegistrationInfoSeqHelper.write(_out, r.entries);
	} //write

} //class ProxyRegistryInfoHelper
