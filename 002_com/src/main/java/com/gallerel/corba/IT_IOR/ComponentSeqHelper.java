/*
 * Marshals arrays of Component as a named alias of an unbounded sequence. write sends the element
 * count as a ulong and then each element through ComponentHelper, and read reverses those steps.
 * type() wraps ComponentHelper's type in a sequence and then an alias, and caches the result in
 * _type.
 */
package com.gallerel.corba.IT_IOR;

public class ComponentSeqHelper
{

	public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_IOR.Component[] val)
	{
		any.type(type());
		write(any.create_output_stream(), val);
	}

	public static com.gallerel.corba.IT_IOR.Component[] extract(org.omg.CORBA.Any any)
	{
		// equivalent, unlike equal, looks through aliases, so an Any typed as a plain sequence of
		// Component is also accepted.
		if (!any.type().equivalent(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;

public static org.omg.CORBA.TypeCode type() {
if (_type == null) {
org.omg.CORBA.TypeCode _element = com.gallerel.corba.IT_IOR.ComponentHelper.type();
// Bound 0 makes the sequence unbounded.
org.omg.CORBA.TypeCode _tc = _orb().create_sequence_tc(0, _element);
_type = _orb().create_alias_tc(id(), "ComponentSeq", _tc);
}
return _type;
}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_IOR/ComponentSeq:1.0";
	}

	public static com.gallerel.corba.IT_IOR.Component[] read(org.omg.CORBA.portable.InputStream in)
	{
		int length = in.read_ulong();
		// read_ulong returns counts of 2^31 and above as negative ints, and these are rejected
		// with MARSHAL before an array is sized.
		if (length < 0)
			throw new org.omg.CORBA.MARSHAL();
		java.util.List<com.gallerel.corba.IT_IOR.Component> _elements = new java.util.ArrayList<com.gallerel.corba.IT_IOR.Component>();
		try
		{
			// The alias is asked for its content type before any element is read; only this call
			// is declared to throw BadKind.
			type().content_type();
			for (int i = 0; i < length; ++i)
			{
				// ComponentHelper.read throws MARSHAL, so any nonzero count stops the read here.
				_elements.add(com.gallerel.corba.IT_IOR.ComponentHelper.read(in));
			}
		}
		catch (org.omg.CORBA.TypeCodePackage.BadKind e)
		{
		}
		// The array is sized by the announced count and filled from the list; a count of 0 gives
		// an empty array without calling ComponentHelper.read.
		com.gallerel.corba.IT_IOR.Component[] _result = new com.gallerel.corba.IT_IOR.Component[length];
		for (int i = 0; i < _elements.size(); ++i)
		{
			_result[i] = _elements.get(i);
		}
		return _result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_IOR.Component[] obj)
	{
		// The count goes first so read can size the array; an empty array writes only 0, and a
		// null array throws NullPointerException.
		out.write_ulong(obj.length);
		for (int i = 0; i < obj.length; ++i)
		{
			com.gallerel.corba.IT_IOR.ComponentHelper.write(out, obj[i]);
		}
	}

}
