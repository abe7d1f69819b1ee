package com.gallerel.corba.poa;

import com.gallerel.corba.IT_IOR.EndpointManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;

import java.util.Vector;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAManagerPackage.State;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;

/**
 * POAManager implementation using a state object per lifecycle state. All state changes, request
 * counts and waits are guarded by the per-ORB global monitor, not by this object.
 */
public class
    POAManagerImpl
    extends LocalObject
    implements POAManager
{
    public
    POAManagerImpl
    (
        POAPerORBState orb_data,
        EffectivePolicySet policies
    )
    {
        m_orb_data = orb_data;
        m_orb = m_orb_data.orb();
        m_policies = policies;
        // Every new manager starts in the holding state, as the POA specification requires.
        m_state = POAManagerHolding.instance();
        m_poa_list = new Vector();
        m_requests_in_progress = 0;

        //
        // Create an EndpointManager object for the POA manager.
        //
        org.omg.CORBA.Object obj = null;
        try
        {
            obj = m_orb.resolve_initial_references("IT_IORManager");
        }
        catch(InvalidName ex)
        {
        }
        // Construction fails with INTERNAL when the IOR manager cannot be resolved, because every
        // manager needs an endpoint manager.
        if(obj == null)
            throw new INTERNAL();

        m_endpoint_manager =
            IORManagerHelper.narrow(obj).create_endpoint_manager(m_policies);

        // Register this POA Manager.
        synchronized(global_monitor())
        {
            // Added under the global monitor because the per-ORB manager list is shared by all
            // managers of the ORB.
            m_orb_data.POA_managers().add(this);
        }
    }

    public String
    toString()
    {
        // Reads the POA list without the global monitor, so output may be inconsistent if POAs
        // register concurrently.
        String result =  "POAManagerImpl[state=" + m_state;
        result += ", managed POAs={";
        for(int i = 0; i < m_poa_list.size(); i++)
        {
            final POAImpl poa = (POAImpl)m_poa_list.elementAt(i);
            result += poa.poa_name();
            if(i < m_poa_list.size() - 1)
            {
                result += ",";
            }
        }
        result += "}]";
        return result;
    }

    //
    // IDL:omg.org/PortableServer/POAManager/activate:1.0
    //
    public void
    activate()
        throws AdapterInactive
    {
        synchronized(global_monitor())
        {
            m_state.activate(this);
            return;
        }
    }

    //
    // IDL:omg.org/PortableServer/POAManager/hold_requests:1.0
    //
    public void
    hold_requests
    (
        boolean wait_for_completion
    )
        throws AdapterInactive
    {
        synchronized(global_monitor())
        {
            // Checked before the state change, so a disallowed wait leaves the state untouched.
            check_wait_allowed(wait_for_completion);
            m_state.hold_requests(this);
            if(wait_for_completion)
            {
                // Waits only while the state is still holding; a state change by another thread
                // ends the wait early.
                wait_for_completion(POAManagerHolding.instance());
            }
        }
    }

    //
    // IDL:omg.org/PortableServer/POAManager/discard_requests:1.0
    //
    public void
    discard_requests
    (
        boolean wait_for_completion
    )
        throws AdapterInactive
    {
        synchronized(global_monitor())
        {
            check_wait_allowed(wait_for_completion);
            m_state.discard_requests(this);
            if(wait_for_completion)
            {
                wait_for_completion(POAManagerDiscarding.instance());
            }
        }
    }

    //
    // IDL:omg.org/PortableServer/POAManager/deactivate:1.0
    //
    public void
    deactivate
    (
        boolean etherealize_objects, 
        boolean wait_for_completion
    )
        throws AdapterInactive
    {
        synchronized(global_monitor())
        {
            check_wait_allowed(wait_for_completion);
            // Passing the state reached by deactivation to wait_for_completion means the loop
            // stops when no requests remain, or if the state changes again.
            m_state.deactivate(this);
            if(wait_for_completion)
            {
                wait_for_completion(m_state);
            }
        }

        // Etherealization runs outside the monitor so servant callbacks cannot block other state
        // changes; without a wait it is handed to a worker thread instead.
        if(wait_for_completion)
        {
            perform_deactivation(etherealize_objects);
        }
        else
        {
            final WorkQueue workqueue;
            try
            {
                final org.omg.CORBA.Object obj =
                    m_orb.resolve_initial_references("IT_MultipleThreadWorkQueue");
                workqueue = WorkQueueHelper.narrow(obj);
            }
            catch(final InvalidName ex)
            {
                throw new INTERNAL();
            }

            final WorkItem work_item =
                new AsynchDeactivateItem(this, etherealize_objects);
            // A timeout of -1 is passed through to enqueue unchanged.
            workqueue.enqueue(work_item, -1);
        }
    }

    //
    // Raise a BAD_INV_ORDER exception in the event that
    // a wait is requested in a request context.
    //
    private void
    check_wait_allowed
    (
        boolean wait_requested
    )
    {
        // Waiting inside a request on the same ORB could wait on the calling request itself and
        // never return, so BAD_INV_ORDER is raised instead.
        if(wait_requested && RequestContext.current_context(m_orb) != null)
        {
            throw
                new BAD_INV_ORDER
                    (
                        1230243072,
                        CompletionStatus.COMPLETED_NO
                    );
        }
    }

    //
    // Internal operations
    //

    //
    // get_state
    //
    public State
    get_state()
    {
        // Convert from internal state operation to portable State.
        return m_state.portable_state();
    }

    //
    // Globally scoped monitor used for POAManager state changes.
    //
    final Object global_monitor()
    {
        return m_orb_data.global_monitor();
    }

    //
    // Condition on which threads can wait.
    //
    protected Object condition()
    {
        return this;
    }

    //
    // Notify that state change is complete.
    //
    protected void notify_completion()
    {
        // notifyAll is only needed when a thread is counted as waiting; the caller must already
        // hold the global monitor.
        if(m_waiting_for_completion > 0)
        {
            global_monitor().notifyAll();
        }
    }

    //
    // Wait for a state change to complete.
    //
    protected void wait_for_completion(POAManagerState waiting_state_id)
    {
        // Wait for requests in progress to complete, or for state
        // to be changed by another thread.
        m_waiting_for_completion++;
        // The loop runs with the global monitor held; wait() releases it so request_complete can
        // decrement the count and notify. Interrupts are swallowed and the loop re-checks its
        // condition.
        while(m_requests_in_progress > 0 && m_state == waiting_state_id)
        {
            try
            {
                global_monitor().wait();
            }
            catch(InterruptedException ex)
            {
            }
        }
        m_waiting_for_completion--;
        return;
    }

    //
    // Perform etherealization in the case of deactivation.
    //
    protected void
    perform_deactivation
    (
        boolean etherealize
    )
    {
        if(etherealize)
        {
            // Walks from newest to oldest registration, since registration inserts at the front.
            for(int i = 0; i < m_poa_list.size(); i++)
            {
                final POAImpl poa = (POAImpl)m_poa_list.elementAt(i);
                poa.destroy_objects();
            }
        }
    }

    //
    // Request started.  State change operation.
    //
    protected void request_started()
    {
        // The count is raised before the state hook, so a state that rejects the request still
        // leaves it counted.
        m_requests_in_progress++;
        m_state.request_started(this);
    }

    //
    // Request completed.
    //
    protected void request_complete()
    {
        // Must be paired with request_started; waiters are woken only when the count returns to
        // zero.
        m_requests_in_progress--;
        if(m_requests_in_progress == 0)
        {
            notify_completion();
        }
    }

    //
    // Register POA, first on first in creation is also last on inactive
    //
    protected void register_adapter(POAImpl poa) throws AdapterAlreadyExists
    {
        for(int i = 0; i < m_poa_list.size(); i++)
        {
            if(m_poa_list.elementAt(i) == poa)
            {
                throw new AdapterAlreadyExists();
            }
        }
        // Insertion at index 0 keeps the newest POA first, so iteration deals with POAs in reverse
        // creation order.
        m_poa_list.insertElementAt(poa, 0);
        return;
    }

    //
    // Remove registration when POA is destroyed.
    //
    protected void unregister_adapter(POAImpl poa)
    {
        for(int i = 0; i < m_poa_list.size(); i++)
        {
            POAImpl list_poa = (POAImpl)m_poa_list.elementAt(i);
            if(list_poa == poa)
            {
                m_poa_list.removeElementAt(i);
                return;
            }
        }
        // Unregistering a POA that was never registered is treated as an internal error.
        throw new INTERNAL();
    }

    //
    // Fetch the associated endpoint manager.
    //
    public EndpointManager endpoint_manager()
    {
        return m_endpoint_manager;
    }

    //
    // Internal accessor for the current state.
    //
    protected POAManagerState current_state()
    {
        return m_state;
    }

    //
    // Internal helper method for determining if current state is one
    // of a list.
    //
    protected boolean current_state_one_of(POAManagerState[] state_list)
    {
        for(int i = 0; i < state_list.length; i++)
        {
            if(m_state == state_list[i])
            {
                return true;
            }
        }
        return false;
    }

    //
    // Internal method to force a state change.
    //
    protected void set_state(POAManagerState which_state)
    {
        m_state = which_state;
    }


    //
    // Narrow a POAManager reference to this implementation class.
    //
    public POAManagerImpl
    narrow
    (
        POAManager manager
    )
    {
        // A null reference maps to null; any other manager that is not this class makes the cast
        // throw ClassCastException.
        if(manager == null)
            return null;

        return (POAManagerImpl)manager;
    }

    //
    // Instance variables.
    //

    private POAPerORBState m_orb_data;            // Per-ORB state information.

    private ORB m_orb;                     // Owning ORB
    private Vector m_poa_list;                      // Vector of POAs managed
    private EffectivePolicySet m_policies;          // POAManager policy list
    private POAManagerState m_state;                // "State pattern" state
    private EndpointManager m_endpoint_manager;     // IORManager EndpointManager
    private int m_waiting_for_completion = 0;  // Number of waiting threads
    private int m_requests_in_progress = 0;    // Number of requests active
}
