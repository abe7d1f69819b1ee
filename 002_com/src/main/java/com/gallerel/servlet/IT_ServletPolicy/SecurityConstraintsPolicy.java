package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.Policy;

/**
* The security constraints for a servet endpoint.
*/
public interface SecurityConstraintsPolicy
    extends Policy
{
    /**
     * Returns the constraints that apply to this servant's endpoint.
     */
    SecurityConstraint[] security_constraints ();
}
