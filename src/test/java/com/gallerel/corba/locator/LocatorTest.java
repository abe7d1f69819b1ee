package com.gallerel.corba.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.corba.IT_POA_MinorCodes;
import com.gallerel.corba.art.artimpl.RemoteCallTest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.IIOP.ProfileBody_1_0;
import org.omg.IIOP.ProfileBody_1_0Helper;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactoryHelper;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.IOP.IOR;
import org.omg.IOP.IORHelper;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * The locator (with its node daemon) runs in one process, a server whose persistent POA registers
 * with it through the node daemon in another; a client reaches the server's object through the
 * indirect reference, which names the locator's address, and gets COMM_FAILURE
 * PERSISTENT_POA_UNAVAIL for a POA name the locator does not know. With two servers of one POA,
 * the locator's built-in round-robin balancer (built_in_lb) sends clients to each in turn.
 */
public class LocatorTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** The adder that also answers "label" with the name of its server's ORB. */
    public static class LabelledAdder extends RemoteCallTest.Adder
    {
        private final String m_label;

        LabelledAdder(String label)
        {
            m_label = label;
        }

        public org.omg.CORBA.portable.OutputStream _invoke(String op, org.omg.CORBA.portable.InputStream in,
                                                           ResponseHandler rh)
        {
            // Every operation other than label is handled by the plain adder.
            if (!op.equals("label")) {
                return super._invoke(op, in, rh);
            }
            org.omg.CORBA.portable.OutputStream out = rh.createReply();
            out.write_string(m_label);
            return out;
        }
    }

    /**
     * "server ORB-args... IOR-file": creates the persistent POA "adder_poa" (indirect persistence,
     * the default), activates the adder under id "adder" and writes its IOR.
     * "client IOR-file a b [ORB-args...]": calls add(a, b) and prints the result.
     */
    public static void main(String[] args) throws Exception
    {
        // Client arguments are the mode word, the IOR file and the two operands, with ORB
        // arguments from index 4.
        if (args[0].equals("client")) {
            ORB orb = ORB.init(Arrays.copyOfRange(args, 4, args.length), null);
            try {
                System.out.println(add(orb, Files.readString(new File(args[1]).toPath()).trim(),
                                       Integer.parseInt(args[2]), Integer.parseInt(args[3])));
            } finally {
                orb.shutdown(true);
            }
            return;
        }
        // The server's ORB arguments sit between the mode word and the IOR file name, which is
        // always last.
        ORB orb = ORB.init(Arrays.copyOfRange(args, 1, args.length - 1), null);
        POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        // PERSISTENT with USER_ID keeps the object id "adder" fixed. The locator forwards requests
        // to whichever server registered the POA.
        POA poa = root.create_POA("adder_poa", root.the_POAManager(), new Policy[] {
            root.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
            root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID) });
        // Index 0 holds the mode word, so a result greater than 0 means -ORBname is present.
        // indexOf gives -1 when it is absent.
        int name = Arrays.asList(args).indexOf("-ORBname");
        poa.activate_object_with_id("adder".getBytes(),
            new LabelledAdder(name > 0 ? args[name + 1] : "server"));
        // The manager is activated before the IOR file appears, because that file's existence is
        // what callers wait on.
        root.the_POAManager().activate();
        String ior = orb.object_to_string(poa.id_to_reference("adder".getBytes()));
        File out = new File(args[args.length - 1]);
        // The IOR is written under a temporary name and then renamed, so a waiter polling for the
        // file never reads a partly written IOR.
        File tmp = new File(out.getPath() + ".tmp");
        Files.writeString(tmp.toPath(), ior);
        tmp.renameTo(out);
        // This blocks, serving requests, until the process is destroyed.
        orb.run();
    }

    public static int add(ORB orb, String ior, int a, int b) throws Exception
    {
        ObjectImpl adder = (ObjectImpl) orb.string_to_object(ior);
        // As a generated stub does, the request is sent again after a forward (RemarshalException).
        for (int i = 0; ; i++) {
            // A new request is built on each pass, because after a forward the arguments must be
            // marshalled again.
            OutputStream request = adder._request("add", true);
            request.write_long(a);
            request.write_long(b);
            try {
                return adder._invoke(request).read_long();
            } catch (RemarshalException e) {
                if (i == 5) {
                    throw e;
                }
            }
        }
    }

    /** The port of the first IIOP profile of a stringified reference. */
    public static int iiopPort(ORB orb, String ior) throws Exception
    {
        Codec codec = CodecFactoryHelper.narrow(orb.resolve_initial_references("CodecFactory"))
            .create_codec(new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));
        // Skip the "IOR:" prefix and take two hex digits per byte; for example, "IOR:00ab" gives 2
        // bytes.
        byte[] bytes = new byte[(ior.length() - 4) / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(ior.substring(4 + 2 * i, 6 + 2 * i), 16);
        }
        // A stringified IOR is a CDR encapsulation, so the codec decodes it directly as an IOR
        // value.
        IOR decoded = IORHelper.extract(codec.decode_value(bytes, IORHelper.type()));
        // The first profile is read as an IIOP 1.0 body, whose host and port lead every later
        // version too.
        ProfileBody_1_0 body = ProfileBody_1_0Helper.extract(
            codec.decode_value(decoded.profiles[0].profile_data, ProfileBody_1_0Helper.type()));
        // The port is an unsigned short held in a Java short; the mask turns -1 into 65535.
        return body.port & 0xffff;
    }

    static boolean listening(int port)
    {
        // A successful connect means the port accepts connections, and the socket is closed at
        // once.
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private Process start(File log, String... args) throws Exception
    {
        String[] command = new String[args.length + 3];
        command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        System.arraycopy(args, 0, command, 3, args.length);
        return new ProcessBuilder(command).directory(dir.getRoot()).redirectErrorStream(true).redirectOutput(log).start();
    }

    @Test
    public void serverRegisteredThroughLocatorIsReachedByIndirectReference() throws Exception
    {
        // the shipped domain with the locator's well-known port moved into this test's range
        String domain;
        try (InputStream in = getClass().getResourceAsStream("/default-domain.cfg")) {
            // Every "3075" is replaced, not only the port. Each test uses its own port (21310,
            // 21311), so one test's locator cannot answer another.
            domain = new String(in.readAllBytes()).replace("3075", "21310")
                .replace("/tmp/locator", dir.getRoot().getPath());
        }
        Files.writeString(new File(dir.getRoot(), "loc.cfg").toPath(), domain);
        String[] orb_args = { "-ORBconfig_domains_dir", dir.getRoot().getPath(), "-ORBdomain_name", "loc" };
        File ior_file = new File(dir.getRoot(), "adder.ior");

        Process locator = start(new File(dir.getRoot(), "locator.log"),
            LocatorService.class.getName(), orb_args[0], orb_args[1], orb_args[2], orb_args[3], "run");
        Process server = null;
        ORB orb = null;
        try {
            for (int i = 0; i < 300 && locator.isAlive() && !listening(21310); i++) {
                Thread.sleep(100);
            }
            assertTrue("locator stopped", locator.isAlive());
            server = start(new File(dir.getRoot(), "server.log"), LocatorTest.class.getName(), "server",
                orb_args[0], orb_args[1], orb_args[2], orb_args[3], "-ORBname", "demo.server",
                ior_file.getPath());
            for (int i = 0; i < 300 && !ior_file.exists() && server.isAlive(); i++) {
                Thread.sleep(100);
            }
            assertTrue("server wrote no IOR", ior_file.exists());

            orb = ORB.init(orb_args, null);
            String ior = Files.readString(ior_file.toPath()).trim();
            // Through indirect persistence, the reference carries the locator's port rather than
            // the server's.
            assertEquals("the reference names the locator", 21310, iiopPort(orb, ior));
            assertEquals(42, add(orb, ior, 20, 22));

            // the same reference with another POA name: the locator knows no such POA
            String poa = HexFormat.of().formatHex("adder_poa".getBytes());
            // HexFormat writes lowercase, hence the lowercased IOR. Both POA names are 9 bytes
            // long, so no length field in the encoding changes.
            String wrong = "IOR:" + ior.substring(4).toLowerCase().replace(poa, HexFormat.of().formatHex("wrong_poa".getBytes()));
            try {
                add(orb, wrong, 1, 2);
                fail("a POA the locator does not know must not be reached");
            } catch (COMM_FAILURE e) {
                // The locator refuses before the request reaches any server, hence COMPLETED_NO.
                assertEquals(IT_POA_MinorCodes.COMM_FAILURE.PERSISTENT_POA_UNAVAIL, e.minor);
                assertEquals(CompletionStatus.COMPLETED_NO, e.completed);
            }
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

    static String label(ORB orb, String ior) throws Exception
    {
        ObjectImpl adder = (ObjectImpl) orb.string_to_object(ior);
        // This uses the same bound as add: six attempts, after which the last RemarshalException
        // propagates.
        for (int i = 0; ; i++) {
            try {
                return adder._invoke(adder._request("label", true)).read_string();
            } catch (RemarshalException e) {
                if (i == 5) {
                    throw e;
                }
            }
        }
    }

    @Test
    public void twoServersOfOnePOAAreServedInTurn() throws Exception
    {
        String domain;
        try (InputStream in = getClass().getResourceAsStream("/default-domain.cfg")) {
            domain = new String(in.readAllBytes()).replace("3075", "21311")
                .replace("/tmp/locator", dir.getRoot().getPath());
        }
        Files.writeString(new File(dir.getRoot(), "lb.cfg").toPath(), domain);
        String[] orb_args = { "-ORBconfig_domains_dir", dir.getRoot().getPath(), "-ORBdomain_name", "lb" };

        Process locator = start(new File(dir.getRoot(), "locator.log"),
            LocatorService.class.getName(), orb_args[0], orb_args[1], orb_args[2], orb_args[3], "run");
        Process[] servers = new Process[2];
        ORB[] clients = new ORB[2];
        try {
            for (int i = 0; i < 300 && locator.isAlive() && !listening(21311); i++) {
                Thread.sleep(100);
            }
            assertTrue("locator stopped", locator.isAlive());
            String ior = null;
            // Both servers register the same POA name, so either IOR reaches the POA; the last one
            // read is used.
            for (int s = 0; s < 2; s++) {
                File ior_file = new File(dir.getRoot(), "adder" + s + ".ior");
                servers[s] = start(new File(dir.getRoot(), "server" + s + ".log"), LocatorTest.class.getName(),
                    "server", orb_args[0], orb_args[1], orb_args[2], orb_args[3], "-ORBname", "demo.server" + s,
                    ior_file.getPath());
                for (int i = 0; i < 300 && !ior_file.exists() && servers[s].isAlive(); i++) {
                    Thread.sleep(100);
                }
                assertTrue("server wrote no IOR", ior_file.exists());
                ior = Files.readString(ior_file.toPath()).trim();
            }

            // each new client is forwarded to the next server of the POA
            for (int c = 0; c < 2; c++) {
                // Each client is a fresh ORB. The expected labels follow the servers' start order,
                // demo.server0 and then demo.server1.
                clients[c] = ORB.init(orb_args, null);
                assertEquals("demo.server" + c, label(clients[c], ior));
            }
        } finally {
            for (ORB orb : clients) {
                if (orb != null) {
                    orb.shutdown(true);
                }
            }
            for (Process server : servers) {
                if (server != null) {
                    server.destroy();
                    server.waitFor(10, TimeUnit.SECONDS);
                }
            }
            locator.destroy();
            locator.waitFor(10, TimeUnit.SECONDS);
        }
    }
}
