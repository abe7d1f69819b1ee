/*
 * Holds what every server binding shares: its policies, interceptor chain, callback and invocation
 * counts, with subclasses supplying how the binding leaves its bindery. Requests are handed
 * straight to the interceptor chain, and a binding without a chain answers them itself as a
 * missing object. Counts and the callback are read and changed under the bindery's mutex, and the
 * callback is told when the last active invocation completes.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_Binding.ServerBindingCallback;
import com.gallerel.corba.IT_Binding.ServerLocateRequest;
import com.gallerel.corba.IT_Binding.ServerRequest;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

/**
 * <p>
 * The binding ADT.
 * </p>
 *
 */
public
abstract class ServerBindingImpl 
    extends org.omg.CORBA.LocalObject
    implements ServerBinding {
    
    // ------------------------------------------------------------------
    // Local attributes
    // ------------------------------------------------------------------

    protected ServerBindery m_server_bindery;
    
    private EffectivePolicySet       m_policies;
    /**
     * When null, both dispatch methods reply directly instead of passing the request on.
     */
    private ServerRequestInterceptor m_interceptor_chain;

    private ServerBindingCallback  m_callback;

    /**
     * Raised by new_invocation and lowered by invocation_complete; the total is never lowered.
     */
    private int                    m_active_invocations;
    private int                    m_total_invocations;

    // ------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------

    /**
     * <p>
     * Creates a new server binding with the specified policies,
     * interceptor chain and callback.
     * </p>
     */
    public ServerBindingImpl(
        ServerBindery         server_bindery,
        EffectivePolicySet          policies,
        ServerRequestInterceptor          interceptor_chain,
        ServerBindingCallback          callback
    ) {
        m_server_bindery = server_bindery;
        m_policies = policies;
        m_interceptor_chain = interceptor_chain;
        m_callback = callback;
    }
    
    // ------------------------------------------------------------------
    // java.lang.Object interface
    // ------------------------------------------------------------------

    public String toString() {
        return "ServerBindingImpl";
    }
    
    // ------------------------------------------------------------------
    // Abstract method interface
    // ------------------------------------------------------------------

    abstract
    void remove_binding();

    // ------------------------------------------------------------------
    // Accessor methods
    // ------------------------------------------------------------------

    public EffectivePolicySet policies() {
        return m_policies;
    }

    final
    Object mutex() {
        return m_server_bindery.mutex();
    }

    // ------------------------------------------------------------------
    // public interface methods 
    // ------------------------------------------------------------------

    public int active_invocations() {
        int active_invocations = 0;

        synchronized (mutex()) {
            active_invocations = m_active_invocations;
        }

        return active_invocations;
    }

    public int total_invocations() {
        int total_invocations = 0;

        synchronized (mutex()) {
            total_invocations = m_total_invocations;
        }

        return total_invocations;
    }

    public void dispatch_locate_request(
        ServerLocateRequest       request
    ) {
        // With no chain the request is answered as an unknown object and completed here.
        if (m_interceptor_chain == null) {
            request.set_unknown_object();
            request.write_outputs(null);
            request.complete();
        } else {
            m_interceptor_chain.locate(request, request);
        }
    }
    
    public void dispatch_request(
        ServerRequest       request
    ) {
        if (m_interceptor_chain == null) {
            // With no chain the reply is an OBJECT_NOT_EXIST system exception with completion
            // status COMPLETED_NO, written and completed here.
            org.omg.CORBA.Any exception = request.orb().create_any();
            
            SystemExceptionStreamable.insert(
                exception, 
                new org.omg.CORBA.OBJECT_NOT_EXIST(
                    1230242048,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO
                )
            );

            request.set_exception(exception, true);
            request.write_outputs(null);
            request.complete();
        } else {
            m_interceptor_chain.invoke(request, request);
        }
    }

    public void invocation_complete() {
        ServerBindingCallback callback = null;

        synchronized (mutex()) {
            // The bindery is told first, still under the lock, and the callback reference is only
            // captured here.
            m_server_bindery.invocation_complete();

            m_active_invocations--;
            
            if (m_active_invocations == 0) {
                callback = m_callback;
            }
        }
        
        // binding_inactive runs after the lock is released; with two active invocations the first
        // completion leaves one and calls nothing, and the second reaches zero and calls it if a
        // callback is set.
        if (callback != null) {
            callback.binding_inactive();
        }
    }

    public void unbind() {
        synchronized (mutex()) {
            // Held under the mutex so removal does not interleave with other changes made under
            // the same lock.
            remove_binding();
        }
    }
    
    public boolean unbind_if_inactive(
        int inactive_after
    ) {
        boolean unbound = true;

        synchronized (mutex()) {
            // Unbinds when the active count is at most inactive_after: with inactive_after 1, a
            // binding with one active invocation is removed and true is returned, while with two
            // it stays and false is returned.
            if (m_active_invocations > inactive_after) {
                unbound = false;
            } else {
                remove_binding();
            }
        }
        
        return unbound;
    }

    public void set_callback(
        ServerBindingCallback callback
    ) {
        synchronized (mutex()) {
            m_callback = callback;
        }
    }

    // ------------------------------------------------------------------
    // New protected methods
    // ------------------------------------------------------------------
   
    /**
     * Counts a new invocation.
     */

    protected
    void new_invocation() {
        // Takes no lock itself, while the readers and invocation_complete use mutex().
        m_active_invocations++;
        m_total_invocations++;
    }

 }
