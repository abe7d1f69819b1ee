/*
 * Per-ORB state for the SSL attributes plug-in. It hands itself to the interceptor factory it
 * creates, and it lazily resolves the ORB's "SecurityCurrent" initial reference for request
 * wrappers to use.
 */
package com.gallerel.servlet.ssl;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.servlet.plugin.BasePerORBState;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.SecurityLevel2.Current;
import org.omg.SecurityLevel2.CurrentHelper;

public class SSLAttributesPerORBState extends BasePerORBState 
{
    private Current securityCurrent;

    public SSLAttributesPerORBState(ORB orb) 
    {
        super(orb);
    }
    
    public ServerRequestInterceptorFactory createInterceptorFactory() 
    {
        return new SSLAttributesServerRequestInterceptorFactory(this);
    }
    
    /**
     * A failed resolution leaves the field null, so the next call tries again rather than caching
     * the failure.
     */
    Current getSecurityCurrent()
    {
        // Lazy initialiser. Cache it once we get it to avoid repeated object invocations
        if (securityCurrent == null)
        {
            securityCurrent = obtainSecurityCurrent();
        }
        return securityCurrent;
    }

    /**
     * Returns null when the ORB does not know the name; the error is printed, not thrown.
     */
    private synchronized Current obtainSecurityCurrent()
    {
        final String SECURITY_CURRENT_NAME = "SecurityCurrent";
        Current result = null;
        try
        {
            org.omg.CORBA.Object obj = getORB().resolve_initial_references(SECURITY_CURRENT_NAME);
            result = CurrentHelper.narrow(obj);
        }
        catch (InvalidName e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
