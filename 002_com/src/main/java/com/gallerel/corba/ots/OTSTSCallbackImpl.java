/*
 * Attaches a transaction to the calling thread implicitly, through client-side and server-side
 * request interceptor callbacks. On the client, sending_request appends the thread's propagation
 * context to each outgoing request. received_reply then adopts a context sent back by the server,
 * or marks the transaction rollback-only after a system exception. On the server, received_request
 * finds, recreates, proxies or creates the transaction named by an incoming context and binds it
 * to the dispatch thread, and sending_reply_init commits it when asked to. Both sides share a
 * per-thread context store and a cache keyed by encoded context bytes. With JIT transactions, a
 * placeholder holding sm_empty_scontext stands for a transaction not yet created, and
 * need_transaction_now replaces it with a real one from the lazily resolved TransactionFactory.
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
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Environment;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.OBJECT_NOT_EXIST;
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

/** Interceptor callbacks for the client and server side that manage
 *  the current transaction implicitly
 */
public class OTSTSCallbackImpl extends LocalObject
{

    /**
     * Shared empty parameter array for event-log messages that have no %0-style substitutions.
     */
    final protected static Any[] NO_EVENT_PARAMS = {
    };
    /*
     *  Default service context data.
     */
    protected static ServiceContext sm_empty_scontext = new ServiceContext(0, new byte[]{});
    /*
     *  Sent with the last call so that the server commits,
     *  and returned by the server once it has committed.
     */
    protected static ServiceContext sm_commit_indication = new ServiceContext(0x49545F41, new byte[]{});
    /*
     *  Internal state
     */
    protected OTSPerORBState m_per_orb_state;
    /*
     *  Configuration details
     */
    protected OTSInterpositionStyle m_style;
    /*
     *  Used to create proxy transactions from propagated
     *  transaction contexts.
     */
    protected OTSProxyTransactionFactory m_proxy_tran_factory;
    /*
     *  Used to create and recreate transactions; resolved on first use.
     */
    protected TransactionFactory m_transaction_factory;
    /*
     *  Caching 
     */
    protected OTSTransactionCache m_cache;
    /*
     *  Thread context for transaction associated with thread
     */
    protected OTSTransactionThreadContext m_tran_thread_context;
    /*
     *  Always rollback when system exception ?
     */
    protected boolean m_rollback_only_on_system_ex;
    /*
     *  Create transactions as needed and managing that for the client
     */
    protected boolean m_jit_transactions;

    /**
     ** create an OTSTSCallbackImpl object
     */
    public OTSTSCallbackImpl(OTSPerORBState per_orb_state) throws InvalidName
    {
        // Configuration flags are copied into fields once, so this instance keeps the values read
        // here for its whole life.
        m_per_orb_state = per_orb_state;
        m_cache = new OTSTransactionCache(m_per_orb_state);
        // Per-thread store that binds OTSTransactionContextData to a ThreadContext; every client
        // and server callback below reads and writes it.
        m_tran_thread_context = new OTSTransactionThreadContext(m_per_orb_state.application_orb());
        m_rollback_only_on_system_ex = m_per_orb_state.config().rollback_only_on_system_ex();
        m_jit_transactions = m_per_orb_state.config().jit_transactions();
        m_style = m_per_orb_state.config().interposition_style();
        m_proxy_tran_factory = new OTSProxyTransactionFactory();
        // Left null on purpose; get_transaction_factory resolves it on first use, so a missing
        // initial reference only fails once a transaction is actually needed.
        m_transaction_factory = null;
    }

    /**
     * Leaves every field null or false; a subclass using this constructor must set the store,
     * cache and state before any callback runs, or the first get_context call throws
     * NullPointerException.
     */
    protected OTSTSCallbackImpl()
    {
    }

    /**************************************************************************/

    protected ServiceContext[] add_service_context(ServiceContext[] scontexts, 
                                                   ServiceContext sc)
    {
        // Returns a new array one longer with sc appended last; the input array is not modified
        // and duplicates are not checked, so an id already present appears twice and
        // find_service_context returns the earlier one.
        ServiceContext[] scontexts_new;
        int old_length;

        // Null and zero-length input are handled together because System.arraycopy on null would
        // throw; for example, null gives [sc] and a two-element input gives a three-element array
        // with sc at index 2.
        if(scontexts == null || scontexts.length == 0)
        {
            old_length = 0;
            scontexts_new = new ServiceContext[1];
        }
        else
        {
            old_length = scontexts.length;
            scontexts_new = new ServiceContext[old_length + 1];
            System.arraycopy(scontexts, 0, scontexts_new, 0, old_length);
        }
        scontexts_new[old_length] = sc;
        return scontexts_new;
    }

