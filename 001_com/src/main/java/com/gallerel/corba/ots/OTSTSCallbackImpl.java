/*
 * Transaction-service callbacks that keep a transaction attached to each thread and carry it
 * across remote calls. Client-side hooks (sending_request, received_reply) and server-side hooks
 * (received_request, sending_reply_init, sending_reply_complete) add and read service contexts on
 * requests and replies. The same per-thread state is read and changed by the begin, commit,
 * rollback, suspend and resume operations. When transactions are created just in time,
 * create_transaction stores only a placeholder whose service context is the shared
 * sm_empty_scontext instance, and need_transaction_now swaps in a real transaction from the
 * factory the first time one is needed. Data for real transactions is also kept in
 * OTSTransactionCache, keyed by the encoded propagation context, so a context seen again maps back
 * to the same data object.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestStatus;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_OTS.ProxyTransaction;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Environment;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSACTION_ROLLEDBACK;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.Inactive;
import org.omg.CosTransactions.InvalidControl;
import org.omg.CosTransactions.NoTransaction;
import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.PropagationContextHelper;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.SubtransactionsUnavailable;
import org.omg.CosTransactions.Terminator;
import org.omg.CosTransactions.TransactionFactory;
import org.omg.CosTransactions.TransactionFactoryHelper;
import org.omg.CosTransactions.Unavailable;
import org.omg.IOP.ServiceContext;

public class OTSTSCallbackImpl extends LocalObject {

    /**
     * Gives access to configuration, the application ORB, the event log and the current timeout.
     */
    protected OTSPerORBState m_per_orb_state;
    /**
     * Chooses how an incoming context without a cache entry is rebuilt: value 0 asks the factory
     * to recreate it, anything else builds a proxy.
     */
    protected OTSInterpositionStyle m_style;
    protected OTSProxyTransactionFactory m_proxy_tran_factory;
    /**
     * Filled in lazily by get_transaction_factory and kept once resolved.
     */
    protected TransactionFactory m_transaction_factory;
    protected OTSTransactionCache m_cache;
    /**
     * Holds the OTSTransactionContextData for each thread; every callback reads or replaces it.
     */
    protected OTSTransactionThreadContext m_tran_thread_context;
    /**
     * When set, a system exception seen on a reply marks the transaction rollback-only.
     */
    protected boolean m_rollback_only_on_system_ex;
    /**
     * When set, create_transaction leaves a placeholder instead of creating a real transaction.
     */
    protected boolean m_jit_transactions;

    public OTSTSCallbackImpl(OTSPerORBState per_orb_state)
            throws InvalidName {

        m_per_orb_state = per_orb_state;

        m_cache =
                new OTSTransactionCache(per_orb_state);

        m_tran_thread_context =
                new OTSTransactionThreadContext(per_orb_state.application_orb());

        m_rollback_only_on_system_ex =
                m_per_orb_state.config().rollback_only_on_system_ex();

        m_jit_transactions =
                m_per_orb_state.config().jit_transactions();

        m_style =
                m_per_orb_state.config().interposition_style();

        m_proxy_tran_factory =
                new OTSProxyTransactionFactory();

        // Left null so that the initial reference is only resolved when a real transaction is
        // first needed.
        m_transaction_factory = null;
    }

    //
    // Returns a copy of the list with the given context appended.
    //
    protected ServiceContext[] add_service_context(ServiceContext[] context_list,
                                                   ServiceContext context) {

        // The input array is never changed, so callers must store the returned array back on the
        // request or reply. For example, a null list gives a one-element array and a two-element
        // list gives three elements with the new context last.
        int length = 0;
        ServiceContext[] new_context_list;

        if (context_list == null) {
            length = 0;
            new_context_list = new ServiceContext[1];
        } else {
            length = context_list.length;
            new_context_list = new ServiceContext[length + 1];
            System.arraycopy(context_list, 0, new_context_list, 0, length);
        }

        new_context_list[length] = context;
        return new_context_list;
    }

    /**
     * Sets a flag that sending_request and received_reply read on the next call that uses tag 26
     * with policy 8 or tag 31 with policy 5. Throws NoTransaction if the thread has no
     * transaction, placeholder included.
     */
    public void commit_on_completion_of_next_call(ThreadContext thread_context) throws NoTransaction {

        if (!m_tran_thread_context.transaction_exists(thread_context))
            throw new NoTransaction();

        OTSTransactionContextData data =
                m_tran_thread_context.get_context(thread_context);

        data.commit_on_next_call(true);
    }

    public void commit_transaction(ThreadContext thread_context,
                                   boolean report_heuristics) throws NoTransaction, HeuristicMixed, HeuristicHazard {

        OTSTransactionContextData data =
                m_tran_thread_context.get_context(thread_context);

        if (data == null)
            throw new NoTransaction();

        //
        // If the service context is empty here then no
        // real transaction has been created yet, so there
        // is nothing to commit.
        //
        if (data.get_service_context() ==
                sm_empty_scontext)
            m_tran_thread_context.
                    clear_context(thread_context);

        else {
            // A real transaction is committed through its terminator; report_heuristics is passed
            // on unchanged.
            Terminator term = data.get_terminator();

            try {
                term.commit(report_heuristics);
            } catch (TRANSACTION_ROLLEDBACK e) {
                throw e;
            } catch (HeuristicHazard e) {
                throw e;
            } catch (HeuristicMixed e) {
                throw e;
            } catch (OBJECT_NOT_EXIST e) {
                throw new TRANSACTION_ROLLEDBACK();
            } finally {
                // Runs on success and on every exception, so after commit the thread never keeps
                // the transaction, whatever the outcome.
                m_tran_thread_context.
                        clear_context(thread_context);
            }
        }
    }

    protected ProxyTransaction create_proxy(PropagationContext prop_context) {

        ProxyTransaction result = null;

        //
        // If subtransactions are requested raise err.
        //
        if (prop_context.parents.length > 0)
            throw new NO_IMPLEMENT
                    (1230244096, CompletionStatus.COMPLETED_NO);

        result = m_proxy_tran_factory.get_proxy(prop_context);

        return result;
    }

    //
    // Create a transaction on the thread context
    //
    public void create_transaction(ThreadContext thread_context,
                                   int timeout)
            throws SubtransactionsUnavailable {
        //
        // Cannot create a transaction if one exists. Unable
        // to create subtransactions at this time.
        //
        if (m_tran_thread_context.transaction_exists(thread_context))
            throw new SubtransactionsUnavailable();

        if (!m_jit_transactions) {

            //
            // If we're not doing just in time transactions
            // then we need to create a real transaction now.
            //
            need_transaction_now(thread_context);

        } else {
            // The placeholder's third argument is false; it holds only the timeout and the shared
            // empty context, with no control, coordinator or terminator.
            OTSTransactionContextData data =
                    new OTSTransactionContextData(timeout,
                            sm_empty_scontext,
                            false);

            //
            // Update the per-thread context so that
            // other code knows there is a transaction
            //
            m_tran_thread_context.set_context(data, thread_context);
        }
    }

    /**
     * Reads a PropagationContext from the octets of a context; it is the inverse of
     * encode_standard_service_context, so a context built there decodes back here.
     */
    protected PropagationContext
    decode_standard_service_context(ServiceContext scontext) {

        InStreamImpl encaps_stream =
                new InStreamImpl(m_per_orb_state.application_orb(),
                        scontext.context_data,
                        true);

        PropagationContext result = PropagationContextHelper.read(encaps_stream);

        encaps_stream.finished();

        return result;
    }

    /**
     * Writes the propagation context into a fresh stream and wraps the octets in a service context
     * with id 0, the id find_service_context looks for on both sides.
     */
    protected ServiceContext
    encode_standard_service_context(PropagationContext pcontext) {

        OutStreamImpl encaps_stream =
                new OutStreamImpl(m_per_orb_state.application_orb(), true);

        PropagationContextHelper.write(encaps_stream, pcontext);

        ServiceContext result =
                new ServiceContext(0,
                        encaps_stream.octets());

        return result;
    }

    /**
     * Returns the first context whose id matches the tag, or null when the list is null or has no
     * match; later duplicates are ignored.
     */
    protected ServiceContext
    find_service_context(ServiceContext[] context_list, int tag) {

        ServiceContext result = null;

        if (context_list != null)
            for (int i = 0; i < context_list.length; i++)
                if (context_list[i].context_id == tag) {
                    result = context_list[i];
                    break;
                }
        return result;
    }

    public Control get_control(ThreadContext thread_context) {

        // Returns null when the thread has no transaction; otherwise a placeholder is turned into
        // a real transaction first, so asking for the control commits the thread to a factory
        // call.
        if (!m_tran_thread_context.transaction_exists(thread_context))
            return null;

        need_transaction_now(thread_context);

        Control result =
                m_tran_thread_context.get_context(thread_context).get_control();

        return result;
    }

    protected TransactionFactory get_transaction_factory() {

        // The configured name is read on every call but only used while the factory is still
        // unresolved.
        String transaction_factory_name =
                m_per_orb_state.config().transaction_factory_name();


        if (m_transaction_factory == null) {

            try {
                ORB orb = m_per_orb_state.application_orb();
                org.omg.CORBA.Object obj =
                        orb.resolve_initial_references(transaction_factory_name);

                m_transaction_factory =
                        TransactionFactoryHelper.narrow(obj);

            } catch (InvalidName name) {
                // Logged only when logging level 1 is on; the factory field stays null and the
                // check below then throws.
                if (m_per_orb_state.logging(1)) {
                    Any[] params = new Any[1];

                    params[0] = m_per_orb_state
                            .application_orb()
                            .create_any();

                    params[0].insert_string(transaction_factory_name);

                    m_per_orb_state
                            .event_log()
                            .report_message("IT_OTS",
                                    101,
                                    (short) 1,
                                    "TransactionFactory initial reference <%0> is not registered",
                                    params);
                }
            }

            // The field is still null here if the name was not registered or narrowing gave null;
            // both messages can be written for one failure. Because nothing is cached, the next
            // call tries the lookup again.
            if (m_transaction_factory == null) {
                if (m_per_orb_state.logging(16)) {
                    Any[] params = new Any[1];

                    params[0] = m_per_orb_state
                            .application_orb()
                            .create_any();

                    params[0].insert_string(transaction_factory_name);

                    m_per_orb_state
                            .event_log()
                            .report_message("IT_OTS",
                                    101,
                                    (short) 1,
                                    "TransactionFactory initial reference <%0> does not support CosTransactions::TransactionFactory interface",
                                    params);
                }
                throw new INITIALIZE();
            }
        }

        return m_transaction_factory;
    }

    /**
     * Returns an empty string when the thread has no transaction; otherwise forces a real
     * transaction first, like get_control.
     */
    public String get_transaction_name(ThreadContext thread_context) {

        if (!m_tran_thread_context.transaction_exists(thread_context))
            return "";

        need_transaction_now(thread_context);

        Coordinator coord =
                m_tran_thread_context.get_context(thread_context).get_coordinator();

        String result = coord.get_transaction_name();

        return result;
    }

    public Status get_transaction_status(ThreadContext thread_context) {

        OTSTransactionContextData data =
                m_tran_thread_context.get_context(thread_context);

        if (data == null)
            return Status.StatusNoTransaction;

        //
        // No real transaction yet, so it is still active
        //
        if (data.get_service_context() ==
                sm_empty_scontext)
            return Status.StatusActive;

        // Reads the same thread data as data above; only a real transaction reaches this point, so
        // the coordinator is asked directly.
        Coordinator coord =
                m_tran_thread_context.get_context(thread_context).get_coordinator();

        Status result = coord.get_status();

        return result;
    }

    public void in_dispatch_thread(ServerRequestData request_data) {
    }

    //
    // Internal method used to see whether our sender/receiver thread
    // has a current transaction on it.
    //
    boolean in_transaction_client_side(ThreadContext thread_context) {

        // True for a placeholder as well as a real transaction.
        boolean result = m_tran_thread_context.
                transaction_exists(thread_context);

        return result;
    }

    //
    // Internal method used server side to ensure that an incoming
    // service context exists.
    //
    boolean in_transaction_server_side(ServerRequestData request_data) {

        // Only the presence of a context with id 0 is checked; an empty one sent for a placeholder
        // also counts.
        ServiceContext scontext =
                find_service_context(request_data.request_contexts(),
                        0);

        boolean result = false;

        if (scontext != null)
            result = true;

        return result;
    }

    //
    // Create a real transaction for the thread unless it
    // already has one.
    //
    protected void need_transaction_now(ThreadContext thread_context) {

        // Callers that must not start a transaction check transaction_exists first, since a null
        // entry here also leads to creating one.
        OTSTransactionContextData data =
                m_tran_thread_context.get_context(thread_context);

        if (data == null || data.get_service_context() ==
                sm_empty_scontext) {
            Control control;
            Coordinator coord;
            Terminator term;
            PropagationContext pcontext;

            try {
                // The timeout comes from current(), not from the timeout stored in the
                // placeholder. An Unavailable from the factory chain is turned into NO_IMPLEMENT.
                control = get_transaction_factory().
                        create(m_per_orb_state.
                                current().get_timeout());
                coord = control.get_coordinator();
                term = control.get_terminator();
                pcontext = coord.get_txcontext();
            } catch (Unavailable e) {
                throw new NO_IMPLEMENT();
            }

            ServiceContext scontext =
                    encode_standard_service_context(pcontext);

            data = new OTSTransactionContextData
                    (control, coord, term, scontext);

            // The new data is cached under its encoded context before it replaces the placeholder
            // on the thread, so a later resume or incoming request with the same octets finds this
            // same object.
            m_cache.add_context(data, scontext);

            m_tran_thread_context.set_context(data, thread_context);
        }
    }

    //
    // Called when we receive the reply of a remote server
    //
    public void received_reply(ClientRequest request,
                               short transaction_policy,
                               int tag_value) {

        ThreadContext thread_context = request.thread_context();

        OTSTransactionContextData data =
                m_tran_thread_context.get_context(thread_context);

        if (data != null) {

            // Tag 26 with policy 8 and tag 31 with policy 5 select the exclusive handling; the
            // same pairs are tested in sending_request, received_request and sending_reply_init.
            if (((tag_value == 26 &&
                    transaction_policy == 8) ||
                    (tag_value == 31 &&
                            transaction_policy == 5))) {

                //
                // A client sends another call and has asked for an
                // exclusive transaction.  Need to set transaction
                // back to initial state
                //
                boolean committed_on_server = false;

                if (data.commit_on_next_call()) {
                    // The server appends a context with id 1230266177 after it has committed, so
                    // finding one in the reply means the transaction is over on the server.
                    ServiceContext ocontext =
                            find_service_context(request.reply_contexts(),
                                    1230266177);

                    //
                    // If the server committed this transaction then
                    // we need to replace it.
                    //
                    if (ocontext != null) {

                        // Only replace a real transaction with an empty one
                        if (data.get_service_context() !=
                                sm_empty_scontext) {
                            // The fresh placeholder has timeout 0, so the next call on the thread
                            // starts from no real transaction and the server creates a new one.
                            OTSTransactionContextData null_data = new OTSTransactionContextData
                                    (0, sm_empty_scontext, false);

                            // Set the new data as current
                            m_tran_thread_context.
                                    set_context(null_data, thread_context);
                        }
                        committed_on_server = true;
                    }
                }

                //
                // If the user has begun a transaction against a
                // shared policy server then re-create based on
                // the incoming context data.  We pick this up
                // in the first reply by checking for the real
                // service context.  We only need to do this for
                // the first reply.
                //
                if (data.get_service_context() == sm_empty_scontext &&
                        !committed_on_server) {

                    ServiceContext scontext =
                            find_service_context(request.reply_contexts(),
                                    0);

                    if (scontext == null) {

                        if (m_per_orb_state.logging(1))
                            m_per_orb_state.
                                    event_log().report_message("IT_OTS",
                                            1,
                                            (short) 32,
                                            "first reply from serve_side_shared server did not propagate real context, transaction will be rolled back",
                                            NO_EVENT_PARAMS);

                        // A missing context leaves the client with no transaction to adopt, so the
                        // reply fails with INTERNAL and COMPLETED_NO.
                        throw new INTERNAL
                                (1230244096, CompletionStatus.COMPLETED_NO);
                    }

                    PropagationContext pcontext =
                            decode_standard_service_context(scontext);

                    Control control;

                    // Adoption always builds a proxy here, whatever m_style says.
                    control = create_proxy(pcontext);

                    //
                    // Now fill in the other entries
                    //
                    data = new OTSTransactionContextData
                            (control, pcontext.current.coord,
                                    pcontext.current.term, scontext);

                    m_cache.add_context(data, scontext);

                    m_tran_thread_context.
                            set_context(data, thread_context);
                }
            }
            if (m_rollback_only_on_system_ex) {
                Environment env = null;

                // Stream requests carry their own environment; other requests are asked through
                // request().env().
                if (request instanceof ClientStreamRequest) {
                    env = ((ClientStreamRequest) request).environment();
                } else {
                    env = request.request().env();
                }

                if (env != null) {
                    java.lang.Exception ex = env.exception();
                    if (ex instanceof SystemException) {
                        // Any failure while marking rollback-only is only logged, so the reply
                        // itself is never failed by this step.
                        try {
                            Coordinator coord = data.get_coordinator();
                            coord.rollback_only();
                            if (m_per_orb_state.
                                    logging(16))
                                m_per_orb_state.
                                        event_log().report_message("IT_OTS",
                                                206,
                                                (short) 16,
                                                "System exception on reply results in exception being systematically marked rollback_only",
                                                NO_EVENT_PARAMS);
                        } catch (java.lang.Exception e) {
                            if (m_per_orb_state.
                                    logging(1)) {
                                Any[] params = new Any[1];
                                params[0] = m_per_orb_state.
                                        application_orb().create_any();

                                params[0].insert_string(e.toString());

                                m_per_orb_state.event_log().report_message("IT_OTS",
                                        109,
                                        (short) 16,
                                        "rollback_only request resulted in an exception: %0",
                                        params);
                            }
                        }
                    }
                }
            }
        }
    }

    //
    // Called when we receive a request from a remote client
    //
    public void received_request(ServerRequestData request_data,
                                 short transaction_policy,
                                 int tag_value) {

        // Only a context with id 0 is looked for; when there is none, the else branch below may
        // still start a transaction for tag 26 with policy 7 or tag 31 with policy 5.
        ServiceContext scontext =
                find_service_context(request_data.request_contexts(),
                        0);

        if (scontext != null) {
            OTSTransactionContextData context_data = null;
            boolean commit_in_reply = false;

            //
            // If the policy settings indicate an "exclusive"
            // server mode then we need to commit the transaction
            // following the method we are now about to dispatch.
            // The other part of this is to check that a
            // transaction has actually started!
            //
            if (((tag_value == 26 &&
                    transaction_policy == 8) ||
                    (tag_value == 31 &&
                            transaction_policy == 5))) {

                //
                // An empty service context here means that
                // we received a "call me back to create one"
                // request.  So we can create and replace the
                // context and the one being passed will be
                // thrown away.
                //
                if (scontext.context_data.length == 0) {
                    Control control = null;
                    Coordinator coord = null;
                    Terminator term = null;
                    PropagationContext pcontext = null;

                    try {
                        control = get_transaction_factory().
                                create(m_per_orb_state.config().
                                        default_transaction_timeout());
                        coord = control.get_coordinator();
                        term = control.get_terminator();
                        pcontext = coord.get_txcontext();
                    } catch (Unavailable e) {
                        throw new NO_IMPLEMENT();
                    }

                    //
                    // Replace the current contexts
                    //
                    scontext = encode_standard_service_context(pcontext);

                    context_data = new OTSTransactionContextData
                            (control, coord, term, scontext);

                    // Caching it lets the same data be found again by its octets;
                    // sending_reply_init returns this context to the client.
                    m_cache.add_context(context_data, scontext);
                }

                ServiceContext opt_context =
                        find_service_context(request_data.request_contexts(),
                                1230266177);
                // A commit indication from the client asks for the commit to happen when this
                // reply is sent.
                if (opt_context != null) {
                    commit_in_reply = true;
                }

            }

            //
            // Normal processing of the context passed by the client.
            // Look it up in the cache, otherwise recreate it from
            // the propagated context.
            //
            if (context_data == null)
                context_data = m_cache.find_context(scontext);

            if (context_data == null) {

                PropagationContext pcontext;
                Control control;

                pcontext = decode_standard_service_context(scontext);

                if (m_style.value() == 0)
                    control = get_transaction_factory().recreate(pcontext);
                else
                    control = create_proxy(pcontext);

                //
                // Now fill in the other entries
                //
                context_data = new OTSTransactionContextData
                        (control, pcontext.current.coord,
                                pcontext.current.term, scontext);

                // Cached so that later requests carrying the same octets reuse this object instead
                // of recreating the transaction.
                m_cache.add_context(context_data, scontext);
            }

            // Every path through this branch sets the flag, so a cached object reused by a later
            // request loses any value left from earlier.
            context_data.commit_in_reply(commit_in_reply);

            //
            // Update the per-thread context so that
            // other code knows there is a transaction
            //
            m_tran_thread_context.set_context
                    (context_data,
                            request_data.thread_context());

        } else if ((tag_value == 26 &&
                transaction_policy == 7) ||
                (tag_value == 31 &&
                        transaction_policy == 4)) {
            Control control = null;
            Coordinator coord = null;
            Terminator term = null;
            PropagationContext pcontext = null;

            try {
                control = get_transaction_factory().
                        create(m_per_orb_state.config().default_transaction_timeout());
                coord = control.get_coordinator();
                term = control.get_terminator();
                pcontext = coord.get_txcontext();
            } catch (Unavailable e) {
                throw new NO_IMPLEMENT();
            }

            //
            // Replace the current contexts
            //
            scontext = encode_standard_service_context(pcontext);

            // Unlike the other paths this transaction is not cached; it is set on the thread with
            // commit_in_reply true, so sending_reply_init commits it.
            OTSTransactionContextData data = new OTSTransactionContextData
                    (control, coord, term, scontext);

            data.commit_in_reply(true);

            //
            // Update the per-thread context so that
            // other code knows there is a transaction
            //
            m_tran_thread_context.set_context
                    (data, request_data.thread_context());
        }
    }

    //
    // We need to either resume or create a new transaction
    // using the supplied control in this thread.
    //
    public void resume_transaction(ThreadContext thread_context, Control control)
            throws InvalidControl {

        //
        // A null control just means "no transaction"
        //
        if (control == null)
            return;

        try {
            Coordinator coord = control.get_coordinator();
            PropagationContext pcontext = coord.get_txcontext();

            ServiceContext scontext =
                    encode_standard_service_context(pcontext);
//
// Now look in the cache
//
            OTSTransactionContextData element =
                    m_cache.find_context(scontext);

            // Only a miss creates and caches new data; a hit reuses the object, keeping flags such
            // as commit_in_reply set on it.
            if (element == null) {
//
// not found create a new one
//
                element = new OTSTransactionContextData
                        (control, coord, control.get_terminator(), scontext);
                m_cache.add_context(element, scontext);
            }
            m_tran_thread_context.set_context(element, thread_context);
        } catch (Unavailable e) {

            //
            // Something bad has gone wrong so the control is
            // invalid
            //
            throw new InvalidControl(e.toString());
        }
    }

    //
    // If so configured, mark the transaction rollback-only when the
    // request raised a system exception.
    //
    protected boolean rollbackOnlyOnSystemException(ServerRequestData request_data,
                                                    OTSTransactionContextData context_data) {

        boolean marked_rollback = false;

        if (m_rollback_only_on_system_ex) {
            ServerRequestStatus status = request_data.status();

            if (ServerRequestStatus.REQUEST_SYSTEM_EXCEPTION == status) {
                marked_rollback = true;
                try {
                    Coordinator coord = context_data.get_coordinator();
                    coord.rollback_only();
                    if (m_per_orb_state.logging(16))
                        m_per_orb_state.
                                event_log().report_message("IT_OTS",
                                        206,
                                        (short) 16,
                                        "System exception on reply results in exception being systematically marked rollback_only",
                                        NO_EVENT_PARAMS);
                } catch (java.lang.Exception e) {
                    if (m_per_orb_state.logging(1)) {

                        Any[] params = new Any[1];

                        params[0] =
                                m_per_orb_state.application_orb().create_any();
                        params[0].insert_string(e.toString());
                        m_per_orb_state.event_log().report_message("IT_OTS",
                                109,
                                (short) 16,
                                "rollback_only request resulted in an exception: %0",
                                params);
                    }
                }
            }
        }
        return marked_rollback;
    }

    /**
     * Forces a real transaction first, so a placeholder is turned into a real transaction only to
     * be marked. An inactive transaction is reported as NoTransaction.
     */
    public void rollback_only(ThreadContext thread_context)
            throws NoTransaction {

        if (!m_tran_thread_context.transaction_exists(thread_context))
            throw new NoTransaction();

        need_transaction_now(thread_context);
        Coordinator coord = m_tran_thread_context.
                get_context(thread_context).get_coordinator();
        try {
            coord.rollback_only();

        } catch (Inactive e) {
            throw new NoTransaction();
        }
    }

    public void rollback_transaction(ThreadContext thread_context)
            throws NoTransaction {

        OTSTransactionContextData data =
                m_tran_thread_context.get_context(thread_context);

        // Only a thread with no entry at all throws; a placeholder is simply cleared.
        if (data == null)
            throw new NoTransaction();

        //
        // If the service context is empty here then no
        // real transaction has been created yet, so there
        // is nothing to roll back.
        //
        if (data.get_service_context() !=
                sm_empty_scontext) {
            Terminator term = m_tran_thread_context
                    .get_context(thread_context).get_terminator();

            // Any exception from rollback is discarded and the thread context is cleared anyway,
            // so the caller never sees the failure.
            try {
                term.rollback();
            } catch (java.lang.Exception e) {
                /* Ignored */
            }
        }
        m_tran_thread_context.clear_context(thread_context);
    }

    /**
     * Applies the rollback-only rule after the reply, for a context still on the thread;
     * sending_reply_init only applies it when commit_in_reply was set.
     */
    public void sending_reply_complete(ServerRequestData request_data,
                                       short transaction_policy,
                                       int tag_value) {

        OTSTransactionContextData context_data =
                m_tran_thread_context.get_context(request_data.thread_context());

        if (context_data != null) {

            //
            // Enforce rollback only on system exception if required.
            //
            rollbackOnlyOnSystemException(request_data, context_data);
        }
    }

    public void sending_reply_init(ServerRequestData request_data,
                                   short transaction_policy,
                                   int tag_value) {

        OTSTransactionContextData context_data =
                m_tran_thread_context.get_context(request_data.thread_context());

        boolean attempt_commit = false;
        boolean marked_rollback = false;

        if (context_data != null) {

            //
            // Pass the transaction context back to the client.
            //
            if (((tag_value == 26 &&
                    transaction_policy == 8) ||
                    (tag_value == 31 &&
                            transaction_policy == 5))) {

                ServiceContext[] new_context_list =
                        add_service_context
                                (request_data.reply_contexts(),
                                        context_data.get_service_context());

                request_data.reply_contexts(new_context_list);
            }

            //
            // A "normal" policy using JIT context for automatically
            // started transaction on the server-side.
            //
            boolean automatic = false;

            if (((tag_value == 26 &&
                    transaction_policy == 7) ||
                    (tag_value == 31 &&
                            transaction_policy == 4))) {

                automatic = true;
            }

            //
            // Ensure that rollback-only state is applied if required
            //
            if (context_data.commit_in_reply())
                marked_rollback = rollbackOnlyOnSystemException
                        (request_data, context_data);

            //
            // There are two cases where we might need to commit:
            //
            // - automatic JIT transaction started in received_request()
            // - exclusive transaction
            //
            if ((context_data.commit_in_reply() && automatic) ||
                    (context_data.commit_in_reply() && !marked_rollback)) {

                Terminator term =
                        context_data.get_terminator();

                //
                // Set the commit on the server to false before
                // attempting the commit.  That way, if the client
                // re-uses the context, we don't accidentally
                // commit again.
                //
                context_data.commit_in_reply(false);

                try {
                    term.commit(false);
                    if ((tag_value == 26 &&
                            transaction_policy == 8) ||
                            (tag_value == 31 &&
                                    transaction_policy == 5)) {

                        //
                        // Pass back a service context to say that
                        // we've committed the transaction
                        //

                        ServiceContext[] new_opt_context_list =
                                add_service_context
                                        (request_data.reply_contexts(),
                                                sm_commit_indication);

                        request_data.reply_contexts(new_opt_context_list);
                    }
                } catch (HeuristicHazard h) {

                    //
                    // Heuristic outcomes are ignored.
                    //
                } catch (HeuristicMixed h) {
                } catch (SystemException se) {
                    Any any = m_per_orb_state.
                            application_orb().create_any();

                    SystemExceptionStreamable ses =
                            new SystemExceptionStreamable(se);

                    any.insert_Streamable(ses);

                    request_data.set_exception(any, true);
                } finally {

                    //
                    // Clear off context regardless of the outcome.
                    //
                    m_tran_thread_context.
                            clear_context
                                    (request_data.thread_context());
                }
            }
        }
    }

    //
    // Called when the client sends a request to a remote server
    //
    public void sending_request(ClientRequest request,
                                short transaction_policy,
                                int tag_value) {

        ThreadContext thread_context =
                request.thread_context();

        OTSTransactionContextData data =
                m_tran_thread_context.get_context(thread_context);

        // Oneway calls are not allowed within a transaction
        if (data != null) {

            // A call with no response expected cannot carry the transaction, so it fails with
            // TRANSACTION_ROLLEDBACK and COMPLETED_NO.
            if (!request.response_expected())
                throw new TRANSACTION_ROLLEDBACK
                        (1230244096, CompletionStatus.COMPLETED_NO);

            //
            // A client sends another call and has asked for an
            // exclusive transaction.
            //
            if ((tag_value == 26 &&
                    transaction_policy == 8) ||
                    (tag_value == 31 &&
                            transaction_policy == 5)) {

                // The commit indication is added only when just-in-time transactions are
                // configured; on the exclusive path no real transaction is forced, so a
                // placeholder's empty context goes out and the server creates the transaction.
                if ((data.commit_on_next_call()) &&
                        m_per_orb_state.config().jit_transactions()) {

                    ServiceContext[] new_context_list =
                            add_service_context
                                    (request.request_contexts(),
                                            sm_commit_indication);

                    request.request_contexts(new_context_list);
                }
            } else

                //
                // If we're making a remote call then ensure a real
                // transaction exists. It may already have been done
                // in create_transaction().
                //
            {
                if (data.get_service_context() ==
                        sm_empty_scontext) {
                    need_transaction_now(thread_context);
                }
            }

            // The transaction context is appended after any commit indication, so on that path the
            // request list grows by two.
            ServiceContext[] new_context_list =
                    add_service_context
                            (request.request_contexts(),
                                    m_tran_thread_context.get_context().
                                            get_service_context());

            request.request_contexts(new_context_list);
        }
    }


    /**
     * Returns null when the thread has no transaction. A placeholder is made real first so there
     * is a control to hand back; resume_transaction accepts it later.
     */
    public Control suspend_transaction(ThreadContext thread_context) {

        //
        // Test for an empty context (== null)
        //
        if (!m_tran_thread_context.transaction_exists(thread_context))
            return null;

        //
        // If we're doing "just in time" transactions, create the
        // real transaction now.
        //
        need_transaction_now(thread_context);

        //
        // Fetch the context for the current thread
        // and get the control
        //
        Control result = m_tran_thread_context.
                get_context(thread_context).get_control();

        //
        // Clear the current with no terminator
        //
        m_tran_thread_context.clear_context(thread_context);

        return result;
    }

    /**
     * Shared empty parameter array for log messages that have no substitutions.
     */
    static protected final Any[] NO_EVENT_PARAMS = new Any[0];

    /**
     * The placeholder marker: code tests for this exact instance by reference. Its id is 0 with no
     * octets, so when sent, a server sees an empty transaction context.
     */
    protected static ServiceContext sm_empty_scontext = new ServiceContext
            (0, new byte[0]);

    //
    // A "special" service context signalling that the transaction
    // is to be, or has been, committed
    //
    protected static ServiceContext sm_commit_indication = new ServiceContext
            (1230266177, new byte[0]);
}
