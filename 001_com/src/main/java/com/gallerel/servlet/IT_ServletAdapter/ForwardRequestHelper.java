package com.gallerel.servlet.IT_ServletAdapter;

import org.omg.CORBA.ORB;

/** 
  * Helper for the ForwardRequest exception, which carries
  * a forward object reference
  */
public class ForwardRequestHelper
{
	/**
	 * Built once by type() and reused afterwards; no lock guards it, so two threads may each build
	 * an equal TypeCode on first use.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	/** insert method */
	public static void insert(org.omg.CORBA.Any any, ForwardRequest s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	/** extract method */
	public static ForwardRequest extract(org.omg.CORBA.Any any)
	{
		// Uses equal(), stricter than the equivalent() test in ServletAdapterListHelper, so any
		// differing TypeCode detail makes extraction fail.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	/** type method */
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// One member, forward_reference, typed as a plain object reference.
			org.omg.CORBA.StructMember _members0[] = new org.omg.CORBA.StructMember[1];
			org.omg.CORBA.TypeCode _tcOf_members0 = null;
			_tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
			_members0[0] = new org.omg.CORBA.StructMember("forward_reference", _tcOf_members0, null);
			_type = _orb().create_exception_tc(ForwardRequestHelper.id(), "ForwardRequest", _members0);
		}
		return _type;
	}
	/** _orb method */
	public static ORB _orb()
	{
		return ORB.init();
	}
	/** id method */
	public static String id()
	{
		return _id;
	}
	private static final String _id = "IDL:iona.com/IT_ServletAdapter/ForwardRequest:1.0";
	/** read method */
	public static ForwardRequest read(org.omg.CORBA.portable.InputStream _input)
	{
		// The stream is expected to hold the repository id first, then the reference, matching the
		// order write() produces.
		ForwardRequest result = new ForwardRequest();
		/**
		 * Read the repository id from the stream
		 */
		_input.read_string();
		result.forward_reference = _input.read_Object();
		return result;
	}
	/** write member method */
	public static void write(org.omg.CORBA.portable.OutputStream _output, ForwardRequest _instance)
	{
		/**
		 * Write the repository id out onto the stream.
		 */
		_output.write_string(id());
		// The forward reference follows the id string written just above.
		_output.write_Object(_instance.forward_reference);
	}
}
