/*
 * Marshals the PropertyError struct of three members, an error code, a property name and the
 * available range, and builds its struct TypeCode. Each member is encoded by its own helper,
 * QoSError_codeHelper, PropertyNameHelper and PropertyRangeHelper, in that fixed order, and type()
 * lists the members in the same order. Changing the order in one place without the others breaks
 * decoding. The TypeCode is built on first use and cached.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class PropertyErrorHelper
{
	private static TypeCode _type;
	public static void insert(Any any, PropertyError value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	public static PropertyError extract(Any any)
	{
		// Only an Any whose TypeCode is equal() to this struct's, not merely equivalent, is read;
		// any other throws BAD_TYPECODE.
		if (!any.type().equal(type()))
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	public static TypeCode type()
	{
		if(_type == null)
		{
			// Three members, matching the three fields that read and write handle.
			StructMember[] _s12
				= new StructMember[3];
			TypeCode _tc_code13_0 = QoSError_codeHelper.type();
			_s12[0] = new StructMember("code",
				_tc_code13_0,
				null);
			TypeCode _tc_name14_0 = PropertyNameHelper.type();
			_s12[1] = new StructMember("name",
				_tc_name14_0,
				null);
			TypeCode _tc_available_range15_0 = PropertyRangeHelper.type();
			_s12[2] = new StructMember("available_range",
				_tc_available_range15_0,
				null);
			_type = _orb().create_struct_tc(
				"IDL:omg.org/CosNotification/PropertyError:1.0",
				"PropertyError",
				_s12);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotification/PropertyError:1.0";
	}
	public static PropertyError read(org.omg.CORBA.portable.InputStream _stream)
	{
		 PropertyError value = new PropertyError();
		value.code
			= QoSError_codeHelper.read(_stream);
		value.name
			= PropertyNameHelper.read(_stream);
		value.available_range
			= PropertyRangeHelper.read(_stream);
		return value;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, PropertyError value)
	{
		QoSError_codeHelper.write(_stream,value.code);
		PropertyNameHelper.write(_stream,value.name);
		PropertyRangeHelper.write(_stream,value.available_range);
	}
}
