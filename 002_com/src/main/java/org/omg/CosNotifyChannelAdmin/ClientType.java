/*
 * Models the ClientType IDL enum as a class with one shared instance per tag: 0, 1 and 2 map to
 * ANY_EVENT, STRUCTURED_EVENT and SEQUENCE_EVENT.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL enum "ClientType"
 */

public class ClientType
	implements org.omg.CORBA.portable.IDLEntity
{
	public final static int _ANY_EVENT = 0;
	public final static ClientType ANY_EVENT = new ClientType(_ANY_EVENT);
	public final static int _STRUCTURED_EVENT = 1;
	public final static ClientType STRUCTURED_EVENT = new ClientType(_STRUCTURED_EVENT);
	public final static int _SEQUENCE_EVENT = 2;
	public final static ClientType SEQUENCE_EVENT = new ClientType(_SEQUENCE_EVENT);
	/**
	 * Sentinel with tag 2147483647; from_int returns it for any tag outside 0 to 2, for example
	 * from_int(5).
	 */
	public final static ClientType IT_ENUM_MAX = new ClientType(2147483647);
	public static ClientType from_int(int tag)
	{
		switch (tag)
		{
			case _ANY_EVENT :
				return ANY_EVENT;
			case _STRUCTURED_EVENT :
				return STRUCTURED_EVENT;
			case _SEQUENCE_EVENT :
				return SEQUENCE_EVENT;
			default:
				return IT_ENUM_MAX;
		}
	}
	public int value()
	{
		return ___value;
	}
	private ClientType(int value)
	{
		___value = value;
	}
	/**
	 * Returns the shared instance for this tag rather than a copy, so comparing by identity still
	 * works.
	 */
	public Object clone()
	{
		return from_int(___value);
	}
	private int ___value;
}
