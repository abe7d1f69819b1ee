/*
 * Converts between generic CORBA references and Provider. narrow checks the type, read and write
 * move references over streams, and insert and extract wrap them in Any values. The interface
 * TypeCode is built once and cached in _type. read passes every incoming reference through narrow,
 * so callers get null, the object itself, or a new _ProviderStub.
 */
package com.gallerel.corba.IT_TypeInfo;

public class ProviderHelper
{

	private static org.omg.CORBA.TypeCode _type = null;


	/**
	* insert Provider into an any
	*/
	public static void insert (
		org.omg.CORBA.Any any, com.gallerel.corba.IT_TypeInfo.Provider s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}


	/**
	* extract Provider from an any
	*/
	public static com.gallerel.corba.IT_TypeInfo.Provider extract (
		final org.omg.CORBA.Any any)
	{
		// Extraction goes ahead only when the Any carries exactly this interface TypeCode.
		if (any.type ().equal (type ()))
			return read (any.create_input_stream ());
		else
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
	}


	/**
	* return the Provider TypeCode
	*/
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			org.omg.CORBA.ORB _orb = _orb ();
			_type = _orb.create_interface_tc (id (), "Provider");
		}

		return _type;
	}


	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	
	/**
	* return the Provider IDL ID
	*/
	public static String id ()
	{
		return "IDL:iona.com/IT_TypeInfo/Provider:1.0";
	}


	/**
	* read Provider from a marshalled stream
	*/
	public static com.gallerel.corba.IT_TypeInfo.Provider read (final org.omg.CORBA.portable.InputStream istream)
	{
		return narrow (istream.read_Object ());
	}


	/**
	* write Provider into a marshalled stream
	*/
	public static void write (final org.omg.CORBA.portable.OutputStream ostream, final com.gallerel.corba.IT_TypeInfo.Provider value)
	{
		ostream.write_Object ((org.omg.CORBA.Object)value);
	}


	/**
	* narrow CORBA::Object to Provider
	*/
	public static com.gallerel.corba.IT_TypeInfo.Provider narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
	{   
		if (obj == null)
		{
			return null;
		}
		else if (obj instanceof com.gallerel.corba.IT_TypeInfo.Provider)
		{
			return (com.gallerel.corba.IT_TypeInfo.Provider)obj;
		}
		else if (obj._is_a (id()))
		{
			// A reference that answers yes to _is_a for the Provider id is wrapped in a new stub
			// that shares its delegate, so calls reuse the original reference's delegate.
			_ProviderStub stub;
			stub = new _ProviderStub ();
			// Requires obj to be an ObjectImpl, since the delegate is taken from it.
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return (com.gallerel.corba.IT_TypeInfo.Provider)stub;
		}

		// Reached when a non-null object does not claim to be a Provider.
		throw new org.omg.CORBA.BAD_PARAM ();
	}

} // class ProviderHelper
