/*
 * Enumeration of four modes as singleton instances with codes 0 through 3, equal to their wire
 * values. The constructor is private and clone returns an existing instance, so these and the
 * fallback are the only five objects, and identity comparison works.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.portable.IDLEntity;

public class ObtainInfoMode implements IDLEntity
{
	
	public static final int _ALL_NOW_UPDATES_OFF = 0;
	public final static ObtainInfoMode ALL_NOW_UPDATES_OFF = new ObtainInfoMode (_ALL_NOW_UPDATES_OFF);
	
	public static final int _ALL_NOW_UPDATES_ON = 1;
	public final static ObtainInfoMode ALL_NOW_UPDATES_ON = new ObtainInfoMode (_ALL_NOW_UPDATES_ON);
	
	public static final int _NONE_NOW_UPDATES_OFF = 2;
	public final static ObtainInfoMode NONE_NOW_UPDATES_OFF = new ObtainInfoMode (_NONE_NOW_UPDATES_OFF);
	
	public static final int _NONE_NOW_UPDATES_ON = 3;
	public final static ObtainInfoMode NONE_NOW_UPDATES_ON = new ObtainInfoMode (_NONE_NOW_UPDATES_ON);
	
	/**
	 * Returned by from_int for any code outside 0 to 3, for example 4; its value is
	 * Integer.MAX_VALUE.
	 */
	public final static ObtainInfoMode IT_ENUM_MAX = new ObtainInfoMode (0x7fffffff);
	public static ObtainInfoMode from_int(int value)
	{
		switch (value) {
			case _ALL_NOW_UPDATES_OFF: return ALL_NOW_UPDATES_OFF;
			case _ALL_NOW_UPDATES_ON: return ALL_NOW_UPDATES_ON;
			case _NONE_NOW_UPDATES_OFF: return NONE_NOW_UPDATES_OFF;
			case _NONE_NOW_UPDATES_ON: return NONE_NOW_UPDATES_ON;
			default: return IT_ENUM_MAX;
		}
	}
	private int ___value;
	public int value()
	{
		return ___value;
	}
	private ObtainInfoMode (int i) { ___value = i; }
	/**
	 * Returns the shared singleton, so the clone is the same object.
	 */
	public Object clone() { return from_int(___value); }
};
