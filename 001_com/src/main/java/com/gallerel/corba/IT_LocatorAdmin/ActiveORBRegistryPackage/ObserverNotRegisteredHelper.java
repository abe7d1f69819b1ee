/*
 * Marshals this exception between CORBA streams and Any values. write sends the repository id, and
 * then the id field through ObserverIdHelper, and read reverses this after dropping the repository
 * id. The typecode takes its member type from ObserverIdHelper.type(), so the member and the
 * marshalling both follow that helper. extract accepts only an Any with the matching typecode.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

import com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ObserverNotRegisteredHelper
{
	/**
	 * Stays null until type() builds the exception typecode on its first call.
	 */
	private static TypeCode _type;

	public static ORB _orb()
	{
		return ORB.init();
	}


	public static ObserverNotRegistered extract(Any any)
	{
		// A mismatched typecode ends the call with BAD_TYPECODE, so no stream is opened.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}


	public static String id()
	{
		return "IDL:iona.com/IT_LocatorAdmin/ActiveORBRegistry/ObserverNotRegistered:1.0";
	}


	public static void insert(Any any, ObserverNotRegistered value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}


	public static ObserverNotRegistered read(InputStream _stream)
	{
		// skip the repository id
		_stream.read_string();
		ObserverNotRegistered value = new ObserverNotRegistered();
		value.id = ObserverIdHelper.read(_stream);
		return value;
	}


	public static TypeCode type()
	{
		if (_type == null)
		{
			// There is one member called id whose typecode is taken from ObserverIdHelper, not
			// from a primitive kind.
			StructMember _s[] = new StructMember[1];
			TypeCode _tc_id_0 = ObserverIdHelper.type();
			_s[0] = new StructMember("id", _tc_id_0, null);
			_type = _orb().create_exception_tc(id(), "ObserverNotRegistered", _s);
		}
		return _type;
	}


	public static void write(OutputStream _stream, ObserverNotRegistered value)
	{
		_stream.write_string(id());
		ObserverIdHelper.write(_stream, value.id);
	}
}
