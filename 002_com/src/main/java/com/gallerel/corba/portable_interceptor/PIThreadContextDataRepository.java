/*
 * Stores Any values for portable-interceptor slots, with one ThreadContextData per allocated slot,
 * keyed either by ORB or by thread context. Slots are allocated with allocate_slot_id only before
 * init_complete. After that, get_slot and set_slot read and write values, and each checks the slot
 * ID against the number of allocated slots, throwing InvalidSlot when it is out of range. Access
 * to the slot list is synchronized on the repository.
 */
package com.gallerel.corba.portable_interceptor;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.art.binding.ThreadContextData;

class PIThreadContextDataRepository
{

    //
    // Constructor
    //
    PIThreadContextDataRepository(PIPerORBStateImpl p)
    {
        m_per_orb_state = p;
        m_init_complete = false;
        m_context_list = new java.util.ArrayList();
    }

    //
    // Stringify
    //
    public String toString()
    {
        return "PIThreadContextDataRepository";
    }

    void init_complete()
    {
        m_init_complete = true;
    }

    //
    // Get slot based upon the ORB instance
    //
    org.omg.CORBA.Any get_slot(org.omg.CORBA.ORB orb, int low)
        throws org.omg.PortableInterceptor.InvalidSlot
    {
        org.omg.CORBA.Any ret_any = null;

        long unsigned_low = UnsignedUtility.shift_unsigned_long(low);

        synchronized (this)
        {
            // Slot IDs are list indexes, so this check guards the get below; only an ID below the
            // number of allocated slots passes.
            ensure_slot_allocated(unsigned_low);

            ret_any =
                (org.omg.CORBA.Any)((ThreadContextData)m_context_list.get(low)).get(orb);
        }

        // An unset slot reads as a fresh Any from the given ORB, so callers receive an empty Any
        // instead of null.
        if (ret_any == null)
            ret_any = orb.create_any();

        return ret_any;
    }

    //
    // Get slot based upon the ThreadContext instance
    //
    org.omg.CORBA.Any get_slot(com.gallerel.corba.IT_Binding.ThreadContext tc, int low)
        throws org.omg.PortableInterceptor.InvalidSlot
    {
        org.omg.CORBA.Any ret_any = null;

        long unsigned_low = UnsignedUtility.shift_unsigned_long(low);

        synchronized (this)
        {
            ensure_slot_allocated(unsigned_low);

            ret_any =
                (org.omg.CORBA.Any)((ThreadContextData)m_context_list.get(low)).get(tc);
        }

        // Here the ORB for the empty Any comes from the per-ORB state, since only a thread context
        // was passed in.
        if (ret_any == null)
            ret_any = m_per_orb_state.orb().create_any();

        return ret_any;
    }

    //
    // Set slot based upon the ORB instance
    //
    void set_slot(org.omg.CORBA.ORB orb, int low, org.omg.CORBA.Any data)
        throws org.omg.PortableInterceptor.InvalidSlot
    {
        long unsigned_low = UnsignedUtility.shift_unsigned_long(low);

        synchronized (this)
        {
            ensure_slot_allocated(unsigned_low);

            ((ThreadContextData)m_context_list.get(low)).set(orb,
                                                                      data);
        }
    }

    //
    // Set slot based upon the ThreadContext instance
    //
    void set_slot(com.gallerel.corba.IT_Binding.ThreadContext tc, int low, org.omg.CORBA.Any data)
        throws org.omg.PortableInterceptor.InvalidSlot
    {
        long unsigned_low = UnsignedUtility.shift_unsigned_long(low);

        synchronized (this)
        {
            ensure_slot_allocated(unsigned_low);

            ((ThreadContextData)m_context_list.get(low)).set(tc,
                                                              data);
        }
    }

    //
    // Allocate a slot
    //
    int allocate_slot_id()
    {
        int ret_id = 0;

        synchronized (this)
        {
            // Slots can only be added during initialization; afterwards the slot count is fixed
            // and slot IDs stay valid.
            if (m_init_complete)
                throw new org.omg.CORBA.BAD_INV_ORDER(1330446350, org.omg.CORBA.CompletionStatus.COMPLETED_NO);

            m_context_list.add(new ThreadContextData());
            // The new ID is the index of the added entry, so IDs run 0, 1, 2 in allocation order;
            // for example, the third allocation returns 2.
            ret_id = (m_context_list.size() - 1);
        }

        return ret_id;
    }

    //
    // Throw InvalidSlot unless the slot has been allocated.
    //
    private void ensure_slot_allocated(long slot)
          throws org.omg.PortableInterceptor.InvalidSlot
    {
        if (slot >= m_context_list.size())
            throw new org.omg.PortableInterceptor.InvalidSlot();
    }

    //
    // Instance members.
    //
    private PIPerORBStateImpl m_per_orb_state;
    private java.util.List m_context_list;
    private boolean m_init_complete;

}; // End class PIThreadContextDataRepository.
