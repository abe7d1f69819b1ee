/*
 * Represents the state of a servant-activator object while its servant is being etherealized,
 * shared as one singleton. Activation and locked pre-dispatch that arrive in this state block on
 * the global monitor until the object leaves it, then pass the call back to the object.
 * Deactivation is refused with ObjectNotActive, and the remaining operations throw INTERNAL. The
 * state reports itself as inactive but destroying.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicyValue;

import org.omg.CORBA.INTERNAL;
import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantActivator;

class ObjectEtherealizing extends ObjectState
{
    //
    // Singleton instance
    //

    private static ObjectState sm_instance = new ObjectEtherealizing();


    //
    // Return instance
    //

    static ObjectState instance()
    {
	return sm_instance;
    }


    //
    // Activate object
    //

    void activate(ServantActivatorObject aobj,
		  ActiveObjectMap aom,
		  Servant servant)
      throws ObjectAlreadyActive
    {
	// Records a pending reactivation on the object before this thread blocks.
	aobj.inc_reactivates();

	// wait requires the caller to already hold the global monitor. The loop rechecks the state
	// after every wake-up, including a swallowed interrupt, and ends only when another thread
	// moves the object out of this state.
	while (aobj.state() == instance())
	    try {
		aom.global_monitor().wait();
	    } catch (InterruptedException e) {}
	aobj.dec_ref();

	// Hands activation back to the object now that it has left the etherealizing state.
	aobj.activate(aom, servant);
    }


    //
    // Deactivate object
    //

    void deactivate(ServantActivatorObject aobj,
		    ActiveObjectMap aom,
		    POAImpl adapter,
		    ServantActivator activator,
		    ObjectDeactivationPolicyValue how_t)
      throws ObjectNotActive
    {
	// Deactivating an object that is already being etherealized is refused.
	throw new ObjectNotActive();
    }


    //
    // Re-incarnate object with global lock held
    //

    void reincarnate_locked(ServantActivatorObject aobj,
			    ActiveObjectMap aom,
			    POAImpl adapter,
			    ServantActivator activator)
    {
	throw new INTERNAL();
    }


    //
    // Pre-dispatch object with global lock held
    //

    ObjectState predispatch_locked(ServantActivatorObject aobj,
				   ActiveObjectMap aom,
				   POAImpl adapter,
				   ServantActivator activator)
      throws ForwardRequest
    {
	aobj.inc_reactivates();

	// Waits while the object is etherealizing or incarnating, then asks the object to pre-dispatch
	// again in its new state and returns that result.
	wait_for_ready(aobj, adapter);
	return aobj.predispatch_locked(aom, adapter, activator);
    }


    //
    // Pre-dispatch object with global lock released
    //

    Servant predispatch_unlocked(ServantActivatorObject aobj,
				 ActiveObjectMap aom,
				 POAImpl adapter,
				 ServantActivator activator)
      throws ForwardRequest
    {
	throw new INTERNAL();
    }


    //
    // Pre-dispatch re-lock object with global lock held
    //

    void predispatch_relocked(ServantActivatorObject aobj,
			      ActiveObjectMap aom,
			      POAImpl adapter,
			      ServantActivator activator,
			      Servant servant)
      throws ForwardRequest
    {
	throw new INTERNAL();
    }


    //
    // Post-dispatch object
    //

    void postdispatch(ServantActivatorObject aobj,
		      ActiveObjectMap aom,
		      POAImpl adapter,
		      ServantActivator activator)
    {
	throw new INTERNAL();
    }


    //
    // Test if active
    //

    boolean is_active()
    {
	return false;
    }


    //
    // Test if destroying
    //

    boolean is_destroying()
    {
	// Among the object states shown, only this one reports true here.
	return true;
    }
}
