/*
 * Answers transaction service requests by looking up the otid in the register held by the per-ORB
 * state. It then passes the call to the matching Control, to its Terminator or Coordinator, or to
 * the IT_OTS_Lite Transaction view obtained by narrowing it. Each method that does such a lookup
 * throws Unavailable when the otid is not registered. Timeout settings are read from and written
 * to the per-ORB configuration.
 */
package com.gallerel.corba.ots_lite;

import com.gallerel.corba.IT_OTS_Lite.Transaction;
import com.gallerel.corba.IT_OTS_Lite.TransactionHelper;
import com.gallerel.corba.IT_OTS_TransactionService.ResourceRecord;
import com.gallerel.corba.IT_OTS_TransactionService.ResourceRecordListHolder;
import com.gallerel.corba.IT_OTS_TransactionService.SynchronizationRecordListHolder;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.Inactive;
import org.omg.CosTransactions.NotPrepared;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.ResourceHolder;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.SynchronizationUnavailable;
import org.omg.CosTransactions.Terminator;
import org.omg.CosTransactions.Unavailable;
import org.omg.CosTransactions.Vote;
import org.omg.CosTransactions.otid_t;
import org.omg.CosTransactions.otid_tHolder;
import org.omg.PortableServer.POA;

public class OTSLiteTransactionServiceImpl
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_OTS_TransactionService.TransactionService {
    /**
     * The per-ORB state supplies the transaction register, the manager and the configuration, and
     * the other methods read these through getPerORBState on each call.
     */
    public OTSLiteTransactionServiceImpl(OTSLitePerORBState per_orb_state) {
        m_per_orb_state = per_orb_state;
    }

    public void commit(otid_t otid, boolean report_heuristics)
        throws Unavailable, HeuristicMixed, HeuristicHazard {
        Control control = getPerORBState().transaction_register().lookup(otid);
        if (control == null) {
            throw new Unavailable();
        }

        // Completes the transaction through its Terminator; HeuristicMixed or HeuristicHazard
        // raised by the Terminator pass straight through to the caller.
        Terminator terminator = control.get_terminator();
        terminator.commit(true);

    }

    public void create(otid_tHolder otid, int timeout) {
        throw new NO_IMPLEMENT();
    }

    /**
     * Reports only whether the register holds the otid, and, unlike the other lookup methods,
     * never throws Unavailable for an unknown id.
     */
    public boolean exists(otid_t otid) {
        boolean exists = false;
        Control control = getPerORBState().transaction_register().lookup(otid);
        if (control != null) {
            exists = true;
        } else {
            exists = false;
        }
        return exists;
    }

    public boolean find_interposed_otid(otid_t cxt_otid, otid_tHolder interposed_otid) {
        throw new NO_IMPLEMENT();
    }

    public OTSLitePerORBState getPerORBState() {
        return m_per_orb_state;
    }

    public boolean get_resource_records(otid_t otid, ResourceRecordListHolder resource_records)
        throws Unavailable {
        Control control = getPerORBState().transaction_register().lookup(otid);
        if (control == null) {
            throw new Unavailable();
        } else {
            ResourceHolder resource_val = new ResourceHolder();
            IntHolder resource_status_val = new IntHolder();
            // The narrowed Transaction exposes a single resource and its status through
            // get_resource_info, so at most one record is ever produced here.
            Transaction transaction = TransactionHelper.narrow(control);
            transaction.get_resource_info(resource_val, resource_status_val);
            // With no resource, the holder is left untouched and false is returned; otherwise a
            // one-element list holding that resource and its status is stored and true is
            // returned.
            if (resource_val.value != null) {
                resource_records.value = new ResourceRecord[1];
                resource_records.value[0] = new ResourceRecord();
                resource_records.value[0].resource = resource_val.value;
                resource_records.value[0].status = resource_status_val.value;
                return true;
            } else {
                return false;
            }
        }
    }

    public int get_resource_status(otid_t otid, Resource resource)
        throws Unavailable {
        Control control = getPerORBState().transaction_register().lookup(otid);
        if (control == null) {
            throw new Unavailable();
        } else {
            ResourceHolder resource_val = new ResourceHolder();
            IntHolder resource_status_val = new IntHolder();
            int ret_val = 0;
            Transaction transaction = TransactionHelper.narrow(control);
            // Returns the status of the resource the transaction currently holds, read through
            // get_resource_info, or 0 when the transaction holds no resource.
            transaction.get_resource_info(resource_val, resource_status_val);
            if (resource_val.value != null) {
                ret_val = resource_status_val.value;
            }
            return ret_val;
        }
    }

    public org.omg.CosTransactions.Status get_status(otid_t otid)
        throws Unavailable {
        // StatusUnknown is only a starting value: either the Coordinator's status replaces it or
        // Unavailable is thrown, so it is never returned as is.
        Status status = Status.StatusUnknown;
        Control control = getPerORBState().transaction_register().lookup(otid);
        if (control == null) {
            throw new Unavailable();
        } else {
            Coordinator coordinator = control.get_coordinator();
            status = coordinator.get_status();
        }
        return status;
    }

    public boolean get_synchronization_records(otid_t otid, SynchronizationRecordListHolder sync_records)
        throws Unavailable {
        throw new NO_IMPLEMENT();
    }

    public int get_timeout(otid_t otid)
        throws Unavailable {
        Control control = getPerORBState().transaction_register().lookup(otid);
        if (control == null) {
            throw new Unavailable();
        } else {
            // The timeout comes from the narrowed IT_OTS_Lite Transaction, not from the per-ORB
            // configuration used by transaction_timeout_period.
            Transaction transaction = TransactionHelper.narrow(control);
            return transaction.get_timeout();
        }
    }

    public void interposed_commit(otid_t otid)
        throws Unavailable {
        throw new NO_IMPLEMENT();
    }

    public void interposed_commit_one_phase(otid_t otid)
        throws Unavailable {
        throw new NO_IMPLEMENT();
    }

    public void interposed_forget(otid_t otid)
        throws Unavailable {
        throw new NO_IMPLEMENT();
    }

    public Vote interposed_prepare(otid_t otid)
        throws Unavailable {
        throw new NO_IMPLEMENT();
    }

    public void interposed_recovery_coordinator(otid_t otid, RecoveryCoordinator recovery_coordinator, otid_t superior_otid)
        throws Unavailable {
        throw new NO_IMPLEMENT();
    }

    public void interposed_rollback(otid_t otid)
        throws Unavailable {
        throw new NO_IMPLEMENT();
    }

    public void manage_service() {
        // Hands this service to the manager only when the per-ORB state has one; with no manager
        // the call does nothing.
        if (getPerORBState().manager() != null) {
            getPerORBState().manager().manage(this, true);
        }
    }

    public void register_resource(otid_t otid, Resource r)
        throws Inactive, Unavailable {
        throw new NO_IMPLEMENT();
    }

    public void register_synchronization(otid_t otid, org.omg.CosTransactions.Synchronization sync)
        throws Inactive, SynchronizationUnavailable {
        throw new NO_IMPLEMENT();
    }

    public boolean remove_resource(otid_t otid, Resource resource)
        throws Unavailable {
        Control control = getPerORBState().transaction_register().lookup(otid);
        if (control == null) {
            throw new Unavailable();
        } else {
            Transaction transaction = TransactionHelper.narrow(control);
            // Prints a trace line to standard output before it passes the removal to the narrowed
            // Transaction, whose boolean result is returned unchanged.
            System.out.println("calling transaction.remove_resource(resource)");
            return transaction.remove_resource(resource);
        }
    }

    public org.omg.CosTransactions.Status replay_completion(otid_t otid, Resource r)
        throws NotPrepared {
        throw new NO_IMPLEMENT();
    }

    public int resource_retry_timeout() {
        return 0;
    }

    public void rollback(otid_t otid)
        throws Unavailable {
        Control control = getPerORBState().transaction_register().lookup(otid);
        if (control == null) {
            throw new Unavailable();
        } else {
            // Rolls back through the Control's Terminator, while rollback_only below goes through
            // the Coordinator.
            Terminator terminator = control.get_terminator();
            terminator.rollback();
        }
    }

    public void rollback_only(otid_t otid)
        throws Inactive, Unavailable {
        Control control = getPerORBState().transaction_register().lookup(otid);
        if (control == null) {
            throw new Unavailable();
        } else {
            Coordinator coordinator = control.get_coordinator();
            // Marks the transaction so that it can only roll back; an Inactive raised by the
            // Coordinator passes through to the caller.
            coordinator.rollback_only();
        }
    }

    public void set_interposed_resource_poa(org.omg.PortableServer.POA poa) {
        m_interposed_resource_poa = poa;
    }

    public void set_transaction_poa(org.omg.PortableServer.POA poa) {
        m_transaction_poa = poa;
    }

    public int transaction_timeout_period() {
        // The period is kept in the per-ORB configuration rather than in this object, so the
        // getter and setter read and write that shared value.
        return getPerORBState().config().transaction_timeout_period();
    }

    public void transaction_timeout_period(int timeout) {
        getPerORBState().config().transaction_timeout_period(timeout);
    }

    private OTSLitePerORBState m_per_orb_state;

    private POA m_transaction_poa;

    private POA m_interposed_resource_poa;

}
