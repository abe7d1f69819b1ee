/*
 * Marshals VersionSeq, an alias for an unbounded sequence of GIOP Version structs, to and from
 * streams and Any values. read checks the length prefix before allocating the array. write emits
 * the length followed by each element through VersionHelper.
 */
package com.gallerel.corba.IT_GIOP;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.GIOP.Version;
import org.omg.GIOP.VersionHelper;

public class VersionSeqHelper
{
	public static void insert(Any any, Version[] value)
	{
		any.type(type());
		VersionSeqHelper.write(any.create_output_stream(), value);
	}

	private static TypeCode _type;
	
	public static Version[] extract(Any any)
	{
		// equivalent, unlike equal, ignores alias wrappers, so an Any typed as the bare Version
		// sequence is also accepted.
		if(!any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		if(_type == null)
		{
			final TypeCode _member_tc = VersionHelper.type();
			// A bound of 0 makes the sequence unbounded.
			final TypeCode _seq_tc = _orb().create_sequence_tc(0, _member_tc);
			_type = _orb().create_alias_tc(id(), "VersionSeq", _seq_tc);
		}
		
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_GIOP/VersionSeq:1.0";
	}

	public static Version[] read(org.omg.CORBA.portable.InputStream _stream)
	{
		// The unsigned length is held in a signed int, so any prefix of 2^31 or more reads as
		// negative (for example -2147483648) and is rejected.
		final int count = _stream.read_ulong();
		if(count < 0)
			throw new MARSHAL("Sequence length out of range: " + count);
		try
		{
			final int available = _stream.available();
			// An available() result of 0 is treated as unknown, so this check applies only when
			// the stream reports remaining bytes. For example, a count of 10 against 4 available
			// bytes fails.
			if(available > 0 && count > available)
				throw new MARSHAL("Sequence length exceeds remaining stream data: " + count);
		}
		catch(final IOException _io)
		{
		}
		final Version[] value = new Version[count];
		try
		{
			// elements are read only when the type code exposes its content type
			type().content_type();
			for(int index = 0; index < count; index++)
			{
				value[index] = VersionHelper.read(_stream);
			}
		}
		catch(final BadKind _bd)
		{
		}
		
		return value;
	}
	
	public static void write(OutputStream _stream, Version[] value)
	{
		// A null array throws NullPointerException here, before anything is written.
		_stream.write_ulong(value.length);
		for(int i = 0; i < value.length; i++)
		{
			VersionHelper.write(_stream, value[i]);
		}
	}
}
