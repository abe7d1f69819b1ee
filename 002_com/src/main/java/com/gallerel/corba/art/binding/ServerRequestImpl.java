/*
 * Implements a CORBA ServerRequest as a state machine over a ServerRequestData and a
 * ServerRequestCallback. The ServerRequestData carries the operation, arguments, result and
 * exception. The callback is told when inputs can be read (read_inputs) and when outputs can be
 * written (write_outputs). A request follows the plain track, the colocated track where the data
 * arrives with arguments already filled, or a fast track entered through it_setup. Each call
 * checks m_state and raises BAD_INV_ORDER when made out of order. it_respond or it_complete
 * finishes the request by marking success or an exception and writing outputs.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Context;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCodePackage.BadKind;

public class ServerRequestImpl extends ServerRequest
{

    //
    // Server request states.
    //
    private static final short START                    = 1;
    private static final short ARGUMENTS_READ           = 2;
    private static final short CONTEXT_READ             = 3;
    private static final short RESULT_SET               = 4;
    private static final short EXCEPTION_SET            = 5;
    private static final short RESPONSE_SENT            = 6;
    /**
     * COLOC states are used when m_data already held arguments when arguments() was called, so the
     * servant's NVList is not stored.
     */
    private static final short COLOC_ARGUMENTS_READ     = 7;
    private static final short COLOC_CONTEXT_READ       = 8;
    private static final short COLOC_RESULT_SET         = 9;
    /**
     * FAST states begin in it_setup. FAST_SETUP marks a non-colocated request that still needs
     * arguments(), while the FAST_COLOC states mark one whose inputs it_setup has already read.
     */
    private static final short FAST_SETUP               = 10;
    private static final short FAST_ARGUMENTS_READ      = 11;
    private static final short FAST_CONTEXT_READ        = 12;
    private static final short FAST_RESULT_SET          = 13;
    private static final short FAST_COLOC_ARGUMENTS_READ = 14;
    private static final short FAST_COLOC_CONTEXT_READ  = 15;
    private static final short FAST_COLOC_RESULT_SET    = 16;

    private ServerRequestData       m_data;
    private ServerRequestCallback   m_callback;
    private TargetContext           m_tc;

    /**
     * The NVList handed to arguments() on the plain track, the only case where the servant's list
     * is put into m_data.
     */
    private NVList                  m_adopted_arguments;
    /**
     * Hold the same Any references that were passed to set_result and set_exception.
     */
    private Any                     m_result_copy;
    private Any                     m_exception_copy;
    
    /**
     * One of the constants above. It starts at START and is the only guard against out-of-order
     * calls.
     */
    private short                   m_state;

    /**
     * Shared by every request: created from the ORB of the first request that needs a void result,
     * then reused.
     */
    private static Any              sm_void_any;

    public ServerRequestImpl(ServerRequestData data,
                             ServerRequestCallback callback,
                             TargetContext tc)
    {
        m_data = data;
        m_callback = callback;
        m_tc = tc;
        m_state = START;
    }        

    public String toString()
    {
        return "ServerRequestImpl";
    }

    //
    // CORBA ServerRequest methods.
    //
    public String operation()
    {
        return m_data.operation();
    }

    public Context ctx()
    {
        // The context may be read once, and only after arguments; for example a second ctx() call
        // finds CONTEXT_READ and throws BAD_INV_ORDER.
        switch(m_state)
        {
        case ARGUMENTS_READ:
            m_state = CONTEXT_READ;
            break;
        case FAST_ARGUMENTS_READ:
            m_state = FAST_CONTEXT_READ;
            break;
        case COLOC_ARGUMENTS_READ:
            m_state = COLOC_CONTEXT_READ;
            break;
        case FAST_COLOC_ARGUMENTS_READ:
            m_state = FAST_COLOC_CONTEXT_READ;
            break;
        default:
            throw new BAD_INV_ORDER(1230242075, CompletionStatus.COMPLETED_NO);  
        }

        return m_data.client_context();
    }

    public void arguments(NVList arguments)
    {
        switch(m_state)
        {
        case START:
        {
            // A non-null list means the request data arrived already filled, so the list passed in
            // is ignored.
            NVList actual_args = m_data.arguments();
            
            if(actual_args == null)
            {
                m_data.arguments(arguments);
                m_adopted_arguments = arguments;
                m_state = ARGUMENTS_READ;
            }
            else
            {
                //
                // Colocated request: the request data already holds
                // the arguments.
                //
                m_state = COLOC_ARGUMENTS_READ;
            }
            break;
        }
        // Reached only after it_setup returned false for a non-colocated request.
        case FAST_SETUP:
            m_data.arguments(arguments);
            m_state = FAST_ARGUMENTS_READ;
            break;
        default:
            throw new BAD_INV_ORDER(1230242075, CompletionStatus.COMPLETED_NO);
        }

        // arguments() succeeds at most once per request, because every state it leaves is outside
        // its accepted cases, so inputs are read here once.
        m_callback.read_inputs(m_tc);
    }

    public void set_result(Any result)
    {
        // A result is accepted only after arguments and before any other result. The fast
        // colocated states are not listed, so set_result throws there, and such requests hand back
        // their result through the holder filled by it_setup.
        switch(m_state)
        {
        case FAST_ARGUMENTS_READ:
        case FAST_CONTEXT_READ:
            m_data.result(result);
            m_state = FAST_RESULT_SET;
            break;
        case ARGUMENTS_READ:
        case CONTEXT_READ:
            m_result_copy = result;
            m_data.result(m_result_copy);
            m_state = RESULT_SET;
            break;
        case COLOC_ARGUMENTS_READ:
        case COLOC_CONTEXT_READ:
            // A colocated request takes the servant's result into the request data.
            m_data.result(result);
            m_state = COLOC_RESULT_SET;
            break;
        default:
            throw new BAD_INV_ORDER(1230242075, CompletionStatus.COMPLETED_NO);  
        }
    }

    public void set_exception(Any exception)
    {
        // Allowed in every state but RESPONSE_SENT, so an exception may replace a result that was
        // already set; the request then moves to EXCEPTION_SET.
        if(m_state == RESPONSE_SENT)
        {
            throw new BAD_INV_ORDER(1230242075, CompletionStatus.COMPLETED_NO); 
        }

        // An Any whose TypeCode kind is not tk_except gives BAD_PARAM and leaves the state
        // unchanged.
        if(exception.type().kind() != TCKind.tk_except)
        {
            throw new BAD_PARAM(1230242080, CompletionStatus.COMPLETED_NO);
        }

        boolean is_system_exception = false;
        try
        {
            // Repository ids of the standard CORBA module begin with this prefix, so an
            // OBJ_ADAPTER exception counts as a system exception while an exception from an
            // application IDL module does not. id() raises BadKind only for kinds without an id,
            // and tk_except has one.
            is_system_exception = exception.type().id().startsWith("IDL:omg.org/CORBA/");
        }
        catch(BadKind bk)
        {
            // This will not happen.
        }

        m_exception_copy = exception;
        m_data.set_exception(m_exception_copy, is_system_exception);
        m_state = EXCEPTION_SET;
    }

    protected ORB it_orb()
    {
        return m_data.orb();
    }

    protected Any void_any()
    {
        if(sm_void_any == null)
        {
            sm_void_any = it_orb().create_any();
            sm_void_any.type(it_orb().get_primitive_tc(TCKind.tk_void));
        }

        return sm_void_any;
    }

    /**
     * Must be the first call on a request. It returns false when m_data has no arguments, leaving
     * FAST_SETUP so that the caller supplies them through arguments(). It returns true when they
     * are present, after putting m_data's result Any in the holder and reading the inputs at once.
     */
    protected boolean it_setup(NVList argument_list, AnyHolder result)
    {
        if(m_state != START)
        {
            throw new BAD_INV_ORDER(1230242075, CompletionStatus.COMPLETED_NO);
        }

        NVList actual_args = m_data.arguments();
        Any actual_result = m_data.result();

        boolean fastpath_capable = false;

        if(actual_args == null)
        {
            // Non-colocated case

            m_state = FAST_SETUP; 
        }
        else
        {
            // Colocated case
            result.value = actual_result;

            // Inputs are read here because arguments() rejects FAST_COLOC_ARGUMENTS_READ, so this
            // is the only read on this track.
            m_callback.read_inputs(m_tc);

            m_state = FAST_COLOC_ARGUMENTS_READ;
            fastpath_capable = true;
        }

        return fastpath_capable;
    }

    public void it_respond()
    {
        switch(m_state)
        {
        // Arguments were read but set_result was never called, so the result is taken to be void.
        case ARGUMENTS_READ:
        case CONTEXT_READ:
        case FAST_ARGUMENTS_READ:
        case FAST_CONTEXT_READ:
            // No call to set_result, so the result is 'void'.
            m_data.result(void_any());
            m_data.set_success();
            m_callback.write_outputs(m_tc);
            break;
        case FAST_COLOC_ARGUMENTS_READ:
        case FAST_COLOC_CONTEXT_READ:
        case COLOC_ARGUMENTS_READ:
        case COLOC_CONTEXT_READ:
            // Only a void result counts as success here. Any other result kind is reported as an
            // OBJ_ADAPTER system exception; for example, a fast colocated call whose result Any
            // was given a long value ends in EXCEPTION_SET.
            if(m_data.result().type().kind() == TCKind.tk_void)
            {
                // Void operation - no need for a copy of the result.
                m_data.set_success();
            }
            else
            {
                // Non-void result: report an OBJ_ADAPTER exception.
                Any some_exception = it_orb().create_any();
                
                SystemExceptionStreamable se = 
                    new SystemExceptionStreamable(new OBJ_ADAPTER());

                some_exception.insert_Streamable(se);

                // This will mark the state for a system exception.
                set_exception(some_exception);
            }
            // Outputs are written once for either outcome above.
            m_callback.write_outputs(m_tc);
            break;
        // A result was recorded earlier, so only success needs marking before the outputs are
        // written.
        case COLOC_RESULT_SET:
        case FAST_RESULT_SET:
        case FAST_COLOC_RESULT_SET:
        case RESULT_SET:
            m_data.set_success();
            m_callback.write_outputs(m_tc);
            break;

        case EXCEPTION_SET:
            //
            // We've already set the needed states so just complete the
            // request.
            //
            m_callback.write_outputs(m_tc);
            break;

        case RESPONSE_SENT:
        default:
            throw new BAD_INV_ORDER(1230242075, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * This will complete the request according to its current state.
     * In the START state and the non-colocated fast path states an
     * OBJ_ADAPTER system exception is set first. The response is then
     * sent, unless it has already been sent.
     */
    protected void it_complete()
    {
        boolean respond_required = true;

        // For example, a request still in START when the servant finishes gets OBJ_ADAPTER;
        // set_exception moves it to EXCEPTION_SET, so the it_respond call below only writes
        // outputs. A request in RESULT_SET or a COLOC state falls to default and is answered by
        // it_respond from its own state.
        switch(m_state)
        {
        case START:
        case FAST_SETUP:
        case FAST_ARGUMENTS_READ:
        case FAST_CONTEXT_READ:
        case FAST_RESULT_SET:
        {
            Any some_exception = it_orb().create_any();
                
            SystemExceptionStreamable se = 
                new SystemExceptionStreamable(new OBJ_ADAPTER());
            
            some_exception.insert_Streamable(se);

            // This will mark the state for a system exception.
            set_exception(some_exception);
            break;
        }
        case RESPONSE_SENT:
            respond_required = false;
            break;
        default:
            break;
        }
         
        if(respond_required)
        {
            it_respond();
        }
    }
}
