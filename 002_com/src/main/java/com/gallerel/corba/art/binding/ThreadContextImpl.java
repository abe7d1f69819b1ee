package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.CoreExceptionMessages;

import java.lang.ref.WeakReference;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_RESOURCES;
import org.omg.CORBA.ORB;

/**
 * Implementation class for ThreadContext interface.
 *
 * A ThreadContext holds the slot data of one ORB on the current thread.
 * Slot indexes are shared by all ThreadContext objects. The contexts of
 * the different ORBs used on a thread are kept in a linked list.
 */
public class ThreadContextImpl extends LocalObject implements ThreadContext
{
    /**
     * Constructor. Create thread context for specified ORB.
     */
    public ThreadContextImpl(ORB orb, boolean colocated)
    {
        super();
        
        // The ORB is held only weakly, so a thread's context list does not keep a destroyed ORB
        // alive. top() removes such entries later.
        m_orb_reference = new WeakReference(orb);
        m_slots = new Object[SM_INITIAL_SLOTS];
        
        if(colocated)
        {
            // Records the context that was current for this ORB on the calling thread, so that
            // colocated_caller() can reach the caller's slots.
            m_colocated_caller = top(orb);
        }
    }    

    /**
     * Allocate a slot index, shared by all thread contexts.
     *
     * @return index is a 0 based index for the ThreadSpecificData 
     *
     * @exception NO_RESOURCES if no more ThreadSpecificData slots available
     */
    public static short alloc_slot()
    {
        //
        // The order and range is guaranteed to only increase.  It is
        // a reasonable policy to allocate greedily and never try to
        // re-use.
        //
        short result = 0;

        synchronized(sm_mutex)
        {
            // Slots are never reused. The 129th allocation, for example, fails even if earlier
            // users are gone.
            if (sm_next_slot == SM_MAXIMUM_SLOTS)
            {
                throw new NO_RESOURCES(CoreExceptionMessages.NO_SLOT_AVAILABLE_MSG, 
                                       1230242048, 
                                       CompletionStatus.COMPLETED_NO);
            }
            else
            {
                result = sm_next_slot++;
            }
        }

        return result;
    }

    /**
     * Returns the current thread's ThreadContext for the given ORB,
     * creating and binding one if there is none yet. Contexts whose
     * ORB has been collected are unlinked on the way. If orb is null
     * the current ThreadContext is returned as it is.
     */
    public static ThreadContext top(ORB orb)
    {
        ThreadContextImpl result = null;
        // Each thread keeps its own list of contexts, one per ORB, linked through m_next.
        ThreadContextImpl current = (ThreadContextImpl)sm_current.get();
        ThreadContextImpl previous = null;
        ThreadContextImpl candidate = null;

        if ( orb == null) {
            // If orb is null then just return what we got
            result = current;
        }
        else if (current == null)
        {
            // This is the first time this thread has used an ORB
            result = new ThreadContextImpl(orb, false);
            sm_current.set(result);
        }
        else
        {
            ThreadContextImpl ptr = current;
            
            // We have one or more "old" orbs for this thread but they may 
            // have been destroyed; we need to get rid of their bindings
            // in the list while keeping the new orb bindings...
            while (ptr != null)
            {
                boolean unbind = false;
                // The ORB was collected. The entry is unlinked, or replaced with a new context
                // when it is the only entry in the list.
                if(ptr.orb() == null) {
                    if(previous == null) {
                        if(ptr.m_next == null) {
                            unbind = false;
                            result = new ThreadContextImpl(orb, false);
                            sm_current.set(result);
                            break;
                        }
                        sm_current.set(ptr.m_next);
                        previous = null;
                        unbind = true;
                        ptr = ptr.m_next;
                        continue;
                    } else {
                        if(ptr.m_next == null) {
                            unbind = false;
                            // At the tail of the list, a new context is appended only if no entry
                            // matched the ORB.
                            if(candidate == null) {
                                result = new ThreadContextImpl(orb, false);
                                previous.m_next = result;
                                break;
                            }
                        } else {
                            previous.m_next = ptr.m_next;
                            unbind = true;
                            ptr = ptr.m_next;
                            continue;
                        }                      
                    }                   
                }
                
                if(unbind == false){
                    if(candidate == null) {
                        // The first entry whose ORB matches becomes the result. Scanning goes on
                        // only to drop collected entries further down the list.
                        if(ptr.orb().equals(orb)){
                            result = ptr;
                            candidate = ptr;
                        } else {
                            if(ptr.m_next == null) {
                                unbind = false;
                                result = new ThreadContextImpl(orb, false);
                                ptr.m_next = result;
                                candidate = result;
                                break;
                            }    
                        }
                    }
                }

                previous = ptr;
                ptr = ptr.m_next;            
            }
        }
            
        return result;
    }
    
