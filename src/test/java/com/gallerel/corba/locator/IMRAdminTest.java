package com.gallerel.corba.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.corba.IT_IMRAdmin.ORBRegistry;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryHelper;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExists;
import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistry;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryHelper;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist;
import com.gallerel.corba.IT_Location.Locator;
import com.gallerel.corba.IT_Location.LocatorHelper;
import com.gallerel.corba.IT_Location.LocatorPackage.InvalidName;
import com.gallerel.corba.IT_POAIMRAdmin.POA;
import com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered;
import com.gallerel.corba.IT_POAIMRAdmin.POARegistry;
import com.gallerel.corba.IT_POAIMRAdmin.POARegistryHelper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;

/**
 * The locator daemon's IMR admin registries: with a server's persistent POA registered, a client
 * resolves the registries through IT_Locator's resolve_service and finds the server's ORB and POA
 * entries, adds a process and an ORB of it, adds and removes a POA entry; an ORB of a process the
 * registry does not know gives ProcessNotExist, an unknown service name InvalidName; the entries
 * are in the locator's store (the shipped Cloudscape data source, on Derby) and come back when the
 * locator starts again.
 */
public class IMRAdminTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** "list [ORB-args...]": prints the ORB, POA and process entries the locator holds. */
    public static void main(String[] args) throws Exception
    {
        // args[0] is the command word and is skipped; the rest go to the ORB.
        ORB orb = ORB.init(Arrays.copyOfRange(args, 1, args.length), null);
        try {
            Locator locator = LocatorHelper.narrow(orb.resolve_initial_references("IT_Locator"));
            for (com.gallerel.corba.IT_IMRAdmin.ORB entry : orbRegistry(locator).list()) {
                System.out.println("ORB " + entry.name() + " process " + entry.target_process().name());
            }
            POARegistry poas = poaRegistry(locator);
            // Only the direct children of the root namespace are listed, not nested POAs.
            for (POA poa : poas.root_namespace().children()) {
                System.out.println("POA " + String.join("/", poa.full_name())
                    + (poa.persistent() ? " replicas " + String.join(",", poa.replicas()) : " transient"));
            }
            for (com.gallerel.corba.IT_IMRAdmin.Process process : processRegistry(locator).list()) {
                System.out.println("process " + process.name());
            }
        } finally {
            orb.shutdown(true);
        }
    }

    static ORBRegistry orbRegistry(Locator locator) throws InvalidName
    {
        // Each registry is resolved by service name through the locator. An unknown name throws
        // InvalidName.
        return ORBRegistryHelper.narrow(locator.resolve_service("IT_IMRAdmin::ORBRegistry"));
    }

    static POARegistry poaRegistry(Locator locator) throws InvalidName
    {
        return POARegistryHelper.narrow(locator.resolve_service("IT_POAIMRAdmin::POARegistry"));
    }

    static ProcessRegistry processRegistry(Locator locator) throws InvalidName
    {
        return ProcessRegistryHelper.narrow(locator.resolve_service("IT_IMRAdmin::ProcessRegistry"));
    }

    private Process start(String log, String... args) throws Exception
    {
        // The first three slots hold java, -cp and the class path, followed by args.
        String[] command = new String[args.length + 3];
        command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        System.arraycopy(args, 0, command, 3, args.length);
        // Each child runs in the temporary folder, with both output streams going to its own log
        // there.
        return new ProcessBuilder(command).directory(dir.getRoot()).redirectErrorStream(true)
            .redirectOutput(new File(dir.getRoot(), log)).start();
    }

    @Test
    public void registriesListAddAndRemoveEntries() throws Exception
    {
        String domain;
        try (InputStream in = getClass().getResourceAsStream("/default-domain.cfg")) {
            // Every "3075" in the file is replaced, not only the locator's port, and the store
            // moves into the temporary folder. Port 23610 is not used by LocatorTest's tests.
            domain = new String(in.readAllBytes()).replace("3075", "23610")
                .replace("/tmp/locator", new File(dir.getRoot(), "store").getPath());
        }
        Files.writeString(new File(dir.getRoot(), "imr.cfg").toPath(), domain);
        String[] orb_args = { "-ORBconfig_domains_dir", dir.getRoot().getPath(), "-ORBdomain_name", "imr" };
        File ior_file = new File(dir.getRoot(), "adder.ior");

        Process locator = start("locator.log", LocatorService.class.getName(),
            orb_args[0], orb_args[1], orb_args[2], orb_args[3], "run");
        Process server = null;
        ORB orb = null;
        try {
            // This waits up to 30 seconds for the locator to accept connections on its port.
            for (int i = 0; i < 300 && locator.isAlive() && !LocatorTest.listening(23610); i++) {
                Thread.sleep(100);
            }
            assertTrue("locator stopped", locator.isAlive());
            // The server starts only once the locator listens, because its persistent POA
            // registers with the locator.
            server = start("server.log", LocatorTest.class.getName(), "server",
                orb_args[0], orb_args[1], orb_args[2], orb_args[3], "-ORBname", "demo.server", ior_file.getPath());
            for (int i = 0; i < 300 && !ior_file.exists() && server.isAlive(); i++) {
                Thread.sleep(100);
            }
            assertTrue("server wrote no IOR", ior_file.exists());

            orb = ORB.init(orb_args, null);
            Locator loc = LocatorHelper.narrow(orb.resolve_initial_references("IT_Locator"));
            ORBRegistry orbs = orbRegistry(loc);
            POARegistry poas = poaRegistry(loc);
            ProcessRegistry processes = processRegistry(loc);

            // the server's registration: its ORB and its persistent POA
            com.gallerel.corba.IT_IMRAdmin.ORB server_orb = orbs.find("demo.server");
            assertNotNull(server_orb);
            // At this point only the server's ORB is registered.
            assertEquals(1, orbs.number_of_entries());
            POA adder_poa = poas.find(new String[] { "adder_poa" });
            assertNotNull(adder_poa);
            assertTrue(adder_poa.persistent());
            assertEquals(Arrays.asList("demo.server"), Arrays.asList(adder_poa.replicas()));
            assertEquals(1, poas.list_in_orb_name("demo.server").length);

            // the server's process is not in the process registry: no ORB can be added for it
            try {
                // The server's target process, named demo.server like its ORB, was never added to
                // the process registry. That is why ProcessNotExist names it.
                orbs.add("demo.other", server_orb.target_process());
                fail("an ORB of an unregistered process");
            } catch (ProcessNotExist e) {
                assertEquals("demo.server", e.name);
            }
            com.gallerel.corba.IT_IMRAdmin.Process process =
                processes.add("demo.process", "", StartupMode.DISABLE_START, "", null);
            orbs.add("demo.other", process);
            assertEquals("demo.process", orbs.find("demo.other").target_process().name());
            assertEquals(1, processes.list().length);
            try {
                // The same ORB name added a second time must be refused even for the same process.
                orbs.add("demo.other", process);
                fail("an ORB added twice");
            } catch (ORBAlreadyExists e) {
            }

            // a POA entry added under the root namespace, refused twice, then removed
            POA added = poas.root_namespace().add_persistent_child("admin_poa", true, false,
                new String[] { "demo.other" }, "round_robin");
            assertEquals("admin_poa", poas.find(new String[] { "admin_poa" }).name());
            // The new POA counts under demo.process because its replica, demo.other, is that
            // process's ORB.
            assertEquals(1, poas.list_in_process("demo.process").length);
            try {
                poas.root_namespace().add_persistent_child("admin_poa", true, false,
                    new String[] { "demo.other" }, "round_robin");
                fail("a POA added twice");
            } catch (POAAlreadyRegistered e) {
                // The exception carries the POA's full name as a sequence of path segments.
                assertEquals(Arrays.asList("admin_poa"), Arrays.asList(e.name));
            }
            added.destroy();
            assertNull(poas.find(new String[] { "admin_poa" }));
            // After destroy, only adder_poa is left under the root.
            assertEquals(1, poas.root_namespace().children().length);

            try {
                loc.resolve_service("IT_IMRAdmin::NoSuchRegistry");
                fail("an unknown service");
            } catch (InvalidName e) {
            }

            // the locator started again loads the entries back from its store
            locator.destroy();
            locator.waitFor(10, TimeUnit.SECONDS);
            // A new log name keeps the first run's log for diagnosis.
            locator = start("locator2.log", LocatorService.class.getName(),
                orb_args[0], orb_args[1], orb_args[2], orb_args[3], "run");
            for (int i = 0; i < 300 && locator.isAlive() && !LocatorTest.listening(23610); i++) {
                Thread.sleep(100);
            }
            // The registry references are fetched again from the restarted locator.
            loc = LocatorHelper.narrow(orb.resolve_initial_references("IT_Locator"));
            poas = poaRegistry(loc);
            assertEquals(Arrays.asList("demo.server"),
                Arrays.asList(poas.find(new String[] { "adder_poa" }).replicas()));
            // The destroyed POA entry must stay gone after the reload.
            assertNull(poas.find(new String[] { "admin_poa" }));
            assertEquals("demo.process", orbRegistry(loc).find("demo.other").target_process().name());
            // The client's process is the only one registered, hence index 0.
            assertEquals("demo.process", processRegistry(loc).list()[0].name());
        } finally {
            if (orb != null) {
                orb.shutdown(true);
            }
            if (server != null) {
                server.destroy();
                server.waitFor(10, TimeUnit.SECONDS);
            }
            locator.destroy();
            locator.waitFor(10, TimeUnit.SECONDS);
        }
    }
}
