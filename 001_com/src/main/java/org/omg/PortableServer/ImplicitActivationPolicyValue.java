package org.omg.PortableServer;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Enum-style type with exactly three instances, since only the private constructor creates them:
 * IMPLICIT_ACTIVATION (0), NO_IMPLICIT_ACTIVATION (1) and IT_ENUM_MAX (Integer.MAX_VALUE).
 */
public class ImplicitActivationPolicyValue implements IDLEntity {

    public static final int _IMPLICIT_ACTIVATION = 0;
    public static final ImplicitActivationPolicyValue IMPLICIT_ACTIVATION = new ImplicitActivationPolicyValue(_IMPLICIT_ACTIVATION);
    public static final int _NO_IMPLICIT_ACTIVATION = 1;
    public static final ImplicitActivationPolicyValue NO_IMPLICIT_ACTIVATION = new ImplicitActivationPolicyValue(_NO_IMPLICIT_ACTIVATION);
    public static final ImplicitActivationPolicyValue IT_ENUM_MAX = new ImplicitActivationPolicyValue(Integer.MAX_VALUE);

    public int value() {
        return ___value;
    }

    public static ImplicitActivationPolicyValue from_int(int value) {
        switch (value) {
            // The case labels are the wire ordinals that read passes in from the stream.
            case _IMPLICIT_ACTIVATION:
                return IMPLICIT_ACTIVATION;
            case _NO_IMPLICIT_ACTIVATION:
                return NO_IMPLICIT_ACTIVATION;
            default:
                // Any ordinal other than 0 or 1, for example 3, yields IT_ENUM_MAX instead of an
                // error.
                return IT_ENUM_MAX;
        }
    }

    public Object clone() {
        // Returns a shared constant rather than a new object; from_int(Integer.MAX_VALUE) also
        // lands on IT_ENUM_MAX, so every instance clones to itself.
        return from_int(___value);
    }

    private ImplicitActivationPolicyValue(int value) {
        ___value = value;
    }

    private int ___value;
}
