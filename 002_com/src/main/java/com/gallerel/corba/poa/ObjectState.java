package com.gallerel.corba.poa;

import com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicyValue;

import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantActivator;

/**
 * Base of the object lifecycle states. Each subclass is a shared singleton, and operations are
 * dispatched on the object's current state.
 */
abstract class ObjectState
{

   //
   // Public operations
   //

    //
    // Change state
    //

    void change_state(ServantActivatorObject aobj,
		      ObjectState new_state,
		      Object monitor)
    {
	// Callers must hold the monitor, because notifyAll throws otherwise; it wakes every waiter,
	// each of which rechecks its own condition.
	aobj.state(new_state);
	monitor.notifyAll();
    }


    //
    // Wait for state to become ready
    //

    void wait_for_ready(ServantActivatorObject aobj, POAImpl adapter)
    {
	// Waits through both transient states. An interrupt is swallowed, and the wait continues until
	// the state settles.
	while (aobj.state() == ObjectEtherealizing.instance() ||
	    aobj.state() == ObjectIncarnating.instance())
	    try {
		adapter.global_monitor().wait();
	    } catch (InterruptedException e) {}
    }


   //
   // Operations to change state
   //

    //
    // Activate object
    //

    abstract void activate(ServantActivatorObject aobj,
			   ActiveObjectMap aom,
			   Servant servant)
      throws ObjectAlreadyActive;


    //
    // Deactivate object
    //

    abstract void deactivate(ServantActivatorObject aobj,
			     ActiveObjectMap aom,
			     POAImpl adapter,
			     ServantActivator activator,
			     ObjectDeactivationPolicyValue how_t)
      throws ObjectNotActive;


   //
   // Access operations
   //

    //
    // Re-incarnate object with global lock held
    //

    abstract void reincarnate_locked(ServantActivatorObject aobj,
				     ActiveObjectMap aom,
				     POAImpl adapter,
				     ServantActivator activator)
      throws ForwardRequest;


    //
    // Re-incarnate object with global lock released
    //

    Servant reincarnate_unlocked(ServantActivatorObject aobj,
				 ActiveObjectMap aom,
				 POAImpl adapter,
				 ServantActivator activator)
      throws ForwardRequest
    {
      // By default the object needs no reincarnation, so there is no servant.
      return null;
    }


    //
    // Re-incarnate re-lock object with global lock held
    //

    void reincarnate_relocked(ServantActivatorObject aobj,
			      ActiveObjectMap aom,
			      POAImpl adapter,
			      ServantActivator activator,
			      Servant servant)
      throws ForwardRequest
    {
      return;
    }


    //
    // Pre-dispatch object with global lock held
    //

    abstract ObjectState
      predispatch_locked(ServantActivatorObject aobj,
			 ActiveObjectMap aom,
			 POAImpl adapter,
			 ServantActivator activator)
      throws ForwardRequest;


    //
    // Pre-dispatch object with global lock released
    //

    Servant predispatch_unlocked(ServantActivatorObject aobj,
				 ActiveObjectMap aom,
				 POAImpl adapter,
				 ServantActivator activator)
      throws ForwardRequest
    {
        return null;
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
        return;
    }


    //
    // Post-dispatch object
    //

    abstract void postdispatch(ServantActivatorObject aobj,
			       ActiveObjectMap aom,
			       POAImpl adapter,
			       ServantActivator activator);


   //
   // Informational methods
   //

    //
    // Test if active
    //

    abstract boolean is_active();


    //
    // Test if destroying
    //

    abstract boolean is_destroying();
}
