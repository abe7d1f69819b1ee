package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ClientInvocation;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.dii.RequestImpl;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.Any;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;

/**
 * Dynamic request created by <code>IORProxy</code>.
 * <p>
 * Instances of this class are created by the request methods of an
 * IORProxy and hold a reference to the <code>IORProxy</code> that
 * they are servicing.
 * <p>
 * @see org.omg.CORBA.Request
 * @see IORProxy
 */
public class IORRequest
    extends RequestImpl
{
    /**
     * The proxy that created this request
     */
    private IORProxy m_proxy;

    /**
     * Indicate if a response is expected for this request
     */
    private boolean           m_response_expected;

    /**
     * Constructor used where no parameter list is known, just an
     * operation to be executed.
     * <p>
     * @param target the target object for the request
     * @param proxy the IORProxy that created this IORRequest
     * @param operation the name of the operation to be invoked
     */

    public IORRequest(org.omg.CORBA.Object target,
                      IORProxy proxy,
                      String operation)
    {
        // create the request with no parameters/results at all -
        // user code must explicitly add parameter definitions
        super(target, operation, null, null, null, null, null);

        // Responses are expected by default. Only send_oneway() clears this flag.
        m_proxy = proxy;
        m_response_expected = true;
    }

    /**
     * Constructor used where a parameter list is known.
     * @param target the target object for the request
     * @param proxy the IORProxy that created this IORRequest
     * @param operation the name of the operation to be invoked
     * @param arg_list the list of operation parameters and return parameter
     * @param outcome the individual return parameter
     * @param exception_list the list of exceptions that can be raised by
     *                        the operation
     * @param ctx_list the list of context names required for the request
     * @param context the context for the request
     */
    public IORRequest(org.omg.CORBA.Object target,
                      IORProxy proxy,
                      String operation,
                      NVList arg_list,
                      NamedValue outcome,
                      ExceptionList exception_list,
                      ContextList ctx_list,
                      Context context)
    {
        super(target, operation, arg_list, outcome, exception_list,
              ctx_list, context);

        m_proxy = proxy;
        m_response_expected = true;
    }

    /**
     * Overide of {@link Object#toString()} for debugging purposes.
     * @return a human-friendly string description
     */
    public String
    toString()
    {
        return "IORRequest";
    }

    /**
     * Request the invocation through the interceptor chain.
     */
    public void
    invoke()
    {
        try {
            // A single client invocation serves every attempt of this request. Rebind, retry and
            // forward change its state, and the loop then sends the request again.
            ClientInvocation ci = m_proxy.get_binding_manager().start_client_invocation(m_proxy, null, false, true);

            while (true) {
                // A new ClientRequestImpl is built on each attempt, so that no state is carried
                // over from a failed one.
                ClientRequestImpl cr = new ClientRequestImpl(this, ci, m_response_expected);
                try {
                    ci.first_interceptor().invoke(cr);
                    
                    // A system exception reported through the environment is treated exactly like
                    // a thrown one, so it can trigger a rebind or retry below. Other exceptions in
                    // the environment are left in place, and the invocation completes normally.
                    if ((env() != null) && 
                        (env().exception() instanceof org.omg.CORBA.SystemException)) {
                        throw (org.omg.CORBA.SystemException) env().exception();
                    }
                    
                    ci.complete();
                    return;
                    
                } catch (org.omg.CORBA.SystemException ex) {
                    // COMM_FAILURE triggers a rebind and TRANSIENT triggers a retry, and both loop
                    // to resend the request. Every other system exception completes the invocation
                    // and is rethrown.
                    if (ex instanceof org.omg.CORBA.COMM_FAILURE) {
                        Any except = m_proxy.orb().create_any();
                        SystemExceptionStreamable.insert(except, ex); 
                        
                        ci.rebind(except);
                    } else if (ex instanceof org.omg.CORBA.TRANSIENT) {
                        Any except = m_proxy.orb().create_any();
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
                
                // The exception from the failed attempt is cleared before the request is resent.
                // Otherwise the check after the next invoke would rethrow it.
                if (env() != null) {
                    env().clear();
                }
            }
            
        } catch (com.gallerel.corba.IT_Binding.LocationForward lf) {
            throw new org.omg.CORBA.REBIND(1230242049,
                                           org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
    }


    /**
     * Request invocation through the interceptor chain but only do a
     * 'one-way' invocation, that is, one where no response is needed.
     */
    public void
    send_oneway()
    {
        // The flag stays false afterwards, so calling invoke() on this same request later also
        // sends it as a one-way request.
        m_response_expected = false;
        this.invoke();
    }

    /**
     * Not implemented.
     */
    public void
    send_deferred()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT(CoreExceptionMessages.SEND_DEFERRED_NOT_IMPLEMENTED_MSG,  
                                             1230242092,
                                             org.omg.CORBA.CompletionStatus.COMPLETED_NO);
    }

    /**
     * Not implemented, only used with {@link #send_deferred}.
     */
    public void
    get_response()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT(CoreExceptionMessages.GET_RESPONDSE_NOT_IMPLEMENTED_MSG,  
                                             1230242093,
                                             org.omg.CORBA.CompletionStatus.COMPLETED_NO);
    }

    /**
     * Not implemented, only used with {@link #send_deferred}.
     */
    public boolean
    poll_response()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT(CoreExceptionMessages.POLL_RESPONSE_NOT_IMPLEMENTED_MSG,  
                                             1230242094,
                                             org.omg.CORBA.CompletionStatus.COMPLETED_NO);
    }
}