    /**************************************************************************/

    public void sending_request(ClientRequest ci, 
                                short request_type,
                                int operation_type)
    {
        // Client hook run before a request goes out; it does nothing unless the thread has a
        // context, placeholder or real.
        ThreadContext context = ci.thread_context();

        OTSTransactionContextData thread_data = m_tran_thread_context.get_context(context);
        if(thread_data != null)
        {
            // A request that expects no reply is refused with TRANSACTION_ROLLEDBACK
            // (COMPLETED_NO) and is never sent inside a transaction.
            if(ci.response_expected() == false)
            {
                throw new TRANSACTION_ROLLEDBACK(0x49540900, CompletionStatus.COMPLETED_NO);
            }
            /* perform the special 2 phase commit hack if required */
            if((operation_type == 26 && request_type == 8) ||
                (operation_type == 31 && request_type == 5))
            {
                // For the operation/request type pairs 26/8 and 31/5, a deferred transaction is
                // not created here; the commit indication is appended only when
                // commit_on_completion_of_next_call set the flag and the configuration enables JIT
                // transactions.
                if(thread_data.commit_on_next_call() && m_per_orb_state.config().jit_transactions())
                {
                    ci.request_contexts(add_service_context(ci.request_contexts(), sm_commit_indication));
                }
            }
            else
            // if transaction data contains an empty context then 
            // we need transaction immediately
            if(thread_data.get_service_context() == sm_empty_scontext)
            {
                // For any other call, a placeholder is turned into a real transaction first, so
                // the context sent below carries real propagation data.
                need_transaction_now(context);
            }
            // The context is read again because need_transaction_now may have replaced it; for the
            // special pairs a placeholder's empty context can go out, and received_reply then
            // picks up the real one from the reply.
            ServiceContext sc = m_tran_thread_context.get_context().get_service_context();
            ci.request_contexts(add_service_context(ci.request_contexts(), sc));
        }
    }

    /**************************************************************************/

