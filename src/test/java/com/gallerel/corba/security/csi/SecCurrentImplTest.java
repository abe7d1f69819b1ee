package com.gallerel.corba.security.csi;

import static org.junit.Assert.assertEquals;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.art.binding.ThreadContextImpl;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.InvocationCredentialsType;

public class SecCurrentImplTest
{
    @Test
    public void gssupCredentialsFollowReceivedCredentialsWithoutIdentity()
    {
        ORB orb = ORB.init(new String[0], null);
        SecCurrentImpl current = new SecCurrentImpl(orb);
        CSICredentialsImpl bob = new CSICredentialsImpl("bob", "", "", null, null,
            InvocationCredentialsType.SecReceivedCredentials, CSICredentialsType.GSSUPCredentials);
        current.set_csi_received_credentials(new CSIReceivedCredentialsImpl(
            AuthenticationStatus.SecAuthSuccess, orb, bob, null, null, null, null, null));

        current.set_received_gssup_credentials("alice");
        assertEquals("alice", name(current.get_csi_credentials_info()));
    }

    @Test
    public void gssupCredentialsAreKeptUnderTheThreadContext()
    {
        ORB orb = ORB.init(new String[0], null);
        SecCurrentImpl current = new SecCurrentImpl(orb);
        ThreadContext tc = new ThreadContextImpl(orb, false);

        current.set_received_gssup_credentials("carol", tc);
        assertEquals("carol", name(current.get_csi_credentials_info(tc)));
    }

    private static String name(CSICredentialsInfoHolder holder)
    {
        CSICredentialsInfo[] infos = holder.csi_credentials_info();
        return ((CSICredentialsImpl) infos[infos.length - 1].getCredentials()).data().username;
    }
}
