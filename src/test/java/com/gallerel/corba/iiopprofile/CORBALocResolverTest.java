package com.gallerel.corba.iiopprofile;

import static org.junit.Assert.assertEquals;

import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;

import org.junit.Test;
import org.omg.CORBA.ORB;

/**
 * A corbaloc address without a port resolves to the standard corbaloc port.
 */
public class CORBALocResolverTest
{
    @Test
    public void addressWithoutPortUsesDefaultPort() throws Exception
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            IORManager iors = IORManagerHelper.narrow(orb.resolve_initial_references("IT_IORManager"));
            ProfileEndpoint[] seen = new ProfileEndpoint[1];
            ProfileFactory2Impl factory = new ProfileFactory2Impl(iors) {
                public ProfileEndpoint get_endpoint(byte[] id, byte minor, String host, short port,
                                                    Component[] components)
                {
                    return seen[0] = super.get_endpoint(id, minor, host, port, components);
                }
            };
            new CORBALocResolver(orb,
                BindingManagerHelper.narrow(orb.resolve_initial_references("IT_BindingManager")),
                iors, factory).resolve("iiop:127.0.0.1/Key");
            assertEquals(2809, ((ProfileEndpointImpl) seen[0]).get_port());
        } finally {
            orb.shutdown(false);
        }
    }
}
