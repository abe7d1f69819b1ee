/*
 * Holds a GSSUP username, password and domain and uses them to ask a CORBA SSO GSSUP manager for
 * an SSO handler. GSSUPCredsPA creates one when single sign-on is enabled.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactory;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_GSSUP_Manager;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_GSSUP_ManagerHelper;

import org.omg.CORBA.LocalObject;

public class
SSOGSSUPHandlerFactoryImpl extends LocalObject implements CorbaSSOHandlerFactory
{
    private String m_username;
    private String m_password;
    private String m_domain;

    public
    SSOGSSUPHandlerFactoryImpl(String username, String password, String domain)
    {
        m_username = username;
        m_password = password;
        m_domain = domain;
    }

    public CorbaSSOHandler
    create_sso_handler(org.omg.CORBA.Object object_ref)
    {
        CorbaSSOHandler sso_handler = null;
        CorbaSSO_GSSUP_Manager gssup_manager = null;

        // A null reference, or one that narrows to null, gives a null handler instead of an
        // exception.
        if (object_ref == null)
           return sso_handler;

        gssup_manager = CorbaSSO_GSSUP_ManagerHelper.narrow(object_ref);
        if (gssup_manager == null)
           return sso_handler;

        sso_handler = gssup_manager.create_corba_sso_gssup_handler(m_username, m_password, m_domain);

        return sso_handler;
    }

    public String
    sso_manager_initial_refererence()
    {
        // Fixed initial reference name of the SSO GSSUP manager.
        return "IT_CorbaSSO_GSSUP_Manager";
    }
}
