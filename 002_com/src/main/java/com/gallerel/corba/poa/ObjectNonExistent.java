/*
 * Represents the state of a servant-activator object that has no servant yet, shared as one
 * singleton. Explicit activation records the servant's use in the map, stores the servant on the
 * object and moves it to running. Dispatch in this state starts incarnation through the object's
 * incarnate methods, split into a step with the global lock held, one with it released and one
 * with it held again. Deactivation is refused as not active, and reincarnation and post-dispatch
 * throw INTERNAL.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicyValue;

import org.omg.CORBA.INTERNAL;
import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantActivator;

class ObjectNonExistent extends ObjectState
{
    //
    // Singleton instance
    //

    private static ObjectState sm_instance = new ObjectNonExistent();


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
    {
	// Registers the servant's use under this object's id before the servant is stored on the
	// object.
	aom.add_use(servant, aobj.oid());
	aobj.servant(servant);

	// change_state calls notifyAll on this monitor, so the caller must hold it. Threads waiting on
	// it, as in ObjectIncarnating, then see the running state.
	change_state(aobj, ObjectRunning.instance(), aom.global_monitor());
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
      throws ForwardRequest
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
	// Incarnation starts under the lock, and this state is returned as the one the dispatch began
	// in.
	aobj.incarnate_locked(aom, adapter, activator);

	return this;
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
	// Runs with the global lock released and returns whatever servant incarnate_unlocked produces.
	return aobj.incarnate_unlocked(aom, adapter, activator);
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
	// The reference for this request is taken only after the relocked incarnation step, as
	// ObjectRunning takes it in its locked step.
	aobj.incarnate_relocked(aom, adapter, activator, servant);
	aobj.inc_ref();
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
