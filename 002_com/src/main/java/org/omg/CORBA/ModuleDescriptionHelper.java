/*
 * Converts ModuleDescription structs to and from their CORBA marshalled form. write and read move
 * the four fields name, id, defined_in and version in that fixed order. insert and extract do the
 * same through an Any, tagged with the struct TypeCode that type() builds on its first call and
 * then reuses.
 */
package org.omg.CORBA;

public class ModuleDescriptionHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any any, ModuleDescription that)
	{
		// The TypeCode is set before the value is written, so the Any afterwards reports the
		// ModuleDescription type that extract checks against.
		any.type(type());
		write(any.create_output_stream(), that);
	}

	public static ModuleDescription extract(org.omg.CORBA.Any any)
	{
		// Uses equal rather than equivalent, so an Any typed with an alias of this struct is
		// rejected. Any mismatch raises BAD_TYPECODE before a single byte is read.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	/**
	 * @return the TypeCode of ModuleDescription, built on first use and cached.
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.StructMember[] _members = null;
			// Members must keep the same order as the fields in read and write, because a struct
			// TypeCode describes the marshalled layout position by position.
			_members = new org.omg.CORBA.StructMember[4];
			org.omg.CORBA.TypeCode _tcOf____ = null;
			_tcOf____ = IdentifierHelper.type();
			_members[0] = new org.omg.CORBA.StructMember(
					"name", 
					_tcOf____,
					null);
			_tcOf____ = RepositoryIdHelper.type();
			_members[1] = new org.omg.CORBA.StructMember(
					"id", 
					_tcOf____,
					null);
			_tcOf____ = RepositoryIdHelper.type();
			_members[2] = new org.omg.CORBA.StructMember(
					"defined_in", 
					_tcOf____,
					null);
			_tcOf____ = VersionSpecHelper.type();
			_members[3] = new org.omg.CORBA.StructMember(
					"version", 
					_tcOf____,
					null);
			_type = _orb().create_struct_tc("IDL:omg.org/CORBA/ModuleDescription:1.0", "ModuleDescription", _members);
		}
		return _type;
	}

	/**
	 * @return the singleton ORB.
	 */
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	/**
	 * @return the CORBA Identifier assigned to this class.
	 */
	public static String id()
	{
		return "IDL:omg.org/CORBA/ModuleDescription:1.0";
	}

	public static ModuleDescription read(org.omg.CORBA.portable.InputStream _in)
	{
		// Fields are read in exactly the order write emits them; reordering only one of the two
		// methods would shift every later field.
		ModuleDescription result = new ModuleDescription();
		result.name = IdentifierHelper.read(_in);
		result.id = RepositoryIdHelper.read(_in);
		result.defined_in = RepositoryIdHelper.read(_in);
		result.version = VersionSpecHelper.read(_in);
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, ModuleDescription that) {
		IdentifierHelper.write(_out, that.name);
		RepositoryIdHelper.write(_out, that.id);
		RepositoryIdHelper.write(_out, that.defined_in);
		VersionSpecHelper.write(_out, that.version);
	}
}
