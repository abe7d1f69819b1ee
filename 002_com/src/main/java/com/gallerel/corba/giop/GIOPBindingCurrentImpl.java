/*
 * Reports the request and reply interceptors for the current message by reading context data that
 * GIOPThreadContextData.get returns for the ORB given at construction. Both accessors return null
 * when no context data is found.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_GIOP_Binding.Current;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;

public class GIOPBindingCurrentImpl 
    extends org.omg.CORBA.LocalObject
    implements Current
{
    private org.omg.CORBA.ORB m_orb;

    protected static final String INITIAL_REFERENCE_NAME = "IT_GIOPBindingCurrent";
    
    public GIOPBindingCurrentImpl(org.omg.CORBA.ORB orb)        
    {
        m_orb = orb;
    }
        
    public String toString()
    {
        return "GIOPCurrentImpl";
    }

    public InMessageInterceptor request_interceptor ()
    { 
        InMessageInterceptor result = null;
        // The lookup is repeated on each call, so the answer reflects the context in effect at
        // that moment.
        GIOPThreadContextData data = GIOPThreadContextData.get(m_orb);
        if (data != null) {
            result = data.request_interceptor();
        }
        return result;
    }

    public OutMessageInterceptor reply_interceptor ()
    {
        OutMessageInterceptor result = null;
        GIOPThreadContextData data = GIOPThreadContextData.get(m_orb);
        if (data != null) {
            result = data.reply_interceptor();
        }
        return result;
    }
}
