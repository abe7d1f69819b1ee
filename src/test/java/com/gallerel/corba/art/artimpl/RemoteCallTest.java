package com.gallerel.corba.art.artimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

/**
 * A server ORB in its own process publishes an object through the RootPOA and writes its IOR;
 * an ORB here reads it and calls the object over IIOP on 127.0.0.1. Also the ORB's own errors
 * for a missing domain and an unknown plug-in.
 */
public class RemoteCallTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Adds two longs. */
    public static class Adder extends Servant implements InvokeHandler
    {
        public String[] _all_interfaces(POA poa, byte[] oid)
        {
            return new String[] { "IDL:test/Adder:1.0" };
        }

        /**
         * Arguments are read in the order add() writes them, since CDR values carry no names.
         */
        public OutputStream _invoke(String op, InputStream in, ResponseHandler rh)
        {
            if (!op.equals("add")) {
                // Any operation other than "add" is refused.
                throw new BAD_OPERATION(op);
            }
            int a = in.read_long();
            int b = in.read_long();
            OutputStream out = rh.createReply();
            out.write_long(a + b);
            return out;
        }
    }

    /**
     * With "client IOR-file a b": calls add(a, b) on the object and prints the result; otherwise
     * the server process: args are the ORB arguments, then the file to write the IOR to.
     */
    public static void main(String[] args) throws Exception
    {
        // Client mode needs exactly four arguments; any other count runs the server.
        if (args.length == 4 && args[0].equals("client")) {
            ORB orb = ORB.init(new String[0], null);
            System.out.println(add(orb, new File(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3])));
            orb.shutdown(true);
            return;
        }
        // All arguments go to ORB.init, the IOR file path included.
        ORB orb = ORB.init(args, null);
        POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        // A POA manager starts out holding requests. Without activation, the client's call would
        // wait instead of being served.
        root.the_POAManager().activate();
        String ior = orb.object_to_string(root.servant_to_reference(new Adder()));
        File out = new File(args[args.length - 1]);
        // Writing to a .tmp file and then renaming it means the polling test never sees a
        // half-written IOR.
        File tmp = new File(out.getPath() + ".tmp");
        Files.writeString(tmp.toPath(), ior);
        tmp.renameTo(out);
        // This blocks serving requests until the process is destroyed.
        orb.run();
    }

    @Test
    public void remoteCallOverIiop() throws Exception
    {
        File ior_file = new File(dir.getRoot(), "adder.ior");
        // This runs the same class in a new JVM on the same class path, and the single argument
        // selects server mode. Its output goes to a file, so an unread pipe cannot block it.
        Process server = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            RemoteCallTest.class.getName(), ior_file.getPath())
            .redirectErrorStream(true)
            .redirectOutput(new File(dir.getRoot(), "server.log"))
            .start();
        ORB orb = null;
        try {
            // Polls up to 300 × 100 ms = 30 s, stopping early if the server exits.
            for (int i = 0; i < 300 && !ior_file.exists() && server.isAlive(); i++) {
                Thread.sleep(100);
            }
            // A missing file means the server died or took longer than 30 s.
            assertTrue("server wrote no IOR", ior_file.exists());

            orb = ORB.init(new String[0], null);
            assertEquals(42, add(orb, ior_file, 20, 22));
        } finally {
            if (orb != null) {
                orb.shutdown(true);
            }
            // The server is destroyed in finally so it never outlives the test; the wait for it is
            // bounded at 10 s.
            server.destroy();
            server.waitFor(10, TimeUnit.SECONDS);
        }
    }

    private static int add(ORB orb, File ior_file, int a, int b) throws Exception
    {
        // trim tolerates a line break around the IOR in the file.
        ObjectImpl adder = (ObjectImpl) orb.string_to_object(Files.readString(ior_file.toPath()).trim());
        // true asks for a reply, which carries the sum.
        OutputStream request = adder._request("add", true);
        request.write_long(a);
        request.write_long(b);
        return adder._invoke(request).read_long();
    }

    @Test
    public void reflectionXmlOfAnEmptyExceptionIsWellFormed() throws Exception
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            ReflectionUtils.InterfaceInfo info =
                new ReflectionUtils.InterfaceInfo("I", "I", "IDL:test/I:1.0", false);
            // This is an exception TypeCode with no members, and the XML for it must still be well
            // formed.
            info.add_operation("op", orb.get_primitive_tc(TCKind.tk_void), false).exceptions.add(
                orb.create_exception_tc("IDL:test/E:1.0", "E", new StructMember[0]));
            String xml = new ReflectionUtils.XMLFormatter().format(orb, info);
            // parse throws on XML that is not well formed; that is the check.
            javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new org.xml.sax.InputSource(new java.io.StringReader(xml)));
        } finally {
            orb.shutdown(true);
        }
    }

    @Test
    public void missingDomainIsRefused() throws Exception
    {
        try {
            // The temporary folder holds no domain files, so no_such_domain.cfg cannot be found.
            ORB.init(new String[] { "-ORBconfig_domains_dir", dir.getRoot().getPath(),
                                    "-ORBdomain_name", "no_such_domain" }, null);
            fail("an ORB without its domain file must not start");
        } catch (INITIALIZE e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no_such_domain.cfg"));
        }
    }

    @Test
    public void unknownPlugInIsRefused() throws Exception
    {
        Files.writeString(new File(dir.getRoot(), "odd.cfg").toPath(),
            "orb_plugins = [\"no_such_plugin\"];\n");
        try {
            ORB.init(new String[] { "-ORBconfig_domains_dir", dir.getRoot().getPath(),
                                    "-ORBdomain_name", "odd" }, null);
            fail("an ORB with an unknown plug-in must not start");
        } catch (INITIALIZE e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no_such_plugin"));
        }
    }

    @Test
    public void pluginWithAFailedDependencyCanBeAskedForAgain() throws Exception
    {
        // The shipped domain, with the POA plug-in depending on a plug-in that does not exist.
        String domain = new String(RemoteCallTest.class.getClassLoader()
            .getResourceAsStream("default-domain.cfg").readAllBytes());
        Files.writeString(new File(dir.getRoot(), "dep.cfg").toPath(),
            domain + "\npoa = [\"no_such_plugin\"];\n");
        final ORB orb = ORB.init(new String[] { "-ORBconfig_domains_dir", dir.getRoot().getPath(),
                                                "-ORBdomain_name", "dep" }, null);
        // An array is used because the anonymous thread cannot assign a captured local.
        final int[] refused = new int[1];
        // The lookups run on their own thread so that a hang is bounded by the join timeout.
        Thread lookups = new Thread() {
            public void run() {
                for (int i = 0; i < 2; i++) {
                    try {
                        orb.resolve_initial_references("RootPOA");
                    } catch (InvalidName e) {
                        refused[0]++;
                    }
                }
            }
        };
        // It is a daemon, so a hung lookup cannot keep the JVM alive after the test.
        lookups.setDaemon(true);
        lookups.start();
        lookups.join(10000);
        assertFalse("the second lookup hangs", lookups.isAlive());
        // This is read only after the thread has finished, since otherwise the assertion above
        // fails first. Both lookups must end in InvalidName, the second as well as the first.
        assertEquals(2, refused[0]);
        orb.shutdown(true);
    }
}
