/*
 * Enumeration-style class for eight proxy kinds, each a shared instance built from an int code 0
 * to 7. The constructor is private and from_int and clone hand back the existing constants, so
 * there is one instance per code and instances can be compared by identity.
 */
package org.omg.CosNotifyChannelAdmin;

public class ProxyType implements org.omg.CORBA.portable.IDLEntity {
	public static final int _PUSH_ANY = 0;
	public static final ProxyType PUSH_ANY = new ProxyType(ProxyType._PUSH_ANY);
	public static final int _PULL_ANY = 1;
	public static final ProxyType PULL_ANY = new ProxyType(ProxyType._PULL_ANY);
	public static final int _PUSH_STRUCTURED = 2;
	public static final ProxyType PUSH_STRUCTURED = new ProxyType(ProxyType._PUSH_STRUCTURED);
	public static final int _PULL_STRUCTURED = 3;
	public static final ProxyType PULL_STRUCTURED = new ProxyType(ProxyType._PULL_STRUCTURED);
	public static final int _PUSH_SEQUENCE = 4;
	public static final ProxyType PUSH_SEQUENCE = new ProxyType(ProxyType._PUSH_SEQUENCE);
	public static final int _PULL_SEQUENCE = 5;
	public static final ProxyType PULL_SEQUENCE = new ProxyType(ProxyType._PULL_SEQUENCE);
	public static final int _PUSH_TYPED = 6;
	public static final ProxyType PUSH_TYPED = new ProxyType(ProxyType._PUSH_TYPED);
	public static final int _PULL_TYPED = 7;
	public static final ProxyType PULL_TYPED = new ProxyType(ProxyType._PULL_TYPED);
	/**
	 * Sentinel with code Integer.MAX_VALUE that from_int returns for any unrecognised code.
	 */
	public static final ProxyType IT_ENUM_MAX = new ProxyType(
			Integer.MAX_VALUE);

	public int value() {
		return this.___value;
	}

	/**
	 * Maps a wire code back to its constant, for example 4 gives PUSH_SEQUENCE; any value outside
	 * 0 to 7, such as 8 or -1, gives IT_ENUM_MAX rather than an exception.
	 */
	public static ProxyType from_int(final int value) {
		switch (value) {
			case _PUSH_ANY:
				return ProxyType.PUSH_ANY;
			case _PULL_ANY:
				return ProxyType.PULL_ANY;
			case _PUSH_STRUCTURED:
				return ProxyType.PUSH_STRUCTURED;
			case _PULL_STRUCTURED:
				return ProxyType.PULL_STRUCTURED;
			case _PUSH_SEQUENCE:
				return ProxyType.PUSH_SEQUENCE;
			case _PULL_SEQUENCE:
				return ProxyType.PULL_SEQUENCE;
			case _PUSH_TYPED:
				return ProxyType.PUSH_TYPED;
			case _PULL_TYPED:
				return ProxyType.PULL_TYPED;
			default:
				return ProxyType.IT_ENUM_MAX;
		}
	}

	private int ___value;

	private ProxyType(final int value) {
		this.___value = value;
	}

	/**
	 * Returns the shared constant for this code instead of a new object, keeping one instance per
	 * code.
	 */
	public Object clone() {
		return ProxyType.from_int(this.___value);
	}

}
