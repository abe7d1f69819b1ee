package com.gallerel.servlet.filter;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.binding.WrappedServletRequestData;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;

/**
 * Request data handed to the next interceptor once a filter calls chain.doFilter. It holds back
 * complete and write_outputs except while the filtered response is writing.
 */
public class FilterServerRequestData extends WrappedServletRequestData 
{
    /**
     * Flushing in progress flag.
     */
    private boolean m_flushing = false;
    
    public FilterServerRequestData(URLBindingRequest reqData,
                                ServerRequestCallback callback,
                                ExtendedHttpServletRequest servletRequest,
                                ExtendedHttpServletResponse servletResponse) {
                                  
         super(reqData, callback, servletRequest, servletResponse);
         
         // Links the response's writer and stream to this object so their writes set the flushing
         // flag around each call.
         if (servletResponse instanceof FilteredResponse)
         {
             FilteredResponse filteredResponse = (FilteredResponse)servletResponse;
             filteredResponse.setFilterCallback(this);
         }
                                  
    }
    
    // override ServerRequestData methods
    
    public void complete() 
    {
        // delay calling complete unless flushing is in progress
        if (flushing())
        {
            // Outside a write this call is dropped, so the interceptor itself calls complete once
            // doFilter returns.
            super.complete();
        }
    }
            
    public void write_outputs(TargetContext targetContext)
    {
        // delay calling write outputs unless flushing is in progress
        if (flushing())
        {
            // Outside a write this call is dropped; the interceptor calls write_outputs(null)
            // after doFilter.
            super.write_outputs(targetContext);
        }
    }

    /**
     *  Flushing in progress state predicate
     */
    protected boolean flushing()
    {
        return m_flushing;
    }
    
    /**
     * Set flushing in progress state flag
     */
    public void preFlushing()
    {
        // Set by FilteredOutputStream and FilteredPrintWriter just before delegating each write or
        // flush.
        m_flushing = true;
    }
    
    /**
     * Unset flushing in progress state flag
     */
    public void postFlushing()
    {
        // Cleared in a finally block, so an exception in the delegate still resets the flag.
        m_flushing = false;
    }
            
}
