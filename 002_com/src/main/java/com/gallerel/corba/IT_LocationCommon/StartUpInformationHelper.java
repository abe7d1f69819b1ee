/*
 * Supplies the static CORBA plumbing for StartUpInformation: its repository ID, a lazily built
 * value TypeCode, Any insertion and extraction, stream read and write, and creation through a
 * value factory registered on an ORB. insert and extract go through write and read, which pass the
 * object to the CORBA 2.3 value stream under id(), so the value's own _write and _read do the
 * field work. type() stores its result in a static field on the first call, and every TypeCode
 * built here comes from the ORB returned by _orb().
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ValueMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ValueFactory;

public class StartUpInformationHelper
{
	// instance variables - DO NOT UPDATE
	private static StartUpInformationHelper _instance = new StartUpInformationHelper();
	private static TypeCode _type;

	public StartUpInformationHelper()
	{
	}

	public static void insert(Any a, StartUpInformation that)
	{
		// The Any's type is set before the value is written so that a later extract can check it.
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static StartUpInformation extract(Any a)
	{
		// equal demands an exact TypeCode match, so an Any carrying any other type, or an alias of
		// this one, is rejected with BAD_TYPECODE before any bytes are read.
		if (!a.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}

		InputStream in = a.create_input_stream();
		return StartUpInformationHelper.read(in);
	}

	public static TypeCode type()
	{
		// The TypeCode is built once; later calls return the instance cached in _type.
		if (_type == null)
		{
			int member_count = 0;
			// The array holds exactly the ten members added below, in the same order as
			// StartUpInformation._write; an eleventh member would need a larger array, or the next
			// increment would run past its end.
			ValueMember[] members = new ValueMember[10];
			TypeCode member_type=null;

			// Each member pairs its own ID with the containing type's ID, version "1.0" and public
			// visibility; string members use the ORB's primitive string TypeCode, while the list
			// and byte members reuse their helpers' TypeCodes.
			member_type = _orb().get_primitive_tc(TCKind.tk_string);
			members[member_count++] = new ValueMember(
				"node_daemon",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation/node_daemon:1.0",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation:1.0",
				"1.0", member_type, null, org.omg.CORBA.PUBLIC_MEMBER.value);
			member_type = _orb().get_primitive_tc(TCKind.tk_string);
			members[member_count++] = new ValueMember(
				"pathname",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation/pathname:1.0",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation:1.0",
				"1.0", member_type, null, org.omg.CORBA.PUBLIC_MEMBER.value);
			member_type = ArgumentListHelper.type();
			members[member_count++] = new ValueMember(
				"arguments",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation/arguments:1.0",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation:1.0",
				"1.0", member_type, null, org.omg.CORBA.PUBLIC_MEMBER.value);
			member_type = EnvVariableListHelper.type();
			members[member_count++] = new ValueMember(
				"env_variables",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation/env_variables:1.0",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation:1.0",
				"1.0", member_type, null, org.omg.CORBA.PUBLIC_MEMBER.value);
			member_type = _orb().get_primitive_tc(TCKind.tk_string);
			members[member_count++] = new ValueMember(
				"user",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation/user:1.0",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation:1.0",
				"1.0", member_type, null, org.omg.CORBA.PUBLIC_MEMBER.value);
			member_type = _orb().get_primitive_tc(TCKind.tk_string);
			members[member_count++] = new ValueMember(
				"group",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation/group:1.0",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation:1.0",
				"1.0", member_type, null, org.omg.CORBA.PUBLIC_MEMBER.value);
			member_type = _orb().get_primitive_tc(TCKind.tk_string);
			members[member_count++] = new ValueMember(
				"file_creation_permissions",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation/file_creation_permissions:1.0",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation:1.0",
				"1.0", member_type, null, org.omg.CORBA.PUBLIC_MEMBER.value);
			member_type = _orb().get_primitive_tc(TCKind.tk_string);
			members[member_count++] = new ValueMember(
				"current_directory",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation/current_directory:1.0",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation:1.0",
				"1.0", member_type, null, org.omg.CORBA.PUBLIC_MEMBER.value);
			member_type = _orb().get_primitive_tc(TCKind.tk_string);
			members[member_count++] = new ValueMember(
				"resource_limits",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation/resource_limits:1.0",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation:1.0",
				"1.0", member_type, null, org.omg.CORBA.PUBLIC_MEMBER.value);
			member_type = SecurityDetailsHelper.type();
			members[member_count++] = new ValueMember(
				"security_details",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation/security_details:1.0",
				"IDL:iona.com/IT_LocationCommon/StartUpInformation:1.0",
				"1.0", member_type, null, org.omg.CORBA.PUBLIC_MEMBER.value);

			// VM_NONE and a null concrete base describe a plain value type with no modifiers and
			// no base value type.
			_type = _orb().create_value_tc(
				"IDL:iona.com/IT_LocationCommon/StartUpInformation:1.0",
				"StartUpInformation", org.omg.CORBA.VM_NONE.value, null, members);
		}

		return _type;
	}
	public static ORB _orb()
	{
		// Calling init with no arguments returns the ORB singleton, which is enough for creating
		// TypeCodes; this class keeps no ORB of its own.
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_LocationCommon/StartUpInformation:1.0";
	}

	public static StartUpInformation read(InputStream in)
	{
		// The stream must be a CORBA 2.3 portable stream, or the cast throws ClassCastException;
		// the object returned by read_value is then cast to StartUpInformation.
		return (StartUpInformation)((org.omg.CORBA_2_3.portable.InputStream)in).read_value(id());
	}

	public static void write(OutputStream out, StartUpInformation that)
	{
		((org.omg.CORBA_2_3.portable.OutputStream)out).write_value(that,id());
	}

	private static StartUpInformationValueFactory getValueFactory(org.omg.CORBA_2_3.ORB orb)
	{
		// If no factory is registered under id(), or the registered one is of another type, the
		// instanceof test fails (null included) and BAD_PARAM is thrown.
		ValueFactory factory = orb.lookup_value_factory(id());
		if (factory instanceof StartUpInformationValueFactory)
		{
			return (StartUpInformationValueFactory)factory;
		}
		else
		{
			throw new BAD_PARAM();
		}
	}

	/**
	 * Needs a StartUpInformationValueFactory registered on the given ORB beforehand; the ten
	 * arguments are passed straight through in field order.
	 */
	public static StartUpInformation create(org.omg.CORBA_2_3.ORB orb, String node_daemon, String pathname, String[] arguments, String[] env_variables, String user, String group, String file_creation_permissions, String current_directory, String resource_limits, byte[][] security_details)
	{
		return getValueFactory(orb).create(node_daemon, pathname, arguments, env_variables, user, group, file_creation_permissions, current_directory, resource_limits, security_details);
	}

}
