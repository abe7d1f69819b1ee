/*
 * Builds CSI credential objects from per-ORB state. It makes received credentials that start with
 * a successful status and have only the ORB set, and own GSSUP credentials list objects from a
 * username, password and domain.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CSI.CredentialsListObject;
import com.gallerel.corba.IT_TLS_API_INT.IONACSICredentialsFactory;
import com.gallerel.corba.IT_TLS_API_INT.IONAReceivedCSICredentials;

import org.omg.CORBA.LocalObject;
import org.omg.Security.AuthenticationStatus;

/**
 * Factory for received CSI credentials and own GSSUP credentials list objects.
 */
public class IonaCSICredentialsFactoryImpl extends LocalObject implements IONACSICredentialsFactory
{
    private CSIPerORBState m_per_orb_state;

    public IonaCSICredentialsFactoryImpl(CSIPerORBState per_orb_state)
    {
        m_per_orb_state = per_orb_state;
    }

    /**
     * @return IONAReceivedCSICredentials
     */
    public IONAReceivedCSICredentials create_received_csi_credentials() {
       // Every argument other than the status and the ORB from the per-ORB state is passed as
       // null.
       CSIReceivedCredentialsImpl rcreds = new CSIReceivedCredentialsImpl(
          AuthenticationStatus.SecAuthSuccess,
          m_per_orb_state.get_orb(), null, null, null, null,
          null,
          null);
       return rcreds;
    }

    public CredentialsListObject create_csi_own_gssup_credentials_list_object(
        String username, String password, String domain)
    {
       // The three strings are passed through unchanged, with no check for null or empty values.
       return new com.gallerel.corba.security.csi.CSICredentialsListObjectImpl(
        username, password, domain);
    }
}