    public void received_reply(ClientRequest ci, 
                               short request_type,
                               int operation_type)
    {
        // Client hook run after a reply arrives. For the special pairs it handles a server-side
        // commit or adopts the server's context, then it optionally marks rollback-only on a
        // system exception.
        ThreadContext context = ci.thread_context();

        OTSTransactionContextData thread_data = m_tran_thread_context.get_context(context);
        if(thread_data != null)
        {
            if((operation_type == 26) && (request_type == 8) ||
                (operation_type == 31) && (request_type == 5))
            {
                // Records that the server confirmed a commit; when true, the context-adoption step
                // below is skipped.
                boolean drop_transaction = false;
                if(thread_data.commit_on_next_call())
                {
                    // The server appends the commit indication to its reply only after its own
                    // commit succeeded (see sending_reply_init).
                    ServiceContext found_sc = find_service_context(ci.reply_contexts(), 0x49545F41);
                    if(found_sc != null)
                    {
                        drop_transaction = true;
                        if(thread_data.get_service_context() != sm_empty_scontext)
                        {
                            // The committed transaction is dropped from the thread and replaced by
                            // a fresh placeholder (timeout 0), so the thread still reports a
                            // transaction and a later call starts a new one; an existing
                            // placeholder is kept as it is.
                            OTSTransactionContextData new_data = new OTSTransactionContextData(0, sm_empty_scontext, false);
                            m_tran_thread_context.set_context(new_data, context);
                        }
                    }
                }
                //
                // If the context was empty, take the real one from the reply
                // and use it in future interactions.
                //
                if(thread_data.get_service_context() == sm_empty_scontext && drop_transaction == false)
                {
                    // Looks for context id 0, the id that encode_standard_service_context writes
                    // and that sending_reply_init appends for the special pairs.
                    ServiceContext found_sc = find_service_context(ci.reply_contexts(), 0x00000000);
                    if(null == found_sc)
                    {
                        // Without a real context the placeholder cannot become a transaction, so
                        // the reply is turned into INTERNAL (COMPLETED_NO) after logging at level
                        // 1.
                        if(m_per_orb_state.logging(1) == true)
                        {
                            m_per_orb_state.event_log().report_message("IT_OTS", 1,
                                (short)32,
                                "first reply from serve_side_shared server did not propagate real context, transaction will be rolled back", 
                                NO_EVENT_PARAMS);
                        }
                        throw new INTERNAL(0x49540900, CompletionStatus.COMPLETED_NO);
                    }
                    // Throws BAD_PARAM if the bytes do not decode; create_proxy then throws
                    // NO_IMPLEMENT for a context with parents.
                    PropagationContext server_side_context = decode_standard_service_context(found_sc);
                    ProxyTransaction proxy = create_proxy(server_side_context);

                    // thread_data is reassigned here, so the rollback-only step below works on the
                    // adopted transaction's coordinator rather than on the placeholder's.
                    thread_data = new OTSTransactionContextData(proxy,
                            server_side_context.current.coord,
                            server_side_context.current.term,
                            found_sc);
                    // Cached under the received bytes, so a later incoming request that carries
                    // the same context finds this entry instead of building a new proxy.
                    m_cache.add_context(thread_data, found_sc);
                    m_tran_thread_context.set_context(thread_data, context);
                }
            }
            if(m_rollback_only_on_system_ex)
            {
                Environment env;
                // Stream requests expose their Environment directly; other requests reach it
                // through their Request object.
                if(ci instanceof ClientStreamRequest)
                {
                    ClientStreamRequest csr = (ClientStreamRequest)ci;
                    env = csr.environment();
                }
                else
                {
                    env = ci.request().env();
                }
                // Only a SystemException marks the transaction; user exceptions and normal replies
                // leave it untouched.
                if(env != null && env.exception() instanceof SystemException)
                {
                    try
                    {
                        thread_data.get_coordinator().rollback_only();
                        if(m_per_orb_state.logging(16) == true)
                        {
                            m_per_orb_state.event_log().report_message("IT_OTS", 206,
                                (short)16,
                                "System exception on reply results in exception being systematically marked rollback_only",
                                NO_EVENT_PARAMS);
                        }
                    }
                    catch(Exception ex)
                    {
                        // Any failure while marking is only logged, with the exception text as %0,
                        // so the reply still reaches the caller unchanged.
                        if(m_per_orb_state.logging(1) == true)
                        {
                            Any[] parms = new Any[1];
                            parms[0] = m_per_orb_state.application_orb().create_any();
                            parms[0].insert_string(ex.toString());
                            m_per_orb_state.event_log().report_message("IT_OTS", 109,
                                (short)16,
                                "rollback_only request resulted in an exception: %0",
                                parms);
                        }
                    }
                }
            }
        }
    }

    /**************************************************************************/

    public void in_dispatch_thread(ServerRequestData ri)
    {
    }

    /**************************************************************************/

