package com.gallerel.corba.poa;

import com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicyValue;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantActivator;

/**
 * ServantActivatorObject represents a specific ObjectId for an active object
 * associated with a ServantActivator.
 */
public class ServantActivatorObject extends ActiveObject
{
	/**
	 * Creates a new AOM object.
	 * @param ObjectId the java byte array used to represent the UserId part for this active object.
	 */
	ServantActivatorObject(byte[] ObjectId)
	{
		// The servant starts as null; it is set only once incarnation or activation succeeds.
		super(ObjectId,null);
		// Every new entry begins non-existent, so the first request must drive it through
		// incarnation.
		m_state = ObjectNonExistent.instance();
	}

	/**
	 * activate servant.
	 */
	void activate(ActiveObjectMap aom, Servant servant)
	  throws	ObjectAlreadyActive
	{
		m_state.activate(this, aom, servant);
	}

	/**
	 * deactivate servant.
	 */
	void deactivate(
			ActiveObjectMap					aom,
			POAImpl							poa,
			ServantActivator				serv_act,
			ObjectDeactivationPolicyValue	mgr)
	  throws	ObjectNotActive
	{
		m_state.deactivate(this, aom, poa, serv_act, mgr);
	}

	/**
	 * predispatch servant.
	 */
	ObjectState predispatch_locked(
			ActiveObjectMap		aom,
			POAImpl				poa,
			ServantActivator	serv_act)
	  throws	ForwardRequest
    {
		// The locked, unlocked and relocked steps split dispatch so the activator call can run
		// without holding the global monitor; the state returned here must be passed to both later
		// steps.
		return m_state.predispatch_locked(this, aom, poa, serv_act);
	}

	/**
	 * predispatch servant.
	 */
	Servant predispatch_unlocked(
			ActiveObjectMap		aom,
			POAImpl				poa,
			ServantActivator	serv_act,
			ObjectState			os)
	  throws	ForwardRequest
    {
		// Uses the state captured under the lock, not m_state, which another thread may have
		// changed once the lock was released.
		return os.predispatch_unlocked(this, aom, poa, serv_act);
	}

    /**
	 * predispatch servant.
	 */
	void predispatch_relocked(
			ActiveObjectMap		aom,
			POAImpl				poa,
			ServantActivator	serv_act,
			Servant				servant,
			ObjectState			os)
	  throws	ForwardRequest
	{
		os.predispatch_relocked(this, aom, poa, serv_act, servant);
	}

	/**
	 * postdispatch servant.
	 */
	void postdispatch(
			ActiveObjectMap		aom,
			POAImpl				poa,
			ServantActivator	serv_act)
    {
		m_state.postdispatch(this, aom, poa, serv_act);
	}

	/**
	 * Incarnate locked.  Marks this entry as incarnating.
	 * @param poa - the POA this object is in.
	 */
	void incarnate_locked(
			ActiveObjectMap		aom,
			POAImpl				poa,
			ServantActivator	serv_act)
	  throws		ForwardRequest
	{
		// Marking the entry incarnating under the global monitor keeps other requests from
		// starting a second incarnation while the activator runs unlocked.
		m_state.change_state(this, ObjectIncarnating.instance(), poa.global_monitor());
	}

	/**
	 * Incarnate unlocked.
	 * @param poa - the POA this object is in.
	 */
	Servant incarnate_unlocked(
			ActiveObjectMap		aom,
			POAImpl				poa,
			ServantActivator	serv_act)
	  throws		ForwardRequest
	{
		// Called without the lock, so the activator may block or call back into the POA; any
		// ForwardRequest passes through to the caller.
		return	serv_act.incarnate(oid(), poa);
	}

	/**
	 * Activate or incarnate a servant for this object.
	 * @param poa - the POA this object is in.
	 */
	void incarnate_relocked(
			ActiveObjectMap		aom,
			POAImpl				poa,
			ServantActivator	serv_act,
			Servant				servant)
	  throws		ForwardRequest
	{
	    // The delegate is set before the state becomes running, so no thread can see a running
	    // entry whose servant has no delegate.
	    if (servant != null)
		{
			servant(servant);
			servant._set_delegate(poa.get_delegate());
			m_state.change_state(this, ObjectRunning.instance(), poa.global_monitor());
			aom.add_use(servant, oid());
		}
		else
		{
		  	// On a null servant the entry returns to non-existent, so a later request can retry
		  	// incarnation instead of staying stuck in incarnating.
		  	servant((Servant)null);	// ensure we don't hold on to the servant.
		  	m_state.change_state(this, ObjectNonExistent.instance(), poa.global_monitor());
		  	throw new OBJ_ADAPTER(
					POAExceptionMessages.INCARNATE_RETURNED_NULL_SERVANT_MSG,
					1230243075,
					CompletionStatus.COMPLETED_NO);
		}
	}

