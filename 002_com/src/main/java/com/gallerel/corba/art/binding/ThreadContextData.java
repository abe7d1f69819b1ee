package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ThreadContext;

import org.omg.CORBA.ORB;

/**
 * Class provides access to ORB thread-specific data on the current thread.
 * Clients should allocate a slot by constructing an instance of this class. 
 * The slot data is held in a {@link ThreadContext}.
 */
public class ThreadContextData
{

    /**
     * The slot index is fixed at construction. It is valid in every ThreadContext, because indexes
     * are allocated globally.
     */
    short m_slot;
    
    /**
     * Allocate a new thread-specific data slot.
     */
    public ThreadContextData()
    {
        // Each instance uses up one of a limited number of global slots that are never released.
        // Construction fails with NO_RESOURCES when they run out.
        m_slot = ThreadContextImpl.alloc_slot();
    }


    /**
     * Set an Object value into the slot index in the specified
     * ThreadContext.
     */
    public void set(ThreadContext context, Object data)
    {
        context.set(m_slot, data);
    }

    /**
     * Set an Object value into the slot index on the current thread.
     */
    public void set(ORB orb, Object data)
    {
        // Creates and binds a context for this ORB on the current thread if there is none yet.
        ThreadContext context = ThreadContextImpl.top(orb);
        context.set(m_slot, data);
    }
    

    /**
     * Get an Object value from the slot index on the specified
     * ThreadContext.
     */
    public Object get(ThreadContext context)
    {
        return context.get(m_slot);
    }


    /**
     * Get an Object value from the slot index on the current thread.
     */
    public Object get(ORB orb)
    {
        ThreadContext context = ThreadContextImpl.top(orb);
        return context.get(m_slot);
    }

    public String toString()
    {
        return ("ThreadContextData[slot=" + m_slot + "]");
    }
}
