/*
 * Implements the servant for one flat, top-level CORBA transaction that holds at most one resource
 * and any number of synchronizations. One object answers as Control, Coordinator, Terminator and
 * RecoveryCoordinator, because every reference is made from this same servant in the POA. It is
 * activated under its otid's tid bytes. commit, rollback and timed_out each mark completion as
 * started under m_mutex, then run complete_transaction and deactivate the servant.
 * complete_transaction runs synchronization before_completion (commit only), drives the resource
 * with commit_one_phase or rollback, removes the otid from the register, reports to the manager
 * and notifies synchronizations. m_read_mutex pairs the resource with its progress word for
 * get_resource_info.
 */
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
 * The instance passes itself as the handler to the OTSLiteTimeout made in the constructor.
 * timed_out is the rollback path that clears m_timeout_obj without cancelling it.
 */
public class OTSLiteTransactionImpl extends TransactionPOA implements OTSLiteTimeoutHandler {

    /**
     * Set once, either lazily by otid() or by otid(otid_t). Its tid bytes serve as both the POA
     * object id and the key in the transaction register.
     */
    private otid_t m_otid;
    /**
     * Moves from Active, optionally to MarkedRollback, then to RollingBack on a rollback path, and
     * ends as Committed or RolledBack once complete_resource returns normally.
     */
    private Status m_status;
    /**
     * Built once by get_txcontext and returned on every later call.
     */
    private PropagationContext m_context;
    private Resource m_resource;
    /**
     * Progress word for m_resource. It holds the constructor's constant when no resource is
     * registered, 0 right after registration, and has bits ORed in during phase two. It is read
     * together with m_resource by get_resource_info.
     */
    private int m_resource_status;
    private POA m_poa;
    /**
     * In seconds; 0 means no timer. The same value goes into the propagation context and the
     * timeout log message.
     */
    private int m_timeout;
    /**
     * Non-null while a timer is pending. commit and rollback read m_timeout > 0 with a null object
     * as "timer already fired", which also holds after an earlier commit or rollback has cancelled
     * and cleared it.
     */
    private OTSLiteTimeout m_timeout_obj;
    private OTSLitePerORBState m_per_orb_state;
    private OTSLiteTransactionRegister m_transaction_register;
    /**
     * Filled by register_synchronization, walked by before_completion and after_completion, and
     * cleared at the end of after_completion.
     */
    private Vector m_synchronization_obj_list = null;
    private OTSLiteMutex m_mutex;
    private OTSLiteMutex m_read_mutex;
    /**
     * Set by the first of commit, rollback or timed_out. It blocks later completions and new
     * synchronizations.
     */
    private boolean m_completion_started;
    /**
     * Blocks new resources and rollback_only. On commit it is set only after synchronizations have
     * run, so they can still register a resource.
     */
    private boolean m_outcome_decided;

    /* Constructor */
    public OTSLiteTransactionImpl(int timeout, 
                                  POA poa, 
                                  OTSLitePerORBState per_orb_state,
                                  OTSLiteTransactionRegister transaction_register)
    {
        m_poa                 = poa;
        m_timeout             = timeout;
        m_per_orb_state       = per_orb_state;
        m_transaction_register = transaction_register;
        m_completion_started  = false;
        m_outcome_decided     = false;
        m_mutex               = new OTSLiteMutex();
        m_read_mutex          = new OTSLiteMutex();
        m_resource            = null;
        // The same constant remove_resource restores when the resource is removed;
        // register_resource replaces it with 0.
        m_resource_status     = 604242956;
        m_status              = Status.StatusActive;
        m_synchronization_obj_list = new Vector();

        // A timeout of 30 creates OTSLiteTimeout with 30000; a timeout of 0 creates no timer, so
        // commit and rollback skip the timer checks.
        if (m_timeout != 0) {
            m_timeout_obj = new OTSLiteTimeout(m_timeout*1000, this, m_per_orb_state);
        } else {
            m_timeout_obj = null;
        }
    }

