/*
 * Represents the state of a servant-activator object while its servant is being incarnated, shared
 * as one singleton. A request dispatched in this state takes a reference on the object, then
 * blocks on the global monitor until the object is running or in one of the three deactivating
 * states. Activation is refused as already active, deactivation as not active, and reincarnation
 * and post-dispatch throw INTERNAL.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicyValue;

import org.omg.CORBA.INTERNAL;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantActivator;

class ObjectIncarnating extends ObjectState
{
    //
    // Singleton instance
    //

    private static ObjectState sm_instance = new ObjectIncarnating();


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
	throw new ObjectAlreadyActive();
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
    {
	// The reference is taken before waiting, so a deactivation that checks reference_count counts
	// this request as outstanding.
	aobj.inc_ref();

	// The caller must hold the global monitor. The loop rechecks after each wake-up or swallowed
	// interrupt, and any other state, such as etherealizing or non-existent, keeps it waiting.
	while (aobj.state() != ObjectRunning.instance() &&
	       aobj.state() != ObjectDeactivatingWithDeliver.instance() &&
	       aobj.state() != ObjectDeactivatingWithDiscard.instance() &&
	       aobj.state() != ObjectDeactivatingWithHold.instance())
	    try {
		adapter.global_monitor().wait();
	    } catch (InterruptedException e) {}

	// Returns this incarnating state, the one in force when the call began, not the state the
	// object has now.
	return this;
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
	return false;
    }
}
