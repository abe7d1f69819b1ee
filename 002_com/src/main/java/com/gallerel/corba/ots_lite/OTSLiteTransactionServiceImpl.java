/*
 * Answers transaction-service queries and completion requests for a transaction id by looking up
 * its Control in the transaction register held by the per-ORB state. Status and coordinator-level
 * requests go to the Control's coordinator, and commit and rollback go to its terminator. Timeout
 * and resource queries narrow the Control to the IT_OTS_Lite Transaction type. Where such a lookup
 * finds nothing, Unavailable is thrown, except in exists, which reports false. Timeout-period
 * settings and service management are delegated to the config and the manager reached through the
 * same per-ORB state.
 */
package com.gallerel.corba.ots_lite;

import com.gallerel.corba.IT_OTS_Lite.Transaction;
import com.gallerel.corba.IT_OTS_Lite.TransactionHelper;
import com.gallerel.corba.IT_OTS_TransactionService.ResourceRecord;
import com.gallerel.corba.IT_OTS_TransactionService.ResourceRecordListHolder;
import com.gallerel.corba.IT_OTS_TransactionService.SynchronizationRecordListHolder;
import com.gallerel.corba.IT_OTS_TransactionService.TransactionService;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.Inactive;
import org.omg.CosTransactions.NotPrepared;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.ResourceHolder;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.Synchronization;
import org.omg.CosTransactions.SynchronizationUnavailable;
import org.omg.CosTransactions.Unavailable;
import org.omg.CosTransactions.Vote;
import org.omg.CosTransactions.otid_t;
import org.omg.CosTransactions.otid_tHolder;
import org.omg.PortableServer.POA;

/**
 * Extends LocalObject, so instances are locality-constrained CORBA objects used in-process rather
 * than through remote references.
 */