    /* This method activates the transaction in its POA and returns
    * a reference to the corresponding Control implementation.
    */
    public Control activate()
    {
        org.omg.CORBA.Object obj = null;

        try {
            // Ensures m_otid exists before its tid is used as the object id.
            otid();
            // Activating with the tid means id_to_reference and later deactivate address the same
            // id; POA failures surface as INTERNAL.
            this.m_poa.activate_object_with_id(this.m_otid.tid, this);
            obj = this.m_poa.id_to_reference(this.m_otid.tid);
            return ControlHelper.narrow(obj);
        } catch (ObjectAlreadyActive e) {
            throw new INTERNAL(e.toString());
        } catch (ServantAlreadyActive e) {
            throw new INTERNAL(e.toString());
        } catch (ObjectNotActive e) {
            throw new INTERNAL(e.toString());
        } catch (WrongPolicy e) {
            throw new INTERNAL(e.toString());
        }
    }

    /* This method deactivates the transaction in its POA. We use
    * the transaction id - both as the primary key of the transaction 
    * map and as the object id for POA operations on the Transaction 
    * implementation. The transaction map is updated in the complete 
    * transaction methods.
    */
    public void deactivate() {
    
        try {
            // Called after complete_transaction in commit, rollback and timed_out, so references
            // handed out stop resolving once the transaction completes.
            this.m_poa.deactivate_object(this.m_otid.tid);
        } catch (ObjectNotActive e) {
            throw new INTERNAL(e.toString());
        } catch (WrongPolicy e) {
            throw new INTERNAL(e.toString());
        }
    }

    public String toString()
    {
        return new String("[com.gallerel.corba.ots_lite.TransactionImpl, otid=" +
                          OTS_OTID_Utils.toString(m_otid) + "]");
    }

    public Coordinator get_coordinator()
        throws Unavailable
    {
        Coordinator tmp = null;
        org.omg.CORBA.Object obj = null;

        try {
            // The Coordinator reference is this servant's own reference narrowed, the same object
            // as the Control and the Terminator. Unavailable is never raised here; POA errors
            // become INTERNAL.
            obj = m_poa.servant_to_reference(this);
            tmp = CoordinatorHelper.narrow(obj);
        } catch (ServantNotActive e) {
            throw new INTERNAL(e.toString());
        } catch (WrongPolicy e) {
            throw new INTERNAL(e.toString());
        }
        return tmp;
    }

    public Terminator get_terminator()
        throws Unavailable
    {
        Terminator     tmp = null;
        org.omg.CORBA.Object obj = null;

        try {
            obj = m_poa.servant_to_reference(this);
            tmp = TerminatorHelper.narrow(obj);
        } catch (ServantNotActive e) {
            throw new INTERNAL(e.toString());
        } catch (WrongPolicy e) {
            throw new INTERNAL(e.toString());
        }
        return tmp;
    }

    public Status get_status()
    {
        return m_status;
    }

    public Status get_parent_status()
    {
        // With no nesting, the parent and the top-level transaction are this one, so both report
        // its own status.
        return get_status();
    }

    public Status get_top_level_status()
    {
        return get_status();
    }

    public boolean is_same_transaction(Coordinator tc)
    {
        PropagationContext ctx = null;
        try {
            // Identity is decided by fetching the other coordinator's propagation context and
            // comparing the otid of its current TransIdentity; an Unavailable from the other side
            // becomes INTERNAL.
            ctx = tc.get_txcontext();
        } catch (Unavailable e) {
            throw new INTERNAL(e.toString());
        }

        return OTS_OTID_Utils.equals(this.m_otid, ctx.current.otid);    
    }

    public boolean is_related_transaction(Coordinator tc)
    {
        // With no subtransactions, only the transaction itself is related, ancestor or descendant,
        // so these checks reduce to sameness.
        return is_same_transaction(tc);
    }

