package com.gallerel.management.jmx_iiop.AttributeType;

import static org.junit.Assert.assertEquals;

import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.ORBWrapper;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.TreeSet;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

/**
 * A Set servant on an adaptor's management POA, read back through its attribute iterator.
 */
public class SetImplTest {

    @Test
    public void membersThatConvertAreReturnedWhenOneDoesNot() throws Exception {
        ORB orb = ORB.init(new String[0], null);
        try {
            // Besides throw_management_exception, the adaptor supplies only the POA and an id;
            // every other method returns null.
            final POA poa = new ORBWrapper().createPOAForAgentId("settest", orb);
            IT_IIOPAdaptorServerPrivate adaptor = (IT_IIOPAdaptorServerPrivate) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {IT_IIOPAdaptorServerPrivate.class}, (p, m, a) -> {
                    if (m.getName().equals("mgmt_POA")) return poa;
                    if (m.getName().equals("getAdaptorId")) return "settest";
                    if (m.getName().equals("throw_management_exception"))
                        throw new ManagementException((String) a[0], new Property[0]);
                    return null;
                });
            // without a conversion handler a plain Object has no IDL form
            SetImpl set = new SetImpl(adaptor, new LinkedHashSet(Arrays.asList("a", new Object(), "b")));
            // Sorted, so the check does not depend on the order in which the servant iterates.
            TreeSet<String> got = new TreeSet<String>();
            // 10 is more than the three members, so one call reads them all.
            for (AttributeType at : set.get_members().the_iterator.get_next_n(10)) {
                got.add(at.a_string());
            }
            assertEquals("[a, b]", got.toString());
        } finally {
            orb.shutdown(true);
        }
    }
}
