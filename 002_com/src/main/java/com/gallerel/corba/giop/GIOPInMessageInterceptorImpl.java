/*
 * Handles incoming GIOP messages for one transport connection. recv_message parses each buffer's
 * header and checks the version and fragmentation rules. It then dispatches on the message type:
 * Request and LocateRequest become new work items, replies and fragments are appended to
 * in-streams cached by association id, and close or error frames shut the connection down. The
 * inner FiniteStateMachine, locked on this object through mutex(), tracks the interceptor's
 * lifecycle, the endpoint state and a count of active requests. It decides when to start or stop
 * reading, idle the transport, close it, or send CloseConnection or MessageError. Streams are
 * cached only after register_with_out_interceptor has moved the machine out of UNLINKED.
 */
package com.gallerel.corba.giop;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.TRANSIENT;
import org.omg.GIOP.MsgType_1_1;

/**
 * Extends LocalObject, so it is a locality-constrained CORBA object. Every lock it takes,
 * including those in the inner state machine, is on the instance itself, obtained through mutex().
 */
public class GIOPInMessageInterceptorImpl
    extends LocalObject
    implements InMessageInterceptor
{
    /**
     * Fixed value returned by name().
     */
    private static final String GIOP_INTERCEPTOR_NAME = "GIOP";

    /**
     * ORB-wide services used here: the default work queue, event logging, the bidirectional offer
     * factories and the minimum-version control streams.
     */
    private GIOPPerORBState                     m_per_orb_state;
    /**
     * The queue passed to the constructor, or the ORB-wide queue when that argument is null.
     */
    private WorkQueue                           m_work_queue;
    /**
     * The connection below this interceptor. The state machine uses it to start and stop reading,
     * to idle and close, and to test whether it is connection oriented; control messages are
     * flushed through it.
     */
    private TransportInterceptor                m_transport_interceptor;
    /**
     * True only when the constructor got a non-null Profile. It decides where association ids come
     * from in recv_message, and whether an idle close closes the transport directly or sends
     * CloseConnection.
     */
    private boolean                             m_originator;
    /**
     * Manager this interceptor is unregistered from on a responsive or transport close, keyed by
     * the out interceptor recorded at registration.
     */
    private GIOPInterceptorManager              m_interceptor_manager;
    /**
     * Optional second manager set by spliced(); it is unregistered from alongside the main one
     * when it is non-null.
     */
    private GIOPInterceptorManager              m_subsidiary_interceptor_manager;
    /**
     * Built from the constructor's profile and originator flag; it serves validate_session and is
     * passed to the GIOP 1.1 and 1.2 control streams.
     */
    private GIOPCodeSetNegotiator               m_codeset_negotiator;
    /**
     * Maps Integer association ids to GIOPInStream for requests and replies still in progress.
     * Every read or write of it happens under mutex().
     */
    private Map                                 m_instream_cache;
    /**
     * GIOP 1.1 Fragment messages carry no request id, so the stream that the next 1.1 Fragment
     * continues is kept here. It is set only when association ids come from the message, and
     * cleared on the last fragment.
     */
    private GIOPInStream                        m_current_fragmented_1_1_instream;
    /**
     * Owns the lifecycle state, the endpoint state and the active request count; most public entry
     * points delegate to it.
     */
    private GIOPInMessageInterceptorImpl.FiniteStateMachine
                                                m_finite_state_machine;
    private BiDirOfferManager                   m_bidir_offer_manager;

    /**
     * Creates only the state machine; every other field stays null.
     */
    public GIOPInMessageInterceptorImpl()
    {
        m_finite_state_machine = new FiniteStateMachine();
    }

    public GIOPInMessageInterceptorImpl(GIOPPerORBState             per_orb_state,
                                        TransportInterceptor            transport_interceptor,
                                        WorkQueue                   work_queue,
                                        Profile                         profile,
                                        GIOPInterceptorManager      interceptor_manager)
    {
        // Assigned before the fallback below, which reads the work queue from it.
        m_per_orb_state = per_orb_state;
        m_transport_interceptor = transport_interceptor;
        if (work_queue != null)
            m_work_queue = work_queue;
        else
            m_work_queue = m_per_orb_state.work_queue();
        // The flag must be set before the negotiator and the bidir offer manager are built,
        // because both take it.
        m_originator = ((profile != null) ? true : false);
        m_interceptor_manager = interceptor_manager;
        m_codeset_negotiator = new GIOPCodeSetNegotiator(m_per_orb_state, profile, m_originator);
        m_bidir_offer_manager = new BiDirOfferManager(m_per_orb_state.bidir_service_endpoint_manager(),
                                                      m_per_orb_state.bidir_offer_service_context_factory(),
                                                      m_per_orb_state.bidir_client_interceptor_factory(),
                                                      m_per_orb_state.message_server_binding_list(),
                                                      m_originator);
        // The cache is created before the state machine, whose close paths iterate over it.
        m_instream_cache = new HashMap();
        m_finite_state_machine = new FiniteStateMachine();
    }

    public String toString()
    {
        return new StringBuffer().append("GIOPInMessageInterceptorImpl[transport_interceptor=").
                                  append(m_transport_interceptor).append("]").
                                  toString();
    }

    /**
     * Returns this, so the outer class and the inner state machine share one monitor.
     */
    final Object mutex()
    {
        return this;
    }

    final GIOPCodeSetNegotiator codeset_negotiator()
    {
        return m_codeset_negotiator;
    }

    public BiDirOfferManager bidir_offer_manager()
    {
        return m_bidir_offer_manager;
    }

    final boolean originator()
    {
        return m_originator;
    }

    public String name()
    {
        return GIOP_INTERCEPTOR_NAME;
    }

    /**
     * Returns a new work item only for Request and LocateRequest. Every other type, every protocol
     * error and every unmatched reply yields null, and the buffer is either appended to an
     * existing stream or recycled.
     */
    public WorkItem recv_message(Buffer message, int association_id, OutMessageInterceptor out_interceptor)
    {
        // Decides where the key for the in-stream cache comes from. On the originating side, or
        // when the last out interceptor does not associate messages, the request id read from the
        // message is the key. Otherwise the association_id the caller supplies is used. For
        // example, an accepting side behind an associating interceptor, given association_id 7,
        // caches under 7 whatever request id the message holds.
        final boolean read_association_id_from_message = (m_originator || 
                                                          !out_interceptor.last_interceptor().message_associating());

        //  Parse the header
        GIOPHelper.MessageHeader header = GIOPHelper.read_message_header(message);

        // protocol_error marks every cached stream failed and, on a connection-oriented transport,
        // sends MessageError and closes.
        if (!GIOPHelper.verify_supported_version(header.version))
        {
            //  Protocol error, close the channel
            m_finite_state_machine.protocol_error();
            return null;
        }

        //  GIOP 1.0 does not support fragmentation
        if (header.more_fragments && header.version == 256)
        {
            //  Protocol error, close the channel
            m_finite_state_machine.protocol_error();
            return null;
        }

        // A null type means the header named a message type this code does not know.
        if (header.message_type == null)
        {
            //  Protocol error, close the channel
            m_finite_state_machine.protocol_error();
            message.recycle();
            return null;
        }

        // Stays null for every branch except Request and LocateRequest.
        GIOPWorkItemImpl work_item = null;

        //  Dispatch on the message type
        switch (header.message_type.value())
        {
            case MsgType_1_1._Request:
                {
                    int             request_id = GIOPHelper.read_request_id(message, header.big_endian, 
                                header.message_type, header.version);
                    // The same Integer key is used to cache the stream, so later replies,
                    // fragments and cancels must compute it the same way.
                    Integer         assoc_id = new Integer((read_association_id_from_message) ? 
                                                            request_id : association_id);
                    // No deadline is set (INFINITE_TIME). cache_instream only stores the stream
                    // while the state is ACTIVE or TO_CLOSE_WHEN_INACTIVE; in other states it
                    // marks the stream instead, and in UNLINKED it does nothing. A GIOP 1.1
                    // fragmented request is also remembered so that id-less Fragment messages can
                    // follow.
                    GIOPWorkItemImpl new_item = new GIOPWorkItemImpl(m_per_orb_state, this, out_interceptor,
                                                              message, header, assoc_id, UTCUtility.INFINITE_TIME);
                    //  Fragmented GIOP 1.1 request
                    if (header.more_fragments && header.version == 257)
                        if (read_association_id_from_message)
                            m_current_fragmented_1_1_instream = new_item.instream();
                    //  Put the stream in the cache
                    cache_instream(assoc_id, new_item.instream());
                    // The stream stays cached until request_complete removes it.
                    work_item = new_item;
                }
                break;

            // A reply must match a stream cached when its request was sent; unknown ids are
            // dropped.
            case MsgType_1_1._Reply:
                {
                    int             request_id = GIOPHelper.read_request_id(message, header.big_endian, 
                                header.message_type, header.version);
                    Integer         assoc_id = new Integer((read_association_id_from_message) ? 
                                                            request_id : association_id);
                    GIOPInStream    instream = null;
                    synchronized (mutex())
                    {
                        // Only a get: a fragmented reply keeps its entry until the last fragment
                        // arrives.
                        instream = (GIOPInStream)m_instream_cache.get(assoc_id);
                    }
                    if (instream == null)
                    {
                        //  Reply for which we have no corresponding request. 
                        //  (Throw away the data).
                        message.recycle();
                        return null;
                    }
                    // While more fragments follow, the entry stays cached. A GIOP 1.1 reply is
                    // also remembered for the following id-less Fragment messages.
                    if (header.more_fragments)
                    {
                        //  Am I using GIOP 1.1?
                        if (header.version == 257)
                        {
                            // Only when ids come from messages; otherwise 1.1 fragments are
                            // matched through the caller's association id.
                            if (read_association_id_from_message)
                                //  Remember this stream in case we get a subsequent 
                                //  Fragment message
                                m_current_fragmented_1_1_instream = instream;
                        }
                    }
                    else
                    {
                        //  No more fragments, remove the instream from the cache
                        synchronized (mutex())
                        {
                            // The last fragment ends the reply, so its entry is dropped before the
                            // data is appended.
                            m_instream_cache.remove(assoc_id);
                        }
                    }
                    //  Append the fragment to the instream
                    instream.append_fragment(message);
                }
                break;

            // A fragmented CancelRequest is treated as a protocol error and no stream is touched;
            // the buffer is recycled either way.
            case MsgType_1_1._CancelRequest:
                {
                    if (header.more_fragments) 
                    {
                        //  Protocol error, close the channel
                        m_finite_state_machine.protocol_error();
                    }
                    else
                    {
                        int             request_id = GIOPHelper.read_request_id(message, header.big_endian,
                                    header.message_type, header.version);
                        Integer         assoc_id = new Integer((read_association_id_from_message) ? 
                                                                request_id : association_id);

                        m_per_orb_state.log_message(202,
                                                    (short)1,
                                                    GIOPEventMessages.CANCEL_REQUEST_MSG,
                                                    GIOPEventMessages.message_direction(true),
                                                    GIOPEventMessages.protocol_version(header.version),
                                                    request_id);
                        GIOPInStream    instream = null;
                        synchronized (mutex())
                        {
                            // Removed rather than fetched, so any later reply or fragment for this
                            // id finds nothing and is discarded.
                            instream = (GIOPInStream)m_instream_cache.remove(assoc_id);
                        }
                        // The id may already be gone, for example after the request completed, in
                        // which case the cancel does nothing.
                        if (instream != null)
                        {
                            //  Notify the stream to cancel the request
                            instream.cancel();
                        }
                    }
                    //  Free the message buffer 
                    message.recycle();
                }
                break;

            // 258 is GIOP 1.2 in this code's numbering, so 1.0 and 1.1 LocateRequests must arrive
            // whole.
            case MsgType_1_1._LocateRequest:
                {
                    //  Fragmented LocateRequest messages need GIOP 1.2 or later
                    if (header.version < 258)
                    {
                        if (header.more_fragments)
                        {
                            //  Protocol error, close the channel
                            m_finite_state_machine.protocol_error();
                            message.recycle();
                            return null;
                        }
                    }

                    int             request_id = GIOPHelper.read_request_id(message, header.big_endian,
                                header.message_type, header.version);
                    Integer         assoc_id = new Integer((read_association_id_from_message) ? 
                                                            request_id : association_id);
                    // Same construction and caching as a Request. No 1.1 fragment tracking is
                    // needed, because a fragmented 1.1 LocateRequest was already rejected.
                    GIOPWorkItemImpl new_item = new GIOPWorkItemImpl(m_per_orb_state, this, out_interceptor, message,
                                                              header, assoc_id, UTCUtility.INFINITE_TIME);
                    //  Put the stream in the cache
                    cache_instream(assoc_id, new_item.instream());
                    work_item = new_item;
                }
                break;

            // Mirrors the Reply branch without the 1.1 fragment tracking, because fragmented
            // LocateReplies below 1.2 are rejected above.
            case MsgType_1_1._LocateReply:
                {
                    //  Fragmented LocateReply messages need GIOP 1.2 or later
                    if (header.version < 258)
                    {
                        if (header.more_fragments)
                        {
                            //  Protocol error, close the channel
                            m_finite_state_machine.protocol_error();
                            message.recycle();
                            return null;
                        }
                    }

                    int             request_id = GIOPHelper.read_request_id(message, header.big_endian,
                                header.message_type, header.version);
                    Integer         assoc_id = new Integer((read_association_id_from_message) ? 
                                                            request_id : association_id);
                    GIOPInStream    instream = null;
                    synchronized (mutex())
                    {
                        // Only a get: a fragmented LocateReply stays cached until its last
                        // fragment.
                        instream = (GIOPInStream)m_instream_cache.get(assoc_id);
                    }
                    if (instream == null)
                    {
                        //  Reply for which we have no corresponding request. 
                        //  (Throw away the data).
                        message.recycle();
                        return null;
                    }
                    // The entry is removed only on the last fragment; earlier fragments leave it
                    // for the Fragment branch to find.
                    if (!header.more_fragments)
                    {
                        //  No more fragments, remove the instream from the cache
                        synchronized (mutex())
                        {
                            m_instream_cache.remove(assoc_id);
                        }
                    }
                    //  Append the fragment to the instream
                    instream.append_fragment(message);
                }
                break;

            // The peer is closing. responsive_close aborts the transport and marks cached streams
            // with the CloseConnection state.
            case MsgType_1_1._CloseConnection:
                {
                    m_per_orb_state.log_message(205,
                                                (short)1,
                                                GIOPEventMessages.CLOSE_CONNECTION_MSG,
                                                GIOPEventMessages.message_direction(true),
                                                GIOPEventMessages.protocol_version(header.version));
                    m_finite_state_machine.responsive_close(MsgType_1_1.CloseConnection);
                    //  Free the message buffer
                    message.recycle();
                }
                break;

            // Handled like CloseConnection, but cached streams get the MessageError state instead.
            case MsgType_1_1._MessageError:
                {
                    m_per_orb_state.log_message(206,
                                                (short)1,
                                                GIOPEventMessages.MESSAGE_ERROR_MSG,
                                                GIOPEventMessages.message_direction(true),
                                                GIOPEventMessages.protocol_version(header.version));
                    m_finite_state_machine.responsive_close(MsgType_1_1.MessageError);
                    //  Free the message buffer
                    message.recycle();
                }
                break;

            // Continues an earlier fragmented message. How the target stream is found depends on
            // the version in this message's own header.
            case MsgType_1_1._Fragment:
                {
                    m_per_orb_state.log_message(207,
                                                (short)1,
                                                GIOPEventMessages.FRAGMENT_MSG,
                                                GIOPEventMessages.message_direction(true),
                                                GIOPEventMessages.protocol_version(header.version));
                    switch (header.version) {
                    
                        // GIOP 1.0 has no fragmentation, so any Fragment is a protocol error.
                        case 256:   //  GIOP 1.0
                            //  Protocol error, close the channel
                            m_finite_state_machine.protocol_error();
                            //  Free the message buffer
                            message.recycle();
                            return null;

                        case 257:   //  GIOP 1.1
                            // With ids taken from messages, a 1.1 Fragment can only continue the
                            // stream remembered from the previous fragmented Request or Reply.
                            if (read_association_id_from_message)
                            {
                                //  Append this fragment to the current fragmented instream.
                                if (m_current_fragmented_1_1_instream != null)
                                {
                                    // Appended before the more_fragments test, so the last
                                    // fragment is still delivered before the entry is removed.
                                    m_current_fragmented_1_1_instream.append_fragment(message);
                                    // The stream's own association id is used to remove it,
                                    // because a 1.1 Fragment header has no request id.
                                    if (!header.more_fragments)
                                    {
                                        //  No more fragments, remove the instream from the cache
                                        synchronized (mutex())
                                        {
                                            m_instream_cache.remove(
                                                new Integer(m_current_fragmented_1_1_instream.association_id()));
                                        }
                                        m_current_fragmented_1_1_instream = null;
                                    }
                                }
                                else
                                {
                                    //  Protocol error, close the channel
                                    m_finite_state_machine.protocol_error();
                                    //  Free the message buffer
                                    message.recycle();
                                    return null;
                                }
                            }
                            else
                            {
                                // Without message ids, the caller's association id identifies
                                // which stream the fragment belongs to.
                                Integer         assoc_id = new Integer(association_id);
                                GIOPInStream    instream = null;
                                synchronized (mutex())
                                {
                                    instream = (GIOPInStream)m_instream_cache.get(assoc_id);
                                }
                                if (instream == null)
                                {
                                    //  Not able to associate this fragment with a previous request
                                    //  Throw away the data
                                    message.recycle();
                                    return null;
                                }
                                instream.append_fragment(message);
                                // Only reply streams leave the cache at their last fragment; a
                                // request stream stays until request_complete removes it.
                                if (!header.more_fragments)
                                {
                                    //  At the end of a fragmented Reply or LocateReply
                                    //  remove the instream from the cache
                                    if (instream.message_type() == MsgType_1_1._Reply ||
                                        instream.message_type() == MsgType_1_1._LocateReply)
                                    {
                                        synchronized (mutex())
                                        {
                                            m_instream_cache.remove(assoc_id);
                                        }
                                    }
                                }
                            }
                            break;

                        // GIOP 1.2 Fragment headers carry a request id, so the stream is found as
                        // in the Reply branch.
                        case 258:   //  GIOP 1.2
                            {
                                //  Remove the request_id from the message
                                int             request_id = GIOPHelper.read_request_id(message, header.big_endian,
                                            header.message_type, header.version);
                                Integer         assoc_id = new Integer((read_association_id_from_message) ? 
                                                                        request_id : association_id);
                                GIOPInStream    instream = null;
                                synchronized (mutex())
                                {
                                    instream = (GIOPInStream)m_instream_cache.get(assoc_id);
                                }
                                // A 1.2 fragment that matches no cached stream is dropped without
                                // a protocol error.
                                if (instream == null)
                                {
                                    //  Not able to associate this fragment with a previous request
                                    //  Throw away the data
                                    message.recycle();
                                    return null;
                                }
                                instream.append_fragment(message);
                                // Same end-of-message rule as the 1.1 branch: only Reply and
                                // LocateReply entries are removed here.
                                if (!header.more_fragments)
                                {
                                    //  At the end of a fragmented Reply or LocateReply
                                    //  remove the instream from the cache
                                    if (instream.message_type() == MsgType_1_1._Reply ||
                                        instream.message_type() == MsgType_1_1._LocateReply)
                                    {
                                        synchronized (mutex())
                                        {
                                            m_instream_cache.remove(assoc_id);
                                        }
                                    }
                                }
                            }
                            break;

                    }
                }
                break;

        }

        // null unless a Request or LocateRequest created a work item.
        return work_item;
    }

    /**
     * Called by the transport when the connection has closed.
     */
    public void closed(CloseState state)
    {
        m_finite_state_machine.closed(state);
    }

    public void protocol_error()
    {
        m_finite_state_machine.protocol_error();
    }

    /**
     * The id is used directly as the cache key. Removing the entry means later fragments for it
     * are dropped; the stream is moved to state 5.
     */
    public void transport_error(int request_id)
    {
        //  Call transport_error on the GIOPInStream corresponding
        //  to the indicated request_id. 
        GIOPInStream    instream = null;
        synchronized (mutex())
        {
            instream = (GIOPInStream)m_instream_cache.remove(new Integer(request_id));
        }
        if (instream != null)
            instream.change_state((byte)5);
    }

    public void unbind()
    {
    }

    /**
     * Closes once the active request count reaches zero, or at once if it is already zero.
     */
    public void reap()
    {
       close_when_inactive();
    }

    public void endpoint_state(EndpointState state)
    {
        m_finite_state_machine.endpoint_state(state);
    }

    /**
     * True only while the state machine is ACTIVE.
     */
    public boolean operational()
    {
        return m_finite_state_machine.operational();
    }

    /**
     * Must succeed before the state leaves UNLINKED, which is what lets streams be cached and
     * requests counted.
     */
    boolean register_with_out_interceptor(OutMessageInterceptor out_interceptor)
    { 
        return m_finite_state_machine.register_with_out_interceptor(out_interceptor); 
    }

    /**
     * Records a second manager to be unregistered from on close.
     */
    void spliced(GIOPInterceptorManager im)
    { 
        m_finite_state_machine.spliced(im); 
    }

    void close_when_inactive()
    { 
        m_finite_state_machine.close_when_inactive(); 
    }

    /**
     * Returns true only when the request was counted. Each counted begin needs a later
     * request_complete so the count can fall to zero and a pending close can proceed.
     */
    boolean client_request_begin()
    {   
        return m_finite_state_machine.client_request_begin(); 
    }

    /**
     * Returns 0, 1, 2 or 3 according to the state machine. See its server_request_begin for the
     * cases.
     */
    public int server_request_begin()
    {   
        return m_finite_state_machine.server_request_begin(); 
    }

    /**
     * Pure delegation to the code set negotiator built in the constructor.
     */
    public CompletionStatus validate_session(Profile profile, EffectivePolicySet client_requested_policies)
    {   
        return m_codeset_negotiator.validate_session(profile, client_requested_policies); 
    }

    /**
     * Goes through the state machine so the stream is cached only in live states and marked
     * otherwise.
     */
    void cache_instream(Integer assoc_id, GIOPInStream instream)
    { 
        m_finite_state_machine.cache_instream(assoc_id, instream); 
    }

    /**
     * The state machine runs first: it decrements the count, removes the stream from the cache and
     * may close or idle the transport. The stream itself is closed afterwards.
     */
    void request_complete(GIOPInStream instream)
    { 
        m_finite_state_machine.request_complete(instream);
        if (instream != null)
            instream.close(false);
    }

    /**
     * Sends a CloseConnection or MessageError frame and then closes the transport gracefully.
     * Every caller passes GIOPHelper.min_supported_version() as the version, which selects one of
     * the three stream classes below.
     */
    private void send_control_message(MsgType_1_1 message_type, int version) 
    { 
        //  Create the appropriate GIOPOutStream
        GIOPOutStream   stream = null;
        switch (version)
        {
        case 256:   //  GIOP 1.0
            // The 1.0 stream takes no code set negotiator; the 1.1 and 1.2 streams do.
            stream = new GIOP_1_0_OutStreamImpl(m_per_orb_state,
                                                message_type,
                                                0,
                                                true,
                                                m_transport_interceptor,
                                                UTCUtility.INFINITE_TIME);
            break;

        case 257:   //  GIOP 1.1
            stream = new GIOP_1_1_OutStreamImpl(m_per_orb_state,
                                                message_type,
                                                0,
                                                true,
                                                m_transport_interceptor,
                                                m_codeset_negotiator,
                                                UTCUtility.INFINITE_TIME);
            break;

        case 258:   //  GIOP 1.2
            stream = new GIOP_1_2_OutStreamImpl(m_per_orb_state,
                                                message_type,
                                                0,
                                                true,
                                                true,
                                                m_transport_interceptor,
                                                m_codeset_negotiator,
                                                UTCUtility.INFINITE_TIME);
            break;
        }

        //  Log message
        switch (message_type.value())
        {
            case MsgType_1_1._CloseConnection:
                // Logged with direction false, where received frames in recv_message log true.
                m_per_orb_state.log_message(205,
                                            (short)1,
                                            GIOPEventMessages.CLOSE_CONNECTION_MSG,
                                            GIOPEventMessages.message_direction(false),
                                            GIOPEventMessages.protocol_version(version));
                    break;

            case MsgType_1_1._MessageError:
                m_per_orb_state.log_message(206,
                                            (short)1,
                                            GIOPEventMessages.MESSAGE_ERROR_MSG,
                                            GIOPEventMessages.message_direction(false),
                                            GIOPEventMessages.protocol_version(version));
                break;
        }

        //  Flush the stream (message header and body) through 
        //  the transport interceptor to the 'wire'.
        try
        {
            // Flushing writes the header and body through the transport, and the graceful close
            // follows, so sending either control message ends the connection. A TRANSIENT from
            // either call is caught and ignored, so callers carry on.
            stream.flush();
            m_transport_interceptor.close(CloseAction.GRACEFUL_CLOSE);
        }
        catch (TRANSIENT t)
        {
        }
    }

    /**
     * Values held by FiniteStateMachine.m_interceptor_state. Registration moves UNLINKED to
     * ACTIVE. From ACTIVE, close_when_inactive leads to TO_CLOSE_WHEN_INACTIVE or CLOSE_ENQUEUED,
     * and a pending close becomes CLOSE_ENQUEUED when the count reaches zero. ACTIVE or
     * TO_CLOSE_WHEN_INACTIVE becomes MSG_ERR_ENQUEUED on a protocol error. Received close or error
     * frames set CLOSED_RESPONSIVE, and a transport close sets CLOSED_DISORDERLY, from any state.
     */
    interface InterceptorState
    {
        /**
         * Awaiting registration.
         */
        public static final byte UNLINKED = 0;

        /**
         * Registered and active.
         */
        public static final byte ACTIVE = 1;

        /**
         * Registered and working down to inactive.
         */
        public static final byte TO_CLOSE_WHEN_INACTIVE = 2;

        /**
         * Registered and inactive. Close frame enqueued.
         */
        public static final byte CLOSE_ENQUEUED = 3;

        /**
         * Registered and active. Message error enqueued.
         */
        public static final byte MSG_ERR_ENQUEUED = 4;

        /**
         * Close or message error frame received.
         */
        public static final byte CLOSED_RESPONSIVE = 5;

        /**
         * Transport closed.
         */
        public static final byte CLOSED_DISORDERLY = 6;
    }

    /**
     * Every field here, and the outer in-stream cache, is read and written under mutex(). Most
     * calls out to the transport and the managers are made after the lock is released, using flags
     * decided inside it.
     */
    private class FiniteStateMachine
    {
        /**
         * Starts UNLINKED, so nothing is cached or counted until registration.
         */
        private byte m_interceptor_state = InterceptorState.UNLINKED;
        /**
         * Stored by endpoint_state(); server_request_begin reads it to pick its result code.
         */
        private EndpointState m_endpoint_state = EndpointState.active;
        /**
         * The out interceptor given at registration; it is the key used when unregistering from
         * the managers.
         */
        private OutMessageInterceptor m_sisters_out_interceptor;
        /**
         * Counted client and server requests not yet completed. A close requested while it is
         * above zero is deferred.
         */
        private int m_active_request_count;

        FiniteStateMachine()
        {
        }

        /**
         * This runs once from UNLINKED. It registers with the out interceptor and starts reading.
         * Later calls do nothing; the method returns true only while the interceptor is ACTIVE.
         */
        boolean register_with_out_interceptor(OutMessageInterceptor out_interceptor)
        {
            // Decisions are taken under the lock and acted on after it is released.
            boolean register_now;
            boolean start_reading;
            boolean result;

            register_now = false;
            start_reading = false;
            result = false;
            synchronized (mutex())
            {
                // Only the first call from UNLINKED records the out interceptor and triggers
                // registration and reading.
                if (m_interceptor_state == InterceptorState.UNLINKED)
                {
                    m_interceptor_state = InterceptorState.ACTIVE;
                    register_now = true;
                    m_sisters_out_interceptor = out_interceptor;
                    start_reading = true;
                    result = true;
                }
                else if (m_interceptor_state == InterceptorState.ACTIVE)
                {
                    result = true;
                }
            }
            // Both outside the lock, since each calls into another object.
            if (register_now)
            {
                // NB. do not hold mutex whilst calling
                // a function on another object (easy
                // risk of deadlock).
                out_interceptor.register_interceptor(GIOPInMessageInterceptorImpl.this);
                if (start_reading)
                {
                    m_transport_interceptor.reader(ReaderAction.START_READING);
                }
            }
            return result;
        }

        /**
         * Stored under the lock so the close paths read a consistent value.
         */
        void spliced(GIOPInterceptorManager im)
        {
            synchronized (mutex())
            {
                m_subsidiary_interceptor_manager = im;
            }
        }

        // Called when a CloseConnection or MessageError frame is received.
        void responsive_close(MsgType_1_1 message_type)
        {
            // The state is set first, so a stream cached concurrently is marked with the closed
            // state instead of being stored. The manager reference is copied inside the lock for
            // use outside it.
            GIOPInterceptorManager subsidiary_im;
            synchronized (mutex())
            {
                m_interceptor_state = InterceptorState.CLOSED_RESPONSIVE;
                subsidiary_im = m_subsidiary_interceptor_manager;
            }
            // NB. not within synchronisation block please.
            GIOPInMessageInterceptorImpl.this.m_transport_interceptor.close(CloseAction.ABORTIVE_CLOSE);
            // Unregisters using the out interceptor recorded at registration.
            m_interceptor_manager.unregister_interceptor(m_sisters_out_interceptor);
            if (subsidiary_im != null)
            {
                subsidiary_im.unregister_interceptor(m_sisters_out_interceptor);
            }
            // Cached streams are marked but not removed: state 7 for CloseConnection, 4 for
            // MessageError.
            synchronized (mutex())
            {
                // Mark the cached instreams according to the kind of close.
                change_cached_instreams_state((message_type == MsgType_1_1.CloseConnection)
                    ? (byte)7
                    : (byte)4);
            }
        }

        // This message from the transport.
        void closed(CloseState state)
        {
            // Cached streams get state 8 only if the interceptor was still live. After a
            // responsive close or protocol error they keep their earlier mark; for example, after
            // a MessageError frame they stay at 4.
            GIOPInterceptorManager subsidiary_im;
            synchronized (mutex())
            {
                if ((m_interceptor_state == InterceptorState.ACTIVE) ||
                    (m_interceptor_state == InterceptorState.TO_CLOSE_WHEN_INACTIVE))
                {
                    change_cached_instreams_state((byte)8);
                }
                // Set unconditionally, so a transport close overrides any earlier state.
                m_interceptor_state = InterceptorState.CLOSED_DISORDERLY;
                subsidiary_im = m_subsidiary_interceptor_manager;
            }
            //  Unregister the interceptor from the interceptor managers.
            m_interceptor_manager.unregister_interceptor(m_sisters_out_interceptor);
            if (subsidiary_im != null)
            {
                subsidiary_im.unregister_interceptor(m_sisters_out_interceptor);
            }
        }

        // Fails all cached instreams and, on a connection-oriented
        // transport, sends a MessageError frame.
        void protocol_error()
        {
            // Every cached stream is marked 6 whatever the state. Only ACTIVE or
            // TO_CLOSE_WHEN_INACTIVE moves to MSG_ERR_ENQUEUED and may send MessageError. A second
            // protocol error therefore marks streams again but sends nothing.
            boolean connection_oriented = false;
            synchronized (mutex())
            {
                change_cached_instreams_state((byte)6);
                if ((m_interceptor_state == InterceptorState.ACTIVE) ||
                    (m_interceptor_state == InterceptorState.TO_CLOSE_WHEN_INACTIVE))
                {
                    connection_oriented = m_transport_interceptor.connection_oriented();
                    m_interceptor_state = InterceptorState.MSG_ERR_ENQUEUED;
                }
            }
            // The MessageError is sent outside the lock and is followed by a graceful transport
            // close.
            if (connection_oriented)
            {
                send_control_message(MsgType_1_1.MessageError, GIOPHelper.min_supported_version());
            }
        }

        /**
         * Acts only from ACTIVE; in any other state the call does nothing.
         */
        void close_when_inactive() 
        {
            boolean close_now = false;
            boolean send_close = false;
            synchronized (mutex())
            {
                if (m_interceptor_state == InterceptorState.ACTIVE)
                {
                    // With no active requests the close happens now: the originator closes the
                    // transport, and a connection-oriented acceptor sends CloseConnection.
                    // Otherwise only the state changes. For example, with two requests active the
                    // state becomes TO_CLOSE_WHEN_INACTIVE, and the second request_complete
                    // finishes the close.
                    if (m_active_request_count == 0)
                    {
                        if (m_originator)
                        {
                            close_now = true;
                        }
                        else if (m_transport_interceptor.connection_oriented())
                        {
                            send_close = true;
                        }
                        m_interceptor_state = InterceptorState.CLOSE_ENQUEUED;
                    }
                    else
                    {
                        m_interceptor_state = InterceptorState.TO_CLOSE_WHEN_INACTIVE;
                    }
                }
            }
            if (close_now)
            {
                m_transport_interceptor.close(CloseAction.GRACEFUL_CLOSE);
            }
            else
            if (send_close)
            {
                send_control_message(MsgType_1_1.CloseConnection, GIOPHelper.min_supported_version());
            }
        }

        // With these methods we decide whether to count the request
        // as work to be done before a close.

        boolean client_request_begin()
        {
            // Counts only in ACTIVE, so once a close is pending new client requests are not
            // counted and false is returned.
            boolean count_request = false;

            synchronized (mutex())
            {
                if (m_interceptor_state == InterceptorState.ACTIVE)
                {
                    m_active_request_count++;
                    count_request = true;
                }
            }
            if (count_request)
            {
                // Do this out of the mutex shield.
                m_transport_interceptor.idle((byte)16);
            }
            return count_request;
        }

        /**
         * Returns 1 in every closing or closed state, without counting. Otherwise it counts the
         * request and returns 2 for holding or discarding, 3 for inactive, and 0 for any other
         * endpoint state. For example, ACTIVE with the endpoint holding gives 2 and raises the
         * count by one.
         */
        int server_request_begin()
        {
            int result = 0;
            boolean count_request = false;

            synchronized (mutex())
            {
                // The endpoint checks below are reached only in ACTIVE or UNLINKED.
                if ((m_interceptor_state == InterceptorState.CLOSE_ENQUEUED) ||
                    (m_interceptor_state == InterceptorState.MSG_ERR_ENQUEUED))
                {
                    result = 1;
                }
                else
                if (m_interceptor_state == InterceptorState.TO_CLOSE_WHEN_INACTIVE)
                {
                    result = 1;
                }
                else 
                if ((m_interceptor_state == InterceptorState.CLOSED_RESPONSIVE) ||
                    (m_interceptor_state == InterceptorState.CLOSED_DISORDERLY))
                {
                    result = 1;
                }
                else 
                if (m_endpoint_state == EndpointState.holding)
                {
                    result = 2;
                    count_request = true;
                }
                else
                if (m_endpoint_state == EndpointState.discarding)
                {
                    result = 2;
                    count_request = true;
                }
                else
                if (m_endpoint_state == EndpointState.inactive)
                {
                    result = 3;
                    count_request = true;
                }
                else
                {
                    count_request = true;
                }
                if (count_request)
                {
                    m_active_request_count++;
                }
            }
            if (count_request)
            {
                // Do this out of the mutex shield.
                m_transport_interceptor.idle((byte)32);
            }
            return result;
        }

        /**
         * Decrements the count and drops the stream's cache entry. When the count reaches zero, it
         * idles the transport, finishes a pending close, and stops reading if the endpoint is
         * holding.
         */
        void request_complete(GIOPInStream instream)
        {
            boolean become_idle = false, close_now = false, send_close = false;
            synchronized (mutex())
            {
                // Decremented unconditionally, so each call must match a counted begin for the
                // count to stay accurate.
                --m_active_request_count;
                // Remove the instream from the cache
                if (instream != null)
                {
                    m_instream_cache.remove(new Integer(instream.association_id()));
                }
                // Reaching zero is what turns TO_CLOSE_WHEN_INACTIVE into an actual close.
                if (m_active_request_count == 0)
                {
                    become_idle = true;
                    if (m_interceptor_state == InterceptorState.TO_CLOSE_WHEN_INACTIVE)
                    {
                        if (m_originator)
                        {
                            close_now = true;
                        }
                        else if (m_transport_interceptor.connection_oriented())
                        {
                            send_close = true;
                        }
                        m_interceptor_state = InterceptorState.CLOSE_ENQUEUED;
                    }
                    // The reader is stopped inside the lock, unlike the idle and close calls
                    // below.
                    if (m_endpoint_state == EndpointState.holding)
                    {
                        m_transport_interceptor.reader(ReaderAction.STOP_READING);
                    }
                }
            }

            //  Now (out of the mutex) idle the transport
            if (become_idle)
            {
                // The idle argument differs between the originating and accepting sides.
                m_transport_interceptor.idle(m_originator
                                             ? (byte)2
                                                 : (byte)4);
            }

            //  and close out of the mutex too.
            if (close_now)
            {
                m_transport_interceptor.close(CloseAction.GRACEFUL_CLOSE);
            }
            else if (send_close)
            {
                send_control_message(MsgType_1_1.CloseConnection, GIOPHelper.min_supported_version());
            }
        }

        /**
         * Adjusts reading for the new endpoint state, then stores it. For values 1 to 3, reading
         * restarts only if the old state was holding. For value 0, reading stops only when no
         * requests are active; otherwise request_complete stops it when the count reaches zero.
         */
        void endpoint_state(EndpointState state)
        {
            synchronized (mutex())
            {
                switch (state.value())
                {
                case 1:
                    if (m_endpoint_state == EndpointState.holding)
                    {
                        m_transport_interceptor.reader(ReaderAction.START_READING);
                    }
                    break;
                case 2:
                    if (m_endpoint_state == EndpointState.holding)
                    {
                        m_transport_interceptor.reader(ReaderAction.START_READING);
                    }
                    break;
                case 3:
                    if (m_endpoint_state == EndpointState.holding)
                    {
                        m_transport_interceptor.reader(ReaderAction.START_READING);
                    }
                    break;
                case 0:
                    if (m_active_request_count == 0)
                    {
                        m_transport_interceptor.reader(ReaderAction.STOP_READING);
                    }
                    break;
                }
                // Stored after the switch, so the checks above compare against the previous state.
                m_endpoint_state = state;
            }
        }

        /**
         * Live states store the stream, replacing any earlier stream under the same id. Closing
         * and closed states mark it with the state matching the reason: 6, 9, 7 or 8. In UNLINKED
         * no case matches and nothing is done.
         */
        void cache_instream(Integer assoc_id, GIOPInStream instream)
        {
            synchronized (mutex())
            {
                switch (m_interceptor_state)
                {
                case InterceptorState.ACTIVE:
                case InterceptorState.TO_CLOSE_WHEN_INACTIVE:
                    GIOPInStream previous_instream = (GIOPInStream)m_instream_cache.put(assoc_id, instream);
                    if (previous_instream != null)
                    {
                    }
                    break;
                case InterceptorState.MSG_ERR_ENQUEUED:
                    instream.change_state((byte)6);
                    break;
                case InterceptorState.CLOSE_ENQUEUED:
                    instream.change_state((byte)9);
                    break;
                case InterceptorState.CLOSED_RESPONSIVE:
                    instream.change_state((byte)7);
                    break;
                case InterceptorState.CLOSED_DISORDERLY:
                    instream.change_state((byte)8);
                    break;
                }
            }
        }

        /**
         * Read under the lock so a concurrent state change is seen consistently.
         */
        boolean operational()
        {
            synchronized (mutex())
            {
                return (m_interceptor_state == InterceptorState.ACTIVE);
            }
        }

        /**
         * The caller must already hold mutex(). Entries are only marked, never removed.
         */
        private void change_cached_instreams_state(byte state)
        {
            Set instream_entries = m_instream_cache.entrySet();
            for (Iterator iter = instream_entries.iterator(); iter.hasNext(); )
            {
                Map.Entry m = (Map.Entry)iter.next();
                ((GIOPInStream) m.getValue()).change_state(state);
            }
        }
    }
}
