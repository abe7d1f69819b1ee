package com.gallerel.corba.ots_lite;

import org.omg.CORBA.INTERNAL;

/*
 * Implementation of an interposed resource to dispatch calls
 * to a superior.  The interposed resource is associated with 
 * a particular transaction.
 */
class OTSLiteInterposedResourceImpl 
    extends org.omg.CosTransactions.ResourcePOA
    implements OTSLiteTimeoutHandler
{
    /**
     * POA used to activate/deactivate resources
     */
    private org.omg.PortableServer.POA m_poa;

    /**
     * Reference to per_orb_state
     */
    private OTSLitePerORBState m_per_orb_state;

    /**
     * Timeout period
     */
    private int m_recovery_coordinator_ping_timeout;

    /**
     * The outstanding timeout object
     */
    private OTSLiteTimeout m_timeout_obj;
    /**
     * Guards only m_timeout_obj. The replay_completion call in timed_out runs outside the lock.
     */
    private OTSLiteMutex m_timeout_obj_mutex;

    /**
     * A flag to indicate whether a heuristic hazard has been raised yet.
     * A hazard is raised again after that point.
     */
    private boolean m_raised_heuristic;

    /**
     * Object id used when activating the interposed resource
     * with the interposed resource poa.  This is derived from the
     * resource's recovery coord.
     */
    private byte[] m_oid;

    /**
     * The corresponding resource
     */
    private org.omg.CosTransactions.Resource m_resource;

    /**
     * The corresponding control
     */
    private org.omg.CosTransactions.Control m_control;

    /**
     * The corresponding recovery coord
     */
    private org.omg.CosTransactions.RecoveryCoordinator m_recovery_coordinator;

    /**
     * The constructor
     */
    public OTSLiteInterposedResourceImpl(
	org.omg.PortableServer.POA poa,
	OTSLitePerORBState per_orb_state,
	int recovery_coordinator_ping_timeout,
	byte[] recovery_coord_oid
    )
    {
	super();
	m_poa = null;
	m_per_orb_state = null;
	m_timeout_obj = null;
	m_resource = null;
	m_control = null;
	m_recovery_coordinator = null;

	// Create an object id for activation with poa
	m_oid = new byte[recovery_coord_oid.length + 3];
	m_oid[0] = 'I';
	m_oid[1] = 'I';
	m_oid[2] = '.';

	for (int i = 0; i < recovery_coord_oid.length;  ++i) {
	    m_oid[i + 3] = recovery_coord_oid[i];
	}

	this.m_poa = poa;
	this.m_per_orb_state = per_orb_state;
	this.m_recovery_coordinator_ping_timeout = 
	    recovery_coordinator_ping_timeout;

	this.m_raised_heuristic = false;

	this.m_timeout_obj_mutex = new OTSLiteMutex();
    }

    /**
     * Set the recovery coord for the interposed resource.
     */
    public void set_recovery_coordinator(
	org.omg.CosTransactions.RecoveryCoordinator rc)
    {
	// Setting the coordinator also starts the ping timer, so the coordinator must be set before
	// the first timeout fires.
	m_recovery_coordinator = rc;
	register_recovery_coordinator_ping();
    }

    /**
     * Set the control for the interposed resource
     */
    public void set_control(
	org.omg.CosTransactions.Control control)
    {
    	m_control = control;
    }

    /**
     * Activate the resource and return its reference
     */
    public org.omg.CosTransactions.Resource activate() {
	try {
	    // The POA accepts only user-assigned ids, so activation uses m_oid.
	    m_poa.activate_object_with_id(m_oid, this);
	    m_resource = org.omg.CosTransactions.ResourceHelper.narrow(
		m_poa.servant_to_reference(this));
	} catch (org.omg.PortableServer.POAPackage.ObjectAlreadyActive ex) {
	    throw new INTERNAL(ex.toString()); // should never happen
	} catch (org.omg.PortableServer.POAPackage.ServantNotActive ex) {
	    throw new INTERNAL(ex.toString()); // should never happen
	} catch (org.omg.PortableServer.POAPackage.ServantAlreadyActive ex) {
	    throw new INTERNAL(ex.toString()); // should never happen
	} catch (org.omg.PortableServer.POAPackage.WrongPolicy ex) {
	    throw new INTERNAL(ex.toString()); // should never happen
	}
	
    	return m_resource;
    }

    /**
     * Deactivate the resource
     */
    public void deactivate() {
	// cancel any outstanding recovery coord ping
	cancel_recovery_coordinator_ping();

	// Cleared before deactivation, so a replay_completion issued after this point passes null.
	m_resource = null;
	try {
	    m_poa.deactivate_object(m_oid);
	} catch (org.omg.PortableServer.POAPackage.ObjectNotActive ex) {
	    throw new INTERNAL(ex.toString()); // should never happen
	} catch (org.omg.PortableServer.POAPackage.WrongPolicy ex) {
	    throw new INTERNAL(ex.toString()); // should never happen
	}
    }

    /**
     * Register a timer to replay completion for a recovery coordinator 
     * used in failure recovery mode.
     */
    public void register_recovery_coordinator_ping() {
        try {
            m_timeout_obj_mutex.acquire();

	    // The only thing we are protecting is initialisation of the
 	    // timeout object.  Invoking the replay completion will not occur
 	    // until the timeout manager's thread issues the timeout handler
 	    // callback.
 	    m_timeout_obj = new OTSLiteTimeout(
 	        m_recovery_coordinator_ping_timeout * 1000, // msec
 	        this,
 	        m_per_orb_state);
        } finally {
            m_timeout_obj_mutex.release();
        }
    }

    /**
     * Cancel the registered timer for the recovery coordinator ping
     */
    public void cancel_recovery_coordinator_ping() {
        try {
            m_timeout_obj_mutex.acquire();
            if (null != m_timeout_obj) {
                m_timeout_obj.cancel();
                m_timeout_obj = null;
            }
        } finally {
            m_timeout_obj_mutex.release();
        }
    }

    /**
     * Handle a recovery coordinator timeout
     */
    public void timed_out() {
        try {
            m_timeout_obj_mutex.acquire();
            // A cancel that has already cleared the timer makes this callback a no-op.
            if (null == m_timeout_obj) {
                return;
            }
            // Cleared under the lock, so a cancel that runs concurrently will not also remove this
            // timer.
            m_timeout_obj = null;
        } finally {
            m_timeout_obj_mutex.release();
        }
	// try and contact the recovery coord
	try {
	    // Every status except NoTransaction re-arms the ping. A status not listed here is not
	    // re-armed.
	    org.omg.CosTransactions.Status status =
		m_recovery_coordinator.replay_completion(m_resource);

	    // Based on what recovery coord tells me ...
	    if (org.omg.CosTransactions.Status._StatusUnknown == status.value()) {
		// reregister the ping; keep trying while unknown
		register_recovery_coordinator_ping();
	    } else if (org.omg.CosTransactions.Status._StatusNoTransaction
		       == status.value()) {
                // An unknown transaction is rolled back. Any heuristic exception from that
                // rollback reaches the outer catch, which rolls back again.
                rollback();
	    } else if (org.omg.CosTransactions.Status._StatusMarkedRollback
		       == status.value()) {
		// reregister the ping
		register_recovery_coordinator_ping();
	    } else if (org.omg.CosTransactions.Status._StatusPrepared
		       == status.value() ||
		       org.omg.CosTransactions.Status._StatusPreparing
		       == status.value() ||
		       org.omg.CosTransactions.Status._StatusCommitting
		       == status.value() ||
		       org.omg.CosTransactions.Status._StatusRollingBack
		       == status.value()) {
		// reregister the ping
		register_recovery_coordinator_ping();
	    } else if (org.omg.CosTransactions.Status._StatusCommitted
		       == status.value() ||
			   org.omg.CosTransactions.Status._StatusRolledBack
		       == status.value()) {
		// reregister the ping
		register_recovery_coordinator_ping();
	    } else if (org.omg.CosTransactions.Status._StatusActive
		       == status.value()) {
		// reregister the ping; keep trying while active
		register_recovery_coordinator_ping();
	    }
	} catch (org.omg.CosTransactions.NotPrepared ex) {
	    // recovery coord does not know about interposed resource yet
	    register_recovery_coordinator_ping();
        } catch (Exception ex) { // try to recover gracefully
            // Any other failure leads to a rollback. A heuristic outcome from that rollback is
            // answered by forgetting, which deactivates the resource.
            try {
                rollback();
            } catch (org.omg.CosTransactions.HeuristicHazard ex2) {
                forget();
            } catch (org.omg.CosTransactions.HeuristicCommit ex2) {
                forget();
            } catch (org.omg.CosTransactions.HeuristicMixed ex2) {
                forget();
            }
        }
    }

    /**
     * Prepare
     */
    public org.omg.CosTransactions.Vote prepare()
	throws org.omg.CosTransactions.HeuristicMixed, 
	org.omg.CosTransactions.HeuristicHazard
    {
	// the interposed resource always votes commit
	return org.omg.CosTransactions.Vote.VoteCommit;
    }

    /**
     * Rollback -- forward the message to the real terminator.
     * As a side-effect, after the call, deactivate ourselves
     * from the associated poa.
     */
    public void rollback() 
        throws 
        org.omg.CosTransactions.HeuristicCommit, 
        org.omg.CosTransactions.HeuristicMixed, 
        org.omg.CosTransactions.HeuristicHazard
    {
        try {
            // The resource is deactivated on success and on every listed failure. A heuristic
            // exception, however, propagates without deactivating.
            m_control.get_terminator().rollback();
            deactivate();
        } catch (org.omg.CORBA.SystemException ex) {
            deactivate();
            throw ex;
        } catch (org.omg.CosTransactions.Unavailable ex) {
            deactivate();
            throw new INTERNAL(ex.toString());
        }
    }

    /**
     * Commit
     * Force a one-phase commit.  
     * As a side effect, after the method returns deactivate ourselves
     * from the associated poa.  
     */
    public void commit() 
        throws 
        org.omg.CosTransactions.NotPrepared, 
        org.omg.CosTransactions.HeuristicRollback, 
        org.omg.CosTransactions.HeuristicMixed, 
        org.omg.CosTransactions.HeuristicHazard
    {
        // Two-phase commit is turned into a one-phase commit on the superior's terminator.
        commit_one_phase();
    }

    /**
     * Commit one phase and deactivate self
     */
    public void commit_one_phase() 
        throws org.omg.CosTransactions.HeuristicHazard
    {
        // After a hazard has been reported, any further commit attempt reports a hazard again
        // without contacting the terminator.
        if (m_raised_heuristic) {
            // if we've already raised a heuristic then raise a hazard,
            // no point continuing
            throw new org.omg.CosTransactions.HeuristicHazard();
        }

        // otherwise, forward the commit to the terminator,
        // reporting heuristics
        try {
            m_control.get_terminator().commit(true);
            deactivate();
        } catch (org.omg.CosTransactions.HeuristicHazard ex) {
            // On a hazard the resource stays active, so a retried commit still reaches this
            // servant.
            m_raised_heuristic = true;
            throw ex;
        } catch (org.omg.CosTransactions.HeuristicMixed ex) {
            deactivate();
            throw new INTERNAL(ex.toString()); // should never happen
        } catch (org.omg.CORBA.SystemException ex) {
            deactivate();
            throw ex;
        } catch (org.omg.CosTransactions.Unavailable ex) {
            deactivate();
            throw new INTERNAL(ex.toString()); // should never happen
        }
    }

    /**
     * Forget
     */
    public void forget() {
        deactivate();
    }
}
