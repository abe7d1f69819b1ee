package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.ClientInvocation;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.JavaCodebaseComponent;
import com.gallerel.corba.IT_IOR.JavaCodebaseComponentHelper;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_IOR.StandardProfileHelper;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;
import com.gallerel.corbax.LongDouble;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.ImplementationDef;
import org.omg.CORBA.InterfaceDefHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyListHolder;
import org.omg.CORBA.Principal;
import org.omg.CORBA.Request;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.BoxedValueHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.Delegate;

/**
 * Client-side delegate for an object reference described by an IOR.
 * <p>
 * Invocations are dispatched through client invocations obtained from the
 * binding manager, either as stream based requests ({@link #request(org.omg.CORBA.Object, String, boolean)}
 * and {@link #invoke}) or as dynamic requests ({@link IORRequest}).
 */
public class IORProxy
    extends Delegate
{
    /**
     * The client invocation to be reused by the next stream request on this
     * thread after a remarshal.
     */
    private static ThreadLocal sm_remarshaled_invocation = new ThreadLocal();
    
    /**
     * The IOR
     */
    private IOR m_ior;
    
    /**
     * A string storing the type ID of this proxy, taken from the IOR
     */
    private String m_type_id;

    /**
     * The binding manager instance that created this proxy
     */
    private BindingManagerImpl m_binding_manager;

    /**
     * The first client binding
     */
    private ProxyBinding m_first_proxy_binding;

    /**
     * The first per-request load balanced binding
     */
    private ProxyBinding m_first_per_req_lb_proxy_binding;

    /**
     * The reference level policies to be added to invocations
     */
    private FlyweightPolicySet m_object_policies;

    /**
     * Set to <code>true</code> after the codebase has been looked up in the IOR
     */
    private boolean m_searched_for_codebase;

    /**
     * Set to the codebase advertised in the IOR
     */
    private String m_codebase;

    /**
     * A boolean that indicates whether or not we cache 'is_a' calls
     */
    private boolean m_cache_is_a_results = false;

    /**
     * Constructs an IORProxy
     * <p>
     * @param ior the IOR
     * @param binding_manager the binding manager creating this proxy
     * @param object_policies the reference level policies
     */
    public IORProxy(IOR ior, BindingManager binding_manager, FlyweightPolicySet object_policies) 
    {		    	
        m_ior = ior;
        m_type_id = m_ior.type_id();
        m_binding_manager = (BindingManagerImpl) binding_manager;
        m_object_policies = object_policies;
        m_cache_is_a_results = m_binding_manager.cache_is_a();
    }

    /**
     * Return a string description of this object
     */
    public String toString()
    {
        return new StringBuffer()
            .append("IORProxy[")
            .append("ior=").append(m_ior)
            .append("]")
            .toString();
    }

    /**
     * Return a reference to the policy set to be used for all 
     * invocations on this proxy
     */
    final FlyweightPolicySet object_policies()
    { return m_object_policies; }


    /**
     * Return a reference to the first binding 
     * which is used with per-request load balancing
     */
    final ProxyBinding first_per_req_lb_binding()
    { return m_first_per_req_lb_proxy_binding; }

    /**
     * Return a reference to the first binding
     */
    final ProxyBinding first_binding()
    { return m_first_proxy_binding; }

    /**
     * Return a pointer to the ORB that was used to create this IORProxy
     */
    final ORB orb()
    { return m_ior.orb(); }
    
    /**
     * Returns the mutex used for synchronizing data access of Binding objects
     */
    final Object mutex()
    { return m_binding_manager.mutex(); }

    /**
     * Set the first binding instance for this delegate
     */
    final void first_binding(ProxyBinding binding)
    { m_first_proxy_binding = binding; } 

    /**
     * Set the first per-request load balanced binding for this delegate
     */
    final void first_per_req_lb_binding(ProxyBinding binding)
    { m_first_per_req_lb_proxy_binding = binding; }

    /**
     * Searches all of the profiles of the <code>ior</code> for a <code>JavaCodebase</code>
     * component and returns its codebase string
     * <p>
     * The component information is only looked up on the first call to
     * this method - subsequent calls don't do any work and so are very fast.
     * <p>
     * @return the JavaCodebase string, or null if not present, or can't be found.
     */
    
    public String
    get_codebase(org.omg.CORBA.Object obj)
    {
        // The flag is set even when no codebase is found. A missing codebase is therefore
        // remembered as null, and the profiles are never scanned again.
        if (!m_searched_for_codebase) {
            Profile[] profiles = m_ior.profiles();
            for (int i = 0;
                 i < profiles.length;
                 i++)
            {
                StandardProfile standard_profile = null;
                try {
                    // Profiles that are not standard profiles cannot carry tagged components and
                    // are skipped.
                    standard_profile = StandardProfileHelper.narrow(profiles[i]);
                } catch (org.omg.CORBA.BAD_PARAM ex) {
                    continue;
                }
                Component[] components = standard_profile.components();
                for (int j = 0;
                     j < components.length;
                     j++)
                {
                    Component c = components[j];
                    // 25 is the tag of the Java codebase component
                    if (c.tag() == 25) {
                        JavaCodebaseComponent jcc = null;
                        try {
                            jcc = JavaCodebaseComponentHelper.narrow
                                (c);
                        } catch (org.omg.CORBA.BAD_PARAM ex) {
                            continue;
                        }
                        // The loops do not stop at the first match. If several components carry
                        // the tag, the last one that narrows successfully wins.
                        m_codebase = jcc.codebases();
                    }
                }
            }
            m_searched_for_codebase = true;
        }
        return m_codebase;
    }

    /*
     portable.Delegate 2.3.1 methods
     */

    /**
     * Returns the implementation definition from the Implementation Repository.
     * <p> Not supported for ART
     * <p>
     * @return always null
     */
    public ImplementationDef
    get_implementation(org.omg.CORBA.Object obj) 
    {
        return null;
    }

    /**
     * The interface definition of get_interface_def, narrowed.
     */
    public org.omg.CORBA.InterfaceDef
    get_interface(org.omg.CORBA.Object obj)
    {
        return org.omg.CORBA.InterfaceDefHelper.narrow(get_interface_def(obj));
    }

    /**
     * Returns the interface definition from the Interface Repository
     * by invoking the "_interface" operation.
     * <p>
     * @return a reference to the Interface Repository entry
     */
    public org.omg.CORBA.Object
    get_interface_def(org.omg.CORBA.Object obj) 
    {
        Request req = request(obj, "_interface");
        InterfaceDefHolder holder = new InterfaceDefHolder();
        req.return_value().insert_Streamable(holder);
        req.invoke();
        return holder.value;
    }
    
    /**
     * The repository id of the object's interface, as the IOR gives it.
     */
    public String repository_id(org.omg.CORBA.Object obj)
    {
        return m_type_id;
    }

    /**
     * No reference counting is done; the same object is returned.
     * <p>
     * @return the object reference passed in
     */
    public org.omg.CORBA.Object duplicate(org.omg.CORBA.Object obj) 
    {
        return obj;
    }

    /**
     * No reference counting is done, so this does nothing.
     */
    public void
    release(org.omg.CORBA.Object obj) 
    { }

    /**
     * Checks whether the object supports the given interface, invoking
     * the "_is_a" operation if it cannot be decided locally.
     * <p>
     * Caching via the binding manager is used if it is enabled
     * <p> 
     * @param type_id the interface name that the object must match
     * @return true if the object can be interpreted as the given interface,
     *         according to the remote object, false otherwise
     */

    public boolean
    is_a(org.omg.CORBA.Object obj,
         String type_id) 
    {
        // optimisations: check to see if the type being passed 
        // in is the same as the type ID of this delegate, or
        // in the list of type IDs of this objects interfaces
        
        //optimisation: check same Type ID
        if (type_id.equals(m_type_id)) {
            return true;
        }

        // check to see if is a of one of it's ancestor interfaces
        String[] ids = ((org.omg.CORBA.portable.ObjectImpl) obj)._ids();
        for (int i = 0; i < ids.length; i++) {
            if (type_id.equals(ids[i])) {
                return true;
            }
        }


        //optimisation: if caching is on, look in the cache
        if (true == m_cache_is_a_results) {
            if (m_binding_manager.is_a_cache_lookup(m_type_id, type_id)){
                return true;
            }
        }
        
        Request req = request(obj, "_is_a");
        req.add_in_arg().insert_string(type_id); 
        BooleanHolder ret = new BooleanHolder();
        req.return_value().insert_Streamable(ret);
        req.invoke();

        if (true == m_cache_is_a_results) {
            if (true == ret.value){
                m_binding_manager.is_a_cache_add(m_type_id, type_id);
            } 
        }
        
        return ret.value;
    }


    /**
     * Invokes the "_non_existent" operation on the object.
     * <p>
     * @return true if the object does not exist, false otherwise
     * @exception org.omg.CORBA.SystemException
     */

    public boolean
    non_existent(org.omg.CORBA.Object obj) 
    {        
        Request req = request(obj, "_non_existent");
        BooleanHolder ret = new BooleanHolder();
        req.return_value().insert_Streamable(ret);
        req.invoke();
        return ret.value;
    }
    
    /**
     * Compares object references for equivalence.
     * <p>
     * @return true if the other object is handled by an IORProxy
     *              holding the same IOR instance, false otherwise.
     */

    public boolean
    is_equivalent(org.omg.CORBA.Object obj,
                  org.omg.CORBA.Object other_obj) 
    {
        if (get_proxy(other_obj) == null) {
            return false;
        }
        
        // Equivalence is identity of the IOR instance, not a comparison of IOR contents. Two
        // proxies built from equal but separate IOR objects are not equivalent.
        return get_proxy(other_obj).get_ior() == get_ior(); 
    }

    /**
     * Returns a value that reflects the remote object.
     * <p>
     * The result is bounded by the <code>maximum</code> parameter.
     * <p> 
     * @return The result of the hashing function.
     */
    public int
    hash(org.omg.CORBA.Object obj,
         int max_value) 
    {
        // hashCode() can be negative, so it is folded to a non-negative value first.
        // Integer.MIN_VALUE stays negative after negation, so the range is not guaranteed for that
        // one value.
        int hash_value = get_ior().hashCode();
        if (hash_value < 0) {
            hash_value = -hash_value;
        }
        // Values above max_value are reduced into 0..max_value. For example, a hash of 1000 with
        // max_value 99 gives 1000 % 100 = 0.
        if (hash_value > max_value) {
            hash_value = hash_value % (max_value + 1);
        }
        return hash_value;
    }

    /**
     * Returns a hashCode value for a ObjectImpl
     * (@see java .lang.Object.hashCode() )
     * <p>
     * The value is strictly 
     * based on the IOR, not on the client-side configuration data
     * <p> 
     * 
     * @param obj the relevant {@link org.omg.CORBA.Object}
     * @return a value that reflects the remote object.
     */

    public int
    hashCode(org.omg.CORBA.Object obj) 
    {
        return get_ior().hashCode();
    }

    /**
     * Overrides the default implementation of equals() (@see java.lang.Object.equals())
     * <p>
     * Two CORBA objects are viewed as equal if {@link #is_equivalent}
     * returns true; anything that is not a CORBA object is not equal.
     *
     * @param obj the relevant {@link org.omg.CORBA.Object}
     * @param obj_to_compare The object to test for equality
     * @return true if this object is equal to the object passed as an argument,
     *              false otherwise.
     */
    public boolean
    equals(org.omg.CORBA.Object obj,
           Object obj_to_compare) 
    {
        if (obj_to_compare != null &&
            obj_to_compare instanceof org.omg.CORBA.Object)
        {
            return is_equivalent(obj, (org.omg.CORBA.Object)obj_to_compare);
        }
        return false;
    }

    private IORProxy get_proxy(org.omg.CORBA.Object other_obj)
    {
        if (other_obj == null ||
            !(other_obj instanceof org.omg.CORBA.portable.ObjectImpl)) {
            return null;
        }

        org.omg.CORBA.portable.Delegate other_delegate = ((org.omg.CORBA.portable.ObjectImpl)other_obj)._get_delegate();
        if (other_delegate == null ||
            !(other_delegate instanceof IORProxy)) {
            return null;
        }
        
        return (IORProxy)other_delegate;  
    }

    /**
     * Returns an output stream into which the parameters for the given
     * operation may be placed.
     * Called during the invocation of a operation on a stub object.
     * <p>
     * Starts (or reuses after a remarshal) a client invocation and runs
     * the stream pre-invoke step of the first interceptor.
     * <p>
     * @param obj The stub reference
     * @param operation The operation
     * @param response_expected Indicates if the operation will expect a
     * reply
     * @return OutputStream for writing parameters
     */
    public OutputStream
    request(org.omg.CORBA.Object obj,
            String operation,
            boolean response_expected) 
    {

        
        // A non-null value here means the previous invoke() on this thread threw
        // RemarshalException and parked its client invocation. The stub restarts by calling
        // request() again, and that call must pick up the same invocation so that any rebind,
        // retry or forward already applied to it carries over to the resent request.
        ClientInvocation ci = (ClientInvocation) sm_remarshaled_invocation.get();
        if (ci == null) {
            try {
                // The arguments differ from get_policy() and validate_connection(), which pass
                // (false, false) and (true, false). This call and IORRequest.invoke() pass (false,
                // true).
                ci = m_binding_manager.start_client_invocation(this, null, false, true);
            } catch (com.gallerel.corba.IT_Binding.LocationForward lf) {
                // A location forward raised while the invocation is being started is not followed
                // here. It is reported to the caller as REBIND with COMPLETED_NO, because no
                // request has been sent yet. invoke(), get_policy(), validate_connection() and
                // IORRequest.invoke() map it the same way, with the same minor code.
                throw new org.omg.CORBA.REBIND(1230242049,
                                               org.omg.CORBA.CompletionStatus.COMPLETED_NO);
            }
        } else {
            // reinstate the client invocation
            sm_remarshaled_invocation.set(null);
        }

        // The client stream request ties together the invocation, the operation name, the target
        // stub and whether a reply is expected. The first interceptor then builds the outgoing
        // stream from it.
        ClientStreamRequest csr = new ClientStreamRequestImpl(ci, response_expected, operation, obj);
        ClientStreamRequestInterceptor first_it = (ClientStreamRequestInterceptor) ci.first_interceptor();

        OutStream stream = null;
        try {
            stream = first_it.stream_pre_invoke(csr);

            // store the OutStream in, and link back to, the client invocation

            com.gallerel.corbax.portable.OutputStream delegate =
                (com.gallerel.corbax.portable.OutputStream)stream;
            // The wrapper carries the client invocation along with the stream. invoke() depends on
            // this, because the stub hands back only the stream, and invoke() casts it to
            // StreamWrapper to recover the invocation. A stream not created here would fail that
            // cast.
            StreamWrapper wrapper = new StreamWrapper(delegate, ci);
            return wrapper;
        } catch (RuntimeException ex) {
            // If the pre-invoke step fails, no stream ever reaches the stub. The invocation is
            // completed here because invoke() will never be called to complete it.
            ci.complete();
            throw ex;
        } 
    }

    /**
     * Sends the request represented by the parameter <code>stream</code> and
     * obtains an InputStream as the return value.
     * <p>
     * Invokes all stream interceptors on the client side and
     * handles the reply.
     * <p>
     * @param obj The stub reference
     * @param stream The stream to be sent
     * @return the reply from the operation
     * @exception ApplicationException if a user defined exception occurred on the server
     * @exception RemarshalException if the call needs to be restarted.
     */
    public InputStream
    invoke(org.omg.CORBA.Object obj,
           org.omg.CORBA.portable.OutputStream stream)
        throws org.omg.CORBA.portable.ApplicationException,
               org.omg.CORBA.portable.RemarshalException
    {
        // Only a stream returned by request() can be passed here. The wrapper is the sole link
        // back to the ClientInvocation started for this call.
        StreamWrapper wrapper = (StreamWrapper) stream;
        ClientInvocation ci = wrapper.client_invocation();
        OutStream out_strm = (OutStream) wrapper.delegate();

        ClientStreamRequest csr = null;
        try {
            try {
                ClientStreamRequestInterceptor first_it =
                    (ClientStreamRequestInterceptor) ci.first_interceptor();          
                csr = first_it.stream_invoke(out_strm);

                // an exception was reported in the request environment
                if (csr.environment() != null) {
                    Exception ex = csr.environment().exception();
                    if (ex instanceof org.omg.CORBA.portable.ApplicationException) {
                        ci.complete();
                        throw (org.omg.CORBA.portable.ApplicationException)ex;
                    } else if (ex instanceof org.omg.CORBA.SystemException) {
                        // let this SystemException percolate upwards
                        throw (org.omg.CORBA.SystemException) csr.environment().exception();
                    } else {
                        ci.complete();
                        throw new org.omg.CORBA.INTERNAL();
                    }
                }
                ci.complete();
                return csr.input_stream();               
                
            } catch (org.omg.CORBA.SystemException ex) {
                // COMM_FAILURE triggers a rebind and TRANSIENT triggers a retry of the same
                // binding. In both cases the exception is packed into an Any for the client
                // invocation, and control falls through to the remarshal step. Every other system
                // exception completes the invocation and is rethrown.
                if (ex instanceof org.omg.CORBA.COMM_FAILURE) {
                    Any except = orb().create_any();
                    SystemExceptionStreamable.insert(except, ex); 
                    
                    ci.rebind(except);
                } else if (ex instanceof org.omg.CORBA.TRANSIENT) {
                    Any except = orb().create_any();
                    SystemExceptionStreamable.insert(except, ex); 
                    
                    ci.retry(except);
                } else {
                    ci.complete();
                    throw ex;
                } 
            } catch (Rebind rebind) {
                ci.rebind(rebind.except);
            } catch (Retry retry) {
                ci.retry(retry.except);
            } catch (LocationForward lf) {
                ci.forward(lf.ior, lf.permanent);
            } catch (RuntimeException ex){
                ci.complete();
                throw ex;
            }
        } catch (com.gallerel.corba.IT_Binding.LocationForward lf) {
            throw new org.omg.CORBA.REBIND(1230242049,
                                           org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        // clear the exception before remarshaling
        if ((csr != null) && (csr.environment() != null)) {
            csr.environment().clear();
        }

        // set a value in thread local storage to reinstate this invocation;
        // it will be removed by the next stream request
        sm_remarshaled_invocation.set(ci);

        throw new org.omg.CORBA.portable.RemarshalException();
    }
    

    /**
     * Release the reply from the given input stream by closing it.
     *
     * @param obj The stub reference
     * @param input The stream which is being freed
     */
    public void
    releaseReply(org.omg.CORBA.Object obj,
                 org.omg.CORBA.portable.InputStream input) 
    {
        // A null stream is allowed. Failures from close() are swallowed so that releasing a reply
        // never throws.
        if (input != null) {
            try {
                input.close();
            } catch (Exception e) {
                // failures on close are ignored
            }
        }
    }

    /**
     * Returns a dynamic request on this object.
     * <p>
     * <p>
     * @return the new {@link Request}
     */
    public org.omg.CORBA.Request
    request(org.omg.CORBA.Object obj,
            String operation) 
    {       
        return new IORRequest(obj, this, operation);
    }

    /**
     * Returns a dynamic request on this object.
     * <p>
     * <p>
     * @return the new {@link Request}
     */
    public org.omg.CORBA.Request
    create_request(org.omg.CORBA.Object obj,
                   org.omg.CORBA.Context ctx,
                   String operation,
                   org.omg.CORBA.NVList arg_list,
                   org.omg.CORBA.NamedValue result)
    {        
        return new IORRequest(obj, this, operation, arg_list,
                              result, null, null, ctx);
    }

    /**
     * Returns a dynamic request on this object.
     * <p>
     * <p>
     * @return the new {@link Request}
     */
    public org.omg.CORBA.Request
    create_request(org.omg.CORBA.Object obj,
                   org.omg.CORBA.Context ctx,
                   String operation, 
                   org.omg.CORBA.NVList arg_list,
                   org.omg.CORBA.NamedValue result, 
                   org.omg.CORBA.ExceptionList exceptions, 
                   org.omg.CORBA.ContextList context_list) 
    {
        
        return new IORRequest(obj, this, operation, arg_list,
                              result, exceptions, context_list, ctx);
    }

    /**
     * Returns the ORB with which the delegate is associated 
     * @param obj The stub reference
     * @return The ORB
     */
    public ORB
    orb(org.omg.CORBA.Object obj) 
    {
        return m_ior.orb();
    }

    /**
     * Answers whether or not this is a local object.
     * @param obj the target {@link org.omg.CORBA.Object} 
     * @return always false
     */
    public boolean
    is_local(org.omg.CORBA.Object obj) 
    {
        return false;
    }

    /**
     * Returns the effective <code>Policy</code> of the given type,
     * resolved through a client invocation.
     * 
     * @param obj The object for which the policy should be retrieved.
     * @param policy_type The <code>PolicyType</code> of the policy to return.
     * @return a <code>Policy</code> of the given type.
     * @throws REBIND if starting the invocation results in a location forward
     */
    public Policy
    get_policy(org.omg.CORBA.Object obj,
               int policy_type)
    {
        ClientInvocation ci;
        try {
            ci = m_binding_manager.start_client_invocation(this, null, false, false);
        } catch (com.gallerel.corba.IT_Binding.LocationForward lf) {
            throw new org.omg.CORBA.REBIND(1230242049,
                                           org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        
        // The policy comes from the policies resolved for a freshly started invocation. That
        // invocation is completed immediately, since nothing is sent on it.
        Policy policy = ci.resolved_policies().get_policy(policy_type);
        ci.complete();
        return policy;
    }


    /**
     * Returns a client policy of the given type, taken from the client
     * policies of the binding manager without starting an invocation.
     * <p>
     * @param obj   The target {@link org.omg.CORBA.Object}
     * @param policy_type the policy type to retrieve
     */
    public Policy
    get_client_policy(org.omg.CORBA.Object obj,
                      int policy_type)
    {
        // Unlike get_policy(), no invocation is started here, so binding and resolution of the
        // object's effective policies are not involved.
        return m_binding_manager.get_client_policies(this, null).complete_policies().get_policy(policy_type);
    }


    /**
     * Sets the overrides to the policy types contained in the <code>policies</code> 
     * parameter; same as {@link #set_policy_overrides}.
     * 
     * @param policies An array of policies containing the new policies 
     * overides.
     * @param set_add What to do with pre-existing overrides of the 
     * same type as those in the "policies" parameter.
     * @return a new object reference carrying the combined policies
     */
    public org.omg.CORBA.Object
    set_policy_override(org.omg.CORBA.Object obj,
                        Policy[] policies, 
                        org.omg.CORBA.SetOverrideType set_add)
    {
        return set_policy_overrides(obj, policies, set_add);
    }

    /**
     * Sets the overrides to the policy types contained in the <code>policies parameter</code>.
     * <p>
     * @param obj   The target {@link org.omg.CORBA.Object}
     * @param policies An array of policies containing the new policies
     *                 overides.
     * @param set_add What to do with pre-existing overrides of the
     *                same type as those in the "policies" parameter.
     * @return a new object reference carrying the combined policies
     */
    public org.omg.CORBA.Object
    set_policy_overrides(org.omg.CORBA.Object obj, 
                         Policy[] policies, 
                         org.omg.CORBA.SetOverrideType set_add)
    {
        // return a new object with its own proxy holding the combined policies
        FlyweightPolicySet new_policies = 
            m_binding_manager.combine_policies(m_object_policies, 
                                               policies, 
                                               policies.length, 
                                               set_add);

        // This proxy's own policies are never altered. The returned reference gets a new proxy
        // that shares the same IOR and binding manager.
        return new ObjectImpl(new IORProxy(m_ior, m_binding_manager, new_policies));
    }

    /**
     * Returns the policy overrides associated with the given policy 
     * types
     *
     * @param obj  The target {@link org.omg.CORBA.Object}
     * @return The current policy overrides applied to this object.  If there are no policy overrides 
     * applied to the target, then an empty sequence is returned.
     */
    public Policy[]
    get_policy_overrides(org.omg.CORBA.Object obj,
                         int[] types)
    {
        Policy[] policies = null;
        // With no reference-level policies, an empty array is returned rather than null.
        if (m_object_policies == null) {
                policies = new Policy[0];
        } else {
            policies = m_object_policies.get_policies(types);
        }
        return policies;
    }

    /**
     * Determines whether a client invocation on the target can be started
     * with the effective policies.
     * @param obj   The target {@link org.omg.CORBA.Object}
     * @return true if the invocation could be started, false if the
     * policies are invalid.
     * @throws REBIND if starting the invocation results in a location forward
     */
    public boolean
    validate_connection(org.omg.CORBA.Object obj,
                        PolicyListHolder policies)
    {
        boolean ret = false;
 
        try {
            // Passing true in the third argument presumably causes invalid policies to surface as
            // INV_POLICY, which maps to false here. The invocation started by this call is
            // completed immediately, since nothing is sent on it.
            ClientInvocation ci =
                m_binding_manager.start_client_invocation(this, null, true, false);
            ci.complete();
            ret = true;
        } catch (com.gallerel.corba.IT_Binding.LocationForward lf) {
            throw new org.omg.CORBA.REBIND(1230242049,
                                           org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        } catch (org.omg.CORBA.INV_POLICY ex) {
            ret = false;
        }

        return ret;
    }


    /*
     * The object is never local, so no servant is available.
     */

    public ServantObject
    servant_preinvoke(org.omg.CORBA.Object obj,
                      String operation,
                      Class expectedType) 
    {			
        return null;
    }

    public void
    servant_postinvoke(org.omg.CORBA.Object obj,
                       ServantObject servant) 
    {}


    /*
     *
     *
     * The following methods are specific to IORProxy.
     *
     *
     */
    
    /**
     * return the type id of the IOR handled by this instance
     */
    public String
    get_type_id()
    {
        return get_ior().type_id();
    }

     /**
     * Return the IOR currently used/bound by the Proxy.
     *
     * @return the IOR
     */
    public IOR
    get_ior()
    {
        return m_ior;
    }

    /**
     * Set the IOR instance
     */
    public void set_ior(IOR ior) 
    {
        m_ior = ior;
    }

    /**
     * Return the binding manager that created this Delegate
     */
    public BindingManagerImpl get_binding_manager() 
    {
        return m_binding_manager;
    }

    /**
     * Set the binding manager that created this proxy
     */
    public void set_binding_manager(BindingManagerImpl manager )
    {
        m_binding_manager = manager;
    }

    /**
     * An OutputStream that forwards every write to the stream created by the first interceptor. It
     * also carries the ClientInvocation that invoke() needs to send the request.
     */
    public static class StreamWrapper extends com.gallerel.corbax.portable.OutputStream {
        private com.gallerel.corbax.portable.OutputStream m_delegate;
        private ClientInvocation m_client_invocation;
        
        
        StreamWrapper(com.gallerel.corbax.portable.OutputStream delegate, 
                      ClientInvocation client_invocation)
        {
            m_delegate = delegate;
            m_client_invocation = client_invocation;
        }

        final ClientInvocation client_invocation() {
            return m_client_invocation;
        }
            
        public final OutputStream delegate(){
            return m_delegate;
        }
        
        public final void write(int value) throws IOException {
            m_delegate.write(value);
        }
        
        public final void write(byte[] buffer) throws IOException {
            m_delegate.write(buffer);
        }
        
        public final void write(byte[] buffer, int start, int length) throws IOException {
            m_delegate.write(buffer, start, length);
        }
        
        public final void flush() throws IOException {
            m_delegate.flush();
        }
        
        public final void close() throws IOException {
            m_delegate.close();
        }
        
        
        public final InputStream create_input_stream() {
            return m_delegate.create_input_stream();
        }
        
        
        public final void write_boolean(boolean value) {
            m_delegate.write_boolean(value);
        }
        
        public final void write_char(char value) {
            m_delegate.write_char(value);
        }
        
        public final void write_wchar(char value) {
            m_delegate.write_wchar(value);
        }
        
        public final void write_octet(byte value) {
            m_delegate.write_octet(value);
        }        
        
        public final void write_short(short value) {
            m_delegate.write_short(value);
        }
        
        public final void write_ushort(short value) {
            m_delegate.write_ushort(value);
        }
        
        public final void write_long(int value) {
            m_delegate.write_long(value);
        }
        
        public final void write_ulong(int value) {
            m_delegate.write_ulong(value);
        }
        
        public final void write_longlong(long value) {
            m_delegate.write_longlong(value);
        }
        
        public final void write_ulonglong(long value) {
            m_delegate.write_ulonglong(value);
        }
        
        public final void write_float(float value) {
            m_delegate.write_float(value);
        }
        
        public final void write_double(double value) {
            m_delegate.write_double(value);
        }
        
        public final void write_string(String value) {
            m_delegate.write_string(value);
        }
        
        public final void write_wstring(String value) {
            m_delegate.write_wstring(value);
        }
        
        public final void write_boolean_array(boolean[] value, int offset, int length) {
            m_delegate.write_boolean_array(value, offset, length);
        }
        
        public final void write_char_array(char[] value, int offset, int length) {
            m_delegate.write_char_array(value, offset, length);
        }
        
        public final void write_wchar_array(char[] value, int offset, int length) {
            m_delegate.write_wchar_array(value, offset, length);
        }
        
        public final void write_octet_array(byte[] value, int offset, int length) {
            m_delegate.write_octet_array(value, offset, length);
        } 
        
        public final void write_short_array(short[] value, int offset, int length) {
            m_delegate.write_short_array(value, offset, length);
        }
        
        public final void write_ushort_array(short[] value, int offset, int length) {
            m_delegate.write_ushort_array(value, offset, length);
        }
        
        public final void write_long_array(int[] value, int offset, int length) {
            m_delegate.write_long_array(value, offset, length);
        }
        
        public final void write_ulong_array(int[] value, int offset, int length) {
            m_delegate.write_ulong_array(value, offset, length);
        }
        
        public final void write_longlong_array(long[] value, int offset, int length) {
            m_delegate.write_longlong_array(value, offset, length);
        }
        
        public final void write_ulonglong_array(long[] value, int offset, int length) {
            m_delegate.write_ulonglong_array(value, offset, length);
        }
        
        public final void write_float_array(float[] value, int offset, int length) {
            m_delegate.write_float_array(value, offset, length);
        }
        
        public final void write_double_array(double[] value, int offset, int length) {
            m_delegate.write_double_array(value, offset, length);
        }
        
        public final void write_Object(org.omg.CORBA.Object value) {
            m_delegate.write_Object(value);
        }
        
        public final void write_TypeCode(TypeCode value) {
            m_delegate.write_TypeCode(value);
        }
        
        public final void write_any(Any value) {
            m_delegate.write_any(value);
        }
        
        public final void write_Principal(Principal value) {
            m_delegate.write_Principal(value);
        }
        
        public final void write_fixed(BigDecimal value) {
            m_delegate.write_fixed(value);
        }
        
        public final void write_Context(Context ctx, ContextList contexts)
        {
            m_delegate.write_Context(ctx, contexts);
        }
        
        public final ORB orb() {
            return  m_delegate.orb();
        }
        
        public void write_value (Serializable value) {
            m_delegate.write_value(value);
        }
        
        public void write_value (Serializable value, Class clz) {
            m_delegate.write_value(value, clz);
        }

        public void write_value (Serializable value, String repository_id) {
            m_delegate.write_value(value, repository_id);
        }
        
        public void write_value (Serializable value, BoxedValueHelper factory) {
            m_delegate.write_value(value, factory);
        }
        
        public void write_abstract_interface (Object obj) {
            m_delegate.write_abstract_interface(obj);
        }
        
        public void write_fixed (BigDecimal value,
                                 short digits,
                                 short scale) {
            m_delegate.write_fixed(value, digits, scale);
        }
        
        public void write_longdouble (LongDouble value) {
            m_delegate.write_longdouble(value);
        }                

        public void write_longdouble_array(LongDouble[] value, int offset, int length) {
            m_delegate.write_longdouble_array(value, offset, length);
        }
    }
}