    public void received_request(ServerRequestData ri, 
                                 short request_type,
                                 int operation_type)
    {
        // Server hook run when a request arrives. It binds a transaction to the dispatch thread
        // when the request carries context id 0, or when it is one of the pairs 26/7 or 31/4.
        ServiceContext sc;

        /* look for the ots service context */
        sc = find_service_context(ri.request_contexts(), 0);

        if(sc != null) /* if context exists */
        {
            // Stays null unless the special-pair branch creates a transaction; a non-null value
            // skips the cache lookup and recreation below.
            OTSTransactionContextData thread_data = null;
            boolean commit_on_reply = false;

            /* perform the special 2 phase commit hack if required */
            if((operation_type == 26 && request_type == 8) ||
               (operation_type == 31 && request_type == 5))
            {
                // Empty context data on a special pair means the client sent a placeholder, so the
                // server creates the transaction itself using the configured default timeout.
                if(0 == sc.context_data.length)
                {
                    Control    client_control = null;
                    Coordinator client_coordinator = null;
                    Terminator client_terminator = null;
                    PropagationContext ptx_context = null;
                    try
                    {
                        /* create a new transaction for this request */
                        client_control =
                                        get_transaction_factory()
                                            .create(m_per_orb_state.config().default_transaction_timeout());

                        client_coordinator = client_control.get_coordinator();

                        client_terminator = client_control.get_terminator();

                        ptx_context = client_coordinator.get_txcontext();

                    }
                    catch(Unavailable e)
                    {
                       // Unavailable from get_coordinator or get_terminator is reported to the
                       // caller as NO_IMPLEMENT with its message.
                       throw new NO_IMPLEMENT(e.toString());
                    }

                    // The real context is encoded here; sending_reply_init returns it in the reply
                    // so the client's received_reply can adopt it.
                    sc = encode_standard_service_context(ptx_context);
                    thread_data = new OTSTransactionContextData(client_control,
                                           client_coordinator,
                                           client_terminator,
                                           sc);
                    m_cache.add_context(thread_data, sc);
                }
                // The client sends the commit indication only after
                // commit_on_completion_of_next_call, and here it asks the server to commit once
                // the call completes.
                if(find_service_context(ri.request_contexts(), 0x49545F41) != null)
                {
                    commit_on_reply = true;
                }
            }

            if(thread_data == null)
            {
                // Lookup is by equal context bytes, so repeated calls in one transaction reuse the
                // same data object.
                thread_data = m_cache.find_context(sc);
            }

            // we don't know about this context, so create it
            if(thread_data == null)
            {
                PropagationContext ptx_context = decode_standard_service_context(sc);
                Control client_control;
                // The configured interposition style picks the path: value 0 recreates the
                // transaction through the factory; any other value builds a local proxy from the
                // context.
                if(m_style.value() == 0)
                {
                    client_control = get_transaction_factory()
                        .recreate(ptx_context);
                }
                else
                {
                    client_control = create_proxy(ptx_context);
                }

                // The coordinator and terminator are taken from the propagated context itself, not
                // fetched through the new control.
                thread_data = new OTSTransactionContextData(client_control, 
                                                                ptx_context.current.coord,
                                                                ptx_context.current.term,
                                                                sc);
                m_cache.add_context(thread_data, sc);
            }

            // Set on every request because cached data is shared between calls; a call without the
            // indication resets a flag left from an earlier one.
            thread_data.commit_in_reply(commit_on_reply);
            m_tran_thread_context.set_context(thread_data, ri.thread_context());
        }
        else
        {
            /* If the request doesn't have a service context, but 
             * it's a two phase commit hack, then we need a transaction 
             * to be used.
             */
            if((operation_type == 26 && request_type == 7) ||
                (operation_type == 31 && request_type == 4))
            {
                // A pair 26/7 or 31/4 that arrives without a context gets its own new transaction,
                // created with the default timeout and committed when the reply is sent.
                Control    client_control = null;
                Coordinator client_coordinator = null;
                Terminator client_terminator = null;
                PropagationContext ptx_context = null;
                try
                {
                    /* create a new transaction for this request */
                    client_control =
                        get_transaction_factory()
                            .create(m_per_orb_state.config().default_transaction_timeout());

                    client_coordinator = client_control.get_coordinator();
                    client_terminator = client_control.get_terminator();
                    ptx_context = client_coordinator.get_txcontext();
                }
                catch(Unavailable e)
                {
                   throw new NO_IMPLEMENT(e.toString());
                }

                sc = encode_standard_service_context(ptx_context);
                OTSTransactionContextData thread_data = new OTSTransactionContextData(client_control,
                                                               client_coordinator,
                                                               client_terminator,
                                                               sc);
                // This data is bound to the thread but not cached, so no later request can find it
                // by its context bytes.
                thread_data.commit_in_reply(true);
                m_tran_thread_context.set_context(thread_data, ri.thread_context());
            }
        }
    }

    /**************************************************************************/

    protected boolean rollbackOnlyOnSystemException(ServerRequestData ri, OTSTransactionContextData thread_data)
    {
        // Returns true only when the rollback option is on and the request ended in a system
        // exception; with the option off it returns false even after a system exception, and the
        // caller then goes on to commit.
        boolean status_is_system_ex = false;

        if(m_rollback_only_on_system_ex) 
        {
            ServerRequestStatus status = ri.status();
            if (ServerRequestStatus.REQUEST_SYSTEM_EXCEPTION == status)
            {
                status_is_system_ex = true;
                try
                {
                    // Coordinator failures, including Inactive, are caught below and only logged;
                    // the caller still gets the status result.
                    thread_data.get_coordinator().rollback_only();
                    if(m_per_orb_state.logging(16) == true)
                    {
                        m_per_orb_state.event_log().report_message("IT_OTS", 206, 
                            (short)16,
                            "System exception on reply results in exception being systematically marked rollback_only",
                            NO_EVENT_PARAMS);
                    }
                }
                catch(Exception ex)
                {
                    if(m_per_orb_state.logging(1) == true)
                    {
                        Any[] parms = new Any[1];
                        parms[0] = m_per_orb_state.application_orb().create_any();
                        parms[0].insert_string(ex.toString());
                        m_per_orb_state.event_log().report_message("IT_OTS", 109, 
                            (short)16,
                            "rollback_only request resulted in an exception: %0",
                            parms);
                    }
                }
            }
        }
        return status_is_system_ex;
    }

