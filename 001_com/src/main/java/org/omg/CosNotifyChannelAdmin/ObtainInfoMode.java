/*
 * Represents the four ObtainInfoMode choices as fixed singleton instances, each paired with an int
 * code. Values can then be compared by identity and turned into integers and back for marshalling.
 */
package org.omg.CosNotifyChannelAdmin;

public class ObtainInfoMode implements org.omg.CORBA.portable.IDLEntity
{

	private int ___value;

	private ObtainInfoMode(int value)
	{
		___value = value;
	}

	// constants
	public static final int _ALL_NOW_UPDATES_OFF = 0;

	public static final ObtainInfoMode ALL_NOW_UPDATES_OFF = new ObtainInfoMode(_ALL_NOW_UPDATES_OFF);

	public static final int _ALL_NOW_UPDATES_ON = 1;

	public static final ObtainInfoMode ALL_NOW_UPDATES_ON = new ObtainInfoMode(_ALL_NOW_UPDATES_ON);

	public static final int _NONE_NOW_UPDATES_OFF = 2;

	public static final ObtainInfoMode NONE_NOW_UPDATES_OFF = new ObtainInfoMode(_NONE_NOW_UPDATES_OFF);

	public static final int _NONE_NOW_UPDATES_ON = 3;

	public static final ObtainInfoMode NONE_NOW_UPDATES_ON = new ObtainInfoMode(_NONE_NOW_UPDATES_ON);

	/**
	 * Sentinel that from_int returns for any code outside 0 to 3; its value is Integer.MAX_VALUE,
	 * so it never matches a declared constant.
	 */
	public static final ObtainInfoMode IT_ENUM_MAX = new ObtainInfoMode(0x7fffffff);


	/**
	 * Returns the shared singleton for this code rather than a new object, so identity comparison
	 * keeps working on clones.
	 */
	public Object clone()
	{
		return from_int(this.___value);
		
	}

	public static ObtainInfoMode from_int(int value)
	{
		switch (value) {
			case _NONE_NOW_UPDATES_OFF:
				return NONE_NOW_UPDATES_OFF;
			case _ALL_NOW_UPDATES_OFF:
				return ALL_NOW_UPDATES_OFF;
			case _NONE_NOW_UPDATES_ON:
				return NONE_NOW_UPDATES_ON;
			case _ALL_NOW_UPDATES_ON:
				return ALL_NOW_UPDATES_ON;
			// For example, from_int(7) or from_int(-1) yields IT_ENUM_MAX instead of throwing.
			default:
				return IT_ENUM_MAX;
		}
	}

	public int value()
	{
		return this.___value;
	}
}
