/*
 * Marshals IdAssignmentPolicyValue as an unsigned long holding its code, and describes it with an
 * enum TypeCode listing USER_ID and SYSTEM_ID. read maps the number back through from_int, so a
 * received 1 becomes SYSTEM_ID and an unknown number becomes IT_ENUM_MAX.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IdAssignmentPolicyValueHelper
{
	private static TypeCode _type;

	public static void insert(Any any, IdAssignmentPolicyValue that)
	{
		any.type(type());
		write(any.create_output_stream(), that);
	}

	public static IdAssignmentPolicyValue extract(Any any)
	{
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			// Member order sets the codes: USER_ID is 0 and SYSTEM_ID is 1, matching
			// IdAssignmentPolicyValue.
			String _members0[] = {
				"USER_ID", "SYSTEM_ID"
			};
			_type = _orb().create_enum_tc(id(), "IdAssignmentPolicyValue", _members0);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/PortableServer/IdAssignmentPolicyValue:1.0";
	}

	public static IdAssignmentPolicyValue read(InputStream in)
	{
		return IdAssignmentPolicyValue.from_int(in.read_ulong());
	}

	public static void write(OutputStream out, IdAssignmentPolicyValue that)
	{
		out.write_ulong(that.value());
	}

}
