/*
 * Base for nodes of an expression tree that are printed, type-checked and evaluated against a
 * PropertyList to yield a Value. Static helpers sort CORBA TypeCodes into the TYPE_ categories
 * that subclasses report from type().
 */
package com.gallerel.corba.trading.trader;

import java.io.PrintStream;

import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 * Node
 */

abstract class Node
{
    // Return types.

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_BOOLEAN = 1;
    public static final int TYPE_STRING = 2;
    public static final int TYPE_NUMBER = 3;

    // print

    abstract void print(PrintStream stream);

    // evaluate
    
    abstract Value evaluate(PropertyList propList);

    // checkTypes
    
    abstract boolean checkTypes();
    
    // type
    
    abstract int type();
    
    // numeric
    
    boolean numeric()
    {
	return numericType(type());
    }

    // exists

    boolean exists(PropertyList propList)
    {
	// Subclasses that can test whether a property exists must override this; the base always
	// throws.
	throw new java.lang.RuntimeException();
    }

    // constructor

    protected Node() { }

    // convertType
    
    static protected int convertType(TypeCode tc)
    {
        tc = Value.getOrigType(tc);

	int result;
	
	// Integer, floating and octet kinds give TYPE_NUMBER, so tk_ushort yields 3; any kind not
	// listed, such as tk_enum, yields TYPE_UNKNOWN (0).
	switch (tc.kind().value()) 
	{
	case TCKind._tk_long:
	case TCKind._tk_ulong:
	case TCKind._tk_longlong:
	case TCKind._tk_ulonglong:
	case TCKind._tk_short:
	case TCKind._tk_ushort:
	case TCKind._tk_float:
	case TCKind._tk_double:
	case TCKind._tk_octet:
	    result = TYPE_NUMBER;
	    break;
	case TCKind._tk_boolean:
	    result = TYPE_BOOLEAN;
	    break;
	case TCKind._tk_char:
	case TCKind._tk_string:
	case TCKind._tk_wchar:
	case TCKind._tk_wstring:
	    result = TYPE_STRING;
	    break;
	default:
	    result = TYPE_UNKNOWN;
	    break;
	}

	return result;
    }

    // numericType
    
    static protected boolean numericType(int type)
    {
	// Booleans count as numeric here, so numeric() is true for TYPE_BOOLEAN (1) as well as
	// TYPE_NUMBER (3).
	return (type == TYPE_BOOLEAN) || (type == TYPE_NUMBER);
    }
}
