package com.gallerel.corba.IT_Binding;

import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

/**
 * Central binding registry: policy factories, interceptor factories, server bindings, object key
 * segments and invocation counters.
 */
public interface BindingManager extends org.omg.CORBA.Object
{


/**
 * Method to register a policy factory.  Upon registration
 * the policy factory will be called when resolving the
 * effective policies for proxies and servers.  Failure
 * to register a corresponding policy factory for a non-
 * initial policy will cause IONA.OB.ART.RT_ILLEGAL_POLICY
 * errors during policy resolution.
 * 
 */
public void register_policy_factory (
    int in_id, 
    com.gallerel.corba.IT_Policy.PolicyFactory in_factory  );


/**
 * Method to unregister a previously registered policy factory.
 * Unregistering a policy factory after policies have been
 * resolved for active proxies and servers can cause IONA.OB.ART.RT_ILLEGAL_POLICY
 * errors when calling methods on such objects.
 * 
 */
public void unregister_policy_factory (
    int in_id  );


/*
 * This interface defines methods for getting policies,
 * either default policies that have been defined, or
 * policies that have been defined for a particular component.
 * 
 */
public org.omg.CORBA.Policy get_policy (
    int in_type, 
    org.omg.CORBA.Any policy_value  )
    throws
        org.omg.CORBA.PolicyError;


/*
 * Client side interface
 * 
 */
public int active_client_invocations();


/**
 *  total invocations sent by top-level clients
 * 
 */
public int total_client_invocations();


/**
 *  register/unregister client interceptor factories.  This is
 * a BindingManager instead of a BindingNamespace member so
 * that applications will not accidentally register for
 * invocations which are not in the proper name spaces.  Also
 * registration is restricted to binds and no rebinds by default.
 * Registration for invocation types of all requires a control
 * on BindingManagers.
 * 
 */
public void register_client_interceptor_factory (
    ClientInterceptorFactory in_factory  );


/**
 * no rebinding allowed, because new interceptors may become
 * available if we rebind.  only dynamically applicable to
 * top level clients and not to nested clients.
 * 
 */
public void unregister_client_interceptor_factory (
    ClientInterceptorFactory in_factory  );


/*
 * Server side interface
 * 
 */
public int active_server_invocations();


/**
 *  total invocations received by top-level servers
 * 
 */
public int total_server_invocations();


/**
 *  register/unregister server request interceptor factories.
 * 
 */
public void register_server_request_interceptor_factory (
    ServerRequestInterceptorFactory in_factory  );


/**
 * no rebinding allowed, because new interceptors may become
 * available if we rebind
 * 
 */
public void unregister_server_request_interceptor_factory (
    ServerRequestInterceptorFactory in_factory  );


/*
 * It is the callers responsibility to ensure that the list
 *  of policies contains no duplicates.  This included ensuring
 *  that the policy list does not have non-initial policies
 *  for which a policy factory has not been ragistered.
 * 
 */
public EffectivePolicySet resolve_server_policies (
    org.omg.CORBA.Policy[] in_policies  );


/**
 * Create a server binding for the specified object key.  This method
 * assumes that the object key length and segment id have been set, and
 * that NO segments are allowed to follow this range.
 * 
 */
public ServerBinding create_server_binding (
    byte[] in_object_key, 
    EffectivePolicySet in_policy_set, 
    ServerRequestInterceptor in_interceptor, 
    ServerBindingCallback in_callback  );


/**
 * Create a foreign server binding for objects which are accepted by
 * merely the segment id and key length.  This method ensures that
 * the key list contains the proper segment id and key length.
 * 
 */
public ServerBinding create_foreign_server_binding (
    ObjectKeySet in_keys, 
    EffectivePolicySet in_policy_set, 
    ServerRequestInterceptor in_interceptor, 
    ServerBindingCallback in_callback  );


/**
 * Return a ServerBinding that corresponds to the given ObjectKey.
 * 
 */
public ServerBinding get_server_binding (
    byte[] object_key  );


/**
 * Returns a server invocation that is associated with the
 * current ThreadContext.
 * 
 */
public ServerBinding start_server_invocation (
    byte[] obj_key  );


/**
 * Reuturns a default object key lead to be used by operations
 * that will eventually call append_object_key_segment.  This
 * call localizes the allocation of any necessary data structures
 * for segmentation.
 * 
 */
public void begin_object_key (
    org.omg.CORBA.OctetSeqHolder key_seq  );


/**
 * This method appends (or inserts depending on whether it is the first 
 * time) a segment to the end of the specified object key.
 * 
 */
public void append_object_key_segment (
    org.omg.CORBA.OctetSeqHolder key_seq, 
    byte[] segment_data  );


/**
 * This method extracts data regarding the specified key segment.
 * The caller only needs to pass back in the offset parameter until
 * -1 has been returned. 
 * 
 */
public void parse_object_key_segment (
    byte[] key_data, 
    int seg_id, 
    org.omg.CORBA.IntHolder data_offset, 
    org.omg.CORBA.IntHolder data_length  );


/**
 * This method finds the position and length for a segment of the 
 * specified id.  The caller can specify an offset from which
 * to begin looking for the segment after it has already been
 * found once.  This saves the caller from having to tediously
 * loop through each segment if they only care about finding the
 * first one.  By passing in the previous offset found by this
 * method, we can easily find the next segment after that one.
 * If a segment is not found the segment_id will be UNKNOWN_SEGMENT.
 * 
 */
public void find_object_key_segment (
    byte[] key_data, 
    int seg_id, 
    org.omg.CORBA.IntHolder data_offset, 
    org.omg.CORBA.IntHolder data_length  );


/**
 * Return a proxy for the specified ior.  The proxy can be
 * a non-local proxy, but it must not be null.
 * 
 */
public org.omg.CORBA.Object get_proxy (
    IOR ior  );


/**
 * Return an ior for the specified object.  The object can be
 * non-local.
 * 
 */
public IOR get_ior (
    org.omg.CORBA.Object object  );


/**
 * Return the client binding associated with the specified object.
 * 
 */
public ClientRequestInterceptor get_client_binding (
    org.omg.CORBA.Object obj  );


/**
 * shuts down and cleans resources used by ART in preparation for orb
 * shutdown
 * 
 */
public void shutdown_client();


/**
 * shuts down and cleans resources used by ART in preparation for orb
 * shutdown
 * 
 */
public void shutdown_server();


/**
 * called during completion stage of orb destroy; it is safe to consume
 * requests from client stack, but not safe to call remote operations; it
 * is also safe to perform operations intended to free resources
 * 
 */
public void shutdown_complete();


/**
 * Start an invocation on the client stack.  The series of effects
 * that are performed here include:
 *   1. set up ThreadContext parameters that reflect effective policies
 *   2. check request permissions
 *   3. choose a profile and associated effective policies.
 *      a profile defines a plugin that handles binding and transport
 *   4. invoke first ClientRequestInterceptor in the bind stack
 *      this bind interceptor may allocate state referred to by thread context
 * 
 */
public ClientInvocation start_client_invocation (
    com.gallerel.corba.art.binding.IORProxy in_proxy, 
    org.omg.CORBA.PolicyListHolder in_policies, 
    boolean response_expected, 
    boolean collocated )
    throws
        LocationForward;


/**
 * Return the IORProxy associated wth this object.  This should
 * return null indicating that there is no IORProxy associated
 * with the object, if the object is not a local object.
 * 
 */
public com.gallerel.corba.art.binding.IORProxy get_ior_proxy (
    org.omg.CORBA.Object obj  );


}
