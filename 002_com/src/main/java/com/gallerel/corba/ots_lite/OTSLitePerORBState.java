/*
 * Holds the OTS Lite state for one application ORB. The constructor loads the configuration,
 * resolves the event log and, if configured, starts an internal ORB. init_complete must then run
 * to resolve Current, build the factory POA, register and servant, publish the factory reference,
 * create the timeout manager and try to set up the management objects. Shutdown runs in three
 * steps: shutdown_server rolls back active transactions, shutdown_client releases the factory,
 * POA, timer and internal ORB, and shutdown_complete drops the event log. The other OTS Lite
 * classes reach the shared objects through the package accessors, which return null outside the
 * window those steps set up.
 */
package com.gallerel.corba.ots_lite;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.OrbixWeb;

public class OTSLitePerORBState
	extends org.omg.CORBA.LocalObject
	implements PerORBState
{
	private org.omg.CORBA.ORB m_application_orb;
	private org.omg.CORBA.ORB m_internal_orb;

	private org.omg.PortableServer.POA m_transaction_factory_poa;
	private org.omg.CosTransactions.Current m_current;

	private OTSLiteTransactionFactoryImpl m_transaction_factory_servant;

	private OTSLiteTimeoutManager m_timeout_manager;

	private OTSLiteConfiguration m_config;

	private OTSLiteTransactionRegister m_transaction_register;

	// the application id, returned by application_id()
	private byte m_app_address[];

	private com.gallerel.corba.IT_Logging.EventLog m_event_log;
	private int m_log_mask;

    private com.gallerel.corba.IT_OTS_TransactionService.TransactionService 
        m_transaction_service;

    private com.gallerel.corba.IT_OTS_Management.Management m_manager;

	public OTSLitePerORBState(org.omg.CORBA.ORB application_orb)
	{
		m_application_orb = application_orb;
		// The configuration is loaded first because the internal ORB decision and its arguments
		// below come from it.
		m_config = new OTSLiteConfiguration(application_orb);

		// resolved lazily by current()
		m_current = null;

		try {
			m_event_log = com.gallerel.corba.IT_Logging.EventLogHelper.narrow(
				application_orb.resolve_initial_references("IT_EventLog"));
		} catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
			throw new org.omg.CORBA.INITIALIZE(ex.toString());
		}

		// Builds ORB.init arguments, with domain dir and name added only when non-empty. With both
		// empty the array is just -ORBid ots_lite_orb -ORBname name, four entries. That ORBid is
		// the one OTSLitePlugIn.ORB_init matches to return null, so the internal ORB does not get
		// its own per-ORB state.
		if (m_config.use_internal_orb()) {
	        java.util.Vector args = new java.util.Vector();
	        args.add(new String("-ORBid"));
	        args.add(OTSLiteConfiguration.smf_ots_lite_orb_id());
	        args.add(new String("-ORBname"));
	        args.add(m_config.internal_orb_name());
	        if (!m_config.application_orb_domain_dir().equals("")) {
	            args.add(new String("-ORBconfig_domains_dir"));
	            args.add(m_config.application_orb_domain_dir());
	        }
    	    if (!m_config.application_orb_domain_name().equals("")) {
        	    args.add(new String("-ORBdomain_name"));
            	args.add(m_config.application_orb_domain_name());
        	}
        	String[] orb_args = new String[args.size()];
        	args.toArray(orb_args);
			m_internal_orb = org.omg.CORBA.ORB.init(orb_args, null);
		}
		// The mask for the IT_OTS_LITE filter is read once here and later tested by logging().
		m_log_mask = 
            m_event_log.get_filter("IT_OTS_LITE");

		// A fixed two-byte id that application_id() hands out.
		m_app_address = new byte[2];
		m_app_address[0] = 'I';
		m_app_address[1] = 'T';

        m_transaction_service = null;
        m_manager = null;
	}

	/**
	 * The order matters. Current is resolved first. The POA and register must exist before the
	 * servant, which takes both. The factory is published as an initial reference on the
	 * application ORB even when an internal ORB hosts it.
	 */
	public void init_complete() {

		// resolve the transaction current
		current();

		create_transaction_factory_poa();
		m_transaction_register = new OTSLiteTransactionRegister();
		m_transaction_factory_servant = new OTSLiteTransactionFactoryImpl(
			m_transaction_factory_poa,
			this,
			m_transaction_register
		);

		org.omg.CosTransactions.TransactionFactory factory =
			m_transaction_factory_servant.activate();
        OrbixWeb.ORB(m_application_orb).
            it_register_initial_reference(m_config.transaction_factory_name(),
                factory, true);

		// The timeout manager is created only here, so no OTSLiteTimeout can be built before this
		// point.
		m_timeout_manager = new OTSLiteTimeoutManager(this);

        // create the management and transaction_service objects
        try {
            // If OTSManagement cannot be resolved, InvalidName is swallowed and both m_manager and
            // m_transaction_service stay null.
            m_manager = 
                com.gallerel.corba.IT_OTS_Management.ManagementHelper.narrow(
                    internal_orb().resolve_initial_references("OTSManagement"));

            m_transaction_service = 
                m_transaction_factory_servant.create_transaction_service(this);
            
            m_transaction_service.manage_service();
        } catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
            // do nothing
        }
	}

	private void create_transaction_factory_poa() {
		org.omg.CORBA.ORB orb;
		// The factory POA lives on the internal ORB when one exists, otherwise on the application
		// ORB.
		if (null != m_internal_orb) {
			orb = m_internal_orb;
		} else {
			orb = m_application_orb;
		}
		org.omg.PortableServer.POA root_poa;
		try {
			root_poa = org.omg.PortableServer.POAHelper.narrow(
				orb.resolve_initial_references("RootPOA"));
		} catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
			throw new org.omg.CORBA.INITIALIZE(ex.toString());
		}

		org.omg.CORBA.Policy[] policies;
		try {

            // With OTS 1.1 support the POA gets two policies, the USER_ID assignment and an OTS
            // policy. Without it, the POA gets only USER_ID.
            if (config().support_ots_v11()) {
                policies = new org.omg.CORBA.Policy[2];

                // only support user supplied ids
                policies[0] = root_poa.create_id_assignment_policy(
                    org.omg.PortableServer.IdAssignmentPolicyValue.USER_ID);

                // OTS policy ADAPTS (3), policy type 56
                org.omg.CORBA.Any ots_policy = orb.create_any();

                org.omg.CosTransactions.OTSPolicyValueHelper.insert(
                    ots_policy, (short) 3);
                policies[1] = orb.create_policy(
                    56,
                    ots_policy);

            } else {
                policies = new org.omg.CORBA.Policy[1];

                // only support user supplied ids
                policies[0] = root_poa.create_id_assignment_policy(
                    org.omg.PortableServer.IdAssignmentPolicyValue.USER_ID);
            }

		} catch (org.omg.CORBA.PolicyError ex) {
			throw new org.omg.CORBA.INTERNAL(ex.toString());
		}

		try {
                        org.omg.PortableServer.POAManager manager = null;
                        if (m_internal_orb != null)
                          {
                          manager = root_poa.the_POAManager();
                          }

                        m_transaction_factory_poa = root_poa.create_POA(
							"it_ots_lite_transaction_factory_poa",
							manager,
							policies
						);
			m_transaction_factory_poa.the_POAManager().activate();

		} catch (org.omg.PortableServer.POAPackage.AdapterAlreadyExists ex) {
			throw new org.omg.CORBA.INTERNAL(ex.toString());
		} catch (org.omg.PortableServer.POAPackage.InvalidPolicy ex) {
			throw new org.omg.CORBA.INTERNAL(ex.toString());
 
                } catch (org.omg.PortableServer.POAManagerPackage.AdapterInactive ex) {
                        throw new org.omg.CORBA.INTERNAL(ex.toString());
                }
	}

	/**
	 * Always reports that no invocation context is active.
	 */
	public boolean in_invocation_context() {
		return false;
	}

	/**
	 * Needs init_complete to have run and shutdown_client not yet, since the register is
	 * dereferenced. Each control's exception is swallowed so that one failing rollback does not
	 * stop the rest. Null terminators are skipped.
	 */
	public void shutdown_server() {
		// rollback all outstanding transactions
		org.omg.CosTransactions.Control[] controls =
			m_transaction_register.active_transactions();
		int index;
		if (null != controls) {
			for (index = 0; index < controls.length; ++index) {
				try {
					org.omg.CosTransactions.Terminator terminator =
						controls[index].get_terminator();
					if (null != terminator) {
						terminator.rollback();
					}
				} catch (Exception ex) {
					// ignore exceptions
				}
			}
		}
	}

	/**
	 * Clears the register first, so a later shutdown_server call would fail. System exceptions
	 * from deactivating the factory are ignored so the remaining references are still released.
	 */
	public void shutdown_client() {
		m_transaction_register = null;

		try {
			m_transaction_factory_servant.deactivate();
		} catch (org.omg.CORBA.SystemException ex) {
			// ignore any system exceptions
		}

		// for now just set the poa to null.
		// we will not destroy it, as the current transaction
		// factory servant will still reference the poa
		m_transaction_factory_poa = null;
			
		// release the timeout manager
		m_timeout_manager = null;

        // release TS refs
        m_transaction_service = null;
        m_manager = null;

		// Destroy the internal orb
		if (null != m_internal_orb) {
			// Passing true makes shutdown wait for pending requests on the internal ORB to finish
			// before the reference is dropped.
			m_internal_orb.shutdown(true);
			m_internal_orb = null;
		}
	}

	public void shutdown_complete() {
		// release the reference to the event log
		m_event_log = null;
	}

	/**
	 * Return the application orb
	 */
	final org.omg.CORBA.ORB application_orb() {
		return m_application_orb;
	}

	/**
	 * Return the internal orb, if one exists, otherwise returns
	 * the application orb.
	 */
	final org.omg.CORBA.ORB internal_orb() {
		// Falls back to the application ORB, so callers never need to check whether an internal
		// ORB exists.
		org.omg.CORBA.ORB orb = m_application_orb;
		if (null != m_internal_orb) {
			orb = m_internal_orb;
		}
		return orb;
	}

	/**
	 * The transaction Current object associated with the internal orb
	 */
	final synchronized org.omg.CosTransactions.Current current() {
		// Resolved once and cached. The method is synchronized so concurrent first calls do not
		// race on m_current, and a missing TransactionCurrent becomes INTERNAL.
		if (null == m_current) {
			try {
				m_current = org.omg.CosTransactions.CurrentHelper.narrow(
					internal_orb().resolve_initial_references("TransactionCurrent"));
			} catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
				throw new org.omg.CORBA.INTERNAL(ex.toString());
			}
		}
		return m_current;
	}

	/**
	 * Return the event log handle
	 */
	final com.gallerel.corba.IT_Logging.EventLog event_log() {
		return m_event_log;
	}

	/**
	 * Is the log mask enabled at present for the given level?
	 */
	final boolean logging(int mask) {
		// This is a bitwise test. For example, with a log mask of 6, logging(2) is true and
		// logging(1) is false.
		return ((m_log_mask & mask) != 0);
	}

	final OTSLiteConfiguration config() {
		return m_config;
	}

	/**
	 * Null before init_complete and after shutdown_client. OTSLiteTimeout calls insert and remove
	 * on this, so timers work only inside that window.
	 */
	final OTSLiteTimeoutManager timeout_manager() {
		return m_timeout_manager;
	}

	/**
	 * Returns the same internal array on every call.
	 */
	final byte[] application_id() {
		return m_app_address;
	}

	final OTSLiteTransactionRegister transaction_register() {
		return m_transaction_register;
	}

    /**
     * Null when OTSManagement was not resolvable or after shutdown_client.
     */
    final com.gallerel.corba.IT_OTS_Management.Management manager() {
        return m_manager;
    }

    final com.gallerel.corba.IT_OTS_TransactionService.TransactionService 
    transaction_service() {
        return m_transaction_service;
    }
};
