package com.gallerel.corba.ots_lite;

/*
 * Strings used to log messages for the OTS Lite service
 */
class OTSLiteEventMessages {
    /**
     * Created new transaction
     */
    static final String CREATE_TRAN_MSG =
	"Created new transaction with id: %0";

    /**
     * Transaction has timed out
     */
    static final String TIMEOUT_TRAN =
	"Transaction with id: %0 has timed out after %1 seconds";

    /**
     * Recreated transaction
     */
    static final String RECREATE_TRAN_MSG =
	"Recreated a transaction with id: %0";

    /**
     * Resource threw a HeuristicCommit exception
     */
    static final String HEURISTIC_COMMIT_MSG =
	"Resource <%0> raised HeuristicCommit for transaction with id: %1";

    /**
     * Resource threw a HeuristicHazard exception
     */
    static final String HEURISTIC_HAZARD_MSG =
	"Resource <%0> raised HeuristicHazard for transaction with id: %1";

    /**
     * Resource threw a HeuristicMixed exception
     */
    static final String HEURISTIC_MIXED_MSG =
	"Resource <%0> raised HeuristicMixed for transaction with id: %1";

    /**
     * Non-instantiable class
     */
    private OTSLiteEventMessages() {}
}
