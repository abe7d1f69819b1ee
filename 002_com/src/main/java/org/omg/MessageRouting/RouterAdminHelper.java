package org.omg.MessageRouting;

/**
 * Helper that marshals RouterAdmin object references and narrows generic references to RouterAdmin.
 */
public class RouterAdminHelper
{

	/**
	 * The class has no instance state; every member used is static.
	 */
	public RouterAdminHelper()
	{

	} // ctor


	public static void insert( org.omg.CORBA.Any any, org.omg.MessageRouting.RouterAdmin s )
	{
		any.type(type());
		write(any.create_output_stream(), s);
	} // insert

	public static org.omg.MessageRouting.RouterAdmin extract( org.omg.CORBA.Any any )
	{
		// The Any's type code must equal this interface's type code, otherwise BAD_TYPECODE is
		// thrown.
		if ( !any.type().equal(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	} // extract

	private static org.omg.CORBA.TypeCode _type;
	/**
	 * Built lazily and cached with no locking, so two threads can each build one the first time.
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		if ( _type == null )
		{
			// Uses the ORB from ORB.init(), not one passed by the caller.
			_type = _orb().create_interface_tc( id(), "RouterAdmin" );
		}
		return _type;
	} // type

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	} // _orb

	public static String id()
	{
		// narrow passes this id to _is_a, so it must be the id the remote object recognises.
		return "IDL:omg.org/MessageRouting/RouterAdmin:1.0";
	} // id

	public static org.omg.MessageRouting.RouterAdmin read( org.omg.CORBA.portable.InputStream istr )
	{
		// Reading goes through narrow, so a nil reference reads as null and a reference of another
		// type raises BAD_PARAM.
		return narrow(istr.read_Object());
	} // read

	public static void write( org.omg.CORBA.portable.OutputStream ostr, org.omg.MessageRouting.RouterAdmin value )
	{
		ostr.write_Object(value);
	} // write

	/**
	 * A null reference narrows to null. A local RouterAdmin is returned as it is. A remote object that
	 * answers _is_a for this id gets a stub sharing its delegate. Anything else raises BAD_PARAM.
	 */
	public static org.omg.MessageRouting.RouterAdmin narrow( org.omg.CORBA.Object obj )
		throws org.omg.CORBA.BAD_PARAM
	{
		if ( obj == null )
		{
			return null;
		} // end if
			
		else if ( obj instanceof org.omg.MessageRouting.RouterAdmin )
		{
			return (org.omg.MessageRouting.RouterAdmin) obj;
		}
		else if ( obj._is_a(id()) )
		{
			org.omg.MessageRouting._RouterAdminStub valuetypeStub = new org.omg.MessageRouting._RouterAdminStub();
			// The new stub shares obj's delegate, so both go through the same ORB binding.
			valuetypeStub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return valuetypeStub;
		}
		else
		{
			throw new org.omg.CORBA.BAD_PARAM();
		}
	} // narrow





} // class RouterAdminHelper
