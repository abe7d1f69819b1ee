/*
 * Models an IDL enum as a class with one shared instance per wire value. from_int maps 0 to
 * DISABLE, 1 to ENABLE and any other int to IT_ENUM_MAX. The constructor is private, so these
 * three are the only instances and callers may compare them with ==.
 */
package com.gallerel.corba.IT_FPS;

public class InterdictionPolicyValue
	implements org.omg.CORBA.portable.IDLEntity
{

 public final static int _DISABLE = (int) (0L);
 public final static InterdictionPolicyValue DISABLE = new InterdictionPolicyValue(_DISABLE);
 public final static int _ENABLE = (int) (1L);
 public final static InterdictionPolicyValue ENABLE = new InterdictionPolicyValue(_ENABLE);


 // Fallback for unknown values
 public final static InterdictionPolicyValue IT_ENUM_MAX = new InterdictionPolicyValue(0x7FFFFFFF);


	public int value()
	{
		return ___value;
	} //value

	public static InterdictionPolicyValue from_int(int value)
	{
		switch (value)
		{
			case _DISABLE :
				return DISABLE;
			case _ENABLE :
				return ENABLE;
		} //switch
		// For example, from_int(7) and from_int(-1) both land here, and value() then reports
		// 0x7FFFFFFF rather than the input.
		return IT_ENUM_MAX;
	} //from_int


	private InterdictionPolicyValue(int value)
	{
		___value = value;
	} //ctor


	public Object clone()
	{
		// Returns the shared constant for the same value instead of a new object, which keeps the
		// three-instance rule.
		return from_int(___value);
	} //clone


 // Private Member 
	private int ___value;

} //class InterdictionPolicyValue
