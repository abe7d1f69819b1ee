/*
 * Turns client requests into GIOP request messages on an outgoing message interceptor and, when a
 * reply is expected, reads and processes the matching reply. The one-shot invoke path and the
 * two-step stream path both pick the GIOP version from the target profile (an ORB-wide version
 * constraint overrides it) and take a request id from the next interceptor. They then register a
 * reply stream with the sister in-interceptor under that id and write the message with the writer
 * for that minor version. Each releases the sister's request slot in a finally block. A private
 * state machine, guarded by this object's monitor, lets one thread validate a binding with locate
 * requests while other threads wait for its outcome; stream_invoke must only receive a stream that
 * stream_pre_invoke returned.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.ObjectKeyProfile;
import com.gallerel.corba.IT_IOR.ObjectKeyProfileHelper;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;
import org.omg.GIOP.Version;
import org.omg.GIOP.VersionHolder;
import org.omg.Messaging.SyncScopePolicy;
import org.omg.Messaging.SyncScopePolicyHelper;
import org.omg.TimeBase.UtcT;

/**
 * The GIOP client request interceptor.
**/
public class GIOPClientStreamRequestInterceptorImpl
extends LocalObject
implements ClientStreamRequestInterceptor
{

    /**
     * Leaves every field null, so the methods that delegate to the chain, the sister interceptor
     * or the per-ORB state need an instance built with the four-argument constructor.
     */
    public GIOPClientStreamRequestInterceptorImpl()
    {
        // do nothing
    }


    /**
     * Wires this interceptor between the shared per-ORB state, the in-interceptor that receives
     * replies on the same binding, and the next outgoing interceptor. The sister must be non-null
     * because its codeset negotiator is read here.
     */
    public GIOPClientStreamRequestInterceptorImpl (GIOPPerORBState            per_orb_state,
                                                   GIOPInMessageInterceptorImpl sister_in_interceptor,
                                                   OutMessageInterceptor      next_out_interceptor,
                                                   GIOPClientInterceptorFactoryImpl factory)
    {
        m_per_orb_state          = per_orb_state;
        m_sister_in_interceptor = sister_in_interceptor;
        m_next_out_interceptor   = next_out_interceptor;
        m_factory               = factory;

        // The sister's negotiator is reused so that request writers and reply streams on this
        // binding share the same codeset negotiation.
        m_codeset_negotiator     = m_sister_in_interceptor.codeset_negotiator ();
        // Each interceptor owns its own state machine, so binding validation state is kept per
        // binding, not per ORB.
        m_finite_state_machine   = new FiniteStateMachine ();
    }


    public String toString()
    {
        return "GIOPClientStreamRequestInterceptorImpl";
    }


    // informed by an invoked load balancing policy that a particular
    // request will be load balanced
    public void per_req_load_balanced ()
    {
        // Forces the next validate_binding call to re-validate, because RETRIEVE_INFORMATION is
        // handled like UNBOUND there.
        m_finite_state_machine.per_req_load_balanced();
    }


    /**
     * Returns the string identifying the name of this interceptor.
    **/
    public String name ()
    {
        return GIOP_INTERCEPTOR_NAME;
    }

    /**
     * Returns the next interceptor in the client-side interceptor
     * chain.
    **/
    public ClientInterceptor next_interceptor ()
    {
        return m_next_out_interceptor;
    }


    /**
     * Returns true if the client-side interceptor chain is collocated.
    **/
    public boolean collocated ()
    {
        // Collocation is decided by the next interceptor in the chain; this one only forwards the
        // question.
        if (m_next_out_interceptor != null) {
            return m_next_out_interceptor.collocated ();
        } else {
            return false;   // a null chain is never collocated
        }
    }


    /**
     * This is the client-side interceptor entry point for generating a 
     * GIOP request.
    **/
    public void invoke (final ClientRequest       request)
    throws LocationForward, Rebind, Retry
    {
        // Rejected before any request id is taken or any stream is cached, so nothing needs to be
        // undone.
        if (request == null) {
            int minor = 1230242305;
            throw new BAD_PARAM (minor, CompletionStatus.COMPLETED_NO);
        }
        // A two-way call needs a connection to carry the reply back, so it is refused on a
        // connectionless transport after logging the operation name.
        if (request.response_expected() && !m_next_out_interceptor.connection_oriented()) 
        {
            m_per_orb_state.log_message (8, (short) 32, GIOPEventMessages.TRANSPORT_TWOWAY_UNSUPPORTED_MSG, request.request().operation());
            int minor = 1230242312;
            throw new NO_IMPLEMENT (minor, CompletionStatus.COMPLETED_NO);
        }
        // A narrow failure is swallowed so that a profile of the wrong type ends up null and is
        // reported by the single BAD_PARAM check below.
        ObjectKeyProfile profile_body = null;
        try {
            profile_body = ObjectKeyProfileHelper.narrow (request.profile());
        }
        catch (BAD_PARAM e) {
        }
        // The next interceptor fills this holder with the GIOP version it will use for the
        // profile; returning false means no version could be chosen.
        VersionHolder version_holder = new VersionHolder();
        if (profile_body == null || 
            !m_next_out_interceptor.version(profile_body, version_holder)) 
        {
            throw new BAD_PARAM (1230242304, CompletionStatus.COMPLETED_NO);
        }
        // A version constraint configured on the ORB replaces the negotiated version for this
        // request.
        Version user_version = GIOPHelper.version_constraint (m_per_orb_state.orb());
        if (user_version != null) {
            version_holder.value = user_version;
        }
        // The id ties the outgoing request to its reply: the reply stream created below is cached
        // under this same id.
        int request_id  = m_next_out_interceptor.request_id ();
        byte flags         = GIOPHelper.response_flags (request.response_expected());
        // Two-way requests always block; only a one-way request's sync scope policy can change the
        // flags and blocking mode.
        boolean blocking = true;
        if (!request.response_expected()) 
        {
            // sync scope policy type
            Policy policy = request.policies().get_policy (24);
            if (policy != null) 
            {
                // The sync scope decides both the response flags sent in the header and whether
                // the send blocks, so a one-way request may still ask for a reply.
                SyncScopePolicy ssp = SyncScopePolicyHelper.narrow (policy);
                flags    = GIOPHelper.response_flags (ssp.synchronization());
                blocking = GIOPHelper.blocking (ssp.synchronization());
            }
        }
        // Packs the version into one int as major in the high byte and minor in the low byte; GIOP
        // 1.2 gives 0x0102, which is 258.
        int version = version_holder.value.major << 8 | version_holder.value.minor;
        GIOPInStream reply_stream = null;
        // Tested on the final flags rather than on response_expected(), so a one-way request whose
        // sync scope asks for a reply also gets a reply stream.
        if (GIOPHelper.response_expected (flags)) 
        {
            reply_stream = new GIOPInStream (m_per_orb_state,
                                             m_codeset_negotiator,
                                             m_next_out_interceptor,
                                             request_id,
                                             version,
                                             request.reply_end_time());
            // The stream is cached before the request is sent so that a reply arriving quickly can
            // be routed to it by request id.
            m_sister_in_interceptor.cache_instream (new Integer(request_id), reply_stream);
        }
        // client_request_begin must succeed before the try block; only after that does the finally
        // block call request_complete.
        if (!m_sister_in_interceptor.client_request_begin())
        {
            throw new COMM_FAILURE (1230242304, CompletionStatus.COMPLETED_NO);
        }
        try
        {
            // The writer array is indexed by minor version, so GIOP 1.2 uses element 2; the header
            // writer returns the stream that the body is then appended to.
            OutStreamImpl out_stream = m_per_orb_state.request_writers () 
                [version_holder.value.minor].write_request_header (request,
                                                                   request_id,
                                                                   flags,
                                                                   (short) 0,           // offset
                                                                   blocking,
                                                                   version,
                                                                   m_next_out_interceptor,
                                                                   m_codeset_negotiator,
                                                                   m_sister_in_interceptor.bidir_offer_manager());

            m_per_orb_state.request_writers()[version_holder.value.minor].write_request_body (request, out_stream);
            // Nothing is sent until this flush, so a failure while writing the header or body
            // sends no partial request.
            out_stream.flush();  // send the request

            if (GIOPHelper.response_expected (flags)) {
                // Blocks on the cached reply stream until the GIOP header of the reply with this
                // request id is read.
                reply_stream.read_header();       // read the GIOP header
                // A reply whose packed version differs from the request's is logged with both
                // versions split back into major and minor, then rejected with COMPLETED_MAYBE
                // because the request has already been sent.
                if (reply_stream.version () != version) {
                    m_per_orb_state.log_message (113, (short) 16, GIOPEventMessages.REPLY_VERSION_MISMATCH_MSG, (version >> 8), (version & 0xFF), (reply_stream.version () >> 8), (reply_stream.version () & 0xFF));
                    throw new MARSHAL (1230242305, CompletionStatus.COMPLETED_MAYBE);
                }
                // The reply processor is chosen by the same minor-version index as the writer, so
                // request and reply are handled for one GIOP version.
                m_per_orb_state.reply_processors () [version_holder.value.minor].process_reply (reply_stream, request, version, m_codeset_negotiator);
            }
        }
        finally 
        {
            // Runs on success and on every exception thrown after client_request_begin, releasing
            // the request slot in the sister interceptor.
            m_sister_in_interceptor.request_complete (null);
        }
    }


    /**
     * First step of a streamed request: performs the same checks and setup as invoke but writes
     * only the header and returns the stream so the caller can write the body before calling
     * stream_invoke.
     */
    public OutStream stream_pre_invoke (final ClientStreamRequest       request
)
    {
        if (request == null) {
            int minor = 1230242305;
            throw new BAD_PARAM (minor, CompletionStatus.COMPLETED_NO);
        }
        if (request.response_expected() && !m_next_out_interceptor.connection_oriented())
        {
            m_per_orb_state.log_message (8, (short) 32, GIOPEventMessages.TRANSPORT_TWOWAY_UNSUPPORTED_MSG, request.request().operation());
            int minor = 1230242312;
            throw new NO_IMPLEMENT (minor, CompletionStatus.COMPLETED_NO);
        }
        // As in invoke, a failed narrow leaves the profile null so the BAD_PARAM check below
        // reports it.
        ObjectKeyProfile profile_body = null;
        try {
            profile_body = ObjectKeyProfileHelper.narrow (request.profile());
        }
        catch (BAD_PARAM e) {
        }
        VersionHolder version_holder = new VersionHolder();
        if (profile_body == null ||
            !m_next_out_interceptor.version(profile_body, version_holder))
        {
            throw new BAD_PARAM (1230242304, CompletionStatus.COMPLETED_NO);
        }
        Version user_version = GIOPHelper.version_constraint (m_per_orb_state.orb());
        if (user_version != null) {
            version_holder.value = user_version;
        }
        int request_id  = m_next_out_interceptor.request_id ();
        byte flags         = GIOPHelper.response_flags (request.response_expected());
        boolean blocking = true;
        if (!request.response_expected())
        {
            // sync scope policy type
            Policy policy = request.policies().get_policy (24);
            if (policy != null) 
            {
                SyncScopePolicy ssp = SyncScopePolicyHelper.narrow (policy);
                flags    = GIOPHelper.response_flags (ssp.synchronization());
                blocking = GIOPHelper.blocking (ssp.synchronization());
            }
        }
        int version = version_holder.value.major << 8 | version_holder.value.minor;
        // Passed to the header writer as the offset; it stays zero here.
        int offset = 0;
        GIOPInStream reply_stream = null;
        if (GIOPHelper.response_expected (flags))
        {
            reply_stream = new GIOPInStream (m_per_orb_state,
                                             m_codeset_negotiator,
                                             m_next_out_interceptor,
                                             request_id,
                                             version,
                                             request.reply_end_time());
            // Marks the reply stream as belonging to a streamed request before it is cached under
            // the request id.
            reply_stream.streams_based(true);
            m_sister_in_interceptor.cache_instream (new Integer(request_id), reply_stream);
        }
        // The returned stream is cast to GIOPOutStream so that the request and its reply stream
        // travel with it to stream_invoke; no reply is read here.
        OutStreamImpl stream = m_per_orb_state.request_writers()[version_holder.value.minor].write_request_header (request,
                                                                                                                       request_id,
                                                                                                                       flags,
                                                                                                                       (short) offset,
                                                                                                                       blocking,
                                                                                                                       version,
                                                                                                                       m_next_out_interceptor,
                                                                                                                       m_codeset_negotiator,
                                                                                                                       m_sister_in_interceptor.bidir_offer_manager());
        ((GIOPOutStream) stream).client_stream_request( request );
        ((GIOPOutStream) stream).reply_stream( reply_stream );
        // For GIOP 1.2 or later (packed value 0x0102 or more) the body must start on an 8-byte
        // boundary, so the stream is aligned now and the alignment is checked again in
        // stream_invoke.
        if ( version >= 0x0102 ) {
            //Set up "streaming" alignment mark for 1.2 or greater sessions
            stream.align_on_8_boundary();
        }
        // client_request_begin has not been called yet, so no request slot is held while the
        // caller writes the body.
        return stream;
    }

    /**
     * Second step of a streamed request: sends the stream returned by stream_pre_invoke and, if a
     * reply stream was attached, reads and processes the reply before handing back the original
     * request.
     */
    public ClientStreamRequest stream_invoke (final OutStream ostream ) throws LocationForward, Rebind, Retry 
    {
        // The cast only succeeds for a stream built by stream_pre_invoke, which carries the
        // version, request and reply stream.
        GIOPOutStream stream = (GIOPOutStream) ostream;
        int version = stream.version();

        // Checks the 8-byte alignment that stream_pre_invoke set up for GIOP 1.2 and later after
        // the caller has written the body.
        if ( version >= 0x0102 ) {
            //Make sure "streaming" alignment mark for 1.2 or greater sessions is at boundary
            ((OutStreamImpl)ostream).check_8_boundary_alignment();
        }

        if (!m_sister_in_interceptor.client_request_begin()) {
            throw new COMM_FAILURE (1230242304, CompletionStatus.COMPLETED_NO);
        }
        // Tracks whether the TIMEOUT handler already called request_complete, so the finally block
        // does not call it a second time.
        boolean timed_out = false;

        GIOPInStream reply_stream = null;

        try {
            stream.flush();  // send the request

            // A reply stream is attached only when the response flags asked for a reply, so
            // one-way streamed requests return right after the flush.
            if (stream.reply_stream() != null) 
            {
                reply_stream = stream.reply_stream();
                Thread.yield(); // allow time for response to come in
                reply_stream.read_header();       // read the GIOP header
                // The reply version is compared with the version stored on the outgoing stream,
                // not with a recomputed value.
                if (reply_stream.version () != stream.version ()) {
                    m_per_orb_state.log_message (113, (short) 16, GIOPEventMessages.REPLY_VERSION_MISMATCH_MSG, (stream.version () >> 8), (stream.version () & 0xFF), (reply_stream.version () >> 8), (reply_stream.version () & 0xFF));
                    throw new MARSHAL (1230242305, CompletionStatus.COMPLETED_MAYBE);
                }
                // version & 0x00FF extracts the minor version, so 0x0102 selects reply processor
                // 2, matching the writer chosen in stream_pre_invoke.
                m_per_orb_state.reply_processors()[version & 0x00FF].process_reply (reply_stream, stream.client_stream_request(), version, m_codeset_negotiator);
            }
        }
        catch( TIMEOUT e )
        {
            // On a timeout the reply stream is passed to request_complete instead of null; it is
            // still null if the timeout came from the flush before a reply stream was taken.
            m_sister_in_interceptor.request_complete( reply_stream );
            timed_out = true;
            throw e;
        }
        finally 
        {
            // Every other exit, normal or exceptional, releases the request slot with null.
            if( !timed_out )
            {
                m_sister_in_interceptor.request_complete (null);
            }
        }
        // The returned request is the one attached by stream_pre_invoke, so callers get the same
        // object whose reply was just processed.
        return stream.client_stream_request();
    }



    // validate the binding
    boolean validate_binding( ObjectKeyProfile profile_body,
                                     final IOR  ior,
                                     final int                        locate_timeout,
                                     final UtcT      reply_end_time )
        throws LocationForward
    {
        // Delegates to the state machine so that concurrent callers share one validation result
        // for this binding.
        return m_finite_state_machine.validate_binding( profile_body, ior, locate_timeout, reply_end_time );
    }


    /**
     * Sends locate requests until the locate reply processor reports
     * that no further request is needed.
     */
    void locate (ObjectKeyProfile             profile_body,
                 final IOR                     ior,
                 final int                      locate_timeout,
			  final UtcT   reply_end_time)
    throws LocationForward
    {
        // Sends locate requests for the profile until the locate reply processor returns a
        // negative state; the version is chosen as in invoke, including the ORB-wide override.
        VersionHolder version_holder = new VersionHolder();
        if (!m_next_out_interceptor.version(profile_body, version_holder)) {
            throw new BAD_PARAM (1230242304, CompletionStatus.COMPLETED_NO);
        }
	Version user_version = GIOPHelper.version_constraint (m_per_orb_state.orb());
	if (user_version != null) {
	    version_holder.value = user_version;
	}
        // Returns without sending anything after the version check, so a connectionless binding is
        // never validated by locate.
        if (!m_next_out_interceptor.connection_oriented()) {
            return;         // nothing to locate over a connectionless transport
        }
        int request_id  = m_next_out_interceptor.request_id ();
        int version = version_holder.value.major << 8 | version_holder.value.minor;
        // Must succeed before the locate reply stream is created; the finally block below then
        // always releases the slot.
        if (!m_sister_in_interceptor.client_request_begin()) {
            throw new COMM_FAILURE (1230242304, CompletionStatus.COMPLETED_NO);
        }
        GIOPInStream locate_reply_stream = new GIOPInStream (m_per_orb_state,
                                                              m_codeset_negotiator,
                                                              m_next_out_interceptor,
                                                              request_id,
                                                              version,
                                                              reply_end_time);
        // A single reply stream and request id serve every round of the loop below.
        m_sister_in_interceptor.cache_instream (new Integer(request_id), locate_reply_stream);
        try {
            // Starts at zero and is fed back into each new locate request, so every round carries
            // the state returned by the previous reply.
            short locate_state = 0;
            do {
                m_per_orb_state.locate_request_writers ()[version_holder.value.minor].write_locate_request (profile_body,
                                                                                                             ior,
                                                                                                             locate_timeout,
                                                                                                             request_id,
                                                                                                             locate_state,
                                                                                                             version,
                                                                                                             m_next_out_interceptor,
                                                                                                             m_codeset_negotiator,
											     reply_end_time).flush ();  // send the locate request
                locate_reply_stream.read_header();       // read the GIOP header
                // A mismatched locate reply version is logged with both versions split into major
                // and minor, and the reply is still processed.
                if (locate_reply_stream.version () != version) {
                    m_per_orb_state.log_message (102, (short) 16, GIOPEventMessages.LOCATE_REPLY_VERSION_MISMATCH_MSG, (version >> 8), (version & 0xFF), (locate_reply_stream.version () >> 8), (locate_reply_stream.version () & 0xFF));
                }
                // A negative result ends the loop; any exception from the processor leaves the
                // loop and reaches the caller after the finally block.
                locate_state = (m_per_orb_state.locate_reply_processors() [version_holder.value.minor]).process_reply (locate_reply_stream, null, version, m_codeset_negotiator);
            } while (locate_state >= 0);
        }
        finally {
            m_sister_in_interceptor.request_complete (null);
        }
    }




    /**
     * The available binding validation states.
     */
    interface ValidationState
    {
        /**
         * Values held in the state machine's validation state; UNBOUND is the initial value.
         */
        byte UNBOUND                  = 0x00;
        byte VALIDATION_IN_PROGRESS   = 0x01;
        byte VALIDATION_TIMEOUT       = 0x02;
        byte VALIDATION_FAILED        = 0x03;
        byte VALIDATION_COMPLETE      = 0x04;
        byte RETRIEVE_INFORMATION     = 0x05;
    }


    /**
     * This class implements the FiniteStateMachine used by the GIOPClientInterceptor
     * to validate bindings.
     */
    private class FiniteStateMachine
    {
        /**
         * Starts in UNBOUND, so the first validate_binding call claims validation.
         */
        FiniteStateMachine()
        {
        }


        // informed by an invoked load balancing policy that a particular
        // request will be load balanced
        void per_req_load_balanced()
        {
            m_validation_state = ValidationState.RETRIEVE_INFORMATION;
        }

        // validate the binding
        boolean validate_binding( ObjectKeyProfile    profile_body,
                                         final IOR  ior,
                                         final int                        locate_timeout,
                                         final UtcT      reply_end_time )
            throws LocationForward
        {
            // need_validation marks the one thread that will contact the server; is_active is the
            // result returned to every caller.
            boolean need_validation = false;
            boolean is_active = false;

            // The state is read and claimed under the interceptor's monitor so that only one
            // thread moves it to VALIDATION_IN_PROGRESS and performs the validation.
            synchronized( mutex() )
            {
                switch( m_validation_state )
                {
                    // Claiming the work by setting VALIDATION_IN_PROGRESS makes later callers wait
                    // instead of validating again.
                    case ValidationState.UNBOUND:               { need_validation = true;   m_validation_state = ValidationState.VALIDATION_IN_PROGRESS;  break; }
                    // Waiting threads loop until the validating thread stores another state and
                    // calls notifyAll; they do no validation themselves and report active only if
                    // the outcome was VALIDATION_COMPLETE.
                    case ValidationState.VALIDATION_IN_PROGRESS:{                           
                        for( ; m_validation_state == ValidationState.VALIDATION_IN_PROGRESS ; )
                        { 
                            try
                            {
                                mutex().wait();
                            }
                            catch( java.lang.InterruptedException e )
                            {
                                ;
                            }

                            is_active = m_validation_state == ValidationState.VALIDATION_COMPLETE;
                        }
                        break; 
                    }
                    // After a timeout the caller validates again, and the state stays
                    // VALIDATION_TIMEOUT while it does.
                    case ValidationState.VALIDATION_TIMEOUT:    { need_validation = true; break; } 
                    // A failed binding is retried by the next caller, which claims the work just
                    // as for UNBOUND.
                    case ValidationState.VALIDATION_FAILED:     { need_validation = true;   m_validation_state = ValidationState.VALIDATION_IN_PROGRESS;  break; }
                    case ValidationState.VALIDATION_COMPLETE:   { is_active = true; break; }
                    // Set by per_req_load_balanced, so a load-balanced request re-runs validation
                    // to fetch fresh information.
                    case ValidationState.RETRIEVE_INFORMATION:  { need_validation = true;   m_validation_state = ValidationState.VALIDATION_IN_PROGRESS; break; }
                }
            }

            // try and register this connection with the out interceptor

            if( need_validation &&
                sister_in_interceptor().register_with_out_interceptor( next_out_interceptor() ) )
            {
                // either try and refresh this binding or get information
                if( m_per_orb_state.send_locate_request() )
                {
                    // Registration succeeded and the ORB is configured to send locate requests, so
                    // the binding is confirmed by locating the target first.
                    try
                    {
                        // locate runs outside the monitor, so waiting threads are blocked only in
                        // wait and not on the lock itself.
                        locate( profile_body, ior, locate_timeout, reply_end_time );

                        synchronized( mutex() )
                        {
                            m_validation_state = ValidationState.VALIDATION_COMPLETE;
                            mutex() .notifyAll();
                            is_active = true;
                        }
                    }
                    catch( OBJECT_NOT_EXIST e )
                    {
                        // An object that does not exist still counts as a completed validation, so
                        // waiters stop waiting and report not active while this caller gets the
                        // exception.
                        synchronized( mutex() )
                        {
                            m_validation_state = ValidationState.VALIDATION_COMPLETE;
                            mutex() .notifyAll();
                        }

                        throw e;
                    }

                    catch( LocationForward e )
                    {
                        // A forward also completes validation; the LocationForward is passed on so
                        // the caller can rebind elsewhere.
                        synchronized( mutex() )
                        {
                            m_validation_state = ValidationState.VALIDATION_COMPLETE;
                            mutex() .notifyAll();
                        }

                        throw e;
                    }

                    catch( TIMEOUT e )
                    {
                        // This handler must precede the SystemException handler because TIMEOUT is
                        // a subclass; it leaves the state as VALIDATION_TIMEOUT for a later retry.
                        synchronized( mutex() )
                        {
                            m_validation_state = ValidationState.VALIDATION_TIMEOUT;
                            mutex() .notifyAll();
                        }

                        throw e;
                    }
                    catch( SystemException e )
                    {
                        // Any other system exception marks the binding failed so the next caller
                        // re-validates; every branch calls notifyAll so waiters never stay
                        // blocked.
                        synchronized( mutex() )
                        {
                            m_validation_state = ValidationState.VALIDATION_FAILED;
                            mutex() .notifyAll();
                        }
                        
                        throw e;
                    }
                }

                else
                {
                    // Without locate requests, successful registration alone counts as a completed
                    // validation.
                    synchronized( mutex() )
                    {
                        m_validation_state = ValidationState.VALIDATION_COMPLETE;
                        mutex() .notifyAll();
                        is_active = true;
                    }
                }
            }
            else if( need_validation )
            {
                // Registration with the out interceptor was refused, so the claimed validation
                // ends as failed and waiters are released.
                synchronized( mutex() )
                {
                    // The connection is no longer active, so waiters are released as failed.
                    m_validation_state = ValidationState.VALIDATION_FAILED;
                    mutex() .notifyAll();
                }
            }

            return is_active;
        }

        /**
         * The state machine locks on the enclosing interceptor instance, the same object that
         * mutex() of the outer class returns.
         */
        private final Object mutex()
        { return GIOPClientStreamRequestInterceptorImpl.this.mutex(); }
            
        private final OutMessageInterceptor next_out_interceptor()
        { return m_next_out_interceptor; }
            
        private final GIOPInMessageInterceptorImpl sister_in_interceptor()
        { return m_sister_in_interceptor; }
        
        /**
         * Read and written only while holding mutex(), both in the switch and in every state
         * update after validation.
         */
        private byte m_validation_state   = ValidationState.UNBOUND;
    }


    /**
     * Exposes the interceptor itself as the monitor used for validation state.
     */
    final Object mutex() { return this; }


    /**
     * Shared per-ORB state supplying logging, the ORB, and the request, locate and reply writer or
     * processor arrays indexed by minor version.
     */
    private GIOPPerORBState          m_per_orb_state;
    /**
     * Receives replies for this binding; it caches reply streams by request id and tracks request
     * begin and completion.
     */
    private GIOPInMessageInterceptorImpl    m_sister_in_interceptor;
    /**
     * Outgoing transport side of the chain; it supplies versions, request ids and connection
     * information.
     */
    private OutMessageInterceptor   m_next_out_interceptor;
    private GIOPClientInterceptorFactoryImpl m_factory;
    /**
     * Taken from the sister interceptor in the constructor and passed to every writer, reply
     * stream and processor.
     */
    private GIOPCodeSetNegotiator    m_codeset_negotiator;

    private FiniteStateMachine       m_finite_state_machine;

    /**
     * Value returned by name().
     */
    private static final String GIOP_INTERCEPTOR_NAME = "GIOP";
}
