package com.gallerel.imedic.lib.mgmt;

import static org.junit.Assert.assertArrayEquals;

import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.management.IT_ManagementService.InformationHelper;
import com.gallerel.management.IT_ManagementService.InformationOperations;
import com.gallerel.management.IT_ManagementService.InformationPOATie;
import com.gallerel.management.IT_ManagementService.ManagementServiceOperations;
import com.gallerel.management.IT_ManagementService.ManagementServicePOATie;
import com.gallerel.management.JMXRemote.AgentHelper;
import com.gallerel.management.JMXRemote.AgentOperations;
import com.gallerel.management.JMXRemote.AgentPOATie;
import com.gallerel.management.JMXRemote.QueryHelper;
import com.gallerel.management.JMXRemote.QueryOperations;
import com.gallerel.management.JMXRemote.QueryPOATie;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

public class MSUtilsTest {

    /** A servant delegate answering the named operations with the given values, "" or null otherwise. */
    private static Object ops(Class<?> type, Object... nameAndValue) {
        Map<String, Object> answers = new HashMap<String, Object>();
        for (int i = 0; i < nameAndValue.length; i += 2) answers.put((String) nameAndValue[i], nameAndValue[i + 1]);
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) ->
            answers.containsKey(method.getName()) ? answers.get(method.getName())
                : method.getReturnType() == String.class ? "" : null);
    }

    /** The management service's registered agents are listed, each followed by its server MBeans. */
    @Test
    public void listsTheRegisteredAgentsAndTheirServers() throws Exception {
        ORB orb = ORB.init(new String[0], null);
        POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        root.the_POAManager().activate();
        org.omg.CORBA.Object query = root.servant_to_reference(new QueryPOATie((QueryOperations) ops(
            QueryOperations.class, "query_names", new String[] {"iPAS:type=Server,name=srv1,host=h"})));
        org.omg.CORBA.Object agent = root.servant_to_reference(new AgentPOATie((AgentOperations) ops(
            AgentOperations.class, "new_query_context", QueryHelper.narrow(query))));
        org.omg.CORBA.Object info = root.servant_to_reference(new InformationPOATie((InformationOperations) ops(
            InformationOperations.class, "list_registered_agents", new String[] {"agent1"},
            "get_agent", AgentHelper.narrow(agent))));
        org.omg.CORBA.Object ms = root.servant_to_reference(new ManagementServicePOATie((ManagementServiceOperations) ops(
            ManagementServiceOperations.class, "server_information", InformationHelper.narrow(info))));
        ((ORBImpl) orb).it_register_initial_reference("IT_MgmtServiceUser", ms, true);
        MSUtils.sm_ORB = orb;

        assertArrayEquals(new String[] {"agent1", "srv1"}, MSUtils.listASPAgents());
    }
}