    public boolean is_ancestor_transaction(Coordinator tc)
    {
        return is_same_transaction(tc);
    }

    public boolean is_descendant_transaction(Coordinator tc)
    {
        return is_same_transaction(tc);
    }

    public boolean is_top_level_transaction()
    {
        return true;
    }

    public int hash_transaction()
    {
        return OTS_OTID_Utils.hashCode(this.m_otid);
    }

    public int hash_top_level_tran()
    {
        // Equals hash_transaction because every transaction here is top-level.
        return hash_transaction();
    }

    public RecoveryCoordinator register_resource(Resource r)
        throws Inactive
    {
        RecoveryCoordinator recov;
        try {
            // Checks run in order: outcome decided gives Inactive; marked rollback without the
            // config allowance gives TRANSACTION_ROLLEDBACK; an existing resource gives IMP_LIMIT.
            this.m_mutex.acquire();
            if (this.m_outcome_decided) {
                throw new Inactive();
            }

            boolean allow_rollback_only =
                          this.m_per_orb_state.config().allow_registration_after_rollback_only();
            if ((this.m_status.value() == Status._StatusMarkedRollback) && !allow_rollback_only) {
                throw new TRANSACTION_ROLLEDBACK(1230244354, 
                                                 CompletionStatus.COMPLETED_YES);
            }
            // Only one resource allowed
            if (this.m_resource != null) {
                throw new IMP_LIMIT(1230244352,
                                    CompletionStatus.COMPLETED_NO);
            }
            // Resource and status are written together under m_read_mutex so get_resource_info
            // never pairs the new resource with the old status word.
            this.m_read_mutex.acquire();
            this.m_resource = r;
            this.m_resource_status = 0;
            this.m_read_mutex.release();
            // m_mutex is released before the POA call, so the reference lookup does not run under
            // the completion lock.
            this.m_mutex.release();

            try {
                // The recovery coordinator is this servant's own reference.
                recov = RecoveryCoordinatorHelper.narrow(m_poa.servant_to_reference(this));
            } catch (ServantNotActive e) {    
                throw new INTERNAL(e.toString());
            } catch (WrongPolicy e) {
                throw new INTERNAL(e.toString());
            }
        } finally {
            this.m_mutex.release();
        }
        return recov;
    }


    public void register_synchronization(Synchronization sync)
        throws Inactive, SynchronizationUnavailable
    {
        try {
            this.m_mutex.acquire();
            // Tests m_completion_started, not m_outcome_decided. Synchronizations are refused as
            // soon as any completion begins, while a resource can still be added during commit's
            // before_completion.
            if (this.m_completion_started) {
                throw new Inactive();
            }

            boolean allow_rollback_only =
                          this.m_per_orb_state.config().allow_registration_after_rollback_only();
            if ((this.m_status.value() == Status._StatusMarkedRollback) && !allow_rollback_only) {
                throw new TRANSACTION_ROLLEDBACK(1230244354, 
                                                 CompletionStatus.COMPLETED_YES);
            }
            this.m_synchronization_obj_list.add(sync);
        } finally {
            this.m_mutex.release();
        }
    }

    public void register_subtran_aware(SubtransactionAwareResource r)
        throws Inactive, NotSubtransaction
    {
        // Always refused, since transactions here are flat.
        throw new NotSubtransaction();
    }
    
    public void rollback_only()
        throws Inactive
    {
        try {
            this.m_mutex.acquire();
            // Allowed until the outcome is decided. The marked status later turns a commit into a
            // rollback in complete_transaction and stops the before_completion loop.
            if (this.m_outcome_decided) {
                throw new Inactive();
            }
            this.m_status = Status.StatusMarkedRollback;
            return;
        } finally {
            this.m_mutex.release();
        }
    }

    public String get_transaction_name()
    {
        return OTS_OTID_Utils.toString(m_otid);
    }

