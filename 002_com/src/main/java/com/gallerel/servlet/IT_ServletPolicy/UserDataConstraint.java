package com.gallerel.servlet.IT_ServletPolicy;

// Specifies the user data constraints for a security policy
public final class UserDataConstraint implements org.omg.CORBA.portable.IDLEntity
{

    // Transport guarantee required for the constrained traffic
   public TransportGuarantee connectionGaurantee;

    /**
     * Leaves the field null; writing it unset fails in the helper.
     */
    public UserDataConstraint()
    {
    } // ctor

    public UserDataConstraint(TransportGuarantee _connectionGaurantee)
    {
        connectionGaurantee = _connectionGaurantee;
    } // ctor
} // class UserDataConstraint
