/*
 * Represents one incoming GIOP 1.2 locate request on the server side. The constructor stores the
 * inbound stream, interceptors, request id and object key, and builds a fresh thread context that
 * carries GIOP 1.2 thread data. Status starts as LOCATE_IN_PROGRESS. Locate logic then calls one
 * of the set_ methods to record an outcome. write_outputs marshals a LocateReply from whatever
 * status, forward IOR or exception was recorded last, and complete releases the inbound message
 * and ends the binding's invocation.
 */
package com.gallerel.corba.giop;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_Binding.ServerLocateRequest;
import com.gallerel.corba.IT_Binding.ServerLocateRequestStatus;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.binding.ThreadContextImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TRANSIENT;
import org.omg.GIOP.MsgType_1_1;
import org.omg.GIOP.Version;

class GIOP_1_2_ServerLocateRequestImpl
    extends          LocalObject
    implements       ServerLocateRequest
{

    public GIOP_1_2_ServerLocateRequestImpl(
        GIOPPerORBState               glob,
        ServerBinding                 binb,
        GIOPInStream                  insm,
        GIOPInMessageInterceptorImpl  gin,
        OutMessageInterceptor         gout,
        int                           reqId,
        byte[]                        objKey
    )
    {
        m_per_orb_state = glob;
        m_server_binding = binb;
        m_instream = insm;
        m_giop_in_interceptor = gin;
        m_next_out_interceptor = gout;
        m_request_id = reqId;
	m_object_key = objKey;

        m_thread_context = new ThreadContextImpl(
                               m_per_orb_state.orb(),
                               false );
	m_status = ServerLocateRequestStatus.LOCATE_IN_PROGRESS;

        // The GIOP thread data is tagged with version 1.2 and both interceptors. It is attached to
        // the new context so later code that reads this context sees them.
        m_giop_thread_context_data = new GIOPThreadContextData(
                                             new Version( (byte)1, (byte)2 ),
                                             0,
                                             0,
                                             null,
                                             m_giop_in_interceptor,
                                             m_next_out_interceptor
                                         );
        m_giop_thread_context_data.set( m_thread_context );

        // The next out interceptor fills in the context only after the GIOP data has been
        // attached.
        m_next_out_interceptor.populate_thread_context( m_thread_context );
    }

    /**
     * Returns a string representation of this class.
     *
     * @return A string representation of this class.
     */
    public String toString()
    {
        return "GIOP_1_2_ServerLocateRequestImpl";
    }

    //
    // Public interface.
    //
    public ORB orb()
    {
        return m_per_orb_state.orb();
    }

    public byte[] object_key()
    {
        return m_object_key;
    }

    public EffectivePolicySet policies()
    {
        return m_server_binding.policies();
    }

    public ThreadContext thread_context()
    {
        return m_thread_context;
    }

    public ServerLocateRequestStatus	   status()			 { return m_status; }
    public Any				   except()			 { return m_except; }
    public IOR				   forward_ior()                     { return m_forward_ior; }

    public void set_object_here()	           { m_status = ServerLocateRequestStatus.LOCATE_OBJECT_HERE; }

    public void set_unknown_object()	           { m_status = ServerLocateRequestStatus.LOCATE_UNKNOWN_OBJECT; }

    public void set_exception( Any any )
    {
	// Only an Any whose type code is an exception is accepted. Anything else raises BAD_PARAM with
	// COMPLETED_MAYBE and leaves the status and stored exception unchanged.
	if ( any.type().kind() != TCKind.tk_except )
	    throw new BAD_PARAM(1230242312,CompletionStatus.COMPLETED_MAYBE);

	m_except = any;
	m_status = ServerLocateRequestStatus.LOCATE_SYSTEM_EXCEPTION;
    }

    public void set_forward_ior( IOR	ior,
				  boolean	permanent )
    {
	m_forward_ior = ior;
	// The permanent flag only chooses between the two forward statuses; the stored IOR is
	// marshalled for either one.
	m_status = permanent ?  ServerLocateRequestStatus.LOCATE_OBJECT_FORWARD_PERM
	                      : ServerLocateRequestStatus.LOCATE_OBJECT_FORWARD;
    }

    /**
     * A locate request carries nothing beyond its header, so there are no inputs to read.
     */
    public void read_inputs( TargetContext context )
    {
    }

    public void write_outputs( TargetContext context )
    {

	// When the inbound stream reports state 2, no reply is built or sent.
	if ( m_instream.state() == 2 )
	    return;

	// The reply reuses the request id, always expects a response, and uses the inbound
	// interceptor's codeset negotiator. It has no deadline.
	OutStreamImpl out = new GIOP_1_2_OutStreamImpl(
					m_per_orb_state,
					MsgType_1_1.LocateReply,
					m_request_id,		// Same as in request.
					true,			// always for a response
					GIOPHelper.
					    big_endian_constraint(m_thread_context),
					m_next_out_interceptor,
					m_giop_in_interceptor.codeset_negotiator(),
					UTCUtility.INFINITE_TIME
				    );

	int stat;
	int stat_out;

	out.write_ulong( m_request_id );

	// This starts at Integer.MAX_VALUE so the log records that value when the status value is
	// outside 1 to 5. In that case only the request id is written after the header.
	stat_out = Integer.MAX_VALUE;

	// Map the locate status onto the GIOP LocateStatusType value.
	switch ( m_status.value() ) {
	    // Each status value maps to a reply status one lower. For example, value 3 writes 2
	    // followed by the forward IOR, and value 5 writes 4 followed by the exception.
	    case 1:
		stat = 0;
		out.write_ulong( stat_out = stat );
		break;

	    case 2:
		stat = 1;
		out.write_ulong( stat_out = stat  );
		break;

	    case 3:
		stat = 2;
		out.write_ulong( stat_out = stat  );
		m_forward_ior.marshal( out );
		break;

	    case 4:
		stat = 3;
		out.write_ulong( stat_out = stat  );
		m_forward_ior.marshal( out );
		break;

	    case 5:
		stat = 4;
		out.write_ulong( stat_out = stat  );
		// The exception is written as its value only, after the status.
		m_except.write_value( out );
		break;

        }

	m_per_orb_state.log_message(
            204,
	    (short) 1,
	    GIOPEventMessages.LOCATE_REPLY_MSG,
	    GIOPEventMessages.message_direction(false),
	    "1.2",
	    stat_out,
	    m_request_id,
	    GIOPEventMessages.binding_sense(
		! m_giop_in_interceptor.originator() ) );

        // A TRANSIENT from flush is swallowed so write_outputs returns normally and the caller can
        // still call complete.
        try {
            out.flush();
        } catch (TRANSIENT ignore) {
            // ignore
        }
    }

    public void complete()
    {
        // The inbound message is released before the binding is told the invocation has finished.
        m_giop_in_interceptor.request_complete( m_instream );

	m_server_binding.invocation_complete();
    }

    private GIOPPerORBState		  m_per_orb_state;	// Reference to global state
    private ServerBinding                 m_server_binding;
    private int				  m_request_id;
    private GIOPInStream		  m_instream;
    private GIOPInMessageInterceptorImpl  m_giop_in_interceptor;
    private OutMessageInterceptor	  m_next_out_interceptor;
    private GIOPThreadContextData         m_giop_thread_context_data;
    private byte[]			  m_object_key;
    private ThreadContext		  m_thread_context;

    private ServerLocateRequestStatus	  m_status;
    private Any				  m_except;
    private IOR				  m_forward_ior;

}