    public Control create_subtransaction()
        throws SubtransactionsUnavailable, Inactive
    {
        throw new SubtransactionsUnavailable();
    }

    public synchronized PropagationContext get_txcontext()
        throws Unavailable
    {
        // Built once, and the method is synchronized so concurrent callers get the same context.
        // If the servant is not active, Unavailable is thrown and m_context stays null, so a later
        // call retries.
        if (null == m_context) {
            TransIdentity id;
            org.omg.CORBA.Object objref;
            try {
                objref = m_poa.servant_to_reference(this);
                id = new TransIdentity(CoordinatorHelper.narrow(objref),
                                                       TerminatorHelper.narrow(objref),
                                                       this.m_otid);
            } catch (ServantNotActive e) {
                throw new Unavailable();

            } catch (WrongPolicy e) {
                throw new Unavailable();
            }
            // The timeout is the configured m_timeout, not the remaining time. There are no
            // parents, and implementation-specific data is a fresh empty Any.
            m_context = new PropagationContext(m_timeout,id, new TransIdentity[0],
                                               m_per_orb_state.internal_orb().create_any());
        }
        return m_context;
    }


    public Status replay_completion(Resource r)
        throws NotPrepared
    {
        // Always NotPrepared: there is no prepare phase, because the single resource receives
        // commit_one_phase.
        throw new NotPrepared();
    }
    

    public void commit(boolean report_heuristics)
        throws HeuristicMixed, HeuristicHazard
    {

        try {
            this.m_mutex.acquire();
            
            // A timeout of zero means no timeout required.
            if ((m_timeout > 0) && (m_timeout_obj == null)){
                throw new TRANSACTION_ROLLEDBACK(1230244352, 
                                                 CompletionStatus.COMPLETED_YES);
            } else if (m_timeout_obj != null) {
                m_timeout_obj.cancel();
                m_timeout_obj = null;
            }
            
            // A second commit or rollback, or a commit after a timeout that ran, gets
            // BAD_INV_ORDER.
            if (m_completion_started) {
                throw new BAD_INV_ORDER(1230244352,
                                        CompletionStatus.COMPLETED_NO);
            }
            m_completion_started = true;
            // The lock is dropped before synchronizations and the resource are called, so
            // register_resource, rollback_only and get_resource_info can run meanwhile.
            this.m_mutex.release();
            
            // A one-element array serves as an out parameter that complete_resource sets when the
            // resource raised HeuristicHazard.
            boolean[] heuristics_reported = new boolean[1];
            heuristics_reported[0] = false;
            complete_transaction(true, heuristics_reported);
            // Status is read before deactivate and used for the result checks below.
            Status status = this.m_status;
            deactivate();
            
            // HeuristicHazard is raised only when the caller asked for heuristics. If it did not,
            // a HeuristicHazard from commit_one_phase leaves the status Committed, and commit
            // returns normally.
            if (report_heuristics && heuristics_reported[0]) {
                if (m_per_orb_state.manager() != null) {
                    m_per_orb_state.manager().heuristicOutcome(m_otid, 512);
                }
                throw new HeuristicHazard();
            }
            
            // For example, if rollback_only was called earlier, complete_transaction rolls back,
            // the status ends RolledBack, and commit throws TRANSACTION_ROLLEDBACK.
            if (status.value() != Status._StatusCommitted) {
                throw new TRANSACTION_ROLLEDBACK(1230244353,
                                                 CompletionStatus.COMPLETED_YES);
            }
        } finally {
            this.m_mutex.release();
        }
    }

