package com.gallerel.corba.poa;

import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;

import org.omg.CORBA.LocalObject;

// This is a work item passed to the work queue.
// It is used to handle an asynchrronous stillbirth
//
public class AsynchStillbirthItem
    extends LocalObject 
    implements WorkItem 
{
    
    // construct
    //
    protected AsynchStillbirthItem(POAImpl adapter, boolean etherealize)
    {
        // The etherealize flag is passed unchanged to perform_stillbirth.
        m_adapter = adapter;
        m_etherealize = etherealize;
    }      
                      
    // entry point
    //            
    public WorkItemStatus execute()
    {
        m_adapter.perform_stillbirth(m_etherealize);
        // The work queue keeps running after this item completes.
        return  WorkItemStatus.CONTINUE_WORKING;
    }
               
    public void destroy() 
    {}
 
    private POAImpl m_adapter;
    private boolean m_etherealize;
}
