/*
 * Gives interceptors per-thread slot storage by forwarding each read and write to the thread
 * context data repository held in the shared per-ORB state, together with that state's ORB.
 * Nothing is cached here: every call fetches the ORB and the repository again, so it always uses
 * whatever the per-ORB state holds at that moment. Slot ids come from the same repository's
 * allocate_slot_id, which the ORB initializer info exposes.
 */
package com.gallerel.corba.portable_interceptor;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.PortableInterceptor.Current;
import org.omg.PortableInterceptor.InvalidSlot;

// ---------------------------------------------------------------------
// Implementation of Current pseudo-object.
// ---------------------------------------------------------------------
class PICurrentImpl
    extends LocalObject
    implements Current
{
    /**
     * Shared per-ORB state that supplies both the ORB and the slot repository; it is set once by
     * the constructor.
     */
    private PIPerORBStateImpl m_per_orb_state;


    // ----------------------------------------------------------------------
    // Package-private constructors & methods
    // ----------------------------------------------------------------------

    PICurrentImpl(PIPerORBStateImpl per_orb_state)
    {
	m_per_orb_state = per_orb_state;
    }

    // ----------------------------------------------------------------------
    // Public methods
    // ----------------------------------------------------------------------

    public String toString()
    {
	return "PICurrentImpl";
    }

    /**
     * Reads the slot for the calling thread from the repository, and any InvalidSlot for an
     * unallocated id propagates from it unchanged.
     */
    public org.omg.CORBA.Any get_slot(int id)
	throws InvalidSlot
    {
	ORB orb = m_per_orb_state.orb();
	return m_per_orb_state.thread_context_data_repository()
			.get_slot(orb, id);
    }

    /**
     * Stores data in the slot through the same repository as get_slot, so a value set here is what
     * get_slot later returns for that id.
     */
    public void set_slot(int id, Any data)
	throws InvalidSlot
    {
	ORB orb = m_per_orb_state.orb();
	m_per_orb_state.thread_context_data_repository()
			.set_slot(orb, id, data);
    }

}