    /**************************************************************************/

    public void sending_reply_init(ServerRequestData ri, 
                                   short request_type,
                                   int operation_type)
    {
        // Server hook run before the reply is sent. It returns the context for the special pairs
        // and commits when commit_in_reply is set.
        OTSTransactionContextData thread_data;
        boolean status_is_system_ex = false;

        thread_data = m_tran_thread_context.get_context(ri.thread_context());
        if(thread_data != null)
        {        
            if((operation_type == 26 && request_type == 8) ||
               (operation_type == 31 && request_type == 5))
            {
                // This returns the server's real context to a client whose request carried a
                // placeholder or the commit indication.
                ServiceContext sc = thread_data.get_service_context();
                ri.reply_contexts(add_service_context(ri.reply_contexts(), sc));
            }
            
            // Pairs 26/7 and 31/4 commit even after a system exception, while every other call
            // commits only without one.
            boolean twoPhaseCommit = ((operation_type == 26) &&
                                     (request_type == 7)) || 
                                     ((operation_type == 31) &&
                                     (request_type == 4));
            if(thread_data.commit_in_reply() == true)
            {
                // Only requests that will commit are checked, so a transaction that stays open is
                // not marked here; sending_reply_complete checks it later.
                status_is_system_ex = rollbackOnlyOnSystemException(ri, thread_data);
            }

            // Worked cases with commit_in_reply set: 26/8 with a system exception is marked
            // rollback-only and not committed, and its context stays bound; 31/4 with a system
            // exception is marked, then commit is still attempted.
            if(thread_data.commit_in_reply() == true && twoPhaseCommit || 
                (thread_data.commit_in_reply() == true && status_is_system_ex == false))
            {
               Terminator server_terminator = thread_data.get_terminator();
               // Cleared before committing so that shared cached data cannot trigger a second
               // commit on a later request.
               thread_data.commit_in_reply(false);
               try
               {
                  // Heuristics are not reported (false); HeuristicHazard and HeuristicMixed are
                  // still caught below and the reply goes out normally.
                  server_terminator.commit(false);

                  if((operation_type == 26 && request_type == 8) ||
                     (operation_type == 31 && request_type == 5))
                  {
                     /* let the client know that a commit has been done */
                     ri.reply_contexts(add_service_context(ri.reply_contexts(), sm_commit_indication));
                  }
               }
               catch(HeuristicHazard e)
               {
               }
               catch(HeuristicMixed e)
               {
               }
               catch(SystemException e)
               {
                  //we could not commit the transaction, so raise an exception
                  Any any = m_per_orb_state.application_orb().create_any();
                  // A system exception from commit, TRANSACTION_ROLLEDBACK included, replaces the
                  // reply with that exception through set_exception.
                  any.insert_Streamable(new SystemExceptionStreamable(e));
                  ri.set_exception(any, true);
               }
               finally
               {
                   // The thread is unbound whatever the commit outcome, so a dispatch thread never
                   // carries a finished transaction into its next request.
                   m_tran_thread_context.clear_context(ri.thread_context());
               }
            }
        }
    }

    /**************************************************************************/

    public void sending_reply_complete(ServerRequestData ri, 
                                       short request_type,
                                       int operation_type)
    {
        // A context is still bound here only if sending_reply_init did not commit and clear it;
        // the check is repeated for an exception raised after init.
        OTSTransactionContextData thread_data = m_tran_thread_context.get_context(ri.thread_context());

        if(thread_data != null)
        {
           //
           // Check for rollback-only just in case an exception is thrown here
           //
           rollbackOnlyOnSystemException(ri, thread_data);
        }
    }

    /**************************************************************************/

    boolean in_transaction_client_side(ThreadContext tc)
    {
        // Also true for a JIT placeholder, even though no real transaction exists yet.
        return m_tran_thread_context.transaction_exists(tc);
    }

    /**************************************************************************/

