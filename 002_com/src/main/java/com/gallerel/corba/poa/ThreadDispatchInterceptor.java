/*
 * Makes server requests run on a thread owned by a work queue. A request that already arrives on
 * one of the queue's threads goes straight to the next interceptor. Any other request is wrapped
 * in an AsynchRequestItem and enqueued, so a queue thread carries it on down the chain. Locate
 * requests bypass the queue.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;

import org.omg.CORBA.LocalObject;

/**
 * ThreadDispatchInterceptor
 */
public class ThreadDispatchInterceptor extends LocalObject
    implements ServerRequestInterceptor
{

    /**
     * next_interceptor must be non-null, because invoke and locate call it without a check.
     */
    protected ThreadDispatchInterceptor(WorkQueue wq,
                                        ServerRequestInterceptor next_interceptor)
    {
        m_work_queue = wq;
        m_next_interceptor = next_interceptor;
    }


    // ================================================================
    // ServerRequestInterceptorOperations Implementation
    // ================================================================

    public String name()
    {
        return "POAThreadDispatch";
    }

    public ServerRequestInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }

    public void invoke(com.gallerel.corba.IT_Binding.ServerRequestData sri,
                       com.gallerel.corba.IT_Binding.ServerRequestCallback src)
    {
        // Calling on directly here avoids a second hand-off of a request that is already on a
        // queue thread.
        if (m_work_queue.owns_current_thread())
        {
            /// Already on the correct thread - no queueing is required
            m_next_interceptor.invoke(sri, src);
        } 
        else
        {
            // Queue this request on the thread pool.
            AsynchRequestItem iphi = 
                new AsynchRequestItem(sri,
					src, m_next_interceptor, this);
            
            m_work_queue.enqueue(iphi, -1);
        }
    }
    
    public void locate(com.gallerel.corba.IT_Binding.ServerLocateRequestData sri,
		                    com.gallerel.corba.IT_Binding.ServerRequestCallback src)
    {
        // Locate requests are not queued and run on the caller's thread.
        m_next_interceptor.locate(sri, src);
    }

    private ServerRequestInterceptor m_next_interceptor;

    private WorkQueue m_work_queue;
    private Thread m_thread;
 
}
