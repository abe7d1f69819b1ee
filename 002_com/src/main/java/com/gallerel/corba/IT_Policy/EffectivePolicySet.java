package com.gallerel.corba.IT_Policy;

import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.Policy;

/**
 * The shared set of policies in effect for a binding or an endpoint.
 */
public interface EffectivePolicySet extends org.omg.CORBA.LocalInterface
{
    Policy[] all_policies();

    /** One flag per policy of all_policies: true when it needs no client binding support. */
    boolean[] client_policies_to_satisfy();

    Policy get_policy(int policy_type);

    /**
     * satisfied is a holder, so the call may replace its boolean array as output.
     */
    Policy satisfy_policy(int policy_type, BooleanSeqHolder satisfied);
} // interface EffectivePolicySet