    /**
     * Makes this context current and remembers the old head. Each push must be paired with a pop
     * on the same thread.
     */
    public void push()
    {
         m_previous_head = (ThreadContextImpl) sm_current.get();
         sm_current.set(this);
    }
    
    public void pop()
    {
        // Clears the link so the popped context does not keep a chain of other contexts reachable.
        m_next = null;
        sm_current.get();

        sm_current.set(m_previous_head);
    }

    /**
     * Get data in the slot index.
     *
     * @param index is a 0 based index for the ThreadSpecificData array.
     *
     * @return Object is the value set by set or null if index 
     * outside array range or not set.
     */
    public Object get(short index)
    {
        Object result = null;
        
        // Indexes that are negative are not checked here and raise ArrayIndexOutOfBoundsException.
        if (index < m_slots.length && m_slots[index] != null)
        {
            result = m_slots[index];
        }
        else if (index >= m_slots.length || m_slots[index] == null)
        {
            // Out of range or unset slots read as null.
        }

        return result;
    }

    /**
     * Set an Object value into the slot indexed.  
     * @param index is a 0 based index for the Slot array.  Using a value out of 
     * range will cause the ThreadContext to resize itself. Slot values should
     * be obtained from alloc_slot.
     */
    public void set(short index, Object value)
    {
        // The array grows to index+4 entries. For example, setting slot 9 on a 4-entry array makes
        // it 13 entries long.
        if ( index >= m_slots.length) {
            synchronized(this)
            {
                // Resize the slot array and copy old data.
                if ( index >= m_slots.length) {
                    Object slot_copy[] = new Object[index+SM_INITIAL_SLOTS];
                    System.arraycopy(m_slots, 0, slot_copy,0,m_slots.length);
                    m_slots = slot_copy;
                }
            }
        }
        m_slots[index] = value;
    }

    public String toString()
    {
        String result = "ThreadContextImpl[orb=" + m_orb_reference.get() + ",slots=";
        for (int x=0; x < sm_next_slot; x++)
        {
            if (m_slots.length > x && m_slots[x] != null)
            {
                result += "{" + x + "," + m_slots[x] + "}";
            }
        }

        result += "]";

        return result;
    }

    public ORB orb()
    {
        return (ORB)m_orb_reference.get();
    }

    public ThreadContext colocated_caller()
    {
        return m_colocated_caller;
    }

    private Object[]       m_slots;
    private ThreadContextImpl m_next;
    private ThreadContextImpl m_previous_head;
    private ThreadContext  m_colocated_caller;
    private WeakReference  m_orb_reference;

    private static ThreadLocal sm_current = new ThreadLocal();
    /**
     * The slot counter is guarded by sm_mutex, which is the same object as the ThreadLocal.
     */
    private static short sm_next_slot = 0;
    
    private static Object sm_mutex = sm_current;

    private final static short SM_INITIAL_SLOTS = 4;
    private static int SM_MAXIMUM_SLOTS = 128;
}
