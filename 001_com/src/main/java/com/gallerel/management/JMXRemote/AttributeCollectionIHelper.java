/*
 * Marshals the AttributeCollectionI struct, an attribute list paired with an attribute iterator,
 * to and from CORBA streams and Any values. read and write handle the fields in the order the
 * TypeCode from type() lists them: query_result first, then the_iterator. insert and extract use
 * that TypeCode to tag an Any and to check it.
 */
package com.gallerel.management.JMXRemote;

public class AttributeCollectionIHelper {

	private static org.omg.CORBA.TypeCode _type = null;

	public static org.omg.CORBA.ORB _orb() {
		// ORB.init() with no arguments returns the singleton ORB, which is enough for building
		// TypeCodes.
		return org.omg.CORBA.ORB.init();
	}

	public static void insert(
		org.omg.CORBA.Any a,
		AttributeCollectionI s) 
		{
			a.type(type());
			write(a.create_output_stream(), s);
		}

	public static AttributeCollectionI extract(org.omg.CORBA.Any a) {
		// An Any holding any other type is rejected before its stream is read.
		if (!a.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type(){
		// Built on first use and cached in _type, so later calls return the same TypeCode.
		if (_type == null) {
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];                            
			members[0] = new org.omg.CORBA.StructMember("query_result",
			com.gallerel.management.JMXRemote.AttributeListHelper.type(), null);
			members[1] = new org.omg.CORBA.StructMember("the_iterator",
			com.gallerel.management.JMXRemote.AttributeIteratorHelper.type(), null);
			
			_type = _orb().create_struct_tc(id(), "AttributeCollectionI", members);
		}

		return _type;
	}

	public static String id() {
		return "IDL:com.sun.javax.management/JMXRemote/AttributeCollectionI:1.0";	}

	public static AttributeCollectionI read(org.omg.CORBA.portable.InputStream _input) {
		AttributeCollectionI result = new AttributeCollectionI();
		result.query_result = AttributeListHelper.read(_input); 
		result.the_iterator = AttributeIteratorHelper.read(_input); 
		return result;
	}

	/**
	 * Writes in the same field order that read consumes; changing one without the other breaks
	 * decoding.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream _output, AttributeCollectionI s) {
		AttributeListHelper.write(_output, s.query_result);
		AttributeIteratorHelper.write(_output, s.the_iterator);
					}
	
}