    boolean in_transaction_server_side(ServerRequestData ri)
    {
        // Any context with id 0 counts, including one with empty data sent by a placeholder.
        ServiceContext sc = find_service_context(ri.request_contexts(), 0);
        if(sc != null)
        {
            return true;
        }
        return false;
    }

/**************************************************************************/

    /***
     ** Method to create an explicit transaction; with JIT transactions
     ** the real transaction is created when first needed
     **/
    public void create_transaction(ThreadContext tc, int ttl) throws SubtransactionsUnavailable
    {
        // Nested transactions are not supported, so a thread that already has a context,
        // placeholder or real, gets SubtransactionsUnavailable.
        if(m_tran_thread_context.transaction_exists(tc))
        {
            throw new SubtransactionsUnavailable();
        }

        if(m_jit_transactions == false)
        {
            // Without JIT, the transaction is created at once with the timeout from current(); ttl
            // is not passed on here.
            need_transaction_now(tc);
        }
        else
        {
            // The placeholder keeps ttl and the shared empty context; the identity check against
            // sm_empty_scontext is what marks a transaction as deferred everywhere else.
            OTSTransactionContextData thread_data = 
                    new OTSTransactionContextData(ttl,
                                  sm_empty_scontext,
                                  false);
            m_tran_thread_context.set_context(thread_data, tc);
        }
    }

    public void commit_transaction(ThreadContext tc, boolean report_heuristics)
        throws NoTransaction,
               HeuristicMixed,
               HeuristicHazard
    {
        // Commits the thread's transaction and always unbinds it. OBJECT_NOT_EXIST from the
        // terminator becomes TRANSACTION_ROLLEDBACK, and other system exceptions pass through
        // unchanged.
        OTSTransactionContextData c = m_tran_thread_context.get_context(tc);
        if(c == null)
        {
            throw new NoTransaction();
        }
        // A placeholder means nothing was ever created remotely, so committing it only discards
        // the thread context, with no remote call.
        if(c.get_service_context() == sm_empty_scontext)
        {
            /* throw away thread context */
            m_tran_thread_context.clear_context(tc);
        }
        else
        {
            Terminator term = c.get_terminator();
            try
            {
                term.commit(report_heuristics);
            }
            catch(TRANSACTION_ROLLEDBACK ex)
            {
                throw ex;
            }
            catch(HeuristicHazard ex)
            {
                throw ex;
            }
            catch(HeuristicMixed ex)
            {
                throw ex;
            }
            catch(OBJECT_NOT_EXIST ex)
            {
                // the object has already been cleaned up
                throw new TRANSACTION_ROLLEDBACK();
                // else let any other system exceptions
                // propagate .....
            }
            finally
            {
                // Runs on success and on every exception, so a failed commit still leaves the
                // thread without a transaction.
                m_tran_thread_context.clear_context(tc);
            }
        }
    }

    /**
     ** Terminate the current thread transaction
     **/
    public void rollback_transaction(ThreadContext tc) throws NoTransaction
    {
        // Rolls back a real transaction and unbinds the thread in every case; a placeholder is
        // simply discarded.
        OTSTransactionContextData c = m_tran_thread_context.get_context(tc);
        if(c == null)
        {
            throw new NoTransaction();
        }
        if(c.get_service_context() != sm_empty_scontext)
        {
            Terminator term = m_tran_thread_context.get_context(tc).get_terminator();
            try
            {
                // Any exception from rollback is swallowed so that clearing the context below
                // always happens.
                term.rollback();
            }
            catch(Exception entire)
            {
            }
        }
        m_tran_thread_context.clear_context(tc);
    }

    /**
     * Marks the current transaction rollback-only; a thread with no context at all gets
     * NoTransaction.
     */
    public void rollback_only(ThreadContext tc) throws NoTransaction
    {
        if(m_tran_thread_context.transaction_exists(tc) == false)
        {
            throw new NoTransaction();
        }
        // A placeholder has no coordinator, so the real transaction is created first, only to be
        // marked rollback-only.
        need_transaction_now(tc);
        Coordinator coord = m_tran_thread_context.get_context(tc).get_coordinator();
        try
        {
            coord.rollback_only();
        }
        catch(Inactive e)
        {
            // An inactive coordinator is reported to the caller as NoTransaction.
            throw new NoTransaction();
        }
    }