    public void rollback()
    {
        
        try {
            this.m_mutex.acquire();
            
            // completed due to time out
            if ((m_timeout > 0) && (m_timeout_obj == null)) {
                return;
            } else if (m_timeout_obj != null) {
                m_timeout_obj.cancel();
                m_timeout_obj = null;
            }
            
            if (m_completion_started) {
                throw new BAD_INV_ORDER(1230244352,
                                        CompletionStatus.COMPLETED_NO);
            } 
            m_completion_started = true;
            //For the rollback case, we know the outcome
            m_outcome_decided    = true;  
            this.m_mutex.release();
            
            boolean[] heuristics_reported = new boolean[1];
            // The heuristics flag is filled but not read on this path.
            complete_transaction(false, heuristics_reported);
            Status status = this.m_status;
            deactivate();
            
            if (status.value() != Status._StatusRolledBack) {
            }
        } finally {
            this.m_mutex.release();
        }
    }

    private void complete_transaction(boolean do_commit, boolean[] heuristics_reported)
    {
        // A transaction already marked rollback skips before_completion entirely.
        if (m_status.value() == Status._StatusMarkedRollback) do_commit = false;
        
        if (do_commit) {
            
            // Only the commit path runs synchronizations. Any of them may mark rollback, directly
            // or by raising a SystemException, so the status is checked again below.
            before_completion();
            
            synchronized (this.m_mutex) {
                // Set only after synchronizations ran; from here on register_resource and
                // rollback_only raise Inactive.
                m_outcome_decided = true;    
            }
            if (m_status.value() == Status._StatusMarkedRollback) do_commit = false;
        }
        
        if ((!do_commit) || (m_status.value() == Status._StatusMarkedRollback)) {
            // RollingBack is the status seen during the resource's rollback call.
            m_status = Status.StatusRollingBack;
        }
        
        complete_resource(do_commit, heuristics_reported);
        
        // The otid leaves the register before the manager and synchronizations hear of the
        // outcome.
        this.m_transaction_register.remove(this.m_otid);
        
        // Report state to the OTS manager
        if (this.m_per_orb_state.manager() != null) {
            this.m_per_orb_state.manager().transactionCompletion(this.m_otid, m_status);
        }
    
        // Synchronizations receive the final Committed or RolledBack status set by
        // complete_resource.
        after_completion(); 
    }

