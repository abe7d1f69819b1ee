/*
 * Represents an IDL enumeration as a class with one shared instance per constant, each paired with
 * an int code from 0 to 5. from_int maps a code back to that shared instance, so constants can be
 * compared by identity. clone also goes through from_int and therefore returns the same object
 * rather than a copy.
 */
package com.gallerel.corba.IT_ConfigPDK;

public class ErrorType
    implements org.omg.CORBA.portable.IDLEntity
{
    public static final int _INVALID_NAME = 0;
    public static final com.gallerel.corba.IT_ConfigPDK.ErrorType
        INVALID_NAME = new com.gallerel.corba.IT_ConfigPDK.ErrorType(_INVALID_NAME);

    public static final int _INVALID_CONFIG_OBJECT = 1;
    public static final com.gallerel.corba.IT_ConfigPDK.ErrorType
        INVALID_CONFIG_OBJECT = new com.gallerel.corba.IT_ConfigPDK.ErrorType(_INVALID_CONFIG_OBJECT);

    public static final int _NAME_ALREADY_BOUND = 2;
    public static final com.gallerel.corba.IT_ConfigPDK.ErrorType
        NAME_ALREADY_BOUND = new com.gallerel.corba.IT_ConfigPDK.ErrorType(_NAME_ALREADY_BOUND);

    public static final int _NAME_NOT_FOUND = 3;
    public static final com.gallerel.corba.IT_ConfigPDK.ErrorType
        NAME_NOT_FOUND = new com.gallerel.corba.IT_ConfigPDK.ErrorType(_NAME_NOT_FOUND);

    public static final int _CONTEXT_NOT_EMPTY = 4;
    public static final com.gallerel.corba.IT_ConfigPDK.ErrorType
        CONTEXT_NOT_EMPTY = new com.gallerel.corba.IT_ConfigPDK.ErrorType(_CONTEXT_NOT_EMPTY);

    public static final int _NOT_CONTEXT = 5;
    public static final com.gallerel.corba.IT_ConfigPDK.ErrorType
        NOT_CONTEXT = new com.gallerel.corba.IT_ConfigPDK.ErrorType(_NOT_CONTEXT);

    /**
     * Sentinel with code Integer.MAX_VALUE, returned by from_int for any number that matches no
     * constant.
     */
    public static final com.gallerel.corba.IT_ConfigPDK.ErrorType IT_ENUM_MAX = new com.gallerel.corba.IT_ConfigPDK.ErrorType(Integer.MAX_VALUE);

    public static com.gallerel.corba.IT_ConfigPDK.ErrorType from_int(int n) {
        switch(n) {
            case _INVALID_NAME: return INVALID_NAME;
            case _INVALID_CONFIG_OBJECT: return INVALID_CONFIG_OBJECT;
            case _NAME_ALREADY_BOUND: return NAME_ALREADY_BOUND;
            case _NAME_NOT_FOUND: return NAME_NOT_FOUND;
            case _CONTEXT_NOT_EMPTY: return CONTEXT_NOT_EMPTY;
            case _NOT_CONTEXT: return NOT_CONTEXT;
            // For example, from_int(6) or from_int(-1) yields IT_ENUM_MAX rather than throwing.
            default: return IT_ENUM_MAX;
        }
    }

    public int value() {    
        return intValue;
    }

    /**
     * A private constructor keeps the set of instances fixed to the static constants above.
     */
    private ErrorType(int i) {
        intValue = i;
    }

    private int intValue;

    /**
     * For IT_ENUM_MAX the code hits the default branch, so clone returns IT_ENUM_MAX itself.
     */
    public Object clone() {
        return from_int(intValue);
    }

}
