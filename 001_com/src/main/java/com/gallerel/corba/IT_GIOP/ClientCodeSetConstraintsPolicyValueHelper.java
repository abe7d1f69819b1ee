/*
 * Marshals ClientCodeSetConstraintsPolicyValue, a struct holding lists of allowed char and
 * wide-char code sets, to and from CORBA streams and Any values. type() builds the struct TypeCode
 * on first use and caches it in _type. insert stamps an Any with that TypeCode and writes the
 * value; extract compares types with equal before reading. read and write both handle
 * allowed_char_codesets before allowed_wchar_codesets, which matches the member order in the
 * TypeCode.
 */
package com.gallerel.corba.IT_GIOP;

import org.omg.CONV_FRAME.CodeSetIdSeqHelper;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ClientCodeSetConstraintsPolicyValueHelper
{
	public static void insert(Any any, ClientCodeSetConstraintsPolicyValue value)
	{
		any.type(type());
		ClientCodeSetConstraintsPolicyValueHelper.write(any.create_output_stream(), value);
	}

	private static TypeCode _type;
	
	public static ClientCodeSetConstraintsPolicyValue extract(Any any)
	{
		if(!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

		return read(any.create_input_stream());
	}
	
	public static TypeCode type()
	{
		if(_type == null)
		{
			final StructMember[] _s = new StructMember[2];
			final TypeCode _tc_allowed_char_codesets_0 = org.omg.CONV_FRAME.CodeSetIdSeqHelper.type();
			_s[0] = new StructMember("allowed_char_codesets", _tc_allowed_char_codesets_0, null);

			// Both members share the CodeSetIdSeq TypeCode and differ only by name and position.
			final TypeCode _tc_allowed_wchar_codesets_0 = org.omg.CONV_FRAME.CodeSetIdSeqHelper.type();
			_s[1] = new StructMember("allowed_wchar_codesets", _tc_allowed_wchar_codesets_0, null);
			_type = _orb().create_struct_tc(ClientCodeSetConstraintsPolicyValueHelper.id(), "ClientCodeSetConstraintsPolicyValue", _s);
		}
		
		return _type;
	}

	public static ORB _orb()
	{
		// ORB.init() with no arguments returns the singleton ORB, which is used here only as a
		// TypeCode factory.
		return ORB.init();
	}
	
	public static String id()
	{
		return "IDL:iona.com/IT_GIOP/ClientCodeSetConstraintsPolicyValue:1.0";
	}

	public static ClientCodeSetConstraintsPolicyValue read(InputStream _stream)
	{
		final ClientCodeSetConstraintsPolicyValue value = new ClientCodeSetConstraintsPolicyValue();
		value.allowed_char_codesets = org.omg.CONV_FRAME.CodeSetIdSeqHelper.read(_stream);
		value.allowed_wchar_codesets = org.omg.CONV_FRAME.CodeSetIdSeqHelper.read(_stream);
		return value;
	}

	public static void write(OutputStream _stream, ClientCodeSetConstraintsPolicyValue value)
	{
		org.omg.CONV_FRAME.CodeSetIdSeqHelper.write(_stream, value.allowed_char_codesets);
		org.omg.CONV_FRAME.CodeSetIdSeqHelper.write(_stream, value.allowed_wchar_codesets);
	}
}
