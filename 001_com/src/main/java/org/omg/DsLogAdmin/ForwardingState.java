/*
 * Models a two-value enum as shared constants, on (0) and off (1). The constructor is private, so
 * these and IT_ENUM_MAX are the only instances, and == comparison works.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.portable.IDLEntity;

public class ForwardingState implements IDLEntity {
    public final static int _on = 0;
    public final static ForwardingState on = new ForwardingState(_on);
    public final static int _off = 1;
    public final static ForwardingState off = new ForwardingState(_off);
    public final static ForwardingState IT_ENUM_MAX = new ForwardingState(Integer.MAX_VALUE);

    private int ___value;

    private ForwardingState(int value) {
        ___value = value;
    }

    public Object clone() {
        return from_int(___value);
    }

    public static ForwardingState from_int(int value) {
        switch (value) {
            case _on:
                return on;
            case _off:
                return off;
            // Unknown integers, such as 7, fall back to IT_ENUM_MAX instead of throwing.
            default:
                return IT_ENUM_MAX;
        }
    }

    public int value() {
        return ___value;
    }
}