    void complete_resource(boolean do_commit, boolean[] heuristics_reported)
    {

        Action action;

        if (do_commit) {
            action = Action.doCommit;
        } else {
            action = Action.doRollback;
        }

        // Tracks the real outcome. It starts as do_commit and is cleared when the resource reports
        // OBJECT_NOT_EXIST or TRANSACTION_ROLLEDBACK. With no resource, a commit simply ends
        // Committed.
        boolean do_call_commit = do_commit;

        heuristics_reported[0] = false;

        // Phase II commit or rollback; progress is recorded as bits in m_resource_status
        int operation = 0;

        if (null != m_resource) {
            try {
                if (action == Action.doCommit) {
                    // The operation code is passed to the manager's resourceFailure calls in the
                    // handlers below.
                    operation = 5;
                    // One bit is set before the call and another after it returns, so an exception
                    // leaves only the first. On commit: 0x10000000 before, 0x20000000 after.
                    m_resource_status |= 0x10000000;
                    m_resource.commit_one_phase();
                    m_resource_status |= 0x20000000;
                } else if (action == Action.doRollback) {
                    operation = 3;
                    m_resource_status |= 0x10000;
                    m_resource.rollback();
                    m_resource_status |= 0x40000;
                }
            } catch (org.omg.CosTransactions.HeuristicCommit e) {
                if (m_per_orb_state.manager() != null) {
                    m_per_orb_state.manager().resourceFailure(m_otid, m_resource, operation, 16);
                }
                m_resource_status |= 0x100000;
                // Logging is gated by logging(1). If object_to_string fails, ior_str stays null.
                if (m_per_orb_state.logging(1)) {
                    String ior_str = null;
                    try {
                        ior_str = this.m_per_orb_state.internal_orb().object_to_string(this.m_resource);
                    } catch (Exception e2) {}
                    Any[] args = new Any[2];
                    args[0] = this.m_per_orb_state.internal_orb().create_any();
                    args[1] = this.m_per_orb_state.internal_orb().create_any();
                    args[0].insert_string(ior_str);
                    args[1].insert_string(OTS_OTID_Utils.toString(this.m_otid));
                    this.m_per_orb_state.event_log().report_message("IT_OTS_LITE",
                                                                    209,
                                                                    (short) 1,
                                                                    "Resource <%0> raised HeuristicCommit for transaction with id: %1", args);
                }
            } catch (HeuristicHazard e) {
                if (m_per_orb_state.manager() != null) {
                    m_per_orb_state.manager().resourceFailure(m_otid, m_resource, operation, 32);
                }
                if (action == Action.doCommit) {
                    m_resource_status |= 0x80000000;
                } else if (action == Action.doRollback) {
                    m_resource_status |= 0x200000;
                }
                // Only HeuristicHazard sets this flag, so HeuristicCommit and HeuristicMixed are
                // recorded in the status word and logged but never raised to commit's caller.
                heuristics_reported[0] = true;
                if (m_per_orb_state.logging(1)) {
                    String ior_str = null;
                    try {
                        ior_str = this.m_per_orb_state.internal_orb().object_to_string(this.m_resource);
                    } catch (Exception e2) {}
                    Any[] args = new Any[2];
                    args[0] = this.m_per_orb_state.internal_orb().create_any();
                    args[1] = this.m_per_orb_state.internal_orb().create_any();
                    args[0].insert_string(ior_str);
                    args[1].insert_string(OTS_OTID_Utils.toString(this.m_otid));
                    this.m_per_orb_state.event_log().report_message("IT_OTS_LITE",
                                                                    210,
                                                                    (short) 1,
                                                                    "Resource <%0> raised HeuristicHazard for transaction with id: %1", args);
                }

                // Forget the resource only in the commit case.
                if (action == Action.doCommit) {
                    try {
                        // Worked trace: commit_one_phase raises HeuristicHazard, giving 0x10000000
                        // | 0x80000000. This line clears 0x10000000, 0x1000000 is added, and
                        // 0x4000000 follows if forget returns.
                        m_resource_status &= 0xefffffff;
                        m_resource_status |= 0x1000000;
                        m_resource.forget();
                        m_resource_status |= 0x4000000;
                    } catch (Exception e2) {}
                }

            } catch (HeuristicMixed e) {
                if (m_per_orb_state.manager() != null) {
                    m_per_orb_state.manager().resourceFailure(m_otid, m_resource, operation, 48);
                }
                if (action == Action.doCommit) {
                    m_resource_status |= 0x2000;
                } else if (action == Action.doRollback) {
                    m_resource_status |= 0x400000;
                }
                if (m_per_orb_state.logging(1)) {
                    String ior_str = null;
                    try 
                        {
                            ior_str = this.m_per_orb_state.internal_orb().object_to_string(this.m_resource);
                        } catch (Exception e2) {}
                    Any[] args = new Any[2];
                    args[0] = this.m_per_orb_state.internal_orb().create_any();
                    args[1] = this.m_per_orb_state.internal_orb().create_any();
                    args[0].insert_string(ior_str);
                    args[1].insert_string(OTS_OTID_Utils.toString(this.m_otid));
                    this.m_per_orb_state.event_log().report_message("IT_OTS_LITE",
                                                                    211,
                                                                    (short) 1,
                                                                    "Resource <%0> raised HeuristicMixed for transaction with id: %1", args);
                }
            } catch ( org.omg.CORBA.OBJECT_NOT_EXIST e ) {
                if (m_per_orb_state.manager() != null) {
                    m_per_orb_state.manager().resourceFailure(m_otid, m_resource, operation, 112);
                }
                // A vanished resource counts as rolled back, so the status ends RolledBack even on
                // the commit path.
                do_call_commit = false;
            } catch ( TRANSACTION_ROLLEDBACK e) {
                if (m_per_orb_state.manager() != null) {
                    m_per_orb_state.manager().resourceFailure(m_otid, m_resource, operation, 64);
                }
                do_call_commit = false;
            } catch (org.omg.CORBA.SystemException e) {
                if (m_per_orb_state.manager() != null) {
                    m_per_orb_state.manager().resourceFailure(m_otid, m_resource, operation, 80);
                }
                // Rethrown after notifying the manager, so the status lines below are skipped. The
                // exception leaves complete_transaction before register removal, the manager
                // report and after_completion.
                throw e;
            } finally {
                // The resource is dropped whatever happened, so get_resource_info afterwards
                // returns null with the accumulated bits.
                m_resource = null;        
            }
        }

        if (do_call_commit) {
            m_status = Status.StatusCommitted;
        } else {
            m_status = Status.StatusRolledBack;
        }
    }
    
