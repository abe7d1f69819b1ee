package com.gallerel.management.jmx_iiop.AttributeType;

import static org.junit.Assert.assertEquals;

import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.ORBWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

/**
 * A List servant on an adaptor's management POA, read back through its attribute iterator.
 */
public class ListImplTest {

    @Test
    public void elementsThatConvertAreReturnedWhenOneDoesNot() throws Exception {
        ORB orb = ORB.init(new String[0], null);
        try {
            final POA poa = new ORBWrapper().createPOAForAgentId("listtest", orb);
            // Besides throw_management_exception, the adaptor supplies only the POA and an id;
            // every other method returns null.
            IT_IIOPAdaptorServerPrivate adaptor = (IT_IIOPAdaptorServerPrivate) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {IT_IIOPAdaptorServerPrivate.class}, (p, m, a) -> {
                    if (m.getName().equals("mgmt_POA")) return poa;
                    if (m.getName().equals("getAdaptorId")) return "listtest";
                    if (m.getName().equals("throw_management_exception"))
                        throw new ManagementException((String) a[0], new Property[0]);
                    return null;
                });
            // without a conversion handler a plain Object has no IDL form
            ListImpl list = new ListImpl(adaptor, Arrays.asList("a", new Object(), "b"));
            List<String> got = new ArrayList<String>();
            // 10 is more than the three elements, so one call reads them all. The middle element
            // is skipped instead of ending the iteration.
            for (AttributeType at : list.list_elements().the_iterator.get_next_n(10)) {
                got.add(at.a_string());
            }
            // List order is kept: the elements on both sides of the skipped one come back in
            // place.
            assertEquals("[a, b]", got.toString());
        } finally {
            orb.shutdown(true);
        }
    }
}
