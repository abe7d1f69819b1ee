package com.gallerel.corba.tls.policies;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.omg.CORBA.ORB;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_TLS.ProtocolVersion;

/**
 * The default mechanism policy the iiop_tls plug-in builds from the configuration.
 */
public class MechanismPolicyFactoryTest
{
    @Test
    public void defaultPolicyWithoutProtocolVersionIsTLSOnly() throws Exception
    {
        ORB orb = ORB.init(new String[0], null);
        Configuration config = ConfigurationHelper.narrow(orb.resolve_initial_references("IT_Configuration"));
        // the shipped domain sets no policies:iiop_tls:mechanism_policy:protocol_version
        MechanismPolicyImpl policy =
            (MechanismPolicyImpl) new MechanismPolicyFactoryImpl("iiop_tls", 12).default_policy(12, config, orb);
        assertEquals(ProtocolVersion._TLS_V1, policy.protocol_version().value());
    }
}
