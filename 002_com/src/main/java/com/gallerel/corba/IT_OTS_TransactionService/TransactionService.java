/*
 * Declares the remote operations and status constants of a transaction service object. Every
 * transaction operation is keyed by an otid_t. Outputs that don't fit the return value come back
 * through holders such as otid_tHolder, ResourceRecordListHolder and
 * SynchronizationRecordListHolder, and failures surface as CosTransactions exceptions. The
 * interposed_ operations take a superior's otid_t instead of a local one. The Resource constants
 * are single bits, and each composite is the OR of the bits in its group.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.Synchronization;
import org.omg.CosTransactions.Vote;
import org.omg.CosTransactions.otid_t;
import org.omg.CosTransactions.otid_tHolder;
import org.omg.PortableServer.POA;

public interface TransactionService
    extends org.omg.CORBA.Object
{
    /**
     * ResourceRegistered is 0 and sets no bit, so it can only be tested by equality, not by
     * masking.
     */
    public static final int ResourceRegistered = 0;
    public static final int ResourcePreparing = 1;
    public static final int ResourceVotedCommit = 2;
    public static final int ResourceVotedRollback = 4;
    public static final int ResourceVotedReadOnly = 8;
    /**
     * 14 = ResourceVotedCommit (2) | ResourceVotedRollback (4) | ResourceVotedReadOnly (8), so
     * status & ResourcePrepared is non-zero once any of the three vote bits is set.
     */
    public static final int ResourcePrepared = 14;
    public static final int ResourcePrepareHeuristicMixed = 16;
    public static final int ResourcePrepareHeuristicHazard = 32;
    /**
     * 48 = ResourcePrepareHeuristicMixed (16) | ResourcePrepareHeuristicHazard (32).
     */
    public static final int ResourcePrepareHeuristic = 48;
    public static final int ResourceCommitting = 256;
    public static final int ResourceRetryCommit = 512;
    public static final int ResourceCommitted = 1024;
    public static final int ResourceCommitHeuristicHazard = 4096;
    public static final int ResourceCommitHeuristicMixed = 8192;
    public static final int ResourceCommitHeuristicRollback = 16384;
    /**
     * 28672 = 4096 | 8192 | 16384, the three commit heuristic bits.
     */
    public static final int ResourceCommitHeuristic = 28672;
    public static final int ResourceCommitNotPrepared = 32768;
    public static final int ResourceRollingBack = 65536;
    public static final int ResourceRetryRollback = 131072;
    public static final int ResourceRolledBack = 262144;
    public static final int ResourceRollbackHeuristicCommit = 1048576;
    public static final int ResourceRollbackHeuristicHazard = 2097152;
    public static final int ResourceRollbackHeuristicMixed = 4194304;
    /**
     * 7340032 = 1048576 | 2097152 | 4194304, the three rollback heuristic bits.
     */
    public static final int ResourceRollbackHeuristic = 7340032;
    public static final int ResourceForgetting = 16777216;
    public static final int ResourceRetryForget = 33554432;
    public static final int ResourceForgotten = 67108864;
    public static final int ResourceCommitting1PC = 0x10000000;
    public static final int ResourceCommitted1PC = 0x20000000;
    public static final int ResourceCommit1PCException = 0x40000000;
    /**
     * 0x80000000 is the int sign bit, so this constant is negative in Java.
     * ResourceCommit1PCHeuristic below holds that same single bit.
     */
    public static final int ResourceCommit1PCHeuristicHazard = 0x80000000;
    public static final int ResourceCommit1PCHeuristic = 0x80000000;
    /**
     * -2140114896 is 0x80000000 | 48 | 28672 | 7340032, the union of every heuristic group, so
     * status & ResourceHeuristic is non-zero for any heuristic bit.
     */
    public static final int ResourceHeuristic = -2140114896;
    /**
     * 604242956 = 4 | 8 | 1024 | 262144 | 67108864 | 0x20000000, the bits of VotedRollback,
     * VotedReadOnly, Committed, RolledBack, Forgotten and Committed1PC.
     */
    public static final int ResourceCompleted = 604242956;
    public static final int SynchronizationRegistered = 0;
    public static final byte TID_PREFIX_LEN = 1;

    public abstract void set_transaction_poa(POA o);

    public abstract void set_interposed_resource_poa(POA o);

    /**
     * Returns void, so any otid_t it produces reaches the caller only through the otid_tHolder.
     */
    public abstract void create(otid_tHolder tid, int time_out);

    public abstract Status replay_completion(otid_t tid, Resource resource)
        throws org.omg.CosTransactions.Unavailable,
        org.omg.CosTransactions.NotPrepared;

    public abstract Status get_status(otid_t tid)
        throws org.omg.CosTransactions.Unavailable;

    public abstract int get_timeout(otid_t tid)
        throws org.omg.CosTransactions.Unavailable;

    public abstract void register_resource(otid_t tid, Resource r)
        throws org.omg.CosTransactions.Inactive,
        org.omg.CosTransactions.Unavailable;

    public abstract void register_synchronization(otid_t tid, Synchronization s)
        throws org.omg.CosTransactions.Inactive,
        org.omg.CosTransactions.Unavailable,
        org.omg.CosTransactions.SynchronizationUnavailable;

    /**
     * Besides the boolean result, the records come back in the holder's value, which the caller
     * reads after the call returns.
     */
    public abstract boolean get_resource_records
        (otid_t tid, ResourceRecordListHolder rrl)
            throws org.omg.CosTransactions.Unavailable;

    /**
     * Same pattern as get_resource_records, with the records placed in a
     * SynchronizationRecordListHolder.
     */
    public abstract boolean get_synchronization_records
        (otid_t tid, SynchronizationRecordListHolder srl)
            throws org.omg.CosTransactions.Unavailable;

    public abstract int get_resource_status
        (otid_t tid, Resource target_resource)
            throws org.omg.CosTransactions.Unavailable;

    public abstract boolean remove_resource(otid_t tid, Resource r)
        throws org.omg.CosTransactions.Unavailable;

    public abstract void rollback_only(otid_t tid)
        throws org.omg.CosTransactions.Inactive,
        org.omg.CosTransactions.Unavailable;

    public abstract void commit(otid_t tid, boolean report_heuristics)
        throws org.omg.CosTransactions.Unavailable,
        org.omg.CosTransactions.HeuristicMixed,
        org.omg.CosTransactions.HeuristicHazard;

    public abstract void rollback(otid_t tid)
        throws org.omg.CosTransactions.Unavailable;

    public abstract boolean exists(otid_t tid);

    /**
     * Takes a superior otid_t, returns a boolean and passes its otid_t output through the holder.
     */
    public abstract boolean find_interposed_otid
        (otid_t superior_tid, otid_tHolder it);

    public abstract otid_t[] subordinates_superior_otids();

    public abstract void interposed_recovery_coordinator
        (otid_t subordinate_tid,
        RecoveryCoordinator superior_coordinator,
        otid_t superior_tid)
            throws org.omg.CosTransactions.Unavailable;

    public abstract void interposed_rollback(otid_t superior_tid)
        throws org.omg.CosTransactions.Unavailable,
        org.omg.CosTransactions.HeuristicCommit,
        org.omg.CosTransactions.HeuristicMixed,
        org.omg.CosTransactions.HeuristicHazard;

    public abstract Vote interposed_prepare(otid_t superior_tid)
        throws org.omg.CosTransactions.Unavailable,
        org.omg.CosTransactions.HeuristicMixed,
        org.omg.CosTransactions.HeuristicHazard;

    public abstract void interposed_commit_one_phase(otid_t superior_tid)
        throws org.omg.CosTransactions.Unavailable,
        org.omg.CosTransactions.HeuristicHazard;

    public abstract void interposed_commit(otid_t superior_tid)
        throws org.omg.CosTransactions.Unavailable,
        org.omg.CosTransactions.NotPrepared,
        org.omg.CosTransactions.HeuristicRollback,
        org.omg.CosTransactions.HeuristicMixed,
        org.omg.CosTransactions.HeuristicHazard;

    public abstract void interposed_forget(otid_t superior_tid)
        throws org.omg.CosTransactions.Unavailable;

    public abstract void manage_service();

    public abstract int transaction_timeout_period();

    /**
     * This overloaded pair follows the CORBA attribute mapping: the no-argument form reads the
     * value and the int form sets it.
     */
    public abstract void transaction_timeout_period(int int1);

    public abstract int resource_retry_timeout();
}
