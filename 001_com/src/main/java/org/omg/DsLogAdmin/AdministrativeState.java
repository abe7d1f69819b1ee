/*
 * Models a two-value enum as shared constants, locked (0) and unlocked (1). The constructor is
 * private, so these and IT_ENUM_MAX are the only instances, and callers can compare them with ==.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.portable.IDLEntity;

public class AdministrativeState implements IDLEntity {
    public final static int _locked = 0;
    public final static AdministrativeState locked = new AdministrativeState(_locked);
    public final static int _unlocked = 1;
    public final static AdministrativeState unlocked = new AdministrativeState(_unlocked);
    public final static AdministrativeState IT_ENUM_MAX = new AdministrativeState(Integer.MAX_VALUE);

    private int ___value;

    private AdministrativeState(int value) {
        ___value = value;
    }

    /**
     * Returns the same shared instance through from_int rather than a new object.
     */
    public Object clone() {
        return from_int(___value);
    }

    public static AdministrativeState from_int(int value) {
        switch (value) {
            case _locked:
                return locked;
            case _unlocked:
                return unlocked;
            // Any other integer returns IT_ENUM_MAX instead of throwing; for example, 5 maps
            // there.
            default:
                return IT_ENUM_MAX;
        }
    }

    public int value() {
        return ___value;
    }
}
