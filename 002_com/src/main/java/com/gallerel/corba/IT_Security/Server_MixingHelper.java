/*
 * Marshals Server_Mixing references into Any values and streams, and narrows generic references to
 * Server_Mixing. It works like ServerHelper but uses this interface's repository id and stub.
 * Every path that needs the TypeCode goes through type(), and every read goes through narrow.
 */
package com.gallerel.corba.IT_Security;

public class Server_MixingHelper
{
	public Server_MixingHelper()
	{

	} // ctor


	public static void insert( org.omg.CORBA.Any any, com.gallerel.corba.IT_Security.Server_Mixing s )
	{
		any.type(type());
		write(any.create_output_stream(), s);
	} // insert

	public static com.gallerel.corba.IT_Security.Server_Mixing extract( org.omg.CORBA.Any any )
	{
		// An Any holding any other type, even a base interface such as Server, is rejected with
		// BAD_TYPECODE, because the two interface TypeCodes carry different ids.
		if ( !any.type().equal(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	} // extract

	private static org.omg.CORBA.TypeCode _type;
	public static org.omg.CORBA.TypeCode type()
	{
		if ( _type == null )
		{
			_type = _orb().create_interface_tc( id(), "Server_Mixing" );
		}
		return _type;
	} // type

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	} // _orb

	public static String id()
	{
		return "IDL:iona.com/IT_Security/Server_Mixing:1.0";
	} // id

	public static com.gallerel.corba.IT_Security.Server_Mixing read( org.omg.CORBA.portable.InputStream istr )
	{
		return narrow(istr.read_Object());
	} // read

	public static void write( org.omg.CORBA.portable.OutputStream ostr, com.gallerel.corba.IT_Security.Server_Mixing value )
	{
		ostr.write_Object(value);
	} // write

	/**
	 * For a remote reference, _is_a checks the full Server_Mixing id. A plain Server reference
	 * therefore gets BAD_PARAM, while a matching one gets a new _Server_MixingStub that shares its
	 * delegate.
	 */
	public static com.gallerel.corba.IT_Security.Server_Mixing narrow( org.omg.CORBA.Object obj )
		throws org.omg.CORBA.BAD_PARAM
	{
		if ( obj == null )
		{
			return null;
		} // end if
			
		else if ( obj instanceof com.gallerel.corba.IT_Security.Server_Mixing )
		{
			return (com.gallerel.corba.IT_Security.Server_Mixing) obj;
		}
		else if ( obj._is_a(id()) )
		{
			com.gallerel.corba.IT_Security._Server_MixingStub valuetypeStub = new com.gallerel.corba.IT_Security._Server_MixingStub();
			valuetypeStub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return valuetypeStub;
		}
		else
		{
			throw new org.omg.CORBA.BAD_PARAM();
		}
	} // narrow





} // class Server_MixingHelper
