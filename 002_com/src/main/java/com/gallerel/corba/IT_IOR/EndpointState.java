package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.portable.IDLEntity;

/**
 * The state of an endpoint: holding, active, discarding or inactive.
 *
 * @see EndpointManager
 */

public class EndpointState implements IDLEntity {

    /**
     * Ordinals must stay 0 to 3 in this order; from_int and the enum typecode member list depend
     * on them.
     */
    public static final int _holding = 0;

    /**
     * The holding state.
     */
    public static final EndpointState holding = new EndpointState(_holding);

    public static final int _active = 1;

    /**
     * The active state.
     */
    public static final EndpointState active = new EndpointState(_active);

    public static final int _discarding = 2;

    /**
     * The discarding state.
     */
    public static final EndpointState discarding = new EndpointState(_discarding);

    public static final int _inactive = 3;

    /**
     * The inactive state.
     */
    public static final EndpointState inactive = new EndpointState(_inactive);

    /**
     * Returned for unknown ordinal values.
     */

    public static final EndpointState IT_ENUM_MAX = new EndpointState(0x7fffffff);

    /**
     * Creates an EndpointState based on an ordinal value.
     *
     * @param i The ordinal value.
     * @return The EndpointState.
     */
    public static EndpointState from_int(int i) {
        // Any ordinal outside 0..3, including negatives, maps to IT_ENUM_MAX instead of throwing.
        switch(i) {
        case 0: 
            return holding;
        case 1: 
            return active;
        case 2: 
            return discarding;
        case 3: 
            return inactive;
        default:
            return IT_ENUM_MAX;
        }
    }


    /**
     * Get the ordinal value.
     *
     * @return The ordinal value.
     */
    public int value() {
        return ___value;
    }

    /**
     * The ordinal value.
     */
    private int ___value;

    /**
     * Constructor.
     *
     * @param i The ordinal value.
     */
    private EndpointState(int i) {
        ___value = i;
    }

    /**
     * Returns the canonical instance for this value, so that
     * enum values may be compared with == rather than equals().
     *
     * @return The clone.
     */
    public Object clone() {
        return from_int(___value); 
    }
}
