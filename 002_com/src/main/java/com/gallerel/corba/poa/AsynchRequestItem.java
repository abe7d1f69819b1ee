/*
 * Wraps one server request as a work-queue item. It stores the request data, the callback and the
 * interceptors, and when the queue runs it, execute passes the data and callback to the server
 * request interceptor's invoke and then returns CONTINUE_WORKING.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;

import org.omg.CORBA.LocalObject;

public class AsynchRequestItem
    extends LocalObject 
    implements WorkItem 
{
    
    // construct
    //
    protected AsynchRequestItem(ServerRequestData data,
                                ServerRequestCallback callback,
                                ServerRequestInterceptor interceptor,
                                ThreadDispatchInterceptor thread_interceptor)
    {

        m_data        = data;
        m_callback    = callback;
        m_interceptor = interceptor;
        m_thread_intc = thread_interceptor;
    }      
                        
    // entry point
    //            
    public WorkItemStatus execute()
    {
        m_interceptor.invoke(m_data, m_callback);
        // This status is returned only after invoke comes back normally; an exception thrown by
        // invoke propagates out of execute instead.
        return WorkItemStatus.CONTINUE_WORKING;
    }
               
    /**
     * The item holds only references, so there is nothing to release here.
     */
    public void destroy() 
    {} 

    // members
    //             
    private ServerRequestData        m_data;
    private ServerRequestCallback    m_callback;
    private ServerRequestInterceptor m_interceptor;
    private ThreadDispatchInterceptor m_thread_intc;

    
}
