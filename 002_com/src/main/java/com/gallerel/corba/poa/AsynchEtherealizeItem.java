package com.gallerel.corba.poa;

import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.LocalObject;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantActivator;

// This is a work item passed to the work queue.
// It is used to handle an asynchrronous etherealization.
//
public class AsynchEtherealizeItem
    extends    LocalObject 
    implements WorkItem
    {

    // construct
    //
    protected AsynchEtherealizeItem(ServantActivatorObject obj,
                                    ActiveObjectMap map,
                                    POAImpl adapter,
                                    ServantActivator activator)
        {
        m_obj       = obj;
        m_map       = map;
        m_adapter   = adapter;
        m_activator = activator;
        }      
                      
    // entry point
    //            
    public WorkItemStatus execute()
        {
        BooleanHolder remaining_activations = new BooleanHolder();
        Servant servant = null;
        
        // Runs the three destruction phases of the ServantActivatorObject,
        // holding the global monitor only in the first and the last.
        //
        /* phase I  */
        synchronized (m_adapter.global_monitor())
            {
            // The false flag is passed to all three phases. The servant returned here is carried
            // on to phase II.
            servant = m_obj.destroy_locked(m_map, m_adapter, m_activator, 
                                           false,
                                           remaining_activations);
            }
            
        /* phase II */
        m_obj.destroy_unlocked(m_map, m_adapter, m_activator, false, servant,
                               remaining_activations.value);
                                   
        /* phase III */
        synchronized(m_adapter.global_monitor())
            {
            // Takes the monitor again so the map and adapter are updated under lock after the
            // unlocked phase.
            m_obj.destroy_relocked(m_map, m_adapter, m_activator, false);
            }   
        
        return  WorkItemStatus.CONTINUE_WORKING;
        }
               
    public void destroy() 
        {}
 
    private ServantActivatorObject m_obj;
    private ActiveObjectMap        m_map; 
    private POAImpl                m_adapter;
    private ServantActivator       m_activator;
    }