    void before_completion()
    {
        Control ctrl = null;
          Iterator iter = m_synchronization_obj_list.iterator();
        // Only when at least one synchronization exists is the transaction resumed as current on
        // this thread for their before_completion calls.
        if (iter.hasNext()) {
            try {
                ctrl = ControlHelper.narrow(m_poa.servant_to_reference(this));
                m_per_orb_state.current().resume(ctrl);
            } catch (InvalidControl e) {
                throw new INTERNAL(e.toString());
            } catch (ServantNotActive e) {
                throw new INTERNAL(e.toString());
            } catch (WrongPolicy e) {
                throw new INTERNAL(e.toString());
            }

            try {
                Synchronization sync;
                while (iter.hasNext()) {
                    sync = (Synchronization)iter.next();
                    try {
                        sync.before_completion();
                    } catch ( SystemException sys_ex ) {
                        // A failing synchronization marks rollback, and the loop stops at the
                        // first synchronization after which the status is marked rollback,
                        // including one that called rollback_only.
                        m_status = Status.StatusMarkedRollback;
                    }

                    if (m_status.value() == Status._StatusMarkedRollback) {
                        break;
                    }
                }
            } finally {
                // Suspend transaction context.
                m_per_orb_state.current().suspend();
            }
        }
    }
    
    void after_completion()
    {
        Synchronization sync;
        Iterator iter = m_synchronization_obj_list.iterator();
        
        try {
            while (iter.hasNext()) {
                sync = (Synchronization)iter.next();
                try {
                    // Every synchronization is called; a SystemException from one is ignored so
                    // the rest are still notified.
                    sync.after_completion(m_status);
                } catch (SystemException sys_ex) {
                }
            }
        } finally {
            // Clearing the list means a second call notifies nobody.
            m_synchronization_obj_list.clear();
        }
    }

    public int get_timeout()
    {
        return m_timeout;
    }


    public void get_resource_info(ResourceHolder r, IntHolder state)
    {
        // Uses only m_read_mutex, not m_mutex, so it can be called while a completion is in
        // progress.
        this.m_read_mutex.acquire();
        r.value = this.m_resource;
        state.value = this.m_resource_status;
        this.m_read_mutex.release();
    }

    public boolean remove_resource(Resource r)
    {
        try {
            this.m_mutex.acquire();
            // Matches by _is_equivalent. On a match it clears the resource and restores the
            // constructor's constant; with no resource or a different one it returns false.
            if (this.m_resource != null && this.m_resource._is_equivalent(r)) {
                this.m_read_mutex.acquire();    
                this.m_resource = null;
                this.m_resource_status = 604242956;
                this.m_read_mutex.release();            
                this.m_mutex.release();
                return true;
            } else {
                this.m_mutex.release();            
                return false;
            }
        } finally {
            this.m_mutex.release();            
        }
    }

