/*
 * Marshals the three-field UpdateProxyAction struct to and from CORBA streams and Any values.
 * type() builds the struct TypeCode on first use and caches it in _type, and insert and extract
 * set or check that TypeCode before delegating to write and read. write, read and the member list
 * in type() must all keep the same field order, because the stream carries no field names.
 */
package com.gallerel.corba.IT_FPS_Registration;

import com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OctetSeqHelper;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class UpdateProxyActionHelper
{
	public static ORB _orb()
	{
		return ORB.init();
	}

	private static TypeCode _type;
	
	public static UpdateProxyAction extract(Any any)
	{
		// equal requires an exact TypeCode match, so an Any whose type is only an alias of this
		// struct is rejected with BAD_TYPECODE before anything is read.
		if(!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

		return read(any.create_input_stream());
	}

	public static String id()
	{
		return "IDL:iona.com/IT_FPS_Registration/UpdateProxyAction:1.0";
	}

	public static void insert(Any any, UpdateProxyAction value)
	{
		any.type(type());
		final OutputStream _stream = any.create_output_stream();
		UpdateProxyActionHelper.write(_stream, value);
	}

	public static UpdateProxyAction read(org.omg.CORBA.portable.InputStream _stream)
	{
		final UpdateProxyAction value = new UpdateProxyAction();
		// Fields are read in the order endpoint_id, object_template, server_callback, which
		// mirrors write and the members built in type().
		value.endpoint_id = org.omg.CORBA.OctetSeqHelper.read(_stream);
		value.object_template = _stream.read_Object();
		value.server_callback = com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.read(_stream);
		return value;
	}
	
	public static TypeCode type()
	{
		if(_type == null)
		{
			final StructMember[] _s = new StructMember[3];
			final TypeCode _tc_endpoint_id_0 = org.omg.CORBA.OctetSeqHelper.type();
			_s[0] = new StructMember("endpoint_id", _tc_endpoint_id_0, null);

			// object_template is declared as a generic object reference (tk_objref), not as a
			// specific interface type.
			final TypeCode _tc_object_template_0 = _orb().get_primitive_tc(TCKind.tk_objref);
			_s[1] = new StructMember("object_template", _tc_object_template_0, null);

			final TypeCode _tc_server_callback_0 = com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.type();
			_s[2] = new StructMember("server_callback", _tc_server_callback_0, null);
			_type = _orb().create_struct_tc(UpdateProxyActionHelper.id(), "UpdateProxyAction", _s);
		}
		
		return _type;
	}

	public static void write(OutputStream _stream, UpdateProxyAction value)
	{
		org.omg.CORBA.OctetSeqHelper.write(_stream, value.endpoint_id);
		_stream.write_Object(value.object_template);
		com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.write(_stream, value.server_callback);
	}
}
