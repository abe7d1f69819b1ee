/*
 * Enumeration of the two filter-group operators as singleton instances with codes 0 and 1, equal
 * to their wire values.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.portable.IDLEntity;

public class InterFilterGroupOperator implements IDLEntity
{
	
	public static final int _AND_OP = 0;
	public final static InterFilterGroupOperator AND_OP = new InterFilterGroupOperator (_AND_OP);
	
	public static final int _OR_OP = 1;
	public final static InterFilterGroupOperator OR_OP = new InterFilterGroupOperator (_OR_OP);
	
	/**
	 * Fallback from from_int for any other code, for example 7; its value is Integer.MAX_VALUE.
	 */
	public final static InterFilterGroupOperator IT_ENUM_MAX = new InterFilterGroupOperator (0x7fffffff);
	public static InterFilterGroupOperator from_int(int value)
	{
		switch (value) {
			case _AND_OP: return AND_OP;
			case _OR_OP: return OR_OP;
			default: return IT_ENUM_MAX;
		}
	}
	private int ___value;
	public int value()
	{
		return ___value;
	}
	private InterFilterGroupOperator (int i) { ___value = i; }
	/**
	 * Returns the shared singleton rather than a copy, so comparison with == still holds.
	 */
	public Object clone() { return from_int(___value); }
};
