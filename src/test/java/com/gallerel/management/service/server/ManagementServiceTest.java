package com.gallerel.management.service.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.gallerel.management.IT_ManagementService.Information;
import com.gallerel.management.IT_ManagementService.ManagementServiceHelper;
import com.gallerel.management.common.IDLJavaConverter;

/**
 * The management service started from its Main, a server whose ORB lists it_mgmt registering with
 * it (the SNMP bridge sending a trap for it), the service's Information listing the agent and
 * reading an attribute of its ORB MBean, and ManagementAdmin shutting the service down.
 */
public class ManagementServiceTest {

    /**
     * Fixed ports that must be free on the host: PORT takes the place of 55185 in the copied
     * configuration, and TRAP_PORT is where the SNMP bridge is told to send traps.
     */
    private static final int PORT = 21710;
    private static final int TRAP_PORT = 21711;

    /**
     * The service, the admin tool and this test's ORB all read the same mgmt.cfg from dir, so they
     * agree on where the service listens.
     */
    private static String[] domainArgs(File dir) {
        return new String[] {"-ORBconfig_domains_dir", dir.getPath(), "-ORBdomain_name", "mgmt"};
    }

    /**
     * Child JVM on this test's classpath; stdout and stderr go to one file that can be read after
     * the run.
     */
    private static Process java(File out, String mainClass, String[] domain, String... args) throws Exception {
        List<String> cmd = new ArrayList<String>(Arrays.asList(
            System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), mainClass));
        cmd.addAll(Arrays.asList(domain));
        cmd.addAll(Arrays.asList(args));
        return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
    }

    /**
     * Waits up to 60 s for the admin tool to exit, then returns everything it printed.
     */
    private static String admin(File dir, String... args) throws Exception {
        File out = File.createTempFile("admin", ".txt", dir);
        Process p = java(out, "com.gallerel.management.service.admin.ManagementAdmin", domainArgs(dir), args);
        assertTrue("admin ended", p.waitFor(60, TimeUnit.SECONDS));
        return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    }

    // the demo server's ORB MBean: the MBean of that name or one below it
    private static String orbMBean(Information info, String name) {
        // Both parts must match; the search is depth first and returns the first match, and a null
        // child list is treated as a leaf.
        if (name.contains("type=ORB,") && name.contains("cascaded=demo")) {
            return name;
        }
        String[] children = info.get_child_mbeans(name);
        for (int i = 0; children != null && i < children.length; i++) {
            String found = orbMBean(info, children[i]);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void managedServerRegistersAndAdminReadsAndShutsDown() throws Exception {
        File dir = Files.createTempDirectory("mgmt").toFile();
        String cfg;
        try (InputStream in = getClass().getResourceAsStream("/default-domain.cfg")) {
            cfg = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Each replace needs its literal text in default-domain.cfg, or it silently changes
        // nothing. The added demo scope loads it_mgmt and is managed, so an ORB named demo
        // registers with the service.
        cfg = cfg.replace("55185", String.valueOf(PORT)).replace("ms_plugins = [];", "ms_plugins = [\"snmp\"];")
            .replace("127.0.0.1:162:", "127.0.0.1:" + TRAP_PORT + ":")
            + "demo { orb_plugins = [\"local_log_stream\", \"iiop_profile\", \"giop\", \"iiop\", \"it_mgmt\"];"
            + " plugins:orb:is_managed = \"true\"; };\n";
        Files.write(new File(dir, "mgmt.cfg").toPath(), cfg.getBytes(StandardCharsets.UTF_8));

        // Bound before the service starts so the trap is not lost; the 20 s timeout makes receive
        // throw instead of hanging.
        DatagramSocket traps = new DatagramSocket(TRAP_PORT, InetAddress.getByName("127.0.0.1"));
        traps.setSoTimeout(20000);
        Process ms = java(new File(dir, "ms.txt"), "com.gallerel.management.service.server.Main",
            domainArgs(dir), "run");
        org.omg.CORBA.ORB orb = null;
        try {
            boolean up = false;
            // Polls once a second for up to 60 s; an accepted connection means the service is
            // listening.
            for (int i = 0; i < 60 && !up; i++) {
                try (Socket s = new Socket("127.0.0.1", PORT)) {
                    up = true;
                } catch (java.io.IOException e) {
                    Thread.sleep(1000);
                }
            }
            assertTrue("management service listens", up);

            List<String> args = new ArrayList<String>(Arrays.asList(domainArgs(dir)));
            // -ORBname demo picks the demo scope, so this test's own ORB is the agent that
            // registers as "demo".
            args.addAll(Arrays.asList("-ORBname", "demo"));
            orb = org.omg.CORBA.ORB.init(args.toArray(new String[0]), null);

            Information info = ManagementServiceHelper.narrow(
                orb.resolve_initial_references("IT_MgmtServiceUser")).server_information();
            String[] agents = {};
            // Registration happens after ORB start-up, so the list is polled for up to 20 s.
            for (int i = 0; i < 20 && agents.length == 0; i++) {
                Thread.sleep(1000);
                agents = info.list_registered_agents();
            }
            assertEquals(Arrays.asList("demo"), Arrays.asList(agents));
            DatagramPacket trap = new DatagramPacket(new byte[2048], 2048);
            traps.receive(trap);
            // ISO_8859_1 maps each byte to one char, so the text public can be found in the raw
            // packet.
            assertTrue("SNMP trap", new String(trap.getData(), 0, trap.getLength(), StandardCharsets.ISO_8859_1).contains("public"));

            // The search starts at the Domain MBean that is named after the default domain.
            String orbMBean = orbMBean(info, info.default_domain() + ":type=Domain,name=" + info.default_domain());
            assertTrue("ORB MBean listed", orbMBean != null);
            assertEquals("demo", IDLJavaConverter.getObject(info.get_attribute(orbMBean, "ORBName").value));

            admin(dir, "ms", "shutdown");
            assertTrue("service stopped", ms.waitFor(30, TimeUnit.SECONDS));
        } finally {
            // shutdown(false) does not wait. destroyForcibly still ends the service if the admin
            // shutdown failed, and does no harm if it has already exited.
            if (orb != null) {
                orb.shutdown(false);
            }
            ms.destroyForcibly();
            traps.close();
        }
    }
}
