package com.gallerel.persist.jdbc.runtime;

import com.gallerel.persist.jdbc.ITransaction;
import com.gallerel.persist.jdbc.JdbcException;

import java.util.Collection;

/**
 * Creates an ITransaction implementation.
 * Currently a simple transaction is always created.
 */

public class TransactionFactory
{


    /**
     * Returns the transacction depending on the participants.
     */
    public static synchronized ITransaction createTransaction(Connection conn,
                                                            Collection states)
    throws JdbcException
    {

        ITransaction od = null;

        // getType always yields 0, so both branches build a SimpleTransaction.
        switch (getType(states)) {

            case 0:

                od = new SimpleTransaction(conn,
                                          states);

                break;

            default:
                od = new SimpleTransaction(conn,
                                          states);

        }

        return od;
    }


    /**
     * The states are not looked at.
     */
    private static short getType(Collection states)
    {

        //only simple transactions are supported
        return 0;
    }
}
