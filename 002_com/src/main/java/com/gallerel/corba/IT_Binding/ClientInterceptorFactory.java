/*
 * Declares a factory that takes a profile, an IOR and an effective policy set. It checks those
 * policies and builds a ClientInterceptor linked to a given next interceptor, returning further
 * results through Holder out-parameters.
 */
package com.gallerel.corba.IT_Binding;

import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

public interface ClientInterceptorFactory extends org.omg.CORBA.Object
{


public String name();


public boolean validate_policies (
    com.gallerel.corba.IT_IOR.Profile in_profile, 
    IOR in_ior, 
    EffectivePolicySet in_policy_set, 
    org.omg.CORBA.BooleanSeqHolder out_valid, 
    org.omg.CORBA.AnyHolder out_reason  );


/**
 * The in_next argument is the interceptor that the result sits in front of. A LocationForward may
 * be thrown in place of a returned interceptor.
 */
public ClientInterceptor get_interceptor (
    com.gallerel.corba.IT_IOR.Profile in_profile, 
    IOR in_ior, 
    int in_profile_index, 
    boolean is_collocated, 
    EffectivePolicySet in_policy_set, 
    org.omg.TimeBase.UtcT in_timeout, 
    ClientInterceptor in_next, 
    org.omg.CORBA.IntHolder out_timeout, 
    org.omg.CORBA.AnyHolder out_timeout_location  )
    throws
        LocationForward;


}
