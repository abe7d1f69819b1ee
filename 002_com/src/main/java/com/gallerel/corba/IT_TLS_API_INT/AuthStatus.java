/*
 * Java mapping of an IDL enum: three shared constants for the ordinals 0 to 2, plus IT_ENUM_MAX
 * for any unknown integer.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class AuthStatus
    implements org.omg.CORBA.portable.IDLEntity
{

    public final static int _AUTH_SUCCESS = 0;

    public final static AuthStatus AUTH_SUCCESS = new AuthStatus(_AUTH_SUCCESS);
    public final static int _NO_AUTH_PERFORMED = 1;

    public final static AuthStatus NO_AUTH_PERFORMED = new AuthStatus(_NO_AUTH_PERFORMED);
    public final static int _AUTH_FAILURE = 2;

    public final static AuthStatus AUTH_FAILURE = new AuthStatus(_AUTH_FAILURE);
    public final static AuthStatus IT_ENUM_MAX = new AuthStatus(Integer.MAX_VALUE);

    public int value()
    {
       return ___value;
    }

    /**
     * Maps 0, 1 and 2 to their constants. Any other value, such as 7, yields IT_ENUM_MAX, whose
     * value() is Integer.MAX_VALUE.
     */
    public static AuthStatus from_int(int value)
    {
        switch (value) {
        case _AUTH_SUCCESS: return AUTH_SUCCESS;
        case _NO_AUTH_PERFORMED: return NO_AUTH_PERFORMED;
        case _AUTH_FAILURE: return AUTH_FAILURE;
        }
        return IT_ENUM_MAX;
    }

    /**
     * The constructor is private, so instances come only from the static constants and can be
     * compared with ==.
     */
    private AuthStatus(int value)
    {
       ___value = value;
    }

    private int ___value;

    // returns the shared constant for this value
    public Object clone()
    {
       return from_int(___value);
    }
}
