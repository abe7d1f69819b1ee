/*
 * Marshals a list of POA references as a ulong count followed by each reference, reusing POAHelper
 * for the elements and for the element TypeCode.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class POAListHelper
{

	public POAListHelper()
	{
	}

	public static void insert(Any any, POA s[])
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}

	public static POA[] extract(Any any)
	{
		// equivalent ignores aliases, so an Any typed as the bare sequence of POA also passes.
		if(!any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		if(_type == null)
		{
			TypeCode _poa_type = POAHelper.type();
			// Bound 0 makes the sequence unbounded.
			TypeCode _poaseq = _orb().create_sequence_tc(0, _poa_type);
			_type = _orb().create_alias_tc("IDL:omg.org/PortableServer/POAList:1.0", "POAList", _poaseq);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/PortableServer/POAList:1.0";
	}

	public static POA[] read(InputStream input)
	{
		POA value[] = null;
		int _len0 = input.read_ulong();
		// A count above the int range reads as negative and is rejected with MARSHAL.
		if(_len0 < 0)
			throw new MARSHAL("Invalid sequence length.");
		// Initial capacity is capped at 1024, so a large declared count does not allocate ahead of
		// the references actually read.
		java.util.ArrayList list = new java.util.ArrayList(Math.min(_len0, 1024));
		try
		{
			type().content_type();
			for(int _o1 = 0; _o1 < _len0; _o1++)
				list.add(POAHelper.read(input));
		}
		catch(BadKind badkind) { }
		value = (POA[]) list.toArray(new POA[list.size()]);

		return value;
	}

	public static void write(OutputStream out, POA s[])
	{
		out.write_ulong(s.length);
		for(int _i0 = 0; _i0 < s.length; _i0++)
			POAHelper.write(out, s[_i0]);

	}

	private static TypeCode _type;
}
