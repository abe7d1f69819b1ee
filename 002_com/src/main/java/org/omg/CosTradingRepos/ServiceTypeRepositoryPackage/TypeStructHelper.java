/*
 * Encodes and decodes the TypeStruct record for CORBA streams and Any values. type() builds a
 * struct TypeCode once and caches it in a static field, and insert and extract rely on it as well
 * as on write and read. The five fields travel in a fixed order: if_name, props, super_types,
 * masked, incarnation.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class TypeStructHelper
{

	// private fields

	private static org.omg.CORBA.TypeCode _type;



	// inserters

	public static void insert(org.omg.CORBA.Any any, final TypeStruct that)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, that);
	}



	// extractors

	public static TypeStruct extract(org.omg.CORBA.Any any)
	{
		// A mismatched TypeCode throws BAD_TYPECODE before the input stream is created, so no
		// partly read value is returned.
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream in = any.create_input_stream();
		return read(in);
	}



	// typecode

	public static org.omg.CORBA.TypeCode type()
	{
		// The member order here must match the order used by read and write, because the TypeCode
		// describes the same field layout that the stream carries.
		if (_type == null)
		{
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[5];
			org.omg.CORBA.TypeCode tc;

			tc = IdentifierHelper.type();
			members[0] = new org.omg.CORBA.StructMember("if_name", tc, null);

			tc = PropStructSeqHelper.type();
			members[1] = new org.omg.CORBA.StructMember("props", tc, null);

			tc = ServiceTypeNameSeqHelper.type();
			members[2] = new org.omg.CORBA.StructMember("super_types", tc, null);

			// masked has no helper of its own, so it uses the ORB's primitive boolean TypeCode.
			tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
			members[3] = new org.omg.CORBA.StructMember("masked", tc, null);

			tc = IncarnationNumberHelper.type();
			members[4] = new org.omg.CORBA.StructMember("incarnation", tc, null);		

			_type = _orb().create_struct_tc(id(), "TypeStruct", members);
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
		return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/TypeStruct:1.0";
	}



	// read

	public static TypeStruct read(org.omg.CORBA.portable.InputStream in)
	{
		TypeStruct that;
		that = new TypeStruct();
		// Fields are read in the same order that write emits them. Swapping any two would misread
		// every field after them.
		that.if_name = IdentifierHelper.read(in);
		that.props = PropStructSeqHelper.read(in);
		that.super_types = ServiceTypeNameSeqHelper.read(in);
		that.masked = in.read_boolean();
		that.incarnation = IncarnationNumberHelper.read(in);
		return that;
	}



	// write

	public static void write(org.omg.CORBA.portable.OutputStream out, final TypeStruct that)
	{
		IdentifierHelper.write(out, that.if_name);
		PropStructSeqHelper.write(out, that.props);
		ServiceTypeNameSeqHelper.write(out, that.super_types);
		out.write_boolean(that.masked);
		IncarnationNumberHelper.write(out, that.incarnation);
	}

}
