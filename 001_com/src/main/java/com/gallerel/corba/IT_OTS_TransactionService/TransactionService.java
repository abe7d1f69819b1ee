/*
 * Declares the remote operations of a transaction service, keyed by otid_t transaction
 * identifiers. They cover creating a transaction, registering and removing resources and
 * synchronizations, driving commit, rollback and the interposed prepare, commit and forget steps,
 * and querying status, timeouts and records. Records come back through ResourceRecordListHolder
 * and SynchronizationRecordListHolder parameters. The int constants at the end are single-bit
 * flags plus masks that are unions of them, so a value can be tested against one flag or a whole
 * group with a bitwise AND.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

public interface TransactionService
        extends org.omg.CORBA.Object
{

    void
    commit (org.omg.CosTransactions.otid_t tid,
            boolean report_heuristics)
            throws
            org.omg.CosTransactions.Unavailable,
            org.omg.CosTransactions.HeuristicMixed,
            org.omg.CosTransactions.HeuristicHazard
            ;

    void
    create (org.omg.CosTransactions.otid_tHolder tid,
            int timeout)
            ;

    boolean
    exists (org.omg.CosTransactions.otid_t tid)
            ;

    boolean
    find_interposed_otid (org.omg.CosTransactions.otid_t tid,
                          org.omg.CosTransactions.otid_tHolder interposed_tid)
            ;

    /**
     * The records arrive in records.value, and the boolean result is returned separately from
     * them.
     */
    boolean
    get_resource_records (org.omg.CosTransactions.otid_t tid,
                          ResourceRecordListHolder records)
            throws
            org.omg.CosTransactions.Unavailable
            ;

    int
    get_resource_status (org.omg.CosTransactions.otid_t tid,
                         org.omg.CosTransactions.Resource resource)
            throws
            org.omg.CosTransactions.Unavailable
            ;

    org.omg.CosTransactions.Status
    get_status (org.omg.CosTransactions.otid_t tid)
            throws
            org.omg.CosTransactions.Unavailable
            ;

    boolean
    get_synchronization_records (org.omg.CosTransactions.otid_t tid,
                                 SynchronizationRecordListHolder records)
            throws
            org.omg.CosTransactions.Unavailable
            ;

    int
    get_timeout (org.omg.CosTransactions.otid_t tid)
            throws
            org.omg.CosTransactions.Unavailable
            ;

    void
    interposed_commit (org.omg.CosTransactions.otid_t parent)
            throws
            org.omg.CosTransactions.Unavailable
            ;

    void
    interposed_commit_one_phase (org.omg.CosTransactions.otid_t parent)
            throws
            org.omg.CosTransactions.Unavailable
            ;

    void
    interposed_forget (org.omg.CosTransactions.otid_t parent)
            throws
            org.omg.CosTransactions.Unavailable
            ;

    org.omg.CosTransactions.Vote
    interposed_prepare (org.omg.CosTransactions.otid_t parent)
            throws
            org.omg.CosTransactions.Unavailable
            ;

    void
    interposed_recovery_coordinator (org.omg.CosTransactions.otid_t parent,
                                     org.omg.CosTransactions.RecoveryCoordinator recovery_coord,
                                     org.omg.CosTransactions.otid_t my_rc_otid)
            throws
            org.omg.CosTransactions.Unavailable
            ;

    void
    interposed_rollback (org.omg.CosTransactions.otid_t parent)
            throws
            org.omg.CosTransactions.Unavailable
            ;

    void
    manage_service ()
            ;

    /**
     * Both register operations can raise Inactive. register_synchronization can also raise
     * SynchronizationUnavailable.
     */
    void
    register_resource (org.omg.CosTransactions.otid_t tid,
                       org.omg.CosTransactions.Resource resource)
            throws
            org.omg.CosTransactions.Inactive,
            org.omg.CosTransactions.Unavailable
            ;

    void
    register_synchronization (org.omg.CosTransactions.otid_t tid,
                              org.omg.CosTransactions.Synchronization synchronization)
            throws
            org.omg.CosTransactions.Inactive,
            org.omg.CosTransactions.Unavailable,
            org.omg.CosTransactions.SynchronizationUnavailable
            ;

    boolean
    remove_resource (org.omg.CosTransactions.otid_t tid,
                     org.omg.CosTransactions.Resource resource_to_remove)
            throws
            org.omg.CosTransactions.Unavailable
            ;

    org.omg.CosTransactions.Status
    replay_completion (org.omg.CosTransactions.otid_t tid,
                       org.omg.CosTransactions.Resource resource)
            throws
            org.omg.CosTransactions.Unavailable,
            org.omg.CosTransactions.NotPrepared
            ;

    int
    resource_retry_timeout ()
            ;

    void
    rollback (org.omg.CosTransactions.otid_t tid)
            throws
            org.omg.CosTransactions.Unavailable
            ;

    void
    rollback_only (org.omg.CosTransactions.otid_t tid)
            throws
            org.omg.CosTransactions.Inactive,
            org.omg.CosTransactions.Unavailable
            ;

    void
    set_interposed_resource_poa (org.omg.PortableServer.POA poa)
            ;

    void
    set_transaction_poa (org.omg.PortableServer.POA poa)
            ;

    /**
     * This getter and the setter below are the standard Java mapping of one IDL attribute,
     * transaction_timeout_period.
     */
    int
    transaction_timeout_period ()
            ;

    void
    transaction_timeout_period (int timeout)
            ;

    /**
     * Zero has no bits set, so a value equal to ResourceRegistered matches none of the flags or
     * masks below.
     */
    static final int ResourceRegistered = 0;
    static final int ResourcePreparing = 1;
    static final int ResourceVotedCommit = 2;
    static final int ResourceVotedRollback = 4;
    static final int ResourceVotedReadOnly = 8;
    /**
     * 14 is 2|4|8, the union of the three vote flags, so (value & ResourcePrepared) != 0 holds
     * once any vote flag is set.
     */
    static final int ResourcePrepared = 14;
    static final int ResourcePrepareHeuristicMixed = 16;
    static final int ResourcePrepareHeuristicHazard = 32;
    /**
     * 48 is 16|32, the two prepare heuristic flags.
     */
    static final int ResourcePrepareHeuristic = 48;
    static final int ResourceCommitting = 256;
    static final int ResourceRetryCommit = 512;
    static final int ResourceCommitted = 1024;
    static final int ResourceCommitHeuristicHazard = 4096;
    static final int ResourceCommitHeuristicMixed = 8192;
    static final int ResourceCommitHeuristicRollback = 16384;
    /**
     * 28672 is 4096|8192|16384, the three commit heuristic flags.
     */
    static final int ResourceCommitHeuristic = 28672;
    static final int ResourceCommitNotPrepared = 32768;
    static final int ResourceRollingBack = 65536;
    static final int ResourceRetryRollback = 131072;
    static final int ResourceRolledBack = 262144;
    static final int ResourceRollbackHeuristicCommit = 1048576;
    static final int ResourceRollbackHeuristicHazard = 2097152;
    static final int ResourceRollbackHeuristicMixed = 4194304;
    /**
     * 7340032 is 1048576|2097152|4194304, the three rollback heuristic flags.
     */
    static final int ResourceRollbackHeuristic = 7340032;
    static final int ResourceForgetting = 16777216;
    static final int ResourceRetryForget = 33554432;
    static final int ResourceForgotten = 67108864;
    static final int ResourceCommitting1PC = 268435456;
    static final int ResourceCommitted1PC = 536870912;
    static final int ResourceCommit1PCException = 1073741824;
    /**
     * -2147483648 is bit 31, the sign bit. ResourceCommit1PCHeuristic on the next line has the
     * same value, so the two cannot be told apart.
     */
    static final int ResourceCommit1PCHeuristicHazard = -2147483648;
    static final int ResourceCommit1PCHeuristic = -2147483648;
    /**
     * The prepare, commit, rollback and 1PC heuristic masks combined: 48+28672+7340032 = 7368752,
     * and adding bit 31 gives -2140114896. One AND therefore detects any heuristic flag.
     */
    static final int ResourceHeuristic = -2140114896;
    /**
     * 604242956 is 4|8|1024|262144|67108864|536870912, that is, voted rollback, voted read-only,
     * committed, rolled back, forgotten and committed 1PC.
     */
    static final int ResourceCompleted = 604242956;
    static final int SynchronizationRegistered = 0;
    static final byte TID_PREFIX_LEN = 1;
}
