/*
 * Enumerates two states as shared constants, each holding its integer code; from_int maps codes
 * back to them.
 */
package org.omg.DsLogAdmin;

public class OperationalState
    implements org.omg.CORBA.portable.IDLEntity
{
    private        int __value;
    public static final int _disabled = 0;
    public static final OperationalState disabled = new OperationalState(_disabled);
    public static final int _enabled = 1;
    public static final OperationalState enabled = new OperationalState(_enabled);
    /**
     * from_int returns this for any unknown code, so from_int(5) gives a value() of 2147483647.
     */
    public static final OperationalState IT_ENUM_MAX = new OperationalState(0x7fffffff);
    public int value() {
        return __value;
    }
    public static OperationalState from_int(int value) {
        switch (value) {
        case _disabled:
            return disabled;
        case _enabled:
            return enabled;
        default:
            return IT_ENUM_MAX;
        }
    }
    private OperationalState(int value) {
        __value = value;
    }
    /**
     * Hands back the shared constant, not a copy.
     */
    public Object clone() {
        return from_int(__value);
    }
}
