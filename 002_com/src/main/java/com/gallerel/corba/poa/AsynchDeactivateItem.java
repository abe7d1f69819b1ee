package com.gallerel.corba.poa;

import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;

import org.omg.CORBA.LocalObject;

// This is a work item passed to the work queue.
// It is used to handle an asynchrronous deactivation.
//
public class AsynchDeactivateItem
    extends LocalObject 
    implements WorkItem 
{
    
    // construct
    //
    protected AsynchDeactivateItem(POAManagerImpl manager, boolean etherealize)
    {
        // The etherealize flag is passed unchanged to perform_deactivation.
        m_manager = manager;
        m_etherealize = etherealize;
    }      
                      
    // entry point
    //            
    public WorkItemStatus execute()
    {
        m_manager.perform_deactivation(m_etherealize);
        // The work queue keeps running after this item completes.
        return  WorkItemStatus.CONTINUE_WORKING;
    }
               
    public void destroy() 
    {}
 
    private POAManagerImpl m_manager;
    private boolean m_etherealize;
}
