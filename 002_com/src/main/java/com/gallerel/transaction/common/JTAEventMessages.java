/*
 * Holds the JTA plugin's event log message templates as string constants. Each <%n> marks a
 * positional argument, and the number of placeholders sets which logging helper fits:
 * JTAManagerPerORBState builds one string Any per argument in ots_logging1, ots_logging2 or
 * ots_logging3 and hands the array to the event log with the template. Templates with no
 * placeholder go through ots_logging, which passes an empty argument array.
 */
package com.gallerel.transaction.common;

/**
 * The event logging messages
 */

public class JTAEventMessages
{
    /**
     * The private constructor stops anyone creating an instance, so the class is used only through
     * its static constants.
     */
    private JTAEventMessages()
    {
    }

    public static final String BEGIN_TRAN_MSG = "Begun new transaction <%0>";
    public static final String COMMIT_TRAN_MSG = "Committed transaction <%0>";
    public static final String ROLLBACK_TRAN_MSG = "Rolledback transaction <%0>";
    public static final String SUSPEND_TRAN_MSG = "Suspended transaction <%0>";
    public static final String RESUME_TRAN_MSG = "Resumed transaction <%0>";
    public static final String ENLIST_RESOURCE_TMJOIN_MSG = "Enlisted Resource <%0> into transaction <%1> : TMJOIN";
    public static final String ENLIST_RESOURCE_RESUME_MSG = "Enlisted Resource <%0> into transaction <%1> : TMRESUME";
    /**
     * Three placeholders: the enlisted resource, the resource it stands for, and the transaction.
     * It needs the three-argument helper, while the other two enlist messages take two arguments.
     */
    public static final String ENLIST_RESOURCE_TMNOFLAGS_MSG =
        "Enlisted Resource <%0> for resource <%1> into transaction <%2> : TMNOFLAGS";
    public static final String DELIST_RESOURCE_MSG = "Delisted Resource <%0> from transaction <%1>";

    public static final String XA_PREPARE_MSG = "Prepare Resource <%0> for xid <%1>";
    public static final String XA_COMMIT_MSG = "Commit Resource <%0> for xid <%1>";
    public static final String XA_COMMIT_ONE_PHASE_MSG = "Commit One Phase on Resource <%0> for xid <%1>";
    public static final String XA_ROLLBACK_MSG = "Rollback Resource <%0> for xid <%1>";

    /**
     * The vote goes in as the third argument, so a caller must supply the resource, the xid and
     * the vote, in that order.
     */
    public static final String XA_VOTE_MSG = "Resource <%0> for xid <%1> votes <%2>";

    public static final String XA_FORGET_MSG = "Resource <%0> forget for xid <%1>";

    public static final String REGISTER_SYNCH_MSG = "Registered Synchronization with transaction <%0>";
    public static final String HEURISTIC_COMMIT_MSG = "HeuristicCommitException raised for transaction <%0>";
    public static final String HEURISTIC_ROLLEDBACK_MSG = "HeuristicRolledbackException raised for transaction <%0>";
    public static final String HEURISTIC_MIXED_MSG = "HeuristicMixedException raised for transaction <%0>";

    public static final String XA_HEURISTIC_COMMIT_MSG = "XA HeuristicCommit Exception raised for xid <%0>";
    public static final String XA_HEURISTIC_ROLLBACK_MSG = "XA HeuristicRollback Exception raised for xid <%0>";
    public static final String XA_HEURISTIC_MIXED_MSG = "XA HeuristicMixed Exception raised for xid <%0>";
    public static final String XA_HEURISTIC_HAZARD_MSG = "XA HeuristicHazard Exception raised for xid <%0>";

    public static final String INVALID_TRAN_MSG = "InvalidTransactionException raised for transaction <%0>";
    public static final String NOT_SUPPORTED_MSG = "NotSupportedException raised for transaction <%0>";
    public static final String ROLLBACK_MSG = "RollbackException raised for transaction <%0>";
    public static final String TRAN_REQUIRED_MSG = "TransactionRequiredException raised for transaction <%0>";
    public static final String TRAN_ROLLEDBACK_MSG = "TransactionRolledbackException raised for transaction <%0>";

    /**
     * XA_EXCEPTION_MSG and SQL_EXCEPTION_MSG have identical text. The caller provides the whole
     * exception description as <%0>, so the log entry only shows which kind of failure it was if
     * that description does.
     */
    public static final String XA_EXCEPTION_MSG = "<%0> for xid <%1>";
    public static final String SQL_EXCEPTION_MSG = "<%0> for xid <%1>";

    public static final String CORBA_EXCEPTION2_MSG = "CORBA Exception <%0> raised";
    public static final String CORBA_EXCEPTION_MSG = "CORBA Exception <%0> raised for transaction with id <%1>";

    /**
     * JTAManagerPerORBState logs this with id 223 and the InvalidName text when a needed initial
     * reference cannot be resolved, then throws INITIALIZE.
     */
    public static final String DEPENDENT_PLUGIN_NOT_LOADED_MSG =
        "Exception <%0> raised while loading a required plugin";
    /**
     * Logged with id 225 for any of the four POA creation failures caught in create_jta_poas, each
     * followed by INTERNAL.
     */
    public static final String CANNOT_CREATE_POA_MSG = "Exception <%0> raised while trying to create poa";
    public static final String CANNOT_SET_DEFAULT_POA_SERVANT_MSG = "Exception <%0> raised while trying to set the default servant of the persistent poa";

    public static final String JNDI_EXCEPTION_MSG = "Exception <%0> raised with looking up <%1>";

    /**
     * This template has no placeholder. The key it names is the one JTAManagerConfiguration reads
     * into recovery_enabled().
     */
    public static final String ONE_PHASE_ONLY_MSG = "2PC completion requested but JTA is configured to be "
                                                     + "non recoverable, see plugins:jta_manager:enable_recovery; forcing rollback";

    public static final String INVALID_OBJECT_ID_MSG = "Could not construct an Xid from the object id <%0>, "
                                                       + "voting rollback.";

}
