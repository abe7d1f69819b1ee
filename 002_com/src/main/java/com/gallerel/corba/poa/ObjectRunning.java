/*
 * Represents a servant-activator object with a live servant, shared as one singleton. Each
 * dispatch takes a reference, and each post-dispatch drops it and ends the request on the adapter.
 * Deactivation etherealizes at once when no request holds a reference; otherwise it moves the
 * object into a deactivating state chosen by the policy value.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicyValue;

import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantActivator;

class ObjectRunning extends ObjectState
{
    //
    // Singleton instance
    //

    private static ObjectState sm_instance = new ObjectRunning();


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
    {
        // Etherealize now if no requests are outstanding
        if( aobj.reference_count() == 0)
        {
            // The caller must hold the global monitor for notifyAll. The state changes before the
            // servant is removed, so any waiter woken here finds the etherealizing state and keeps
            // waiting.
            change_state(aobj, ObjectEtherealizing.instance(), adapter.global_monitor());

            aobj.remove_servant(aom);

            // Etherealization itself runs later on the adapter's asynchronous work queue, not on
            // this thread.
            adapter.asynch_work_queue().enqueue(
	      new AsynchEtherealizeItem(aobj, aom, adapter, activator), -1);
        }
        else
        {
            // Example: with two requests outstanding and value 1, the object moves to
            // deactivating-with-deliver. A value outside 0 to 2 leaves the object running.
            switch(how_t.value())
            {
		case 0:

		    change_state(aobj, ObjectDeactivatingWithDiscard.instance(),
		      adapter.global_monitor());

		    break;

		case 1:

		    change_state(aobj, ObjectDeactivatingWithDeliver.instance(),
		      adapter.global_monitor());

		    break;

		case 2:

		    change_state(aobj, ObjectDeactivatingWithHold.instance(),
		      adapter.global_monitor());

		    break;
	    }
	}
    }


    //
    // Re-incarnate object with global lock held
    //

    void reincarnate_locked(ServantActivatorObject aobj,
			    ActiveObjectMap aom,
			    POAImpl adapter,
			    ServantActivator activator)
    {
    }


    //
    // Pre-dispatch object with global lock held
    //

    ObjectState predispatch_locked(ServantActivatorObject aobj,
				   ActiveObjectMap aom,
				   POAImpl adapter,
				   ServantActivator activator)
    {
	// Counts this request as outstanding; deactivate checks this count.
	aobj.inc_ref();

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
	// Dropping the reference and ending the request happen under one lock.
	synchronized (adapter.global_monitor()) {
	    aobj.dec_ref();
	    adapter.request_ended();
	}
    }


    //
    // Test if active
    //

    boolean is_active()
    {
	return true;
    }


    //
    // Test if destroying
    //

    boolean is_destroying()
    {
	return false;
    }
}
