/*
 * Marshals the nine-field OperationDescription struct: name, id, defined_in, version, result,
 * mode, contexts, parameters and exceptions. Each field is handled by the helper of its own type,
 * except result, which the stream handles directly as a TypeCode. type() assembles the struct
 * TypeCode once from the member helpers' TypeCodes and caches it, and insert and extract wrap the
 * encoding in an Any checked against that TypeCode.
 */
package org.omg.CORBA;

public class OperationDescriptionHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any any, OperationDescription that)
	{
		// Setting the TypeCode before writing makes the Any report the exact struct type that
		// extract later compares with equal.
		any.type(type());
		write(any.create_output_stream(), that);
	}

	public static OperationDescription extract(org.omg.CORBA.Any any)
	{
		// Uses equal, so an Any typed with an alias of this struct is rejected. Any mismatch
		// raises BAD_TYPECODE before anything is read from the stream.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	/**
	 * @return the TypeCode of OperationDescription, built on first use and cached.
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.StructMember[] _members = null;
			// The nine members must stay in the same order as the fields in read and write,
			// because the TypeCode describes the marshalled layout in sequence.
			_members = new org.omg.CORBA.StructMember[9];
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
			// result has no helper of its own; its member type is the primitive TypeCode kind
			// obtained from the ORB.
			_tcOf____ = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_TypeCode);
			_members[4] = new org.omg.CORBA.StructMember(
					"result", 
					_tcOf____,
					null);
			_tcOf____ = OperationModeHelper.type();
			_members[5] = new org.omg.CORBA.StructMember(
					"mode", 
					_tcOf____,
					null);
			_tcOf____ = ContextIdSeqHelper.type();
			_members[6] = new org.omg.CORBA.StructMember(
					"contexts", 
					_tcOf____,
					null);
			_tcOf____ = ParDescriptionSeqHelper.type();
			_members[7] = new org.omg.CORBA.StructMember(
					"parameters", 
					_tcOf____,
					null);
			_tcOf____ = ExcDescriptionSeqHelper.type();
			_members[8] = new org.omg.CORBA.StructMember(
					"exceptions", 
					_tcOf____,
					null);
			_type = _orb().create_struct_tc("IDL:omg.org/CORBA/OperationDescription:1.0", "OperationDescription", _members);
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
		return "IDL:omg.org/CORBA/OperationDescription:1.0";
	}

	public static OperationDescription read(org.omg.CORBA.portable.InputStream _in)
	{
		OperationDescription result = new OperationDescription();
		result.name = IdentifierHelper.read(_in);
		result.id = RepositoryIdHelper.read(_in);
		result.defined_in = RepositoryIdHelper.read(_in);
		result.version = VersionSpecHelper.read(_in);
		// result is itself a TypeCode, so it is read directly rather than through a helper. It
		// sits fifth, after version and before mode, matching write.
		result.result = _in.read_TypeCode();
		result.mode = OperationModeHelper.read(_in);
		result.contexts = ContextIdSeqHelper.read(_in);
		// The parameter and exception sequences each read their own count first, so a corrupt
		// negative count in either one aborts with MARSHAL.
		result.parameters = ParDescriptionSeqHelper.read(_in);
		result.exceptions = ExcDescriptionSeqHelper.read(_in);
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, OperationDescription that) {
		IdentifierHelper.write(_out, that.name);
		RepositoryIdHelper.write(_out, that.id);
		RepositoryIdHelper.write(_out, that.defined_in);
		VersionSpecHelper.write(_out, that.version);
		_out.write_TypeCode(that.result);
		OperationModeHelper.write(_out, that.mode);
		ContextIdSeqHelper.write(_out, that.contexts);
		ParDescriptionSeqHelper.write(_out, that.parameters);
		ExcDescriptionSeqHelper.write(_out, that.exceptions);
	}
}