public class OTSLiteTransactionServiceImpl
    extends LocalObject
    implements TransactionService
{
    /**
     * The per-ORB state is the single source of the transaction register, config and manager;
     * every lookup below goes through getPerORBState() to reach it.
     */
    public OTSLiteTransactionServiceImpl(
        OTSLitePerORBState per_orb
        )
    {
        m_per_orb_state = per_orb;
    }

    // POA accessors
    //
    public void
    set_transaction_poa(
        POA poa
        )
    {
        m_transaction_poa = poa;
    }

    public void
    set_interposed_resource_poa(
        POA poa
        )
    {
        m_interposed_resource_poa = poa;
    }

    // Transaction operations
    //
    public void
    create(
        otid_tHolder  tid,
        int  timeout
        )
    {
        throw new NO_IMPLEMENT();
    }

    public Status
    replay_completion(
        otid_t  tid,
        Resource  res
        )
        throws
            NotPrepared
    {
        throw new NO_IMPLEMENT();
    }

    public Status
    get_status(
        otid_t  tid
        )
        throws
            Unavailable
    {
        Status status = Status.StatusUnknown;

        // An id missing from the register comes back as null, and that is reported as Unavailable
        // rather than as a status value.
        Control itcon = getPerORBState().transaction_register().lookup(tid);
        if (itcon == null)
            throw new Unavailable();
        else
            status = itcon.get_coordinator().get_status();

        return status;
    }

    public int
    get_timeout(
        otid_t  tid
        )
        throws
            Unavailable
    {
        // The timeout is read from the IT_OTS_Lite Transaction type, so the registered Control is
        // narrowed to it before the call.
        Control itcon = getPerORBState().transaction_register().lookup(tid);
        if (itcon == null)
            throw new Unavailable();
        else
            return TransactionHelper.narrow(itcon).get_timeout();
    }

    public void
    register_resource(
        otid_t  tid,
        Resource  res
        )
        throws
            Inactive,
            Unavailable
    {
        throw new NO_IMPLEMENT();
    }

    public void
    register_synchronization(
        otid_t  tid,
        Synchronization  sync
        )
        throws
            Inactive,
            SynchronizationUnavailable
    {
        throw new NO_IMPLEMENT();
    }

    /**
     * Returns true with a one-element list only when get_resource_info reports a resource.
     * Otherwise resources is left as the caller passed it and false is returned, so callers must
     * check the result before reading resources.value.
     */
    public boolean
    get_resource_records(
        otid_t  tid,
        ResourceRecordListHolder  resources
        )
        throws
            Unavailable
    {
        boolean rc = false;
        Control itcon = getPerORBState().transaction_register().lookup(tid);
        if (itcon == null)
            throw new Unavailable();
        else
        {
            // FIXME - we should return *all* the resources, not just the
            // first
            //

            ResourceHolder res = new ResourceHolder();
            IntHolder resno = new IntHolder();

            // get_resource_info fills both holders; resno's value becomes the record's status
            // below.
            TransactionHelper.narrow(itcon).get_resource_info(res, resno);
            if (res.value != null)
            {
                resources.value = new ResourceRecord[1];
                resources.value[0] = new ResourceRecord();
                resources.value[0].resource = res.value;
                resources.value[0].status = resno.value;
                rc = true;
            }
        }
        return rc;
    }

    public int
    get_resource_status(
        otid_t  tid,
        Resource  res
        )
        throws
            Unavailable
    {
        // Stays 0 when the transaction reports no resource, so 0 covers both that case and a
        // resource whose status is 0.
        int rc = 0;
        Control itcon = getPerORBState().transaction_register().lookup(tid);
        if (itcon == null)
            throw new Unavailable();
        else
        {
            // FIXME - we should return *all* the resources, not just the
            // first
            //

            ResourceHolder ores = new ResourceHolder();
            IntHolder resno = new IntHolder();
            TransactionHelper.narrow(itcon).get_resource_info(ores, resno);
            if (ores.value != null)
            {
                rc = resno.value;
            }
        }
        return rc;
    }

    public boolean
    get_synchronization_records(
        otid_t  tid,
        SynchronizationRecordListHolder  syncs
        )
        throws
            Unavailable
    {
        throw new NO_IMPLEMENT();
    }

    public boolean
    remove_resource(
        otid_t  tid,
        Resource  res
        )
        throws
            Unavailable
    {
        Control itcon = getPerORBState().transaction_register().lookup(tid);
        if (itcon == null)
            throw new Unavailable();
        else
        {
            Transaction t = TransactionHelper.narrow(itcon);
            System.out.println("calling transaction.remove_resource(resource)");
            // The boolean result is the Transaction's own answer to the removal.
            return t.remove_resource(res);
        }
    }

    public void
    rollback_only(
        otid_t  tid
        )
        throws
            Inactive,
            Unavailable
    {
        Control itcon = getPerORBState().transaction_register().lookup(tid);
        if (itcon == null)
            throw new Unavailable();
        else
        {
            // Marks the transaction so it can only roll back. Inactive raised by the coordinator
            // propagates unchanged to the caller.
            itcon.get_coordinator().rollback_only();
        }
    }

    public void
    commit(
        otid_t  tid,
        boolean  report_heuristics
        )
        throws
            Unavailable,
            HeuristicMixed,
            HeuristicHazard
    {
        Control itcon = getPerORBState().transaction_register().lookup(tid);
        if (itcon == null)
            throw new Unavailable();
        else
        {
            // Heuristic exceptions raised by the terminator propagate to the caller as the
            // declared HeuristicMixed or HeuristicHazard.
            itcon.get_terminator().commit(true);
        }
    }

    public void
    rollback(
        otid_t  tid
        )
        throws
            Unavailable
    {
        Control itcon = getPerORBState().transaction_register().lookup(tid);
        if (itcon == null)
            throw new Unavailable();
        else
        {
            // Rollback is done by the terminator of the registered Control, so it ends the same
            // transaction that get_status reports on.
            itcon.get_terminator().rollback();
        }
    }

    public boolean
    exists(
        otid_t  tid
        )
    {
        // Only tests membership in the register and never throws, so an unknown id simply gives
        // false.
        boolean rc = false;
        Control itcon = getPerORBState().transaction_register().lookup(tid);
        if (itcon != null)
            rc = true;
        return rc;
    }

    public boolean
    find_interposed_otid(
        otid_t  superior_tid,
        otid_tHolder  interposed_tid
        )
    {
        throw new NO_IMPLEMENT();
    }

    public otid_t[]
    subordinates_superior_otids()
    {
        throw new NO_IMPLEMENT();
    }

    public void
    interposed_recovery_coordinator(
        otid_t  tid,
        RecoveryCoordinator  res,
        otid_t  superior_tid
        )
        throws
            Unavailable
    {
        throw new NO_IMPLEMENT();
    }

    public void
    interposed_rollback(
        otid_t  tid
        )
        throws
            Unavailable
    {
        throw new NO_IMPLEMENT();
    }

    public Vote
    interposed_prepare(
        otid_t  tid
        )
        throws
            Unavailable
    {
        throw new NO_IMPLEMENT();
    }

    public void
    interposed_commit_one_phase(
        otid_t  tid
        )
        throws
            Unavailable
    {
        throw new NO_IMPLEMENT();
    }

    public void
    interposed_commit(
        otid_t  tid
        )
        throws
            Unavailable
    {
        throw new NO_IMPLEMENT();
    }

    public void
    interposed_forget(
        otid_t  tid
        )
        throws
            Unavailable
    {
        throw new NO_IMPLEMENT();
    }

    public void
    manage_service()
    {
        // Registration with the manager happens only when one is configured; with no manager, the
        // call does nothing.
        if (getPerORBState().manager() != null)
        {
            getPerORBState().manager().manage(this, true);
        }
    }

    public int
    transaction_timeout_period()
    {
        // Reads from and writes to the shared config, so a new period set here is what anything
        // else reading that config on this ORB sees.
        return getPerORBState().config().transaction_timeout_period();
    }

    public void
    transaction_timeout_period(
        int  timeout
        )
    {
        getPerORBState().config().transaction_timeout_period(timeout);
    }

    public int
    resource_retry_timeout()
    {
        return 0;
    }

    public OTSLitePerORBState getPerORBState()
    {
        return m_per_orb_state;
    }

    // Instance variables
    //
    private OTSLitePerORBState m_per_orb_state;
    private POA m_transaction_poa;
    private POA m_interposed_resource_poa;
}
