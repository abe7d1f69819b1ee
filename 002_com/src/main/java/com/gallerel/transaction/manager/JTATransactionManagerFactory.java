package com.gallerel.transaction.manager;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;
import javax.transaction.TransactionManager;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

/**
 * This class is the factory used by JNDI to retrieve the transaction manager
 * implementation.
 * 
 */
public class JTATransactionManagerFactory implements ObjectFactory {

    /**
     * Obtain the transaction manager from the containing ORB and return it.
     * 
     * @return a JTA Transaction Manager implementation, or null if there is
     *         no containing ORB.
     */
    public Object getObjectInstance(
            Object obj,
            Name n,
            Context nameCtx,
            Hashtable environment
    ) throws Exception {
        ORB orb = null;
        TransactionManager transaction_manager = null;

        // obtain the orb
        orb = JTAManagerPerORBState.containing_orb ();

        if (orb != null) {
            try {
                // The cast assumes that the ORB's "TransactionManager" initial reference
                // implements javax.transaction.TransactionManager. If it does not, the cast throws
                // ClassCastException.
                transaction_manager = (TransactionManager) orb.resolve_initial_references(
                        "TransactionManager"
                    );
            } catch (InvalidName e) {
                // An ORB that does not know the name is treated as an internal error rather than
                // reported as a missing object.
                throw new INTERNAL (e.toString ());
            }
        }

        return transaction_manager;
    }
}
