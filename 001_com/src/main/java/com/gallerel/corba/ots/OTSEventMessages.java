/*
 * Message templates for the transaction service's event log, with %0 and %1 marking where
 * arguments go; the private constructor leaves only the static string constants for use.
 */
package com.gallerel.corba.ots;

public class OTSEventMessages
{
    // Prevent instantiation of this class
    //
    private OTSEventMessages()
    {        
        // Ensure that class cannot be instantiated
    }


    /**
     * One argument, %0, the id of the new proxy transaction.
     */
    public final static String PROXY_TRAN_MSG =
        "Created a locally constrained proxy transaction with id: %0";

    public final static String RECEIVED_PROP_CXT_MSG =
        "Received a Propagation Context with id: %0";

    public final static String SENT_PROP_CXT_MSG =
        "Sent a Propagation Context with id: %0";

    public final static String INVALID_NAME_TRAN_FACTORY_MSG =
        "TransactionFactory initial reference <%0> is not registered";

    public final static String INVALID_REFERENCE_TRAN_FACTORY_MSG =
        "TransactionFactory initial reference <%0> does not support CosTransactions::TransactionFactory interface";
    
    /**
     * Has no placeholder, so it is used as it stands.
     */
    public final static String ROLLBACK_ONLY_ON_SYSTEM_EXCEPTION_MSG =
        "System exception on reply results in exception being systematically marked rollback_only";

    public final static String EXCEPTION_ON_ROLLBACK_ONLY_MSG =
        "rollback_only request resulted in an exception: %0";

    /**
     * The two literals are joined at compile time, so this is still one constant string.
     */
    public final static String NO_CONTEXT_IN_REPLY_TO_SERVER_SIDE_SHARED_MSG =
        "first reply from serve_side_shared " 
        + "server did not propagate real context, transaction will be rolled back";

    public final static String INSTALLING_OLD_CLIENT_INTERCEPTOR_MSG =
        "Adding client-side interceptor for transaction policy <%0>";

    /**
     * The only template here with two arguments: %0 is the OTS policy and %1 the invocation
     * policy.
     */
    public final static String INSTALLING_CLIENT_INTERCEPTOR_MSG =
        "Adding client-side interceptor for ots policy <%0> and invocation policy <%1>";

    public final static String INSTALLING_OLD_SERVER_INTERCEPTOR_MSG =
        "Adding server-side interceptor for transaction policy <%0>";

    public final static String INSTALLING_SERVER_INTERCEPTOR_MSG =
        "Adding server-side interceptor for ots policy <%0>";

}
