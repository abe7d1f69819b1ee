package com.gallerel.management.jmx_iiop.AdaptorServer;

import static org.junit.Assert.assertEquals;

import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.NAVListHolder;
import com.gallerel.management.JMXRemote.NameAttrValue;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.jmx_iiop.AttributeType.ListImpl;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.ORBWrapper;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

/**
 * Operations taking a collection and a scalar, invoked through the resolver.
 */
public class MBeanOperationResolverTest {

    /**
     * As a JMX standard MBean, the interface is named after the class plus "MBean". Both must be
     * public for introspection.
     */
    public interface TargetMBean {
        String join(List l, int n);
        String tag(List l, String s);
    }

    public static class Target implements TargetMBean {
        /**
         * Both arguments appear in the result, so the assertion checks the conversion of each.
         */
        public String join(List l, int n) { return l + " " + n; }
        public String tag(List l, String s) { return l + " " + s; }
    }

    private ORB orb;
    private IT_IIOPAdaptorServerPrivate lists;
    private IIOPAdaptorServer adaptor;

    @Before
    public void setUp() throws Exception {
        orb = ORB.init(new String[0], null);
        // The POA on which the List servant below is activated.
        final POA poa = new ORBWrapper().createPOAForAgentId("resolvertest", orb);
        // The adaptor answers only three methods. throw_management_exception throws a
        // ManagementException with the given id; everything else returns null.
        lists = (IT_IIOPAdaptorServerPrivate) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {IT_IIOPAdaptorServerPrivate.class}, (p, m, a) -> {
                if (m.getName().equals("mgmt_POA")) return poa;
                if (m.getName().equals("getAdaptorId")) return "resolvertest";
                if (m.getName().equals("throw_management_exception"))
                    throw new ManagementException((String) a[0], new Property[0]);
                return null;
            });
        final MBeanServer server = MBeanServerFactory.newMBeanServer();
        server.registerMBean(new Target(), new ObjectName("d:type=target"));
        // The resolver looks up d:type=target in this private server.
        adaptor = new IIOPAdaptorServer("resolvertest") {
            public MBeanServer getMBeanServer() { return server; }
        };
    }

    @After
    public void tearDown() {
        // Waits for pending requests to complete, so each test starts with a new ORB.
        orb.shutdown(true);
    }

    private AttributeType invoke(String op, AttributeType scalar) throws Exception {
        AttributeType list = new AttributeType();
        // The list is activated as a CORBA object and passed as parameter "l"; the scalar is
        // parameter "s".
        list.a_list(new ListImpl(lists, Arrays.asList("a", "b")).activate());
        NameAttrValue[] params = {new NameAttrValue("l", list), new NameAttrValue("s", scalar)};
        // Domain "d" and key properties "type=target" name the Target registered above.
        return new MBeanOperationResolver(adaptor, "d", "type=target", params).invoke(op, new NAVListHolder());
    }

    @Test
    public void listWithPrimitiveParameter() throws Exception {
        AttributeType n = new AttributeType();
        // a_long 5 must become the primitive int of join(List, int).
        n.a_long(5);
        assertEquals("[a, b] 5", invoke("join", n).a_string());
    }

    @Test
    public void listWithScalarThatConvertsToNull() throws Exception {
        AttributeType none = new AttributeType();
        // a_void converts to null, passed as the String; the list is still converted.
        none.a_void((short)0);
        assertEquals("[a, b] null", invoke("tag", none).a_string());
    }
}
