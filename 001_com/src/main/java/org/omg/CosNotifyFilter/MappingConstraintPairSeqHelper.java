package org.omg.CosNotifyFilter;

/**
 * Helper for the unbounded MappingConstraintPairSeq alias.
 */
public class MappingConstraintPairSeqHelper
{
	public static org.omg.CORBA.ORB _orb()
	{
        return org.omg.CORBA.ORB.init();
	}

	private static org.omg.CORBA.TypeCode _type;

	/*
	 * insert an MappingConstraintPair sequence into an any
     * @param a the any
     * @param s the sequence
     */
	public static void insert (org.omg.CORBA.Any a, MappingConstraintPair[] s)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, s);
	}

	/*
	 * extract a sequence of MappingConstraintPair from an any
     * @param a the any
     */
	public static MappingConstraintPair[] extract (final org.omg.CORBA.Any a)
	{
		// Uses equivalent(), so aliased and plain sequence TypeCodes both pass.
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
			"IDL:omg.org/CosNotifyFilter/MappingConstraintPairSeq:1.0",
			"MappingConstraintPairSeq",
			_orb().create_sequence_tc(0,org.omg.CosNotifyFilter.MappingConstraintPairHelper.type()));
		}
		return _type;
	}

	/*
	 * return the TypeCode id
     */
	public static String id ()
	{
		return "IDL:omg.org/CosNotifyFilter/MappingConstraintPairSeq:1.0";
	}

	/*
	 * read an instance of this IDL type from a stream
	 * @param in the InputStream
     */
	public static MappingConstraintPair[] read (org.omg.CORBA.portable.InputStream in)
	{
		MappingConstraintPair[] _result;
		// A count beyond Integer.MAX_VALUE becomes negative and the allocation below throws.
		int _cnt0=in.read_ulong();
		_result = new MappingConstraintPair[_cnt0];
		try
		{
			// Called only for BadKind; if thrown, the loop is skipped and entries stay null.
			type().content_type();
			for (int i0 = 0; i0 < _cnt0; i0++)
				_result[i0] = org.omg.CosNotifyFilter.MappingConstraintPairHelper.read(in);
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
	public static void write (org.omg.CORBA.portable.OutputStream out, MappingConstraintPair[] s)
	{
		// Count precedes elements; a null array throws rather than writing zero.
		out.write_ulong(s.length);
		int i0=0;
		for ( i0 = 0; i0 < s.length; i0++)
		{
			org.omg.CosNotifyFilter.MappingConstraintPairHelper.write(out, s[i0]);
		}
	}

}
