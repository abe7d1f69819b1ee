package com.gallerel.servlet.IT_ServletPolicy;

// Specifies the behaviour to apply to the current set of URL bindings
public class UrlBindingBehaviour implements org.omg.CORBA.portable.IDLEntity {

    // Add the URL bindings to the current set of URL bindings
    public final static int _APPEND = (int) 0L;

    public final static com.gallerel.servlet.IT_ServletPolicy.UrlBindingBehaviour APPEND = new com.gallerel.servlet.IT_ServletPolicy.UrlBindingBehaviour(_APPEND);

    // Add the URL bindings before the current set of URL bindings
    public final static int _PREPEND = (int) 1L;
    public final static UrlBindingBehaviour PREPEND = new UrlBindingBehaviour(_PREPEND);

    // Replace the current set of URL bindings with this set.
    public final static int _OVERRIDE = (int) 2L;
    public final static UrlBindingBehaviour OVERRIDE = new UrlBindingBehaviour(_OVERRIDE);

    /**
     * Catch-all instance for integers that name no member; it is not listed in the type code's
     * members.
     */
    public final static UrlBindingBehaviour IT_ENUM_MAX = new UrlBindingBehaviour(0x7fffffff);

    public int value() {
        return ___value;
    }

    /**
     * Maps a wire integer back to its shared instance, so instances can be compared with ==. Any
     * unknown value, such as 7, yields IT_ENUM_MAX instead of an exception.
     */
    public static UrlBindingBehaviour from_int(int value) {
        switch (value) {
            case _APPEND:
                return APPEND;
            case _PREPEND:
                return PREPEND;
            case _OVERRIDE:
                return OVERRIDE;
            case 0x7fffffff:
                return IT_ENUM_MAX;
            default:
                break;
        }
        return IT_ENUM_MAX;
    }

    private int ___value;

    private UrlBindingBehaviour(int value) {
        ___value = value;
    }

    /**
     * Returns the shared instance rather than a copy, which keeps == comparison valid.
     */
    public Object clone() {
        return from_int(___value);
    }
}
