package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;
import com.gallerel.corba.art.binding.ThreadContextImpl;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.ORB;

/**
 * Keeps the list of POAs created while this context is active.
 * The context is stored in the current thread context; run_adapters()
 * runs the collected adapters and removes the context again.
 */
public class
FindPOAContext
{
    public FindPOAContext(ORB orb) {
        // set the content for this thread
        m_thread_context = ThreadContextImpl.top(orb);        
	    // Registers this as the thread's current context. A later context on the same thread
	    // replaces it.
	    sm_top.set(m_thread_context, this);
    }
    
    protected void adapter_created(POAImpl adapter) 
    {
        // Adapters run in the order they were created. The same adapter added twice runs twice.
        m_adapters.addElement(adapter);
    }

    /**
     * Runs all adapters collected in this context.
     */
    protected void run_adapters() 
    {
        Enumeration enm = m_adapters.elements();
        while(enm.hasMoreElements())
        {
               POAImpl adapter = (POAImpl)enm.nextElement();
               adapter.run();
        }
        
        // remove the context from the thread again
        clear();
    }

    /**
     * Remove the FindPOAContext from the current context.
     */
    protected void clear() 
    {            
	    // Afterwards current_context on this thread returns null until another context is created.
	    sm_top.set(m_thread_context, null);	
    }


    /**
     * retrieves the current FindPOAContext from the ThreadContext
     */
    protected static FindPOAContext 
    current_context(ORB orb)
    {            
        FindPOAContext result = null;
        // Null when no context is registered for this thread.
        Object context = sm_top.get(orb);
        if(context != null)
        {
            result = (FindPOAContext)context;
        }
        return result;
    }

    // members
    private Vector m_adapters = new Vector();
    
    private ThreadContext m_thread_context;
    private static ThreadContextData sm_top = new ThreadContextData();
}
