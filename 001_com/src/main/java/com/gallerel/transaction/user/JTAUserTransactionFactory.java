package com.gallerel.transaction.user;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;
import javax.transaction.UserTransaction;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

/**
 * JNDI ObjectFactory named in the Reference built by JTAUserTransactionImpl.getReference().
 * Lookups resolve to the UserTransaction registered on the ORB.
 */
public class JTAUserTransactionFactory implements ObjectFactory
{

    //
    // C O N S T R U C T O R S
    //

    /**
     * <code>JTAUserTransactionFactory</code> constructor.
     */
    public JTAUserTransactionFactory()
    {}

    //
    // D E F I N I T I O N   M E T H O D S
    //

    /**
     * Gets a UserTransaction to be used by a client.
     *
     * @param reference The reference to use.
     *
     * @param name The name to use.
     *
     * @param context The context to use.
     *
     * @param environment The environment to use.
     *
     * @exception Exception If the UserTransaction cannot be found.
     */
    public Object getObjectInstance(Object reference, Name name, 
				    Context context, Hashtable environment) throws Exception
    {
	UserTransaction result = null;
	// Returns null when no JTAUserPerORBState has been constructed yet, because the static ORB is
	// then unset.
	ORB orb = JTAUserPerORBState.orb();

	if (orb != null) {
	    try {
		org.omg.CORBA.Object object = orb.resolve_initial_references("UserTransaction");
		// Holds for the JTAUserTransactionImpl registered by init_complete. A missing registration
		// surfaces as CORBA INTERNAL.
		result = (UserTransaction) object;
	    } catch (InvalidName ex) {
		throw new INTERNAL(ex.toString());
	    }
	}

	return result;
    }
}
