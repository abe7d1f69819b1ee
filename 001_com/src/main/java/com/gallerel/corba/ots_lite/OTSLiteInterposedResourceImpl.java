/*
 * Works as an interposed CosTransactions Resource servant that forwards the superior's completion
 * calls to a local transaction through its Control's Terminator. After construction, activate
 * registers it in the POA and returns its reference. set_control must be called before commit or
 * rollback, and set_recovery_coordinator starts a repeating ping timer. When the timer fires,
 * timed_out asks the recovery coordinator for the transaction's status and either arms the timer
 * again or rolls back. Every completion path ends in deactivate, which cancels the timer and
 * removes the servant. A mutex guards the timer reference shared by the timer callback and the
 * other methods.
 */
package com.gallerel.corba.ots_lite;

import org.omg.CORBA.SystemException;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.HeuristicCommit;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.HeuristicRollback;
import org.omg.CosTransactions.NotPrepared;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.ResourceHelper;
import org.omg.CosTransactions.ResourcePOA;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.Terminator;
import org.omg.CosTransactions.Unavailable;
import org.omg.CosTransactions.Vote;
import org.omg.PortableServer.POA;

class OTSLiteInterposedResourceImpl extends ResourcePOA 
                                    implements OTSLiteTimeoutHandler  
{
    public OTSLiteInterposedResourceImpl(POA poa, 
					 OTSLitePerORBState per_orb_state,
					 int expected_tran_duration,
					 byte tranId[])
    {
	// The object id is the tranId behind the three bytes 'I', 'I', '.', so a 4-byte tranId gives a
	// 7-byte id. Activating a second servant for the same tranId in this POA raises
	// ObjectAlreadyActive, which surfaces as INTERNAL.
	m_oid = new byte[tranId.length + 3];
	m_oid[0] = (byte)'I';
	m_oid[1] = (byte)'I';
	m_oid[2] = (byte)'.';
	for(int i = 0; i < tranId.length; i++)
	    m_oid[i+3] = tranId[i];

	m_poa = poa;
	m_per_orb_state = per_orb_state;
	// Multiplied by 1000 when the timer is armed, so 30 becomes 30000.
	m_recovery_coordinator_ping_timeout = expected_tran_duration;
	m_raised_heuristic = false;
	m_timeout_obj_mutex = new OTSLiteMutex();
    }

    public Resource
    activate()
    {
	try {
	    // The servant is activated under the fixed id before a reference is made, and each checked
	    // POA failure is rethrown as INTERNAL.
	    m_poa.activate_object_with_id(m_oid, this);
	    org.omg.CORBA.Object obj = m_poa.servant_to_reference(this);
	    m_resource = ResourceHelper.narrow(obj);
	}
	catch(org.omg.PortableServer.POAPackage.ObjectAlreadyActive oaa)
	{
	    throw new org.omg.CORBA.INTERNAL(oaa.toString());
	}
	catch(org.omg.PortableServer.POAPackage.ServantNotActive sna)
	{
	    throw new org.omg.CORBA.INTERNAL(sna.toString());
	}
	catch(org.omg.PortableServer.POAPackage.ServantAlreadyActive saa)
	{
	    throw new org.omg.CORBA.INTERNAL(saa.toString());
	}
	catch(org.omg.PortableServer.POAPackage.WrongPolicy wp)
	{
	    throw new org.omg.CORBA.INTERNAL(wp.toString());
	}

	return m_resource;
    }

    /**
     * Clears m_timeout_obj under the mutex, so a timer that fires at the same moment sees null in
     * timed_out and returns without pinging.
     */
    public void
    cancel_recovery_coordinator_ping()
    {
	try {
	    m_timeout_obj_mutex.acquire();
	    if(m_timeout_obj != null)
	    {
		m_timeout_obj.cancel();
		m_timeout_obj = null;
	    }
	} 
        finally {
	    m_timeout_obj_mutex.release();
	}
    }

    public void
    commit()
	throws NotPrepared,
	       HeuristicRollback,
	       HeuristicMixed,
	       HeuristicHazard
    {
	// Commit goes through the one-phase path, and prepare has already voted commit without
	// checking anything.
	commit_one_phase();
    }

    public void
    commit_one_phase()
	throws HeuristicHazard
    {
	// Once a HeuristicHazard has been seen, later commits rethrow it at once without calling the
	// terminator. The servant also stays active in that case, because the hazard path does not
	// deactivate.
	if(m_raised_heuristic)
	    throw new HeuristicHazard();

	try {
	    Terminator term = m_control.get_terminator();
	    // Passing true asks the terminator to report heuristic outcomes, which arrive as the
	    // exceptions caught below.
	    term.commit(true);
	    deactivate();
	}
	catch(HeuristicHazard he)
	{
	    m_raised_heuristic = true;
	    throw he;
	}
	catch(HeuristicMixed hm)
	{
	    // Every other failure deactivates first, then rethrows: system exceptions unchanged, and
	    // checked exceptions missing from this signature as INTERNAL.
	    deactivate();
	    throw new org.omg.CORBA.INTERNAL(hm.toString());
	}
	catch(SystemException se)
	{
	    deactivate();
	    throw se;
	}
	catch(Unavailable u)
	{
	    deactivate();
	    throw new org.omg.CORBA.INTERNAL(u.toString());
	}
    }

    public void
    deactivate()
    {
	// Cancel the recovery coordinator ping timer
	cancel_recovery_coordinator_ping();
	// Dropping the reference first means that once deactivation has started, it no longer points
	// at this servant.
	m_resource = null;
	try {
	    m_poa.deactivate_object(m_oid);
	}
	catch(org.omg.PortableServer.POAPackage.ObjectNotActive ona)
	{
	    throw new org.omg.CORBA.INTERNAL(ona.toString());
	}
	catch(org.omg.PortableServer.POAPackage.WrongPolicy wp)
	{
	    throw new org.omg.CORBA.INTERNAL(wp.toString());
	}
    }

    public void
    forget()
    {
	deactivate();
    }

    public Vote
    prepare()
	throws HeuristicMixed,
	       HeuristicHazard
    {
	// Always votes commit without consulting the local transaction, so the real outcome is settled
	// in commit or rollback.
	return Vote.VoteCommit;
    }

    public void
    register_recovery_coordinator_ping()
    {
	try {
	    m_timeout_obj_mutex.acquire();
	    // Each call creates a fresh timer and overwrites the reference, and timed_out relies on
	    // this to re-arm after each ping.
	    m_timeout_obj = new OTSLiteTimeout(m_recovery_coordinator_ping_timeout * 1000,
					       this, m_per_orb_state);
	}
        finally {
	    m_timeout_obj_mutex.release();
	}
    }

    public void
    rollback()
	throws HeuristicCommit,
	       HeuristicMixed,
	       HeuristicHazard
    {
	try {
	    Terminator term = m_control.get_terminator();
	    term.rollback();
	    deactivate();
	}
	catch(SystemException se)
	{
	    deactivate();
	    throw se;
	}
	catch(Unavailable u)
	{
	    deactivate();
	    throw new org.omg.CORBA.INTERNAL(u.toString());
	}
    }

    public void
    set_control(Control control)
    {
	m_control = control;
    }

    public void
    set_recovery_coordinator(RecoveryCoordinator recovery_coord)
    {
	m_recovery_coordinator = recovery_coord;
	// The coordinator must be stored before the timer is armed, because timed_out calls it when
	// the timer fires.
	register_recovery_coordinator_ping();
    }

    public void
    timed_out()
    {
	try {
	    // Claims the timer under the mutex, so exactly one of cancel and timeout acts on a given
	    // timer. If it was already cancelled, this returns without pinging.
	    m_timeout_obj_mutex.acquire();
	    if(m_timeout_obj != null)
		m_timeout_obj = null;
	    else {
		return;
	    }
	}
        finally
        {
	    m_timeout_obj_mutex.release();
	}

	try {
	    // Only StatusNoTransaction leads to a rollback, which also deactivates the servant. Every
	    // other status arms the ping again.
	    Status status = m_recovery_coordinator.replay_completion(m_resource);
	    if(status.value() == Status._StatusUnknown)
		register_recovery_coordinator_ping();
	    else if(status.value() == Status._StatusNoTransaction) {
		// Abort the transaction and deactivate the interposed resource.
		rollback();
	    }
	    else if (status.value() == Status._StatusMarkedRollback)
		register_recovery_coordinator_ping();
	    else if((status.value() == Status._StatusPrepared) ||
		    (status.value() == Status._StatusPreparing) ||
		    (status.value() == Status._StatusCommitting) ||
		    (status.value() == Status._StatusRollingBack))
		register_recovery_coordinator_ping();
	    else if((status.value() == Status._StatusCommitted) ||
		    (status.value() == Status._StatusRolledBack))
		register_recovery_coordinator_ping();
	    else
		if(status.value() == Status._StatusActive)
		    register_recovery_coordinator_ping();
	} 
	catch (org.omg.CosTransactions.NotPrepared np) 
	{
	    // NotPrepared means the superior has no decision yet, so the ping is simply armed again.
	    register_recovery_coordinator_ping();
	}
	catch (Exception e)
	{
	    // Assume rollback.
	    try {
		// Any other failure to reach the coordinator is treated as a rollback. A heuristic outcome
		// from that rollback ends in forget, which deactivates the servant.
		rollback();
	    }
	    catch(HeuristicHazard hh) {
		forget();
	    }
	    catch(HeuristicCommit hc) {
		forget();
	    }
	    catch(HeuristicMixed hm) {
		forget();
	    }
	}
    }
    
    private POA				m_poa = null;
    private OTSLitePerORBState          m_per_orb_state = null;
    /**
     * Guards m_timeout_obj, which is reached both from the timer's callback and from register and
     * cancel.
     */
    private OTSLiteMutex		m_timeout_obj_mutex;
    private OTSLiteTimeout		m_timeout_obj = null;
    private int				m_recovery_coordinator_ping_timeout;
    /**
     * Set only when commit reports HeuristicHazard, and never cleared afterwards.
     */
    private boolean			m_raised_heuristic;
    private byte			m_oid[];
    /**
     * Set by activate, passed to replay_completion on each ping, and set to null in deactivate.
     */
    private Resource			m_resource = null;
    private Control			m_control = null;
    private RecoveryCoordinator		m_recovery_coordinator = null;
}