    /**
     * Returns null when the thread has no transaction. Otherwise it forces a real transaction,
     * unbinds it and returns its Control so resume_transaction can bind it again.
     */
    public Control suspend_transaction(ThreadContext tc)
    {
        if(m_tran_thread_context.transaction_exists(tc) == false)
        {
            return null;
        }
        need_transaction_now(tc);
        Control c = m_tran_thread_context.get_context(tc).get_control();
        m_tran_thread_context.clear_context(tc);
        return c;
    }

    /**
     * A null Control is a no-op and leaves the thread's current binding unchanged.
     */
    public void resume_transaction(ThreadContext tc, Control c) throws InvalidControl
    {
        if(c == null)
        {
            return;
        }
        try
        {
            Coordinator coord = c.get_coordinator();

            // The coordinator's context is encoded into the same bytes used as cache keys, so a
            // transaction seen before is rebound with its existing data and flags.
            ServiceContext sc = encode_standard_service_context(coord.get_txcontext());
            OTSTransactionContextData ctx_data = 
                m_cache.find_context(sc);
            if(ctx_data == null)
            {
                ctx_data = new OTSTransactionContextData(c,
                              coord,
                              c.get_terminator(),
                              sc);
                m_cache.add_context(ctx_data, sc);
            }
            m_tran_thread_context.set_context(ctx_data, tc);
        }
        catch(Unavailable e)
        {
            // Unavailable from get_terminator is reported as InvalidControl.
            throw new InvalidControl(e.toString());
        }

    }

    /**
     * Returns an empty string when no transaction is bound; otherwise it may create a deferred
     * transaction just to read its name.
     */
    public String get_transaction_name(ThreadContext tc)
    {
        if(m_tran_thread_context.transaction_exists(tc) == false)
        {
            return "";
        }
        // create the real transaction if it has been deferred
        need_transaction_now(tc);
        return m_tran_thread_context.get_context(tc).get_coordinator().get_transaction_name();
    }

    /**
     * A placeholder is reported as StatusActive without creating a transaction or making any
     * remote call.
     */
    public Status get_transaction_status(ThreadContext tc)
    {
        OTSTransactionContextData c = m_tran_thread_context.get_context(tc);
        if(c == null)
        {
            return org.omg.CosTransactions.Status.StatusNoTransaction;
        }

        if(c.get_service_context() == sm_empty_scontext)
        {
            return org.omg.CosTransactions.Status.StatusActive;
        }
        return m_tran_thread_context.get_context(tc).get_coordinator().get_status();
    }

    /**
     * Returns null when no transaction is bound; otherwise a deferred transaction is created so
     * that a real Control can be returned.
     */
    public Control get_control(ThreadContext tc)
    {
        if(m_tran_thread_context.transaction_exists(tc) == false)
        {
            return null;
        }
        // create the real transaction if it has been deferred
        need_transaction_now(tc);
        return m_tran_thread_context.get_context(tc).get_control();
    }

    /**
     * A context with any parents (a nested transaction) is rejected with NO_IMPLEMENT
     * (COMPLETED_NO); only top-level contexts become proxies.
     */
    protected ProxyTransaction create_proxy(PropagationContext pc)
    {
        if(pc.parents.length > 0)
        {
            throw new NO_IMPLEMENT(0x49540900, CompletionStatus.COMPLETED_NO);
        }
        return m_proxy_tran_factory.get_proxy(pc);
    }

    /**
     * Linear scan that returns the first context whose id equals tag, or null when scs is null or
     * has no match.
     */
    protected ServiceContext find_service_context(ServiceContext[] scs, int tag)
    {
        if(scs == null)
        {
            return null;
        }
        for(int i=0; i<scs.length; i++)
        {
            if(scs[i].context_id == tag)
            {
                return scs[i];
            }
        }
        return null;
    }

