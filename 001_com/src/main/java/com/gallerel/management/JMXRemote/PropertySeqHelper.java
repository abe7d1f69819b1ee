/*
 * Marshals a Property array as an IDL sequence: a ulong element count followed by each Property in
 * order through PropertyHelper. Its TypeCode is an alias named PropertySeq over an unbounded
 * sequence of the Property struct. It is built lazily, cached, and used by insert and extract to
 * tag and check Any values.
 */
package com.gallerel.management.JMXRemote;

import java.util.ArrayList;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PropertySeqHelper {
	private static TypeCode _type;
	

  public static void insert (Any any, Property[] val)
	{
		any.type(type());
		write (any.create_output_stream(), val);
	}

	public static Property[] extract (Any any)
	{
		// equivalent, unlike equal, looks through the alias layer, so an Any typed as the bare
		// Property sequence is also accepted.
		if(!any.type().equivalent(type()))
			throw new BAD_TYPECODE(
			"Error inserting/extracting value from typecode.");
			return read(any.create_input_stream());
	}

	public static TypeCode type ()
	{
		if (_type == null) {	
			TypeCode _ptc = PropertyHelper.type ();
			// A bound of 0 makes the sequence unbounded.
			TypeCode _atc = _orb ().create_sequence_tc (0, _ptc);
			_type = _orb ().create_alias_tc (PropertySeqHelper.id (), "PropertySeq", _atc);
		}
		return _type;
	}
	public static ORB _orb(){
		return ORB.init();
	}

	public static String id () {
		return "IDL:com.sun.javax.management/JMXRemote/PropertySeq:1.0";
	}
	public static Property[] read (InputStream in)
	{
		int _len0 = in.read_ulong ();
		// read_ulong returns a Java int, so counts above 2147483647 arrive negative and are
		// refused here.
		if (_len0 < 0)
			throw new MARSHAL("Sequence length out of range: " + _len0);
		ArrayList _list = new ArrayList();
		try{	
		// A BadKind from content_type skips the loop below, and an empty array is then returned.
		type().content_type();


			for (int _o1 = 0;_o1 < _len0; ++_o1)
				_list.add(PropertyHelper.read (in));
		}catch(BadKind bk){}
		
		Property[] _result = (Property[]) _list.toArray(new Property[_list.size()]);
		return _result;
	}
	public static void write (OutputStream out,Property[] val)
	{
		// The count comes from the array length, so a null array throws before anything is
		// written.
		out.write_ulong (val.length);
		for (int _i0 = 0;_i0 < val.length; ++_i0) 

		{
			PropertyHelper.write (out, val[_i0]);
		} 

	}

}
