package com.gallerel.corba.IT_Binding;

import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

/**
 * Per-interceptor view of an invocation, so the GIOP interceptor keeps state that belongs to it
 * alone.
 */
public interface ClientRequest extends org.omg.CORBA.Object
{


/**
 * Operations that are naturally defined on ClientInvocation.  Also,
 * meaning that pertain only to the current invocation within the
 * binding layer.
 * 
 */
public boolean response_expected();


/**
 * Request attribute, provided by the
 * stub to perform :
 * operation signature extraction for message extraction
 * operation identification for <method> request and response URLs in IIOP-TLS
 * this attribute supports Request::get_default_context on g2 invocations 
 *       that needs to read out the default context
 * 
 */
public org.omg.CORBA.Request request();


public com.gallerel.corba.IT_IOR.Profile profile();


public IOR ior();


public int profile_index();


public EffectivePolicySet policies();


/**
 * These methods simply forward on to the Invocation.  We need
 * the ClientRequest so that the GIOP interceptor has some handle
 * on the state pertinent only to it.
 * 
 */
public org.omg.IOP.ServiceContext[] request_contexts();


public void request_contexts (
    org.omg.IOP.ServiceContext[] value  );


public org.omg.IOP.ServiceContext[] reply_contexts();


public void reply_contexts (
    org.omg.IOP.ServiceContext[] value  );


/**
 * Pass thru attributes
 * 
 */
public ThreadContext thread_context();


public org.omg.TimeBase.UtcT request_end_time();


public org.omg.TimeBase.UtcT reply_end_time();


/**
 * allow interceptors to associate arbitrary data with the request
 * nulls are permitted but not recommended, because operations will be
 * less efficient as a result
 * 
 */
public byte[] requesting_principal();


public void requesting_principal (
    byte[] value  );


}
