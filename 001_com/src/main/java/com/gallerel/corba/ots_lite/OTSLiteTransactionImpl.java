package com.gallerel.corba.ots_lite;

import com.gallerel.corba.IT_OTS_Lite.TransactionPOA;
import com.gallerel.corba.ots.OTS_OTID_Utils;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IMP_LIMIT;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSACTION_ROLLEDBACK;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.ControlHelper;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.CoordinatorHelper;
import org.omg.CosTransactions.HeuristicCommit;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.Inactive;
import org.omg.CosTransactions.InvalidControl;
import org.omg.CosTransactions.NotPrepared;
import org.omg.CosTransactions.NotSubtransaction;
import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.RecoveryCoordinatorHelper;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.ResourceHolder;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.SubtransactionAwareResource;
import org.omg.CosTransactions.SubtransactionsUnavailable;
import org.omg.CosTransactions.Synchronization;
import org.omg.CosTransactions.SynchronizationUnavailable;
import org.omg.CosTransactions.Terminator;
import org.omg.CosTransactions.TerminatorHelper;
import org.omg.CosTransactions.TransIdentity;
import org.omg.CosTransactions.Unavailable;
import org.omg.CosTransactions.otid_t;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 Implementation of the interface defined by Transaction object.
 **/
public class OTSLiteTransactionImpl
        extends TransactionPOA
        implements OTSLiteTimeoutHandler {

    public OTSLiteTransactionImpl(int timeout, POA poa, OTSLitePerORBState per_orb_state,
                          OTSLiteTransactionRegister transaction_register) {

        // Initialise member variables

        m_poa = poa;
        m_timeout = timeout;
        m_per_orb_state = per_orb_state;
        m_transaction_register = transaction_register;
        m_completion_started = false;
        m_outcome_decided = false;
        m_mutex = new OTSLiteMutex();
        m_read_mutex = new OTSLiteMutex();
        m_resource = null;
        // remove_resource restores this same value. register_resource replaces it with 0.
        m_resource_status = 604242956;
        m_status = Status.StatusActive;
        m_synchronization_obj_list = new Vector();
        // The timeout is in seconds and the timer takes milliseconds, so 30 becomes 30000. The
        // product is int arithmetic and stays exact only up to 2147483 seconds. Zero means no
        // timer.
        if(m_timeout != 0)
            m_timeout_obj = new OTSLiteTimeout(m_timeout * 1000, this, m_per_orb_state);
        else
            m_timeout_obj = null;
    }

    /**
     * Activates the Transaction.
     * @return        Control (the CORBA Control object reference for this Transaction)
     **/
    public Control activate() {

        // Result of this method

        Control result = null;
        // otid() must run first, because its tid is the POA object id here and in deactivate().
        try {
            // Implicitly creates an otid for the transaction
            otid();

            // Explicitly activate the Object

            m_poa.activate_object_with_id(m_otid.tid,
                                          this);

            // Generate the Control object for this TransactionImpl object and return it

            org.omg.CORBA.Object object = m_poa.id_to_reference(m_otid.tid);
            result = ControlHelper.narrow(object);
        }
        catch (ObjectAlreadyActive oaa) {
            throw new INTERNAL(oaa.toString());
        }
        catch (ServantAlreadyActive saa) {
            throw new INTERNAL(saa.toString());
        }
        catch (ObjectNotActive ona) {
            throw new INTERNAL(ona.toString());
        }
        catch (WrongPolicy wp) {
            throw new INTERNAL(wp.toString());
        }
        return result;
    }

    /**
     * This method ensures after_completion() is called on all registered Sychronization objects
     **/
    void after_completion() {

        // Scan registered synchronization objects, invoking after_completion()
        // for each one

        Iterator it = m_synchronization_obj_list.iterator();
    // A SystemException from one synchronization is swallowed so the rest are still called. The
    // list is cleared even if another exception escapes, so a second call does nothing.
    try{
        while (it.hasNext()) {
            Synchronization sync = (Synchronization) it.next();
            try {
                // Receives the final status set by complete_resource, Committed or RolledBack.
                sync.after_completion(m_status);
            }
            catch (SystemException se) {
                // Ignore any SystemExceptions from the synchronizations
            }
        }
        }finally {
        // Ensure that all synchronizations are removed to prevent any future invocations
        m_synchronization_obj_list.clear();
    }
    }

    /**
     * This method ensures that before_completion() is called on all registered
     * Synchronization objects
     **/
    void before_completion() {

        // Resume the transaction

        Iterator it = m_synchronization_obj_list.iterator();
        // Resume and suspend happen only when a synchronization is registered. A transaction
        // without any leaves the thread's association untouched.
        if(it.hasNext()) {
            try {
                org.omg.CORBA.Object obj = m_poa.servant_to_reference(this);
                Control this_control = ControlHelper.narrow(obj);
                m_per_orb_state.current().resume(this_control);
            }
            catch (InvalidControl ic) {
                throw new INTERNAL(ic.toString());
            }
            catch (ServantNotActive sna) {
                throw new INTERNAL(sna.toString());
            }
            catch (WrongPolicy wp) {
                throw new INTERNAL(wp.toString());
            }

            // Scan registered synchronization objects, invoking before_completion()
            // until there are no remaining synchronization objects or the transaction
            // is marked rollback only

            try {
                // The finally suspends even on the early return below, so the thread is not left
                // associated with this transaction.
                while (it.hasNext()) {
                    Synchronization sync = (Synchronization) it.next();
                    try {
                        sync.before_completion();
                    }
                    catch (SystemException se) {
                        m_status = Status.StatusMarkedRollback;
                    }
                    // The loop stops at the first failure. Later synchronizations get no
                    // before_completion call, but they still get after_completion.
                    if (m_status.value() == Status._StatusMarkedRollback)
                        return;
                }
            }
            finally {
                // Suspend the transaction

	        m_per_orb_state.current().suspend();
            }
        }
    }

    /**
     * Commit the transaction.
     * Throws HeuristicHazard if heuristics are to be reported and the resource reported a HeuristicHazard outcome
     * Throws TRANSACTION_ROLLEDBACK if the transaction did not commit
     **/
    public void commit(boolean report_heuristics)
            throws HeuristicMixed, HeuristicHazard {

        try {
            m_mutex.acquire();

            // A timeout that has fired leaves m_timeout positive but m_timeout_obj null, so commit
            // after a timeout raises TRANSACTION_ROLLEDBACK instead of committing. The branch
            // below also nulls m_timeout_obj, so a second commit of a timed transaction ends here
            // rather than at the BAD_INV_ORDER check.
            if (m_timeout > 0 && m_timeout_obj == null) {
	        throw new TRANSACTION_ROLLEDBACK(1230244352,
                                                 CompletionStatus.COMPLETED_YES);
            }
            else {
                // Cancel any timeout

                if (m_timeout_obj != null) {
                    m_timeout_obj.cancel();
                    m_timeout_obj = null;
                }
            }

            // Check if this transaction has started completion previously

            if (m_completion_started) {
	        throw new BAD_INV_ORDER(1230244352,
                                        CompletionStatus.COMPLETED_NO);
            }
            // Set under m_mutex so a racing rollback(), timed_out() or second commit sees that
            // completion has begun. m_outcome_decided is set later, after the synchronizations
            // have run.
            m_completion_started = true;
            m_mutex.release();

            // Call complete_transaction() to perform the commit

            boolean[] heuristic_exception = new boolean[1];
            heuristic_exception[0] = false;
            complete_transaction(true, heuristic_exception);

            // Captured before deactivate(), so the outcome check uses the status left by
            // completion.
            Status current_status = m_status;

            // De-activate this TransactionImpl

            deactivate();

            // A HeuristicHazard on commit leaves the status Committed. So with report_heuristics
            // false, commit returns normally; with it true, HeuristicHazard is raised instead of
            // any status check.
            if (report_heuristics && heuristic_exception[0]) {
                // The manager is told of the hazard before the exception leaves.
                if (m_per_orb_state.manager() != null)
                    m_per_orb_state.manager().heuristicOutcome(m_otid, 512);
	        throw new HeuristicHazard();
            }

            if (current_status.value() != Status._StatusCommitted)
                throw new TRANSACTION_ROLLEDBACK(1230244353,
                                                 CompletionStatus.COMPLETED_YES);
        }
        finally {
            m_mutex.release();
        }
    }

    /**
     * This method performs completion of the Resource registered with the transaction
     **/
    void complete_resource(boolean commit, boolean[] heuristic_exception) {

        // Determine miscellaneous information about the desired transaction outcome

        Action action = null;
        if (commit)
            action = Action.doCommit;
        else
            action = Action.doRollback;

        boolean doCommit = commit;
        boolean doRollback = !commit;
        boolean doForget = false;
        heuristic_exception[0] = false;

	int operation = 0;

        // Complete the Resource in this Transaction

        if (m_resource != null) {
            try {
                if (action == Action.doCommit) {

                    // commit_one_phase is used because register_resource admits at most one
                    // Resource, so there is no prepare round.
                    operation = 5;
                    // One bit is set before the call and another after it, so a reader of
                    // get_resource_info can tell a call that was started from one that returned.
                    m_resource_status |= 0x10000000;
                    m_resource.commit_one_phase();
                    m_resource_status |= 0x20000000;
                }
                else if (action == Action.doRollback) {

                    operation = 3;
                    m_resource_status |= 0x10000;
                    m_resource.rollback();
                    m_resource_status |= 0x40000;
                }
            }
            catch (HeuristicCommit hc) {

                // Report the Resource's heuristic commit outcome

		if (m_per_orb_state.manager() != null)
                    m_per_orb_state.manager().resourceFailure
                        (m_otid, m_resource, operation,
                         16);

                m_resource_status |= 0x100000;

                // Log HeuristicCommit exception (information event)

                if( m_per_orb_state.logging( 1 ) ) {
                    String resource_ior = null;
                    // If object_to_string fails, the IOR stays null and the event is still
                    // reported.
                    try {
                        resource_ior =
                            m_per_orb_state.internal_orb().object_to_string( m_resource );
                    }
                    catch( Exception e ) {}

                    Any any[] = new Any[2];
                    any[0] = m_per_orb_state.internal_orb().create_any();
                    any[1] = m_per_orb_state.internal_orb().create_any();

                    any[0].insert_string( resource_ior );
                    any[1].insert_string( OTS_OTID_Utils.toString( m_otid ) );

                    m_per_orb_state.event_log().report_message(
                        "IT_OTS_LITE",
                        209,
			(short) 1,
                        "Resource <%0> raised HeuristicCommit for transaction with id: %1",
                        any );
                }
            }
            catch (HeuristicHazard hh) {

		if (m_per_orb_state.manager() != null)
                    m_per_orb_state.manager().resourceFailure
                        (m_otid, m_resource, operation,
                         32);

                // Record the heuristic hazard against the attempted operation
                if (action == Action.doCommit)
                    m_resource_status |= 0x80000000;
                else if (action == Action.doRollback )
                    m_resource_status |= 0x200000;

                // Only HeuristicHazard sets this flag. HeuristicCommit and HeuristicMixed are
                // reported to the manager and the log, but never reach the caller of commit().
                heuristic_exception[0] = true;

                if( m_per_orb_state.logging( 1 ) ) {
                    String resource_ior = null;
                    try {
                        resource_ior =
                            m_per_orb_state.internal_orb().object_to_string( m_resource );
                    }
                    catch( Exception e ) {}

                    Any any[] = new Any[2];
                    any[0] = m_per_orb_state.internal_orb().create_any();
                    any[1] = m_per_orb_state.internal_orb().create_any();

                    any[0].insert_string( resource_ior );
                    any[1].insert_string( OTS_OTID_Utils.toString( m_otid ) );

                    m_per_orb_state.event_log().report_message(
                        "IT_OTS_LITE",
                        210,
			(short) 1,
                        "Resource <%0> raised HeuristicHazard for transaction with id: %1",
                        any );
                }

                // If the transaction was to commit then perform a forget
                if (action == Action.doCommit) {
                    try {
                        // Clears the bit set before commit_one_phase, then brackets forget() the
                        // same way.
                        m_resource_status &= 0xefffffff;
                        m_resource_status |= 0x1000000;
                        m_resource.forget();
                        m_resource_status |= 0x4000000;
                    }
                    catch (Exception exp) {
                    }
                }
            }
            catch (HeuristicMixed hm) {

		if (m_per_orb_state.manager() != null)
                    m_per_orb_state.manager().resourceFailure
                        (m_otid, m_resource, operation,
                         48);

                // Record the heuristic mix against the attempted operation
                if (action == Action.doCommit)
                    m_resource_status |= 0x2000;
                else if (action == Action.doRollback )
                    m_resource_status |= 0x400000;

                if( m_per_orb_state.logging( 1 ) ) {
                    String resource_ior = null;
                    try {
                        resource_ior =
                            m_per_orb_state.internal_orb().object_to_string( m_resource );
                    }
                    catch( Exception e ) {}

                    Any any[] = new Any[2];
                    any[0] = m_per_orb_state.internal_orb().create_any();
                    any[1] = m_per_orb_state.internal_orb().create_any();

                    any[0].insert_string( resource_ior );
                    any[1].insert_string( OTS_OTID_Utils.toString( m_otid ) );

                    m_per_orb_state.event_log().report_message(
                        "IT_OTS_LITE",
                        211,
			(short) 1,
                        "Resource <%0> raised HeuristicMixed for transaction with id: %1",
                        any );
                }
            }
            catch (OBJECT_NOT_EXIST one) {

		if (m_per_orb_state.manager() != null)
                    m_per_orb_state.manager().resourceFailure(m_otid, m_resource, operation,
                                                             112);

                // If the Resource raised OBJECT_NOT_EXIST then the transaction rolled back
                commit = false;
            }
            catch (TRANSACTION_ROLLEDBACK tr) {

		if (m_per_orb_state.manager() != null)
                    m_per_orb_state.manager().resourceFailure(m_otid, m_resource, operation,
                                                             64);

                // If the Resource raised TRANSACTION_ROLLEDBACK then the transaction rolled back
                commit = false;
            }
            catch (SystemException se) {

		if (m_per_orb_state.manager() != null)
                    m_per_orb_state.manager().resourceFailure(m_otid, m_resource, operation,
                                                             80);
                // Rethrown before m_status is set, so the status stays as complete_transaction
                // left it. The finally still drops the Resource.
                throw se;
            }
            finally {
                // The Resource is dropped on every path, so get_resource_info reports none once
                // completion has run.
                m_resource = null;
            }
        }

        // Set the status correctly for the Transaction

        if (commit)
            m_status = Status.StatusCommitted;
        else
            m_status = Status.StatusRolledBack;
    }

    /**
     * This private method is used to complete a transaction
     **/
    private void complete_transaction(boolean commit, boolean[] heuristic_exception) {

        // Read the transaction current status

        Status status = m_status;

        // If the transaction has a rollback only status then don't commit the transaction

        if (status.value() == Status._StatusMarkedRollback)
            commit = false;

        // If the transaction is to commit then perform any before completion synchronizations

        if (commit) {
            // This runs before m_outcome_decided is set, so synchronizations may still call
            // rollback_only() or register a Resource during before_completion.
            before_completion();
            synchronized (m_mutex) {
                m_outcome_decided = true;
            }
            // Re-read because before_completion() marks rollback when a synchronization throws,
            // and a synchronization may also call rollback_only().
            status = m_status;
            if (status.value() == Status._StatusMarkedRollback)
                commit = false;
        }

        // If the transaction is to abort the set the transaction status to rolling back
        // so that further resource registrations are rejected

        if (!commit || status.value() == Status._StatusMarkedRollback) {
            m_status = Status.StatusRollingBack;
        }

        // Complete the resource to commit or roll back the transaction's updates

        complete_resource
            (commit, heuristic_exception);

        // Remove the transaction from the transaction register

        m_transaction_register.remove(m_otid);

        // Report transaction completion to the Manager (if registered)

	if (m_per_orb_state.manager() != null)
            m_per_orb_state.manager().transactionCompletion(m_otid, m_status);

        // Ensure after_completion() is called on all synchronizations

        after_completion();
    }

    /**
    * Subtransactions are not supported.
    * This method always throws SubtransactionsUnavailable exception.
    **/
    public Control create_subtransaction()
            throws SubtransactionsUnavailable, Inactive {

	throw new SubtransactionsUnavailable();
    }

    /**
     * De-activates the Transaction.
     **/
    public void deactivate() {
        try {
            // Explicitly deactivate the Transaction object
            m_poa.deactivate_object(m_otid.tid);
        }
        catch (ObjectNotActive ona) {
            throw new INTERNAL(ona.toString());
       }
        catch (WrongPolicy wp) {
            throw new INTERNAL(wp.toString());
       }
    }

    /**
     * This method returns the Transaction's Coordinator.
     * @return        Coordinator (the CORBA Coordinator object reference for this Transaction)
     **/
    public Coordinator get_coordinator()
            throws Unavailable {

        // Result of this method

        Coordinator result = null;

        try {
            org.omg.CORBA.Object obj = m_poa.servant_to_reference(this);
            result = CoordinatorHelper.narrow(obj);
        }
        catch (ServantNotActive sna) {
            throw new INTERNAL(sna.toString());
        }
        catch (WrongPolicy wp) {
            throw new INTERNAL(wp.toString());
        }
        return result;
    }

    /**
     * This method returns the parent transaction's status.
     * As the transaction is always top level, this is the transaction's own status
     **/
    public Status get_parent_status() {
        Status result = get_status();
        return result;
    }

    /**
     * This method returns the registered Resource and its status
     **/
    public void get_resource_info(ResourceHolder resource, IntHolder resource_status) {

        // Read the Resource reference and resource status

        m_read_mutex.acquire();
        // Takes only m_read_mutex, so queries do not wait on m_mutex while registration or
        // completion start holds it.
        resource.value = m_resource;
        resource_status.value = m_resource_status;
        m_read_mutex.release();
    }

    /**
     * This method returns the current status of the Transaction
     **/
    public Status get_status() {
        return m_status;
    }

    /**
     * This method returns the Transaction's Terminator
     * @return        Terminator (the CORBA Terminator object reference for this Transaction)
     **/
    public Terminator get_terminator()
            throws Unavailable {

        // Result of this method

        Terminator result = null;

        try {
            org.omg.CORBA.Object obj = m_poa.servant_to_reference(this);
            result = TerminatorHelper.narrow(obj);
        }
        catch (ServantNotActive sna) {
            throw new INTERNAL(sna.toString());
        }
        catch (WrongPolicy wp) {
            throw new INTERNAL(wp.toString());
        }

        return result;
    }

    /**
     * Returns the timeout setting for the transaction.
     */
    public int get_timeout() {
        return m_timeout;
    }

    /**
     * This method returns the current status of the transaction.
     * @return        Status (status of the Transaction)
     **/
    public Status get_top_level_status() {
        Status result = get_status();
        return result;
    }

    /**
     * Returns a text name for the transaction, derived from its otid
     * @return       String (a name for the Transaction)
     **/
    public String get_transaction_name() {
        String result = OTS_OTID_Utils.toString( m_otid );
        return result;
    }

    /**
     * This method returns the transaction's context.
     * @return        PropagationContext (the Context object for this Transaction)
     **/
    public synchronized PropagationContext get_txcontext()
        throws Unavailable {
        // Built once and cached; synchronized so concurrent callers get the same object. The
        // parents list is empty because this transaction is always top level, and the timeout is
        // passed in seconds as configured.
        if( m_context == null ) {
            TransIdentity tran_id = null;
            try {
                org.omg.CORBA.Object object = m_poa.servant_to_reference(this);
                tran_id = new TransIdentity( CoordinatorHelper.narrow( object ),
                                             TerminatorHelper.narrow( object ),
                                             m_otid );
            }
            catch (org.omg.PortableServer.POAPackage.ServantNotActive e) {
                // Before activation there is no reference to put in the context.
                throw new org.omg.CosTransactions.Unavailable();
            }
            catch (org.omg.PortableServer.POAPackage.WrongPolicy e) {
                throw new org.omg.CosTransactions.Unavailable();
            }

            // construct a Transactional Context

            m_context = new PropagationContext( m_timeout,
                                             tran_id,
                                             new TransIdentity[0],
                                             m_per_orb_state.internal_orb().create_any() );
        }
        return m_context;
    }


    /**
     * This method returns a hash value for the top level Transaction.
     * This method delegates to hash_transaction()
     * @return        int (a hash value for the Transaction)
     **/
    public int hash_top_level_tran() {
        int result = hash_transaction();
        return result;
    }

    /**
     * This method returns a hash value for the Transaction's otid
     * @return        int (a hash value for the Transaction)
     **/
    public int hash_transaction() {
        int result = OTS_OTID_Utils.hashCode(m_otid);
        return result;
    }

    /**
     * This method returns the same result as is_same_transaction().
     * @return        boolean (whether the Transaction is the same as that identified by other_coordinator)
     **/
    public boolean is_ancestor_transaction(Coordinator other_coordinator) {
        boolean result = is_same_transaction(other_coordinator);
        return result;
    }

    /**
     * This method returns whether the Coordinator identifies the same transaction as itself
     * To support the OTS Lite limited protocol, this method returns the same value as is_same_transaction()
     * @return      boolean (whether the Transaction is the same as that identified by other_coordinator)
     **/
    public boolean is_descendant_transaction(Coordinator other_coordinator) {
        boolean result = is_same_transaction(other_coordinator);
        return result;
    }

    /**
     * This method returns whether the Coordinator identifies the same transaction as itself
     * To support the OTS Lite limited protocol, this method returns the same value as is_same_transaction()
     * @return        boolean (whether the Transaction is related to that identified by other_coordinator)
     **/
    public boolean is_related_transaction(Coordinator other_coordinator) {
        boolean result = is_same_transaction(other_coordinator);
        return result;
    }

    /**
     * This method returns whether the Coordinator identifies the same transaction as itself
     * @return        boolean (whether the Transaction is the same as that identified by other_coordinator)
     * @exception     INTERNAL (the other Coordinator is unable to provide its context)
     **/
    public boolean is_same_transaction(Coordinator other_coordinator) {
        boolean result = false;

        // Get the other coordinator's internal TransactionContext

        PropagationContext ctx = null;
        try {
            // This is a call on the other Coordinator. If it cannot give its context, the result
            // is INTERNAL rather than false.
            ctx = other_coordinator.get_txcontext();
        }
        catch (Unavailable u) {
            throw new INTERNAL(u.toString());
        }

        otid_t otid = ctx.current.otid;
        // Identity is by otid only, matching hash_transaction, so transactions that compare equal
        // also hash alike.
        result = OTS_OTID_Utils.equals(m_otid, ctx.current.otid);

        return result;
    }

    /**
     * This method returns whether the Coordinator identifies a top level transaction.
     * To support the OTS Lite limited protocol, this method returns true
     * @return        boolean (whether the Transaction is top level)
     **/
    public boolean is_top_level_transaction() {
        boolean result = true;
        return result;
    }

    /**
     * This method returns the Transaction's otid, creating it on first use.
     * @return        otid_t (the otid of the Transaction)
     **/
    public synchronized otid_t otid() {
        if (m_otid == null) {
	    byte[] uuid;
            try {

		// The tid is the uuid followed by the application id, and bqual_length counts the trailing
		// application-id bytes. For example, a 16-byte uuid and an 8-byte app id give a 24-byte
		// tid with bqual_length 8.
		byte[] app_id = m_per_orb_state.application_id();

		// Generate the transaction id

		uuid = UUID_Factory.sm_instance().create();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
		    bytes.write(uuid);
		    bytes.write( app_id );
		}
		catch (Exception exp) {
		    throw new INTERNAL(exp.toString());
		}
		byte[] tid = bytes.toByteArray();

		// Set the otid

		m_otid = new otid_t();
		m_otid.formatID = m_per_orb_state.config().otid_format_id();
		m_otid.tid = tid;
		m_otid.bqual_length = app_id.length;
            }
            catch (Exception e) {
        	// On failure m_otid stays null, so the next call tries again.
        	System.out.println("*** EXCEPTION " + " " + e);
            }
        }
        return m_otid;
    }

    /**
     * This method stores the specified Transaction's otid, if none is set yet.
     **/
    public synchronized void otid(otid_t new_otid) {
        if (m_otid == null) {
            // The first otid set wins, and later calls are ignored.
            m_otid = new_otid;
        }
    }

    /**
     * This method registers the specified Resource with the Transaction
     * @param r     Resource (the Resource to register)
     * @return      RecoveryCoordinator (the Recovery Coordinator for the Resource)
     * @exception   Inactive (the Transaction is not active and cannot accept Resource registrations)
     * @exception   TRANSACTION_ROLLEDBACK (the transaction is marked rollback only - registrations are no longer allowed)
     * @exception   IMP_LIMIT (the Resource couldn't be registered, as only one Resource is supported)
     **/
    public RecoveryCoordinator register_resource(Resource r)
            throws Inactive {

        // Result of this method

        RecoveryCoordinator recovery_coordinator = null;

	try {
	    // Inactive depends on m_outcome_decided, not m_completion_started, so a Resource can still
	    // be registered from a synchronization's before_completion during commit.
	    m_mutex.acquire();

	    // Ensure that the Transaction is active

	    if (m_outcome_decided)
		throw new Inactive();

	    // If the Transaction is marked rollback only then throw TRANSACTION_ROLLEDBACK

	    boolean allow_registration_after_rollback_only =
		m_per_orb_state.config().allow_registration_after_rollback_only();
	    if (m_status.value() == Status._StatusMarkedRollback && !allow_registration_after_rollback_only)
		throw new TRANSACTION_ROLLEDBACK(1230244354,
                                                 CompletionStatus.COMPLETED_YES);

	    // Ensure that this is the only Resource registered (i.e. attempt to enforce some conformance to the limited protocol)

	    if (m_resource != null)
		throw new IMP_LIMIT(1230244352, CompletionStatus.COMPLETED_NO);

	    // Register the new Resource

	    m_read_mutex.acquire();
	    // Both fields change under m_read_mutex, so get_resource_info never sees one without the
	    // other.
	    m_resource = r;
	    // 0 marks a freshly registered Resource. The constructor and remove_resource use 604242956
	    // alongside a null Resource.
	    m_resource_status = 0; // Reset the status for the new Resource
	    m_read_mutex.release();
	    m_mutex.release();

	    // Use this Transaction's reference as the Recovery Coordinator for the Resource

	    try {
		// The transaction's own reference serves as the RecoveryCoordinator, and replay_completion
		// on it always throws NotPrepared.
		org.omg.CORBA.Object object_reference = m_poa.servant_to_reference(this);
		recovery_coordinator = RecoveryCoordinatorHelper.narrow(object_reference);
	    }
	    catch (ServantNotActive sna) {
		throw new INTERNAL(sna.toString());
	    }
	    catch (WrongPolicy wp) {
		throw new INTERNAL(wp.toString());
	    }
	}
	finally {
	    m_mutex.release();
	}

        return recovery_coordinator;
    }

    /**
     * This method registers the specified SubtransactionAware Resource with the Transaction
     * @param r     SubtransactionAwareResource (the Resource to register)
     * @exception   NotSubtransaction (this transaction has no parent transaction and so can't register a Subtransaction Aware Resource)
     **/
    public void register_subtran_aware(SubtransactionAwareResource r)
            throws Inactive, NotSubtransaction {

        // This transaction is never a subtransaction so always throw NotSubtransaction

	throw new NotSubtransaction();
    }

    /**
     * Register the supplied synchronization object.
     * @param sync   Synchronization
     * @exception   Inactive (the Transaction is not active and cannot accept Synchronization registrations)
     * @exception   TRANSACTION_ROLLEDBACK (the transaction is marked rollback only - registrations are no longer allowed)
     **/
    public void register_synchronization
        (Synchronization sync)
            throws Inactive, SynchronizationUnavailable {

	try {
	    // Synchronizations are refused as soon as completion starts, earlier than Resources are.
	    // This keeps the Vector from growing while before_completion or after_completion iterate
	    // it.
	    m_mutex.acquire();

	    // Ensure that the Transaction is active
	    if (m_completion_started)
		throw new Inactive();

	    // Add the Sychronization object to the list of registered Synchronization objects
	    // provided registration after marked rollback only is allowed

	    boolean allow_registration_after_rollback_only =
		m_per_orb_state.config().allow_registration_after_rollback_only();
	    if (m_status.value() == Status._StatusMarkedRollback && !allow_registration_after_rollback_only)
		throw new TRANSACTION_ROLLEDBACK(1230244354,
		                                 CompletionStatus.COMPLETED_YES);

	    // Register the Sychronization object

	    m_synchronization_obj_list.add(sync);
	}
	finally {
	    m_mutex.release();
	}
    }

    /**
     * This method removes the specified Resource from the Transaction if it is the registered one.
     * @param resource   Resource (the Resource which has to be removed)
     * @return           boolean (whether the Resource was removed from the Transaction successfully)
     **/
    public boolean remove_resource(Resource resource) {

        // By default, return false

	boolean result = false;

	try {
	    m_mutex.acquire();

	    // Check that we are removing the correct resource

	    if (m_resource != null && m_resource._is_equivalent(resource)) {

		// If the Resource reference which has been provided matches the reference to the
		// Resource registered with the Transaction then remove the Resource

		m_read_mutex.acquire();
		m_resource = null;
		// Restores the value the constructor pairs with a null Resource.
		m_resource_status = 604242956;
		m_read_mutex.release();
		result = true;
	    }
	    m_mutex.release();
	}
	finally {
	    m_mutex.release();
	}
	return result;
    }

    /**
     * This method always throws NotPrepared
     **/
    public Status replay_completion
        (Resource r)
            throws NotPrepared {

        // In this implementation, always throw NotPrepared

        throw new NotPrepared();
    }

    /**
     * Rolls back the Transaction
     **/
    public void rollback() {

	try {
	    m_mutex.acquire();

	    // Same timeout test as commit, but here a transaction already rolled back by the timeout
	    // returns quietly. A second rollback of a timed transaction also returns here, because the
	    // first one nulled m_timeout_obj.
	    if (m_timeout > 0 && m_timeout_obj == null) {
	        return;
	    }
	    else {
                // Cancel any timeout

                if (m_timeout_obj != null) {
                    m_timeout_obj.cancel();
                    m_timeout_obj = null;
                }
            }

	    // Check if this transaction has started completion previously

	    if (m_completion_started) {
		throw new BAD_INV_ORDER(1230244352, CompletionStatus.COMPLETED_NO);
	    }
	    else {
		// Unlike commit, both flags are set at once, because a rollback runs no before_completion.
		// From here on rollback_only() and register_resource are refused.
		m_completion_started = true;
		m_outcome_decided = true;
	    }
	    m_mutex.release();

	    // The complete_transaction() method performs the rollback

	    boolean[] heuristic_exception = new boolean[1];
	    complete_transaction(false, heuristic_exception);

	    Status current_status = m_status;

	    // De-activate this TransactionImpl

	    deactivate();

	    if (current_status.value() == Status._StatusCommitted)
		return;
	}
	finally {
	    m_mutex.release();
	}
    }

    /**
     * Marks the transaction as rollback only
     * Throws Inactive if the outcome of the transaction is already decided
     **/
    public void rollback_only() throws Inactive {

        try {
            m_mutex.acquire();

            // Refused once commit has finished its synchronizations, or once rollback or the
            // timeout has begun.
            if (m_outcome_decided)
                throw new Inactive();

            // This only marks the status. The rollback happens when commit, rollback or the
            // timeout reaches complete_transaction.
            m_status = Status.StatusMarkedRollback;
        }
        finally {
            m_mutex.release();
        }
    }

    public static String status_to_string(Status status) {
        String result = null;
        switch (status.value()) {
            case Status._StatusActive:
                result = new String("StatusActive");
                break;
            case Status._StatusMarkedRollback:
                result = new String("StatusMarkedRollback");
                break;
            case Status._StatusPrepared:
                result = new String("StatusPrepared");
                break;
            case Status._StatusCommitted:
                result = new String("StatusCommitted");
                break;
            case Status._StatusRolledBack:
                result = new String("StatusRolledBack");
                break;
            case Status._StatusUnknown:
                result = new String("StatusUnknown");
                break;
            case Status._StatusNoTransaction:
                result = new String("StatusNoTransaction");
                break;
            case Status._StatusPreparing:
                result = new String("StatusPreparing");
                break;
            case Status._StatusCommitting:
                result = new String("StatusCommitting");
                break;
            case Status._StatusRollingBack:
                result = new String("StatusRollingBack");
                break;
        }
        // Status values outside the listed cases give null.
        return result;
    }

    /**
     * This method is invoked when the transaction times out.
     */
    public void timed_out() {

        try {
            m_mutex.acquire();

            // Clear the timeout

            if (m_timeout_obj != null) {
                // The timer has already fired, so it is dropped without cancel(). The null left
                // here is what later commit() and rollback() calls test for.
                m_timeout_obj = null;
            }

	    // Check if this transaction has started completion previously

            if (m_completion_started) {
                return;
            }
            else {
                m_completion_started = true;
                m_outcome_decided = true;
            }
            m_mutex.release();

            // The complete_transaction() method performs the rollback

	    boolean[] heuristic_exception = new boolean[1];
            complete_transaction(false, heuristic_exception);

            Status current_status = m_status;

            // De-activate this TransactionImpl

            deactivate();

            if (current_status.value() == Status._StatusCommitted)
                return;
        }
        finally {
            m_mutex.release();
        }
    }

    /**
     * This method returns a text string representation of the Transaction
     **/
    public String toString() {
        return new String("[com.gallerel.corba.ots_lite.TransactionImpl" + ", otid=" + OTS_OTID_Utils.toString(m_otid)+ "]");
    }

    // Private data

    private otid_t m_otid;                                    // otid for the Transaction
    private Status m_status;                                  // current status of the Transaction
    private PropagationContext m_context;                        // context for the Transaction
    private Resource m_resource;                              // the Resource associated with this Transaction
    private int m_resource_status;                            // current status of the Resource (if registered)
    private POA  m_poa;
    private int m_timeout;                                    // timeout for this transaction (in seconds)
    private OTSLiteTimeout m_timeout_obj;                                // timeout object for this transaction
    private OTSLitePerORBState m_per_orb_state;              // reference to the shared per-ORB object
    private OTSLiteTransactionRegister m_transaction_register;  // reference to the shared transaction register
    private Vector m_synchronization_obj_list =  null;     // list of registered Synchronization objects
    private OTSLiteMutex m_mutex;                             // mutex to protect registration, status and completion initiation
    private OTSLiteMutex m_read_mutex;                        // mutex to protect query access to resource registration
    private boolean m_completion_started;                     // has this Transaction started complete
    private boolean m_outcome_decided;                        // is the outcome of the transaction decided
}
