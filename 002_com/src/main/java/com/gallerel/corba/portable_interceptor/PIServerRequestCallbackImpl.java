/*
 * Adapts one ServerRequestInterceptor into the binding layer's ServerRequestCallback chain,
 * passing each read_inputs, write_outputs and complete call on to the downstream callback held by
 * the shared request info. After the inputs are read it runs receive_request; before the outputs
 * are written it runs at most one of send_reply, send_exception or send_other, chosen from the
 * reply status. A system exception from the interceptor is folded into the recorded reply with an
 * adjusted completion status, and a forward becomes a forward IOR. Any other exception is logged
 * through the per-ORB state and replaced by UNKNOWN. A flag keeps the send point from firing once
 * certain earlier failures have happened.
 */
package com.gallerel.corba.portable_interceptor;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.art.dii.AnyImpl;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.PortableInterceptor.ForwardRequest;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

/**
 * <p>
 * Title: PIServerRequestCallbackImpl
 * </p>
 * <p>
 * Description: callback implementation
 * 
 */
class PIServerRequestCallbackImpl extends LocalObject implements
        ServerRequestCallback
{

    protected PIPerORBStateImpl       m_per_orb_state;
    protected ServerRequestInterceptor m_portable_interceptor;
    protected PIServerRequestInfoImpl m_request_info;
    protected String                  m_interceptor_name;
    /**
     * Cleared when read_inputs fails, when receive_request raises ForwardRequest or a
     * SystemException, and by write_outputs itself, so a send point fires at most once per
     * callback.
     */
    protected boolean                 m_fire_send_interception_point; 

    PIServerRequestCallbackImpl(PIPerORBStateImpl per_orb_state,
            ServerRequestInterceptor portable_interceptor,
            PIServerRequestInfoImpl request_info, String interceptor_name)
    {
        m_per_orb_state = per_orb_state;
        m_portable_interceptor = portable_interceptor;
        m_request_info = request_info;
        m_interceptor_name = interceptor_name;
        m_fire_send_interception_point = true;
    }

    public String toString()
    {
        return (new StringBuffer()).append(
                "PIServerRequestCallbackImpl[name=").append(
                m_interceptor_name).append("]").toString();
    }

    /**
     * Downstream reading comes first, so receive_request sees only a request whose inputs were
     * read. A SystemException from downstream is recorded as the reply and rethrown, and
     * receive_request is skipped.
     */
    public void read_inputs(TargetContext target_context)
    {
        try
        {
            m_request_info.target_context(target_context);
            m_request_info.down_stream_callback().read_inputs(target_context);
        }
        catch (SystemException ex)
        {

            fire_send_interception_point(false);
            // record the exception as the reply before rethrowing it

            Any exception = m_per_orb_state.orb().create_any();
            exception.insert_Streamable(new SystemExceptionStreamable(ex));
            m_request_info.server_request_data().set_exception(exception, true);
            throw ex;
        }

        receive_request_interception_point();
    }

    public void write_outputs(TargetContext target_context)
    {
        // Clearing the flag before dispatching keeps a repeated write_outputs from running the
        // interceptor twice.
        if (m_fire_send_interception_point) {
         // dispatch on the reply status    
         fire_send_interception_point(false);              
         m_request_info.target_context(target_context);
         
         // Status 1 runs send_reply, 2 and 3 run send_exception, and 4 and 5 run send_other. Any
         // other value runs no interceptor, but the outputs are still written downstream.
         switch(m_request_info.server_request_data().status().value())
         {
           case 1 :           
               send_reply_interception_point();
               break;
           case 2:  
           case 3:  
               send_exception_interception_point();
               break;              
           case 4:  
           case 5:  
               send_other_interception_point(); 
               break;
         } 
        }
        // Runs whether or not a send point ran, and after it, so downstream sees any exception or
        // forward IOR the interceptor recorded.
        m_request_info.down_stream_callback().write_outputs(target_context);
    }

    public void complete()
    {
        m_request_info.down_stream_callback().complete();
    }

    ////////////////////////////////////////////////////////////////////////////////
    
    protected void receive_request_interception_point()
    {

        // Switches the request info to the receive_request point before the interceptor sees it.
        m_request_info.receive_request_interception_point(); 
        try
        {
            m_portable_interceptor.receive_request(m_request_info);
        }
        catch (ForwardRequest forward_request)
        {
           /* if we receive a forward request we ignore it since the re-dispatch of
            * the request is not supported at this interception point          
            */
            fire_send_interception_point(false);
            m_per_orb_state.log_message(200,
                                        (short) 16,
                                        (new StringBuffer()).append(PIEventMessages.ATTEMPTED_TO_RAISE_FORWARDREQUEST_FROM_MSG).
                                        append(PIEventMessages.RECEICE_REQUEST_NOT_SUPPORTED_MSG).toString(),
                                        m_interceptor_name);

        } catch (SystemException ex)
        {
            /* The request has not completed yet, so the exception is
             * reported as COMPLETED_NO.
             */
            fire_send_interception_point(false);
            // Example: COMPLETED_MAYBE or COMPLETED_YES from the interceptor is rewritten to
            // COMPLETED_NO before the exception is stored and rethrown.
            if (ex.completed != CompletionStatus.COMPLETED_NO) {
               ex.completed = CompletionStatus.COMPLETED_NO;
            }
            Any exception = m_per_orb_state.orb().create_any();
            exception.insert_Streamable(new SystemExceptionStreamable(ex));

            /*
             * Record the exception as the reply and rethrow it.
             * Note that we don't fire the send_exception interception point.
             */
            m_request_info.server_request_data().set_exception(exception, true);
            throw ex;

        } catch (Exception ex)
        {
            /*
             * Any other exception is illegal here; log it and raise UNKNOWN.
             */
            log_illegal_exception(ex, "receive_request");
            // The interceptor's own exception text goes only to the log; the caller sees just the
            // generic UNKNOWN.
            throw new UNKNOWN( PIExceptionMessages.ILLEGAL_EXCEPTION_THROWN_MSG,
                               1230243136, 
                               CompletionStatus.COMPLETED_NO );
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////////

    protected void send_reply_interception_point()
    {
        // A SystemException from send_reply is stored as the reply exception with COMPLETED_YES
        // and swallowed, so write_outputs goes on downstream with that exception in place of the
        // normal reply.
        m_request_info.send_reply_interception_point();
        try
        {
            m_portable_interceptor.send_reply(m_request_info);
        }
        catch (SystemException ex)
        {
            if (ex.completed != CompletionStatus.COMPLETED_YES) {
               ex.completed = CompletionStatus.COMPLETED_YES;
            }           
            Any exception = m_per_orb_state.orb().create_any();
            exception.insert_Streamable(new SystemExceptionStreamable(ex));

            // Note we don't rethrow the exception here.
            // we don't fire the send_exception interception point
            m_request_info.server_request_data().set_exception(exception, true);

        } catch (Exception ex)
        {
            /*
             * We shall be treating invalid Exceptions here.
             */
            log_illegal_exception(ex, "send_reply");
            throw new UNKNOWN( PIExceptionMessages.ILLEGAL_EXCEPTION_THROWN_MSG,
                               1230243136, 
                               CompletionStatus.COMPLETED_NO );
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////////

    protected void send_exception_interception_point()
    {
        m_request_info.send_exception_interception_point();
        // Stays false when the original status cannot be read; the handlers below then fall back
        // to defaults.
        boolean  cause_completed_determined = false;
        CompletionStatus cause_completed = null;
        
        try
        {
 
         try{              
            // The original exception's completion status is read from a clone of the stored reply
            // Any. If the cast to AnyImpl or the extraction throws, the status stays unknown.
            cause_completed = SystemExceptionStreamable.extract((Any)((AnyImpl)m_request_info.server_request_data().except()).clone()).completed;
            cause_completed_determined = true;
         } catch(Exception ex){}                                             
         
            m_portable_interceptor.send_exception(m_request_info);
        }
        catch (ForwardRequest forward_request)
        {
           /* The forward is only applied if the original request is not
            * known to have completed.
            */

            if (!cause_completed_determined || (cause_completed == CompletionStatus.COMPLETED_NO))
            {
                // The forward is honoured only when the original status is unknown or
                // COMPLETED_NO. Under COMPLETED_YES or COMPLETED_MAYBE the ForwardRequest is
                // dropped and the original exception stays the reply.
                IOR ior = m_per_orb_state.binding_manager().get_ior(forward_request.forward);
                m_request_info.server_request_data().set_forward_ior(ior, PIPerORBStateImpl.isForwardPermanent());                         
            }                
        }
        catch (SystemException ex)
        {           
            /*
             * The interceptor's system exception replaces the original
             * exception, keeping the original completion status if known.
             */

            if (cause_completed_determined && (ex.completed != cause_completed))         
            {
               // Example: with an original of COMPLETED_MAYBE, an interceptor exception marked
               // COMPLETED_NO becomes COMPLETED_MAYBE. With the original unknown, the same
               // COMPLETED_NO becomes COMPLETED_YES.
               ex.completed = cause_completed;
            }
            else 
            {
                if (!cause_completed_determined && ex.completed != CompletionStatus.COMPLETED_YES) {
                    ex.completed = CompletionStatus.COMPLETED_YES;
                }
            }
            
            Any exception = m_per_orb_state.orb().create_any();
            exception.insert_Streamable(new SystemExceptionStreamable(ex));
           
            // replace the reply exception
            m_request_info.server_request_data().set_exception(exception, true);       
        }
        catch (Exception ex)
        {
            /* Any other exception from an interceptor is illegal;
             * log it and raise UNKNOWN.
             */
            log_illegal_exception(ex, "send_exception");            
            throw new UNKNOWN( PIExceptionMessages.ILLEGAL_EXCEPTION_THROWN_MSG,
                               1230243136, 
                               CompletionStatus.COMPLETED_NO );
        }
    }
    
    
    ////////////////////////////////////////////////////////////////////////////////

    protected void send_other_interception_point()
    {
        // Unlike send_exception, this applies any ForwardRequest without checking the completion
        // status.
        m_request_info.send_other_interception_point();
        
        try {
            m_portable_interceptor.send_other(m_request_info);
        }
        catch (ForwardRequest forward_request)
        {
            /*
             * A send_other interceptor may forward the request to
             * another location.
             */
            
            IOR ior = m_per_orb_state.binding_manager().get_ior(forward_request.forward);
            // The binding manager turns the forward object into an IOR, which is set as
            // non-permanent.
            m_request_info.server_request_data().set_forward_ior(ior, PIPerORBStateImpl.isForwardPermanent());
                                      
        }
        catch (SystemException ex)
        {
            /* The interceptor's system exception becomes the reply,
             * reported as COMPLETED_NO.
             */

            if (ex.completed != CompletionStatus.COMPLETED_NO) {
               ex.completed = CompletionStatus.COMPLETED_NO;
            }            
            
            Any exception = m_per_orb_state.orb().create_any();
            exception.insert_Streamable(new SystemExceptionStreamable(ex));
            // replace the reply with this exception
            m_request_info.server_request_data().set_exception(exception, true);           
        }
        catch (Exception ex)
        {
            /* Any other exception from an interceptor is illegal;
             * log it and raise UNKNOWN.
             */
            log_illegal_exception(ex, "send_other");
            throw new UNKNOWN( PIExceptionMessages.ILLEGAL_EXCEPTION_THROWN_MSG,
                               1230243136, 
                               CompletionStatus.COMPLETED_NO );
        }
    }  

    /**
     * Called only with false in this class, which turns off the send point for write_outputs.
     */
    protected final void fire_send_interception_point(boolean flag)
    {
        m_fire_send_interception_point = flag;
    }   
    
    /**
     * Logs under code 203 with the interceptor method name in the message and the exception text
     * as event data; the log_message filter decides whether anything is emitted.
     */
    private final void log_illegal_exception(Exception ex, String method_name)
    {
        m_per_orb_state.log_message(203,
                                    (short) 16,
                                    (new StringBuffer()).append("ServerRequestInterceptor::").append(method_name).append(PIEventMessages.THREW_EXCEPTION_MSG).toString(),
                                    ex.toString());
    }      

}
