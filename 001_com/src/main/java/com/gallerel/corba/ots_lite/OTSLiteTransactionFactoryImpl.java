/*
 * Serves the transaction factory object: it activates itself under a fixed object id in the POA it
 * is given and creates transactions in that same POA. create starts a new top-level transaction.
 * recreate imports a transaction from a propagation context by registering an interposed resource
 * with the superior coordinator and building a local transaction with the same otid. Both record
 * the new control in the shared register, which recreate also consults to return an existing
 * control for an otid it has already seen.
 */
package com.gallerel.corba.ots_lite;

import com.gallerel.corba.IT_OTS_TransactionService.TransactionService;

public class OTSLiteTransactionFactoryImpl
    extends org.omg.CosTransactions.TransactionFactoryPOA {

    // Interfaces
    public org.omg.CosTransactions.TransactionFactory activate() {

	// activate_object_with_id needs a POA with USER_ID assignment; since the id is static, a
	// second activation in the same POA fails and is rethrown as INTERNAL.
	org.omg.CosTransactions.TransactionFactory result = null;

	try {
	    m_poa.activate_object_with_id(m_oid, this);

	    org.omg.CORBA.Object obj_ref = m_poa.id_to_reference(m_oid);

	    result = org.omg.CosTransactions.TransactionFactoryHelper.narrow(obj_ref);

	} catch (org.omg.PortableServer.POAPackage.ObjectAlreadyActive e) {
	  throw new org.omg.CORBA.INTERNAL( e.toString() ); // should never happen
	} catch (org.omg.PortableServer.POAPackage.ServantAlreadyActive e) {
	    throw new org.omg.CORBA.INTERNAL( e.toString() ); // should never happen
	} catch (org.omg.PortableServer.POAPackage.ObjectNotActive e) {
	    throw new org.omg.CORBA.INTERNAL( e.toString() ); // should never happen
	} catch (org.omg.PortableServer.POAPackage.WrongPolicy e) {
	    throw new org.omg.CORBA.INTERNAL( e.toString() ); // should never happen
	}

	return result;
    }

      //  Creates a new Control object associated with a new
      //  transaction and returns a reference to it
      //
      //  time_out: The transaction timeout.
      //
      //  returns: A new Control object
    public org.omg.CosTransactions.Control create(int time_out)
    {
	org.omg.CosTransactions.Control control = null;

	// The servant also receives the shared register, and its activate returns the Control
	// reference handed back to the caller.
	OTSLiteTransactionImpl servant = new OTSLiteTransactionImpl(time_out,
                                                                    m_poa,
                                                                    m_per_orb_state,
                                                                    m_transaction_register);

	control = servant.activate();

	org.omg.CosTransactions.otid_t otid = servant.otid();

	// The management hook is optional and is skipped when the per-ORB state found no OTSManagement
	// reference.
	if (m_per_orb_state.manager() != null)
	    m_per_orb_state.manager().transactionCreation(otid);

	// Registering under the otid lets recreate and shutdown_server find this transaction later.
	m_transaction_register.insert(otid, control);

        // The message argument is built only when level 1 logging is enabled, so the otid is not
        // converted to text otherwise.
        if (m_per_orb_state.logging(1)) {
            org.omg.CORBA.Any[] params = new org.omg.CORBA.Any[1];

            params[0] = m_per_orb_state.internal_orb().create_any();
            params[0].insert_string(com.gallerel.corba.ots.OTS_OTID_Utils.toString(otid));

            m_per_orb_state.event_log().
                    report_message("IT_OTS_LITE",
                                   200,
                                   (short)1,
                                   "Created new transaction with id: %0",
                                   params);
        }
	
        return control;
    }

    public TransactionService
        create_transaction_service(com.gallerel.corba.ots_lite.OTSLitePerORBState ps) {
        // Builds the service object over the given per-ORB state; init_complete calls this once
        // after activating the factory.
        return new OTSLiteTransactionServiceImpl( ps );
    }
    
      //  Deactivates the factory
    public void deactivate()
    {
	// Errors here are rethrown as INTERNAL, and shutdown_client swallows system exceptions raised
	// by this call.
	try {
	    m_poa.deactivate_object(m_oid);
	} catch (org.omg.PortableServer.POAPackage.ObjectNotActive e) {
	    throw new org.omg.CORBA.INTERNAL( e.toString() );  // should never happen
	} catch (org.omg.PortableServer.POAPackage.WrongPolicy e) {
	    throw new org.omg.CORBA.INTERNAL( e.toString() );  // should never happen
	}
    }

      //  Recreates a Control object associated with a pre-existing
      //  transaction and returns a reference to it.
      //
      // ctx:  A Transaction Context denoting the transaction to be recreated
      // returns A Control object associated with that transaction
    public org.omg.CosTransactions.Control recreate(org.omg.CosTransactions.PropagationContext ctx) {
        org.omg.CosTransactions.Control result = null;

        // A context without a coordinator cannot be joined, so it is refused with COMPLETED_NO,
        // since nothing has been changed yet.
        if (ctx.current.coord == null)
            throw new org.omg.CORBA.BAD_PARAM(1230244352,
                                              org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        // Only top-level contexts are handled; any parent entry marks a nested transaction, which
        // is refused as not implemented.
        if (ctx.parents.length != 0)
            throw new org.omg.CORBA.NO_IMPLEMENT(1230244352,
                                                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        // Without this lock, two calls carrying the same otid could both miss the lookup and each
        // register its own resource and local transaction.
        synchronized (m_recreate_mutex)
        {
            // Begin Atomic Recreate
            //
            // The following operation needs to be performed atomically,
            // in respect to the same operation when called with a different
            // propagation context.

            org.omg.CosTransactions.Control existing_transaction =
                m_transaction_register.lookup(ctx.current.otid);

            // A repeat import of a known otid returns the existing control, so one superior
            // transaction maps to one local control.
            if (existing_transaction != null) {
                result = existing_transaction;
            } else {
                OTSLiteInterposedResourceImpl interposing_resource = null;
                org.omg.CosTransactions.Resource resource = null;

                try {
                    org.omg.CosTransactions.RecoveryCoordinator recovery_coord = null;
                    int expected_tran_duration = ctx.timeout;

                    // A context timeout of zero is replaced by the configured superior ping
                    // timeout for the interposed resource.
                    if (expected_tran_duration == 0)
                        expected_tran_duration = m_per_orb_state.config().superior_ping_timeout();

                    org.omg.CosTransactions.otid_t otid = ctx.current.otid;

                    interposing_resource =
                        new OTSLiteInterposedResourceImpl(m_poa,
                                                          m_per_orb_state,
                                                          expected_tran_duration,
                                                          otid.tid);

                    // The resource is activated first because the superior coordinator needs its
                    // reference to register it.
                    resource = interposing_resource.activate();

                    try {
                        org.omg.CosTransactions.Coordinator coord = ctx.current.coord;

                        recovery_coord = coord.register_resource(resource);
                    } catch (org.omg.CosTransactions.Inactive i) {
                        // An inactive superior cannot accept the resource, so the local resource
                        // is deactivated and the import fails with TRANSACTION_ROLLEDBACK.
                        if (resource != null)
                            interposing_resource.deactivate();

                        throw new org.omg.CORBA.TRANSACTION_ROLLEDBACK(i.toString());
                    }

                    interposing_resource.set_recovery_coordinator(recovery_coord);

                    // The local transaction gets timeout 0 and takes the superior's otid, so later
                    // lookups and the register entry use that otid.
                    OTSLiteTransactionImpl servant = new OTSLiteTransactionImpl(0,
                                                                                m_poa,
                                                                                m_per_orb_state,
                                                                                m_transaction_register);

                    servant.otid(otid);

                    result = servant.activate();

                    m_transaction_register.insert(otid, result);

                    // The resource is linked to the control only after registration and activation
                    // have both succeeded.
                    interposing_resource.set_control(result);

                    if (m_per_orb_state.logging(1)) {
                        org.omg.CORBA.Any[] params = new org.omg.CORBA.Any[1];

                        params[0] = m_per_orb_state.internal_orb().create_any();
                        params[0].insert_string(com.gallerel.corba.ots.OTS_OTID_Utils.toString(otid));

                        m_per_orb_state.event_log().
                                report_message("IT_OTS_LITE",
                                               205,
                                               (short)1,
                                               "Recreated a transaction with id: %0",
                                               params);
                    }

                } catch (org.omg.CORBA.SystemException se) {
                    // On a system failure after activation, the resource is deactivated so its
                    // servant does not stay in the POA, and the exception is then rethrown.
                    if (resource != null)
                        interposing_resource.deactivate();

                    throw se;
                }
            }
        }

        // End of Atomic Recreate

        return result;
    }
                                                       
    /**
     * Only stores its collaborators; nothing is activated until activate is called.
     */
    public OTSLiteTransactionFactoryImpl(
                                         org.omg.PortableServer.POA poa,
                                         OTSLitePerORBState per_orb_state,
                                         OTSLiteTransactionRegister transaction_register)
    {
	m_poa= poa;
	m_per_orb_state = per_orb_state;
	m_transaction_register = transaction_register;
        // A private lock object confines recreate's critical section to this factory instance.
        m_recreate_mutex = new Object();
    }

    private org.omg.PortableServer.POA m_poa;
    private OTSLitePerORBState m_per_orb_state;
    private OTSLiteTransactionRegister m_transaction_register;
    private Object m_recreate_mutex;

      //  OID in the POA of our servant
    private static byte[] m_oid = { 'O', 'T', 'S', '-', 'L', 'i', 't', 'e', '.', 'T', 'F' };

}
