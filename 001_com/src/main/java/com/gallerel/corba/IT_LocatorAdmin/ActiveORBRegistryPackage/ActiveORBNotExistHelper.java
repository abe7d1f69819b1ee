/*
 * Moves this exception between CORBA streams and Any values. write sends the repository id and
 * then the name string, while read drops the leading id and keeps the name. insert tags the Any
 * with the lazily built typecode before writing. extract checks that tag and throws BAD_TYPECODE
 * on a mismatch.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ActiveORBNotExistHelper
{
	/**
	 * Cached typecode, which is built on the first call to type() and reused after that.
	 */
	private static TypeCode _type;

	public static ORB _orb()
	{
		return ORB.init();
	}


	public static ActiveORBNotExist extract(Any any)
	{
		// Any typecode other than this exception's is rejected before any bytes are read.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}


	public static String id()
	{
		return "IDL:iona.com/IT_LocatorAdmin/ActiveORBRegistry/ActiveORBNotExist:1.0";
	}


	public static void insert(Any any, ActiveORBNotExist value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}


	public static ActiveORBNotExist read(InputStream _stream)
	{
		// skip the repository id
		_stream.read_string();
		ActiveORBNotExist value = new ActiveORBNotExist();
		value.name = _stream.read_string();
		return value;
	}


	public static TypeCode type()
	{
		if (_type == null)
		{
			// There is a single member called name of string kind, in the same order that write
			// uses.
			StructMember _s[] = new StructMember[1];
			TypeCode _tc_name_0 = _orb().get_primitive_tc(TCKind.tk_string);
			_s[0] = new StructMember("name", _tc_name_0, null);
			_type = _orb().create_exception_tc(id(), "ActiveORBNotExist", _s);
		}
		return _type;
	}


	public static void write(OutputStream _stream, ActiveORBNotExist value)
	{
		_stream.write_string(id());
		_stream.write_string(value.name);
	}
}
