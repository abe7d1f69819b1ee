package com.gallerel.corba.security.csi;

import static org.junit.Assert.assertEquals;

import com.gallerel.corba.IT_CSI.AttributeServiceProtocolServer;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolServerHelper;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolServerPolicy;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public class CSIAttributeServiceProtocolServerPolicyFactoryImplTest
{
    @Test
    public void laterPolicyLeavesEarlierOneUnchanged() throws Exception
    {
        CSIAttributeServiceProtocolServerPolicyFactoryImpl factory =
            new CSIAttributeServiceProtocolServerPolicyFactoryImpl(null);
        AttributeServiceProtocolServerPolicy first = policy(factory,
            new AttributeServiceProtocolServer("DEMO", (short) 64, (short) 0, (short) 0));
        policy(factory, new AttributeServiceProtocolServer("OTHER", (short) 0, (short) 0, (short) 1024));

        assertEquals(64, first.attribute_service_protocol_server().auth_over_trans_supports);
        assertEquals("DEMO", first.attribute_service_protocol_server().server_domain_name);
    }

    private static AttributeServiceProtocolServerPolicy policy(
        CSIAttributeServiceProtocolServerPolicyFactoryImpl factory, AttributeServiceProtocolServer value)
        throws Exception
    {
        Any any = ORB.init(new String[0], null).create_any();
        AttributeServiceProtocolServerHelper.insert(any, value);
        return (AttributeServiceProtocolServerPolicy) factory.get_policy(1230266264, any);
    }
}
