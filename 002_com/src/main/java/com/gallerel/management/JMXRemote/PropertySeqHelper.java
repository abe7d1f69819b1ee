/*
 * Marshals PropertySeq, an unbounded sequence of Property, as a length prefix followed by each
 * element through PropertyHelper. Its TypeCode aliases a sequence TypeCode built over
 * PropertyHelper's struct code; it is created on first use and cached.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.Any;
import java.util.ArrayList;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PropertySeqHelper
{
    public static void insert(Any a, Property[] that)
    {
	a.type(type());
	write(a.create_output_stream(), that);
    }

    public static Property[] extract(Any a)
    {
	if (!a.type().equivalent(type()))
	    throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
	if (_type == null)
	{
	    TypeCode _tc = PropertyHelper.type ();
	    // Bound 0 makes the sequence unbounded; the alias then adds the PropertySeq name and id.
	    TypeCode _stc = _orb().create_sequence_tc (0, _tc);
	    _type = _orb().create_alias_tc (id(), "PropertySeq", _stc);
	}
	return _type;
    }

    public static ORB _orb()
    {
	return ORB.init();
    }

    public static String id()
    {
	return "IDL:com.sun.javax.management/JMXRemote/PropertySeq:1.0";
    }

    public static Property[] read(InputStream istream)
    {
	Property[] value = null;
	// read_ulong returns a Java int, so a length of 2^31 or more arrives negative and is rejected
	// as MARSHAL.
	int _len0 = istream.read_ulong();
	if (_len0 < 0)
	    throw new MARSHAL("Invalid sequence length: " + _len0);
	// Capping the initial capacity at 64 avoids a large allocation from the length alone: a
	// claimed length of 1000 starts with 64 slots, and the list grows only as elements are
	// actually read.
	ArrayList _elements = new ArrayList(Math.min(_len0, 64));
	try {
		// The result is discarded. Only if this throws BadKind is the element loop skipped, and
		// then an empty array is returned.
		type().content_type();
		for (int _o1 = 0; _o1 < _len0; ++_o1)
			_elements.add(PropertyHelper.read(istream));
	} catch (BadKind ex) {	}
	// Copying into a Property[] gives callers the typed array that write and PropertySeqHolder
	// expect.
	value = (Property[]) _elements.toArray(new Property[_elements.size()]);
	return value;
    }

    public static void write(OutputStream ostream, Property[] value)
    {
		// value must be non-null. Its length is written as the prefix, then each element in index
		// order, which is the order read expects.
		ostream.write_ulong(value.length);
		for (int _i0 = 0; _i0 < value.length; ++_i0)
			PropertyHelper.write(ostream, value[_i0]);
    }

}
