package org.omg.CosNotifyFilter;

/**
 * Helper for the unbounded MappingConstraintInfoSeq alias.
 */
public class MappingConstraintInfoSeqHelper
{
	public static org.omg.CORBA.ORB _orb()
	{
        return org.omg.CORBA.ORB.init();
	}

	private static org.omg.CORBA.TypeCode _type;

	/*
	 * insert an MappingConstraintInfo sequence into an any
     * @param a the any
     * @param s the sequence
     */
	public static void insert (org.omg.CORBA.Any a, MappingConstraintInfo[] s)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, s);
	}

	/*
	 * extract a sequence of MappingConstraintInfo from an any
     * @param a the any
     */
	public static MappingConstraintInfo[] extract (final org.omg.CORBA.Any a)
	{
		// Uses equivalent(), so unlike the struct helper an unaliased sequence of the same element
		// type is accepted.
		if ( !a.type().equivalent(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(a.create_input_stream());
	}

	/*
	 * returns the TypeCode of this IDL type
     */
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			_type =_orb().create_alias_tc(
			"IDL:omg.org/CosNotifyFilter/MappingConstraintInfoSeq:1.0",
			"MappingConstraintInfoSeq",
			_orb().create_sequence_tc(0,org.omg.CosNotifyFilter.MappingConstraintInfoHelper.type()));
		}
		return _type;
	}

	/*
	 * return the TypeCode id
     */
	public static String id ()
	{
		return "IDL:omg.org/CosNotifyFilter/MappingConstraintInfoSeq:1.0";
	}

	/*
	 * read an instance of this IDL type from a stream
	 * @param in the InputStream
     */
	public static MappingConstraintInfo[] read (org.omg.CORBA.portable.InputStream in)
	{
		MappingConstraintInfo[] _result;
		// A ulong above Integer.MAX_VALUE arrives negative and makes the array allocation throw.
		int _cnt0=in.read_ulong();
		_result = new MappingConstraintInfo[_cnt0];
		try
		{
			// Only touched for its BadKind check; on BadKind the array is returned with null
			// entries.
			type().content_type();
			for (int i0 = 0; i0 < _cnt0; i0++)
				_result[i0] = org.omg.CosNotifyFilter.MappingConstraintInfoHelper.read(in);
		}
		catch(org.omg.CORBA.TypeCodePackage.BadKind ex)
		{}
		return _result;
	}

	/*
	 * write an instance of this IDL type into a stream
	 * @param out the OutputStream
	 * @param s the value
     */
	public static void write (org.omg.CORBA.portable.OutputStream out, MappingConstraintInfo[] s)
	{
		// Length prefix first; an empty array writes just a zero count. A null array throws.
		out.write_ulong(s.length);
		int i0=0;
		for ( i0 = 0; i0 < s.length; i0++)
		{
			org.omg.CosNotifyFilter.MappingConstraintInfoHelper.write(out, s[i0]);
		}
	}

}
