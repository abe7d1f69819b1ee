/*
 * Credentials list that always holds exactly one GSSUP own-credentials object, built from a
 * username, password and client domain. The object has no SSO handler or factory, so it behaves as
 * plain password credentials.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.IT_CSI.CredentialsListObject;

import org.omg.CORBA.LocalObject;
import org.omg.Security.InvocationCredentialsType;
import org.omg.SecurityLevel2.Credentials;

class CSICredentialsListObjectImpl extends LocalObject
    implements CredentialsListObject
{
    /**
     * The array is built once, and credentials_list_nc returns that same array each time, so all
     * callers share it.
     */
    CSICredentialsListObjectImpl( String username, String password, String own_creds_client_domain )
    {
        Credentials csiCreds = new CSICredentialsImpl( username, password,
                                                       own_creds_client_domain,
                                                       null,
                                                       null,
                                                       InvocationCredentialsType.SecOwnCredentials,
                                                       CSICredentialsType.GSSUPCredentials );
        m_creds_list = new Credentials[1];
        m_creds_list[0] = csiCreds;
    }

    public Credentials[] credentials_list_nc()
    {
        return m_creds_list;
    }

    private Credentials[]   m_creds_list;
}
