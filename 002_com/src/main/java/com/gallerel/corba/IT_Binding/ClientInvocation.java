package com.gallerel.corba.IT_Binding;

import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

/**
 * State of one client invocation from bind to completion; it ends through retry, rebind, forward,
 * complete or terminate.
 */
public interface ClientInvocation extends org.omg.CORBA.Object
{


/**
 * All policies in force for this invocation, next to the subset resolved for binding.
 */
public EffectivePolicySet complete_policies();


public EffectivePolicySet resolved_policies();


public ClientRequestInterceptor first_interceptor();


/**
 * access methods necessary to access GIOP protocol
 * in a host of common operations
 * 
 */
public com.gallerel.corba.IT_IOR.Profile bound_profile();


/**
 * Return the IOR associated with this invocation.  This is
 * useful primarily to allow clients to extract UIPMC groups
 * from the profile.
 * 
 */
public IOR bound_ior();


/**
 * Return the index of the IOR associated with this invocation.
 * This is only useful in debugging or other situations where
 * the bound profile might change from call to call.  The index
 * is with reprect to the orginal IOR passed to the bindign manager.
 * 
 */
public int bound_profile_index();


/**
 * access client invocation related thread context fields
 * 
 */
public ThreadContext thread_context();


public org.omg.TimeBase.UtcT request_end_time();


public org.omg.TimeBase.UtcT reply_end_time();


/**
 * Invocation completion methods.  Exeption framework accomodates two 
failure modes: complete, and complete + location_forward
 * 
 */
public void retry (
    org.omg.CORBA.Any data  );


public void rebind (
    org.omg.CORBA.Any data  )
    throws
        LocationForward;


/**
 * is_permanent tells whether the forward replaces the target for later calls or only this one.
 */
public void forward (
    IOR ior, 
    boolean is_permanent  )
    throws
        LocationForward;


public void complete();


/**
 * destroy_connection also tears down the underlying connection, not just this invocation.
 */
public void terminate (
    boolean destroy_connection  );


}
