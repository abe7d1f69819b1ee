/*
 * Enum class for the two ID assignment policy values, held as int codes 0 and 1 with one shared
 * instance each, so instances obtained through from_int can be compared by reference.
 */
package org.omg.PortableServer;

import org.omg.CORBA.portable.IDLEntity;

public class IdAssignmentPolicyValue
	implements IDLEntity
{
	public static final int _USER_ID = 0;
	public static final IdAssignmentPolicyValue USER_ID = new IdAssignmentPolicyValue(0);
	public static final int _SYSTEM_ID = 1;
	public static final IdAssignmentPolicyValue SYSTEM_ID = new IdAssignmentPolicyValue(1);
	public static final IdAssignmentPolicyValue IT_ENUM_MAX = new IdAssignmentPolicyValue(0x7fffffff);
	private int ___value;

	/**
	 * Maps 0 to USER_ID and 1 to SYSTEM_ID; any other code, such as 2 or -1, yields IT_ENUM_MAX
	 * rather than an exception.
	 */
	public static IdAssignmentPolicyValue from_int(int value)
	{
		switch(value)
		{
		case 0:
			return USER_ID;

		case 1:
			return SYSTEM_ID;
		}
		return IT_ENUM_MAX;
	}

	public int value()
	{
		return ___value;
	}

	private IdAssignmentPolicyValue(int ___value)
	{
		this.___value = ___value;
	}

	/**
	 * Returns the shared instance for this code instead of a new object, keeping one instance per
	 * value.
	 */
	public Object clone()
	{
		return from_int(___value);
	}

}
