/*
 * Represents the IDL enum ErrorType as a class with one shared instance per constant, plus
 * IT_ENUM_MAX, each holding its integer code. value returns the code and from_int maps a code back
 * to its instance, so codes read off the wire round-trip through these two methods.
 */
package com.gallerel.corba.IT_CFR;

/**
 *	Generated from IDL definition of enum "ErrorType"
 */
public class ErrorType implements org.omg.CORBA.portable.IDLEntity
{
    private        int myValue;

    public static final int _INVALID_NAME                    = 0;
    public static final ErrorType INVALID_NAME                        = new ErrorType(_INVALID_NAME);
    public static final int _INVALID_CONFIG_OBJECT           = 1;
    public static final ErrorType INVALID_CONFIG_OBJECT               = new ErrorType(_INVALID_CONFIG_OBJECT);
    public static final int _NAME_ALREADY_BOUND              = 2;
    public static final ErrorType NAME_ALREADY_BOUND                  = new ErrorType(_NAME_ALREADY_BOUND);
    public static final int _NAME_NOT_FOUND                  = 3;
    public static final ErrorType NAME_NOT_FOUND                      = new ErrorType(_NAME_NOT_FOUND);
    public static final int _NAMESPACE_NOT_EMPTY             = 4;
    public static final ErrorType NAMESPACE_NOT_EMPTY                 = new ErrorType(_NAMESPACE_NOT_EMPTY);
    public static final int _NOT_NAMESPACE                   = 5;
    public static final ErrorType NOT_NAMESPACE                         = new ErrorType(_NOT_NAMESPACE);
    /**
     * Sentinel with code Integer.MAX_VALUE. from_int returns it for any code outside 0 to 5, for
     * example from_int(6) or from_int(-1).
     */
    public static final ErrorType IT_ENUM_MAX = new ErrorType(java.lang.Integer.MAX_VALUE);

    static public ErrorType from_int(int value)
    {
        // Because each case returns a shared constant, instances can be compared with ==; for
        // example, from_int(3) yields the same NAME_NOT_FOUND object every time.
        switch (value)
        {
            case _INVALID_NAME:
                return INVALID_NAME;
            case _INVALID_CONFIG_OBJECT:
                return INVALID_CONFIG_OBJECT;
            case _NAME_ALREADY_BOUND:
                return NAME_ALREADY_BOUND;
            case _NAME_NOT_FOUND:
                return NAME_NOT_FOUND;
            case _NAMESPACE_NOT_EMPTY:
                return NAMESPACE_NOT_EMPTY;
            case _NOT_NAMESPACE:
                return NOT_NAMESPACE;
        }
        return IT_ENUM_MAX;
    }
    public int value()
    {
        return myValue;
    }
    private ErrorType(int value)
    {
        myValue = value;
    }
    /**
     * Returns the shared instance for the same code rather than a copy, so a clone compares == to
     * the original; IT_ENUM_MAX clones to itself.
     */
    public java.lang.Object clone()
    {
        return ErrorType.from_int(myValue);
    }
}