	/**
	 * Remove a use contributed by this Servant in the AOM.
	 * @param aom - the active object map.
	 */
	void remove_servant(ActiveObjectMap aom)
	{
		// A servant that the map no longer records is ignored, so removal may be called more than
		// once.
		try	{	aom.remove_use(servant());	}
		catch	(ServantNotActive ex)	{}
	}

    /**
	 * Lock before destroying an object. Marks this entry as etherealizing.
	 * @param poa - the POA this object is in.
	 */
	Servant destroy_locked(
			ActiveObjectMap		aom,
			POAImpl				poa,
			ServantActivator	serv_act,
			boolean				isCleanupInProgress,
			BooleanHolder		remainingActivationsHolder)
	{
		// Marks the entry etherealizing before the servant is released, so concurrent requests see
		// a destroy in progress.
		m_state.change_state(this, ObjectEtherealizing.instance(), poa.global_monitor());
		// The use count is read while the servant is still registered; non-zero means other ids
		// still use this servant, and that flag goes to etherealize.
		remainingActivationsHolder.value = aom.lookup_use(servant()) != 0;
		Servant servant = servant();
		// The field is cleared and the servant returned, so only the caller passes it to the
		// unlocked step.
		servant((Servant)null);	// ensure we don't hold on to the servant.

		return servant;
	}

    /**
	 * Etherealize the servant through the ServantActivator, ignoring any failure.
	 * @param poa - the POA this object is in.
	 */
	void destroy_unlocked(
			ActiveObjectMap		aom,
			POAImpl				poa,
			ServantActivator	serv_act,
			boolean				isCleanupInProgress,
			Servant				servant,
			boolean				remaining_activations)
    {
		// Any exception from etherealize is swallowed so the relocked step still runs and the map
		// entry is not left half destroyed.
		if (serv_act != null)
			try	{	serv_act.etherealize(oid(), poa, servant, isCleanupInProgress, remaining_activations);	}
			catch (Exception ex)	{}
	}

    /**
	 * Finish destroying an object: remove it from the AOM, or mark it
	 * etherealized if reactivations are pending.
	 * @param poa - the POA this object is in.
	 */
	void destroy_relocked(
			ActiveObjectMap		aom,
			POAImpl				poa,
			ServantActivator	serv_act,
			boolean				isCleanupInProgress)
    {
		// With no pending reactivations the entry leaves the map; otherwise it stays, and the
		// waiting reactivations become its reference count.
		if (m_reactivate_count == 0)
		{
		   aom.remove_object(oid());
		}
		else
		{
		    // For example, three reactivations queued during destruction give a reference count of
		    // 3 and a reactivation count of 0.
		    m_reference_count = m_reactivate_count;
		    m_reactivate_count = 0;
		    m_state.change_state(this, ObjectEtherealized.instance(), poa.global_monitor());
		}
	}

    // predicates on the state

	/**
	 * see if servant is active.
	 * @return the java boolen value
	 */
	boolean is_active()      {	return m_state.is_active();	}

	/**
	 * see if servant is destroying.
	 * @return the java boolen value
	 */
	boolean is_destroying()  {	return m_state.is_destroying();	}

	// manage the reference and reactivation counts.

	/**
	 * increase reference count.
	 */
	void inc_ref()          {       m_reference_count++;    }

	/**
	 * decrease reference count.
	 */
	void dec_ref()          {       m_reference_count--;    }

	/**
	 * increase reactivation count.
	 */
	void inc_reactivates()  {       m_reactivate_count++;   }

	/**
	 * decrease reactivation count.
	 */
	void dec_reactivates()  {       m_reactivate_count--;   }

    /**
	 * access the servant reference count.
	 * @return the java short value
	 */
	short reference_count()   { return m_reference_count;   }

    /**
	 * access the servant reactivation count.
	 * @return the java short value
	 */
	short reactivate_count()  { return m_reactivate_count;  }


    // state accessors

	/**
	 * update the servant state.
	 */
	void state( ObjectState os )    { m_state = os; }

	/**
	 * Get the current state.
	 * @return the current state
	 * @see com.gallerel.corba.poa.ObjectState
	 */
	ObjectState state()         { return m_state;       }

    // data members.

    /**
     * the reactivation count.
     */
	private short m_reactivate_count = 0;

	/**
	 * the reference count.
	 */
	private short m_reference_count = 0;

	/**
	 * the current state.
	 */
	private ObjectState m_state;
}
