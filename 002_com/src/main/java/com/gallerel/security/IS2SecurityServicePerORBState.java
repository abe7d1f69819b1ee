/*
 * Holds the per-ORB part of the security plugin. The constructor builds an ORB-bound message log,
 * creates an IS2SecurityServiceImpl and registers it with the ORB under the shared security
 * service reference name. Any failure is logged and rethrown as CORBA INITIALIZE, so the ORB does
 * not come up without the service. The lifecycle callbacks do nothing.
 */
package com.gallerel.security;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.security.msgs.ORBMessageLog;
import com.gallerel.security.msgs.SecurityAuthenticationMessages;

public class IS2SecurityServicePerORBState
    extends org.omg.CORBA.LocalObject
    implements PerORBState
{
    protected ARTSecurityService m_securityService;

    protected org.omg.CORBA.ORB m_orb;

    private ORBMessageLog messageLog;

    public IS2SecurityServicePerORBState(org.omg.CORBA.ORB orb)
    {
        m_orb = orb;
        // Created before the try block so that both catch clauses can log through it.
        messageLog = new ORBMessageLog(m_orb);
        try
        {
            m_securityService = new IS2SecurityServiceImpl(m_orb, messageLog);

            // Registers the service under the name declared in ARTSecurityService, which makes it
            // reachable by that name from this ORB.
            registerInitialReference(ARTSecurityService.SECURITY_SERVICE_INITIAL_REFERENCE_NAME, m_securityService);
        }
        catch (ProductException e)
        {
            messageLog.logException(
                SecurityAuthenticationMessages.EX_WHILE_CONFIGURE_SECURITY_AUTHENTICATOR,
                (short) 32,
                e);
            throw new org.omg.CORBA.INITIALIZE(e.toString());
        }
        catch (Exception e)
        {
            messageLog.logException(
                SecurityAuthenticationMessages.EX_WHILE_CONFIGURE_SECURITY_AUTHENTICATOR,
                (short) 32,
                e);
            throw new org.omg.CORBA.INITIALIZE(e.toString());
        }
    }

    public void init_complete()
    {
        // nothing to do
    }

    public boolean in_invocation_context()
    {
        // Always reports that no invocation context is active.
        return false;
    }

    public void shutdown_server()
    {
        // nothing to do
    }

    public void shutdown_client()
    {
        // nothing to do
    }

    public void shutdown_complete()
    {
        // nothing to do
    }

    protected org.omg.CORBA.ORB getORB()
    {
        return m_orb;
    }

    protected ORBImpl getORBImpl()
    {
        // Assumes the ORB is the ORBImpl implementation; any other ORB gives a ClassCastException,
        // which the constructor turns into INITIALIZE.
        return (ORBImpl) getORB();
    }

    protected void registerInitialReference(String name, org.omg.CORBA.Object object)
    {
        try
        {
            getORBImpl().it_register_initial_reference(name, object, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Only the stack trace keeps the cause, since this INITIALIZE has no message.
            throw new org.omg.CORBA.INITIALIZE();
        }
    }
}
