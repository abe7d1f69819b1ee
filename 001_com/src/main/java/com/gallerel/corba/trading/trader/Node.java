/*
 * Defines the base of a typed expression tree: each node checks its operand types, evaluates
 * against a PropertyList into a Value, prints itself and reports one of four result categories.
 * convertType maps a CORBA TypeCode, after Value.getOrigType, onto those categories.
 */
package com.gallerel.corba.trading.trader;

import java.io.PrintStream;

import org.omg.CORBA.TypeCode;

abstract class Node {
    public static final int TYPE_UNKNOWN   = 0;
    public static final int TYPE_BOOLEAN   = 1;
    public static final int TYPE_STRING    = 2;
    public static final int TYPE_NUMBER    = 3;

    protected Node() {}

    abstract boolean checkTypes();
    abstract Value evaluate(PropertyList props);

    /**
     * Default for nodes that do not support an existence test; only subclasses that override it
     * can answer.
     */
    boolean exists(PropertyList props) {
	throw new RuntimeException();
    }
    boolean numeric() {
	return numericType(type());
    }
    /**
     * Booleans count as numeric along with numbers, so boolean operands pass numeric checks.
     */
    protected static boolean numericType(int type) {
	return type == TYPE_BOOLEAN || type == TYPE_NUMBER;
    }

    abstract void print(PrintStream out);
    abstract int type();

    protected static int convertType(TypeCode tc) {
	int result;
	TypeCode origTC = Value.getOrigType(tc);

	switch (origTC.kind().value()) {
	case org.omg.CORBA.TCKind._tk_boolean:
	    result = TYPE_BOOLEAN;
	    break;
	case org.omg.CORBA.TCKind._tk_char:
	case org.omg.CORBA.TCKind._tk_wchar:
	case org.omg.CORBA.TCKind._tk_string:
	case org.omg.CORBA.TCKind._tk_wstring:
	    result = TYPE_STRING;
	    break;
	case org.omg.CORBA.TCKind._tk_short:
	case org.omg.CORBA.TCKind._tk_ushort:
	case org.omg.CORBA.TCKind._tk_long:
	case org.omg.CORBA.TCKind._tk_longlong:
	case org.omg.CORBA.TCKind._tk_ulong:
	case org.omg.CORBA.TCKind._tk_ulonglong:
	case org.omg.CORBA.TCKind._tk_float:
	case org.omg.CORBA.TCKind._tk_double:
	case org.omg.CORBA.TCKind._tk_octet:
	    result = TYPE_NUMBER;
	    break;
	// These kinds give TYPE_UNKNOWN, as does any kind not listed; char and wchar count as strings,
	// and octet plus the unsigned and 64-bit integers count as numbers.
	case org.omg.CORBA.TCKind._tk_longdouble:
	case org.omg.CORBA.TCKind._tk_fixed:
	case org.omg.CORBA.TCKind._tk_sequence:
	case org.omg.CORBA.TCKind._tk_array:
	case org.omg.CORBA.TCKind._tk_TypeCode:
	case org.omg.CORBA.TCKind._tk_Principal:
	case org.omg.CORBA.TCKind._tk_value_box:
	default:
	    result = TYPE_UNKNOWN;
	    break;
	}
	return result;
    }
}
