/*
 * Encodes and decodes ValueTypeRedefinition exceptions for CORBA streams and Any values. The
 * encoding starts with the repository id string, followed by type_1, definition_1, type_2 and
 * definition_2 in that order. type() builds an exception TypeCode once and caches it in a static
 * field. insert and extract go through type() and through write and read.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

import org.omg.CosTrading.ServiceTypeNameHelper;

public class ValueTypeRedefinitionHelper
{

	// private fields

	private static org.omg.CORBA.TypeCode _type;



	// inserters

	public static void insert(org.omg.CORBA.Any any, final ValueTypeRedefinition that)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, that);
	}



	// extractors

	public static ValueTypeRedefinition extract(org.omg.CORBA.Any any)
	{
		// The Any's TypeCode must equal type(); otherwise BAD_TYPECODE is thrown before reading
		// begins.
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream in = any.create_input_stream();
		return read(in);
	}



	// typecode

	public static org.omg.CORBA.TypeCode type()
	{
		if(_type == null)
		{
			// The four members follow the same order that read and write use. The repository id is
			// not one of the members; it is passed separately to create_exception_tc.
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[4];
			org.omg.CORBA.TypeCode tc;

			tc = ServiceTypeNameHelper.type();
			members[0] = new org.omg.CORBA.StructMember("type_1", tc, null);

			tc = PropStructHelper.type();
			members[1] = new org.omg.CORBA.StructMember("definition_1", tc, null);

			tc = ServiceTypeNameHelper.type();
			members[2] = new org.omg.CORBA.StructMember("type_2", tc, null);

			tc = PropStructHelper.type();
			members[3] = new org.omg.CORBA.StructMember("definition_2", tc, null);

			_type = _orb().create_exception_tc(id(), "ValueTypeRedefinition", members);
		}
		return _type;
	}



	// access to an orb for typecode creation

	public static org.omg.CORBA.ORB _orb()
	{
		// singleton orb
		org.omg.CORBA.ORB orb;
		orb = org.omg.CORBA.ORB.init();
		return orb;
	}



	// repository id

	public static String id()
	{
		return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/ValueTypeRedefinition:1.0";
	}



	// read

	public static ValueTypeRedefinition read(org.omg.CORBA.portable.InputStream in)
	{
		ValueTypeRedefinition that;
		that = new ValueTypeRedefinition();
		// The leading id string is read and discarded. read therefore expects the stream to be
		// positioned at the very start of the exception, with the id included.
		in.read_string(); // repository id
		that.type_1 = ServiceTypeNameHelper.read(in);
		that.definition_1 = PropStructHelper.read(in);
		that.type_2 = ServiceTypeNameHelper.read(in);
		that.definition_2 = PropStructHelper.read(in);
		return  that;
	}



	// write

	public static void write(org.omg.CORBA.portable.OutputStream out, final ValueTypeRedefinition that)
	{
		out.write_string(id()); // repository id
		ServiceTypeNameHelper.write(out, that.type_1);
		PropStructHelper.write(out, that.definition_1);
		ServiceTypeNameHelper.write(out, that.type_2);
		PropStructHelper.write(out, that.definition_2);
	}
	
}
