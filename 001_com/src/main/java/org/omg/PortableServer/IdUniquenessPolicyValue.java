package org.omg.PortableServer;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Enum-style type with exactly three shared instances, because the constructor is private:
 * UNIQUE_ID (0), MULTIPLE_ID (1) and IT_ENUM_MAX (Integer.MAX_VALUE).
 */
public class IdUniquenessPolicyValue implements IDLEntity {

    public static final int _UNIQUE_ID = 0;
    public static final IdUniquenessPolicyValue UNIQUE_ID = new IdUniquenessPolicyValue(_UNIQUE_ID);
    public static final int _MULTIPLE_ID = 1;
    public static final IdUniquenessPolicyValue MULTIPLE_ID = new IdUniquenessPolicyValue(_MULTIPLE_ID);
    public static final IdUniquenessPolicyValue IT_ENUM_MAX = new IdUniquenessPolicyValue(Integer.MAX_VALUE);

    public int value() {
        return ___value;
    }

    public static IdUniquenessPolicyValue from_int(int value) {
        switch (value) {
            case _UNIQUE_ID:
                return UNIQUE_ID;
            case _MULTIPLE_ID:
                return MULTIPLE_ID;
            default:
                // Any other int, for example 2 or -1, maps to IT_ENUM_MAX, whose value() is
                // Integer.MAX_VALUE, instead of raising an error.
                return IT_ENUM_MAX;
        }
    }

    public Object clone() {
        // Returns the same shared instance, not a copy, so comparing with == still works after a
        // clone.
        return from_int(___value);
    }

    private IdUniquenessPolicyValue(int value) {
        ___value = value;
    }

    private int ___value;
}
