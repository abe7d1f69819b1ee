/*
 * Holds the fixed message texts the OTS code reports, as public string constants grouped by event:
 * propagation context handling, TransactionFactory lookup, rollback_only marking and interceptor
 * installation. The %0 and %1 markers stay in the text as written, and nothing in this class fills
 * them.
 */
package com.gallerel.corba.ots;

//
// Simple definition of a class containing translation messages
//
public class OTSEventMessages
{
    /**
     * This is the only constructor and it is private, so the class can be used only through its
     * static fields.
     */
    private OTSEventMessages()
    {
        // private constructor - never called
    }

    public static final String PROXY_TRAN_MSG =
        "Created a locally constrained proxy transaction with id: %0";

    public static final String RECEIVED_PROP_CXT_MSG =
        "Received a Propagation Context with id: %0";

    public static final String READ_PROP_CONTEXT_FAILED_MSG =
        "Failed to read Propagation Context, exception: %0";

    public static final String SENT_PROP_CXT_MSG =
        "Sent a Propagation Context with id: %0";

    public static final String INVALID_NAME_TRAN_FACTORY_MSG =
        "TransactionFactory initial reference <%0> is not registered";

    public static final String INVALID_REFERENCE_TRAN_FACTORY_MSG =
        "TransactionFactory initial reference <%0> does not support CosTransactions::TransactionFactory interface";

    public static final String ROLLBACK_ONLY_ON_SYSTEM_EXCEPTION_MSG =
        "System exception on reply results in exception being systematically marked rollback_only";

    public static final String EXCEPTION_ON_ROLLBACK_ONLY_MSG =
        "rollback_only request resulted in an exception: %0";

    /**
     * The pieces are joined at compile time into one constant, so this message carries no value
     * markers.
     */
    public static final String
        NO_CONTEXT_IN_REPLY_TO_SERVER_SIDE_SHARED_MSG =
        "first reply from serve_side_shared server did not " +
        "propagate real context, transaction will be rolled " +
        "back";

    public static final String INSTALLING_OLD_CLIENT_INTERCEPTOR_MSG =
        "Adding client-side interceptor for transaction policy <%0>";


    /**
     * Takes two values, %0 for the ots policy and %1 for the invocation policy, while the other
     * installation messages take one.
     */
    public static final String INSTALLING_CLIENT_INTERCEPTOR_MSG =
        "Adding client-side interceptor for ots policy <%0> and invocation policy <%1>";

    public static final String INSTALLING_OLD_SERVER_INTERCEPTOR_MSG =
        "Adding server-side interceptor for transaction policy <%0>";

    public static final String INSTALLING_SERVER_INTERCEPTOR_MSG =
        "Adding server-side interceptor for ots policy <%0>";

};
