/*
 * Moves ActiveProcessRegistry object references in and out of CORBA Anys and streams, and narrows
 * generic references to the typed interface. The TypeCode is built from the repository id through
 * the default ORB on first use, then cached in _type. Narrowing returns null for null, and returns
 * the object as is if it is already typed. A reference whose _is_a check passes becomes a stub
 * that shares its delegate, and anything else gives BAD_PARAM.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ActiveProcessRegistryHelper 
{

	public ActiveProcessRegistryHelper() 
	{
	}

	public static ORB _orb() 
	{
		return ORB.init();
	}
	private static TypeCode _type;

	public static ActiveProcessRegistry extract(Any any) 
	{
		// Extraction requires the Any's TypeCode to equal this interface's TypeCode, or it throws
		// BAD_TYPECODE.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE( "Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static String id() 
	{
		return _id;
	}

	public static void insert(Any any, ActiveProcessRegistry value) 
	{
		// The type is set before the value is written, so the Any's TypeCode and contents match.
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static ActiveProcessRegistry narrow(org.omg.CORBA.Object _obj) 
		throws BAD_PARAM
	{
		if(_obj == null)
		{
			return null;
		}
		
		if(_obj instanceof ActiveProcessRegistry)
		{
			return (ActiveProcessRegistry)_obj;
		}
		
		// _is_a may contact the remote object to check the repository id.
		if(_obj._is_a(id())) 
		{
			_ActiveProcessRegistryStub _ref = 
			new _ActiveProcessRegistryStub();
			// The new stub takes over the original reference's delegate, so calls on it go to the
			// same remote object.
			_ref._set_delegate((
			(ObjectImpl)_obj
		)._get_delegate());
			return _ref;
		}
		throw new BAD_PARAM();
	}

	public static ActiveProcessRegistry read(InputStream _stream) 
	{
		return(narrow(_stream.read_Object()));
	}

	public static TypeCode type() 
	{
		if(_type == null)
		{
			_type = _orb().create_interface_tc( id(), "ActiveProcessRegistry");
		}
		return _type;
	}

	public static void write(OutputStream _stream, ActiveProcessRegistry value) 
	{
		_stream.write_Object(value);
	}
	private static final String _id =
	"IDL:iona.com/IT_LocatorAdmin/ActiveProcessRegistry:1.0";
}
