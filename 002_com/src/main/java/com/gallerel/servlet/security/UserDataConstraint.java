/*
 * Represents the transport guarantee as three shared instances, one per guarantee.
 * createUserDataConstraint maps a TransportGuarantee to one of them by comparing int values.
 */
package com.gallerel.servlet.security;

import com.gallerel.servlet.IT_ServletPolicy.TransportGuarantee;

public class UserDataConstraint {

    public static UserDataConstraint CONFIDENTIAL = new UserDataConstraint("CONFIDENTIAL");

    public static UserDataConstraint INTEGRAL = new UserDataConstraint("INTEGRAL");

    public static UserDataConstraint NONE = new UserDataConstraint("NONE");

    private final String m_value;

    /**
     * The constructor is private, so only the three instances above are created and can be
     * compared by identity.
     */
    private UserDataConstraint(String value) {
        m_value = value;
    }

    public String transportGaurantee() {
        return m_value;
    }


    public static UserDataConstraint createUserDataConstraint(TransportGuarantee transportGuarantee) throws InvalidUserDataConstraintException {
        // A null guarantee, or one whose value matches none of the three, falls through to the
        // exception below.
        if (transportGuarantee != null) {
            if (TransportGuarantee.NONE.value() == transportGuarantee.value()) {
                return NONE;
            }
            else if (TransportGuarantee.INTEGRAL.value() == transportGuarantee.value()) {
                return INTEGRAL;
            }
            else if (TransportGuarantee.CONFIDENTIAL.value() == transportGuarantee.value()) {
                return CONFIDENTIAL;
            }
        }

        throw new InvalidUserDataConstraintException();
    }




}
