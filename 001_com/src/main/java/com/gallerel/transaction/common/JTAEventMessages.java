/*
 * Constant message templates for the JTA event log, grouped into operation, exception and
 * miscellaneous events. The numbered markers <%0>, <%1> and <%2> correspond in position to the
 * string arguments that ots_logging1, ots_logging2 and ots_logging3 pack into the Any array, so
 * each template must be paired with the helper taking that many arguments.
 */
package com.gallerel.transaction.common;

public class JTAEventMessages {
	
	
	private JTAEventMessages()
	{
		// No instantiation
	}
	
	
	// Operation based logging
	
	public static final String BEGIN_TRAN_MSG 	       	       = "Begun new transaction <%0>";
	public static final String COMMIT_TRAN_MSG 	       	       = "Committed transaction <%0>";
	public static final String ROLLBACK_TRAN_MSG 	       	   = "Rolledback transaction <%0>";
	public static final String SUSPEND_TRAN_MSG 	       	   = "Suspended transaction <%0>";
	public static final String RESUME_TRAN_MSG 	       	   	   = "Resumed transaction <%0>";
	
	/**
	 * Transaction-scoped enlist messages take the resource first and the transaction second; keep
	 * that order when passing arguments.
	 */
	public static final String ENLIST_RESOURCE_TMJOIN_MSG 	   = "Enlisted Resource <%0> into transaction <%1> : TMJOIN";
	public static final String ENLIST_RESOURCE_RESUME_MSG 	   = "Enlisted Resource <%0> into transaction <%1> : TMRESUME";
	/**
	 * Three markers, so this template goes with ots_logging3: enlisted resource, resource, then
	 * transaction.
	 */
	public static final String ENLIST_RESOURCE_TMNOFLAGS_MSG   = "Enlisted Resource <%0> for resource <%1> into transaction <%2> : TMNOFLAGS";
	public static final String DELIST_RESOURCE_MSG 	       	   = "Delisted Resource <%0> from transaction <%1>";
	
	/**
	 * XA-level messages identify the branch by xid rather than by transaction.
	 */
	public static final String XA_PREPARE_MSG 	       	       = "Prepare Resource <%0> for xid <%1>";
	public static final String XA_COMMIT_MSG 	       	       = "Commit Resource <%0> for xid <%1>";
	public static final String XA_COMMIT_ONE_PHASE_MSG     = "Commit One Phase on Resource <%0> for xid <%1>";
	public static final String XA_ROLLBACK_MSG 	       	       = "Rollback Resource <%0> for xid <%1>";
	/**
	 * The third marker carries the vote outcome after the resource and the xid.
	 */
	public static final String XA_VOTE_MSG 	       	           = "Resource <%0> for xid <%1> votes <%2>";
	public static final String XA_FORGET_MSG 	       	       = "Resource <%0> forget for xid <%1>";
	public static final String REGISTER_SYNCH_MSG 	       	   = "Registered Synchronization with transaction <%0>";
	
	// Exception based logging
	
	public static final String HEURISTIC_COMMIT_MSG 	       = "HeuristicCommitException raised for transaction <%0>";
	public static final String HEURISTIC_ROLLEDBACK_MSG        = "HeuristicRolledbackException raised for transaction <%0>";
	public static final String HEURISTIC_MIXED_MSG 	       	   = "HeuristicMixedException raised for transaction <%0>";
	
	/**
	 * One-marker variants for heuristic outcomes reported at the XA level, keyed by xid.
	 */
	public static final String XA_HEURISTIC_COMMIT_MSG         = "XA HeuristicCommit Exception raised for xid <%0>";
	public static final String XA_HEURISTIC_ROLLBACK_MSG       = "XA HeuristicRollback Exception raised for xid <%0>";
	public static final String XA_HEURISTIC_MIXED_MSG          = "XA HeuristicMixed Exception raised for xid <%0>";
	public static final String XA_HEURISTIC_HAZARD_MSG         = "XA HeuristicHazard Exception raised for xid <%0>";
	
	public static final String INVALID_TRAN_MSG 	       	   = "InvalidTransactionException raised for transaction <%0>";
	public static final String NOT_SUPPORTED_MSG 	       	   = "NotSupportedException raised for transaction <%0>";
	public static final String ROLLBACK_MSG 	       	       = "RollbackException raised for transaction <%0>";
	public static final String TRAN_REQUIRED_MSG 	       	   = "TransactionRequiredException raised for transaction <%0>";
	public static final String TRAN_ROLLEDBACK_MSG 	       	   = "TransactionRolledbackException raised for transaction <%0>";
	
	/**
	 * Both put an exception's own text in the first marker, so the caller supplies that message
	 * string and then the xid.
	 */
	public static final String XA_EXCEPTION_MSG 	       	   = "<%0> for xid <%1>";
	public static final String SQL_EXCEPTION_MSG 	       	   = "<%0> for xid <%1>";
	
	/**
	 * Use this form when no transaction id is available, and the next one when it is.
	 */
	public static final String CORBA_EXCEPTION2_MSG 	       	   = "CORBA Exception <%0> raised";
	public static final String CORBA_EXCEPTION_MSG 	       	   = "CORBA Exception <%0> raised for transaction with id <%1>";
	    
	/**
	 * Startup failures: the single argument is the exception text, which create_jta_poas and
	 * init_complete pass via toString().
	 */
	public static final String DEPENDENT_PLUGIN_NOT_LOADED_MSG = "Exception <%0> raised while loading a required plugin";
	public static final String CANNOT_CREATE_POA_MSG           = "Exception <%0> raised while trying to create poa";
	public static final String CANNOT_SET_DEFAULT_POA_SERVANT_MSG = "Exception <%0> raised while trying to set the default servant of the persistent poa";
	/**
	 * Two markers: the exception text and the name being looked up.
	 */
	public static final String JNDI_EXCEPTION_MSG              = "Exception <%0> raised with looking up <%1>";
	
	// Misc
	
	public static final String ONE_PHASE_ONLY_MSG              = "2PC completion requested but JTA is configured to be non recoverable, see plugins:jta:enable_recovery; forcing rollback";
	/**
	 * One marker, for the object id that could not be converted.
	 */
	public static final String INVALID_OBJECT_ID_MSG           = "Could not construct an Xid from the object id <%0>, voting rollback.";
}