    protected PropagationContext decode_standard_service_context(ServiceContext pctx)
    {
        InStreamImpl in = new InStreamImpl(m_per_orb_state.application_orb(), pctx.context_data, true);
        try
        {
            PropagationContext ptx_context = PropagationContextHelper.read(in);
            // Called after the read; a SystemException from it is mapped to BAD_PARAM like a
            // failed read.
            in.finished();
            return ptx_context;
        }
        catch(SystemException e)
        {
            if(m_per_orb_state.logging(16) == true)
            {
                Any[] parms = new Any[1];
                parms[0] = m_per_orb_state.application_orb().create_any();
                parms[0].insert_string(e.toString());
                m_per_orb_state.event_log().report_message("IT_OTS", 104, (short)16,
                        "Failed to read Propagation Context, exception: %0", parms);
            }
            // Every decode failure reaches callers as BAD_PARAM (COMPLETED_NO); the original
            // exception text is only logged, at level 16.
            throw new BAD_PARAM(0x49540909,CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Encodes with context id 0, the same id that received_request, received_reply and
     * in_transaction_server_side look for.
     */
    protected ServiceContext encode_standard_service_context(PropagationContext ptx_context)
    {
        OutStreamImpl out = new OutStreamImpl(m_per_orb_state.application_orb(), true);
        PropagationContextHelper.write(out, ptx_context);
        return new ServiceContext(0x00000000, out.octets());
    }

    protected TransactionFactory get_transaction_factory()
    {
        // The name is read on every call but used only until a factory has been resolved and
        // cached.
        String t_factory_name = m_per_orb_state.config().transaction_factory_name();

        if(m_transaction_factory == null)
        {
            // try to resolve the transaction factory name
            try
            {
                // resolve_initial_references throws InvalidName for an unregistered name; the
                // narrow call handles the wrong-type case.
                m_transaction_factory = 
                    TransactionFactoryHelper.narrow(m_per_orb_state.application_orb().resolve_initial_references(t_factory_name));
            }
            catch(InvalidName e)
            {
                if(m_per_orb_state.logging(1) == true)
                {
                    Any[] parms = new Any[1];
                    parms[0] = m_per_orb_state.application_orb().create_any();
                    parms[0].insert_string(t_factory_name);
                    m_per_orb_state.event_log().report_message("IT_OTS", 101, (short)1,
                        "TransactionFactory initial reference <%0> is not registered", parms);
                }
            }
            // The field stays null after a failure, so every later call tries to resolve again and
            // throws INITIALIZE until it succeeds.
            if(m_transaction_factory == null)
            {
                if(m_per_orb_state.logging(16) == true)
                {
                    Any[] parms = new Any[1];
                    parms[0] = m_per_orb_state.application_orb().create_any();
                    parms[0].insert_string(t_factory_name);
                    m_per_orb_state.event_log().report_message("IT_OTS", 101, (short)1,
                        "TransactionFactory initial reference <%0> does not support CosTransactions::TransactionFactory interface", parms);
                }
                throw new INITIALIZE();
            }
        }
        return m_transaction_factory;
    }

    /**
     * Replaces a missing context or a placeholder with a newly created real transaction, then
     * caches it and binds it to the thread.
     */
    protected void need_transaction_now(ThreadContext tc)
    {
        Control client_control = null;
        Coordinator client_coordinator = null;
        Terminator  client_terminator = null;
        PropagationContext ptx_context = null;
        OTSTransactionContextData thread_data;

        // If a real context is already bound the method returns at once, so callers may invoke it
        // before any operation without creating duplicates.
        thread_data = m_tran_thread_context.get_context(tc);

        // are we already doing something
        if(thread_data != null && thread_data.get_service_context() != sm_empty_scontext)
        {
            return;
        }

        try
        {
            // The timeout comes from current(), not from the ttl stored in a placeholder.
            client_control = get_transaction_factory().create(m_per_orb_state.current().get_timeout());
            client_coordinator = client_control.get_coordinator();
            client_terminator = client_control.get_terminator();
            ptx_context = client_coordinator.get_txcontext();
        }
        catch(Unavailable e)
        {
            throw new NO_IMPLEMENT(e.toString());
        }

        ServiceContext sc = encode_standard_service_context(ptx_context);
        thread_data = new OTSTransactionContextData(client_control,
                                   client_coordinator,
                                   client_terminator,
                                   sc);
        // Cached under its own encoded bytes, so a reply or request carrying this context later
        // finds the same data object.
        m_cache.add_context(thread_data, sc);
        m_tran_thread_context.set_context(thread_data, tc);
    }

    /**
     * Sets a flag that makes the next special-pair call carry the commit indication;
     * received_reply then drops the transaction once the server confirms it committed.
     */
    public void commit_on_completion_of_next_call(ThreadContext tc)
        throws NoTransaction
    {
        if(m_tran_thread_context.transaction_exists(tc) == false)
        {
            throw new NoTransaction();
        }
        else
        {
            OTSTransactionContextData thread_data;
            
            thread_data = m_tran_thread_context.get_context(tc);
            thread_data.commit_on_next_call(true);
        }
    }
}