    public void timed_out()
    {
        try{
            this.m_mutex.acquire();
            if (m_timeout_obj != null) {
                // Clearing the reference makes later commit or rollback calls see the fired timer.
                m_timeout_obj = null;
            }
            
            // If a commit or rollback has already begun, the timeout has no effect.
            if (m_completion_started) {
                return;
            }
            
            // Both flags are set because a timeout always ends in rollback.
            m_completion_started = true;
            m_outcome_decided    = true;
            this.m_mutex.release();
            
            Any[] args = new Any[2];

            args[0] = this.m_per_orb_state.internal_orb().create_any();
            args[0].insert_string(OTS_OTID_Utils.toString(this.m_otid));

            args[1] = this.m_per_orb_state.internal_orb().create_any();
            args[1].insert_long(this.m_timeout);

            this.m_per_orb_state.event_log().report_message("IT_OTS_LITE",
                                                            207,
                                                            (short) 16,
                                                            "Transaction with id: %0 has timed out after %1 seconds", args);
            boolean[] heuristics_reported = new boolean[1];
            // Rolls back without before_completion, since the do_commit argument is false.
            complete_transaction(false, heuristics_reported);
            Status status = this.m_status;

            deactivate();

            if (status.value() != Status._StatusRolledBack) {
            }
        } finally {
            this.m_mutex.release();
        }
    }

    /* Associates an otid with the transaction. Only the first assignment
     * takes effect, as the otid is used during the activation process for
     * this transaction.
     */
    public synchronized void otid(otid_t otid) 
    {
        // Later calls, and calls after otid() has generated one, leave the existing id unchanged.
        if (null == this.m_otid) {
            this.m_otid = otid;
        }
    }

    /* Returns the otid, creating it on first use from a new UUID followed
    * by the application id.
    */
    public synchronized otid_t otid() 
    {
        if (null == this.m_otid) {
            try {
                // The tid is the new UUID bytes followed by the application id, and bqual_length
                // counts the trailing application-id bytes. With a 16-byte UUID and a 4-byte
                // application id, tid is 20 bytes and bqual_length is 4.
                byte[] bqual = m_per_orb_state.application_id();
                byte[] gtid = UUID_Factory.sm_instance().create();
                java.io.ByteArrayOutputStream bstream = new java.io.ByteArrayOutputStream();
                try {
                    bstream.write(gtid);
                    bstream.write(bqual);
                } catch(Exception ex) {
                    throw new INTERNAL(ex.toString());
                }
                byte[] tid = bstream.toByteArray();
                this.m_otid = new otid_t();
                this.m_otid.formatID     = m_per_orb_state.config().otid_format_id();
                this.m_otid.tid          = tid;
                this.m_otid.bqual_length = bqual.length;
            } catch (Exception e) {
                // Any exception, including the INTERNAL raised for a write failure, is caught and
                // printed here; the method then returns whatever m_otid holds.
                System.out.println("*** EXCEPTION  " + e);
            }
        }

        return this.m_otid;
    }
    
    public static String status_to_string(Status status)
    {
        String tmp = null;
        
        switch (status.value()) {
          case Status._StatusActive:
            tmp = new String("StatusActive");
            break;
          
          case Status._StatusMarkedRollback:
            tmp = new String("StatusMarkedRollback");
            break;
          
          case Status._StatusPrepared:
            tmp = new String("StatusPrepared");
            break;
          
          case Status._StatusCommitted:
            tmp = new String("StatusCommitted");    
            break;
          
          case Status._StatusRolledBack:
            tmp = new String("StatusRolledBack");    
            break;
          
          case Status._StatusUnknown:
            tmp = new String("StatusUnknown");
            break;
          
          case Status._StatusNoTransaction:
            tmp = new String("StatusNoTransaction");
            break;
          
          case Status._StatusPreparing:
            tmp = new String("StatusPreparing");    
            break;
          
          case Status._StatusCommitting:
            tmp = new String("StatusCommitting");
            break;
          
          case Status._StatusRollingBack:
            tmp = new String("StatusRollingBack");
            break;
          
          // Values outside the listed statuses return null.
          default:
        }
        return tmp;
    }
}
