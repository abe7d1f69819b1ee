/*
 * Marshals arrays of TransIdentity as an unbounded CORBA sequence, either straight onto portable
 * streams or inside an Any. insert and extract both go through type(), whose sequence typecode is
 * built on first use from TransIdentityHelper's element typecode and then cached in _type. read
 * and write share the length-prefixed layout that both paths rely on.
 */
package org.omg.CosTransactions.PropagationContextPackage;

public class parentsHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	static public void insert(org.omg.CORBA.Any a, org.omg.CosTransactions.TransIdentity[] that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out,that);
	}
	static public org.omg.CosTransactions.TransIdentity[] extract(org.omg.CORBA.Any a)
	{
		// Strict equal is used, so an Any holding any other typecode is refused with BAD_TYPECODE
		// before its stream is opened.
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		return read(in);
	}
	static public org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// A bound of 0 makes the sequence unbounded.
			_type = _orb().create_sequence_tc(0,org.omg.CosTransactions.TransIdentityHelper.type());
		}
		return _type;
	}
	static public org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	static public String id()
	{
		return "IDL:omg.org/CosTransactions/PropagationContext/parents:1.0";
	}
	
	static public org.omg.CosTransactions.TransIdentity[] read(org.omg.CORBA.portable.InputStream in)
	{
		org.omg.CosTransactions.TransIdentity[] result;
		// The element count comes first and sizes the array; a count of 0 gives an empty array and
		// no element reads.
		int size = in.read_ulong();
		result = new org.omg.CosTransactions.TransIdentity[size];
		
		try
		{
			
			type().content_type();
			for (int i = 0; i < size; i++)
			{
				result[i] = org.omg.CosTransactions.TransIdentityHelper.read(in);
			}
		}
		catch (org.omg.CORBA.TypeCodePackage.BadKind _exception)
		{
			// Can never happen
		}
		return result;
	}
	
	static public void write(org.omg.CORBA.portable.OutputStream out, org.omg.CosTransactions.TransIdentity[] s)
	{
		// The count is written, then each element in index order, matching what read expects; a
		// three-element array becomes the count 3 followed by three TransIdentity bodies.
		out.write_ulong(s.length);
		for (int i = 0; i < s.length; i++)
		{
			org.omg.CosTransactions.TransIdentityHelper.write(out,s[i]);
		}
	}
	
}
