/*
 * Handles PolicyValueSeq, an IDL alias for an unbounded sequence of PolicyValue structs. write
 * emits the element count and then each element through PolicyValueHelper, and read rebuilds an
 * array from them. type() wraps the sequence TypeCode in an alias TypeCode named PolicyValueSeq
 * and caches the result.
 */
package org.omg.Messaging;

public class PolicyValueSeqHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.TypeCode stTC = PolicyValueHelper.type();

			// anonymous
			org.omg.CORBA.TypeCode seqTC
				= _orb().create_sequence_tc(0, stTC);

			_type = _orb().create_alias_tc(
				"IDL:omg.org/Messaging/PolicyValueSeq:1.0",
				"PolicyValueSeq", seqTC);
		}

		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static java.lang.String id()
	{
		return "IDL:omg.org/Messaging/PolicyValueSeq:1.0";
	}

	// read
	public static org.omg.Messaging.PolicyValue[] read (
		org.omg.CORBA.portable.InputStream is)
	{
		// Counts above 2147483647 wrap to negative when the unsigned long is read as an int, so
		// they are rejected here.
		int listsize = is.read_ulong();
		if (listsize < 0)
			throw new org.omg.CORBA.MARSHAL("Sequence length out of range: " + listsize);
		java.util.List<org.omg.Messaging.PolicyValue> list
			= new java.util.ArrayList<org.omg.Messaging.PolicyValue>();
		try
		{
			type().content_type();
			{
				for (int i = 0; i < listsize; i++)
				{
					list.add(org.omg.Messaging.PolicyValueHelper.read(is));
				}
			}
		}
		catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
		{
		}
		// The array takes its size from the wire count and is filled from the list in stream
		// order; a count of 0 yields an empty array.
		org.omg.Messaging.PolicyValue result[] = new org.omg.Messaging.PolicyValue[listsize];
		for (int i = 0; i < list.size(); i++)
		{
			result[i] = list.get(i);
		}
		return result;
	}

	// write
	public static void write(
		org.omg.CORBA.portable.OutputStream os,
		org.omg.Messaging.PolicyValue[] value)
	{
		os.write_ulong(value.length);
		{
			for (int i = 0; i < value.length; i++)
			{
				PolicyValueHelper.write(os, value[i]);
			}
		}
	}

	// insert
	public static void insert(org.omg.CORBA.Any any, org.omg.Messaging.PolicyValue[] s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}

	// extract
	public static org.omg.Messaging.PolicyValue[] extract(org.omg.CORBA.Any any)
	{
		// equivalent, unlike equal, looks through aliases, so an Any typed as the bare sequence of
		// PolicyValue is accepted as well as one typed as PolicyValueSeq.
		if (!any.type().equivalent(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
}
