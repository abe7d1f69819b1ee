package com.gallerel.servlet.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The servlet engine as ORB Servlet.ajp of the shipped domain, in its own JVM, answers a web
 * server's connector over AJP 1.3 and AJP 1.2.
 */
public class ServletEngineAjpTest {

    /**
     * Fixed ports, distinct from those of the other engine tests; they must be free on the machine
     * running the test.
     */
    private static final int HTTP_PORT = 21915;

    private static final int AJP13_PORT = 21916;

    private static final int AJP12_PORT = 21917;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes an AJP string as a two-byte big-endian length followed by ISO-8859-1 bytes, and AJP
     * 1.3 adds a trailing zero byte. Null goes out as length 0xFFFF with no bytes. Lengths over
     * 65535 would wrap.
     */
    private static void string(ByteArrayOutputStream out, String s, boolean ajp13) {
        if (s == null) {
            out.write(0xFF);
            out.write(0xFF);
            return;
        }
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b.length >> 8);
        out.write(b.length);
        out.write(b, 0, b.length);
        if (ajp13) {
            out.write(0);
        }
    }

    /** An AJP 1.3 forward request for a GET; status and body of the answer. */
    private static Object[] ajp13(String uri, String query) throws IOException {
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(2);     // forward request
        p.write(2);     // GET
        for (String s : new String[] { "HTTP/1.1", uri, "127.0.0.1", "localhost", "127.0.0.1" }) {
            string(p, s, true);
        }
        // The server port as two big-endian bytes: 0 and 80.
        p.write(0);
        p.write(80);    // server port
        p.write(0);     // not SSL
        // High byte of the header count; with the next byte it gives 1.
        p.write(0);
        p.write(1);     // one header: Host
        // Host is sent as a two-byte coded header name, not as a string.
        p.write(0xA0);
        p.write(0x0B);
        string(p, "127.0.0.1", true);
        if (query != null) {
            p.write(5); // query string attribute
            string(p, query, true);
        }
        // 0xFF ends the attribute list.
        p.write(0xFF);
        try (Socket s = new Socket("127.0.0.1", AJP13_PORT)) {
            s.setSoTimeout(10000);
            byte[] payload = p.toByteArray();
            // Packet prefix 0x12 0x34, then the payload length as two big-endian bytes, so the
            // payload must stay under 65536 bytes.
            s.getOutputStream().write(new byte[] { 0x12, 0x34, (byte) (payload.length >> 8), (byte) payload.length });
            s.getOutputStream().write(payload);
            DataInputStream in = new DataInputStream(s.getInputStream());
            int status = -1;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Reads packets until an end-response packet, skipping any other type. If the engine
            // closes early, readUnsignedShort throws, and the 10-second read timeout bounds a
            // silent engine.
            while (true) {
                in.readUnsignedShort();     // "AB"
                byte[] packet = new byte[in.readUnsignedShort()];
                in.readFully(packet);
                if (packet[0] == 4) {       // send headers
                    // The status is the two bytes after the type byte; for example 0x00 0xC8 gives
                    // 200.
                    status = ((packet[1] & 0xFF) << 8) | (packet[2] & 0xFF);
                } else if (packet[0] == 3) {    // body chunk
                    // A body chunk carries its length in bytes 1 and 2 and its data from byte 3.
                    body.write(packet, 3, ((packet[1] & 0xFF) << 8) | (packet[2] & 0xFF));
                } else if (packet[0] == 5) {    // end response
                    // The status stays -1 if no send-headers packet came before the end.
                    return new Object[] { status, body.toString("UTF-8") };
                }
            }
        }
    }

    /** An AJP 1.2 forwarded request for a GET; the raw answer (status line, headers, body). */
    private static String ajp12(String uri, String query) throws IOException {
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(1);     // forwarded request: 25 fields, as ajp12.InputStream reads them
        // Fields left unset stay null and are sent as the 0xFFFF null marker. The indexes are
        // positions in the 25-field sequence.
        String[] fields = new String[25];
        fields[0] = "GET";
        fields[3] = "127.0.0.1";
        fields[7] = query;
        fields[8] = "127.0.0.1";
        fields[14] = uri;
        fields[17] = "127.0.0.1";
        fields[18] = "80";
        fields[19] = "HTTP/1.0";
        for (String f : fields) {
            string(p, f, false);
        }
        p.write(3);     // header
        string(p, "Host", false);
        string(p, "127.0.0.1", false);
        p.write(4);     // end of headers
        p.write(0xFF);  // end of request
        try (Socket s = new Socket("127.0.0.1", AJP12_PORT)) {
            // the answer ends when the engine closes the connection or stays silent for 3 seconds
            s.setSoTimeout(3000);
            s.getOutputStream().write(p.toByteArray());
            InputStream in = s.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            try {
                // Reads until the engine closes the connection. A timeout also ends the answer, so
                // an engine that keeps the connection open costs 3 seconds.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
            } catch (SocketTimeoutException end) {
            }
            return new String(answer.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    @Test
    public void answersOverAjp13AndAjp12() throws Exception {
        File dir = tmp.getRoot();
        // The test resources are opened as files, so they must lie on the file system, not inside
        // a jar.
        File webapps = new File(getClass().getResource("/webapps").toURI());
        File domain = new File(getClass().getResource("/default-domain.cfg").toURI());
        try (FileWriter w = new FileWriter(new File(dir, "ajptest.cfg"))) {
            // The domain includes the shipped one and overrides only the ports and the web-app
            // folder. Its file name, ajptest.cfg, must match -ORBdomain_name below.
            w.write("include \"" + domain.getPath() + "\";\n"
                    + "Servlet {\n"
                    + "    policies:well_known_addressing_policy:http:port = \"" + HTTP_PORT + "\";\n"
                    + "    plugins:it_deployer:web-app-directory = \"" + webapps.getPath() + "\";\n"
                    + "    ajp {\n"
                    + "        policies:well_known_addressing_policy:ajp13:port = \"" + AJP13_PORT + "\";\n"
                    + "        policies:well_known_addressing_policy:ajp12:port = \"" + AJP12_PORT + "\";\n"
                    + "    };\n"
                    + "};\n");
        }
        // The engine runs in a separate JVM on the test's class path, so its system properties and
        // ORB stay out of this JVM. Its output goes to engine.log for the failure message.
        String[] cmd = { new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                         System.getProperty("java.class.path"), Main.class.getName(),
                         "-ORBconfig_domains_dir", dir.getPath(), "-ORBdomain_name", "ajptest",
                         "-ORBname", "Servlet.ajp" };
        Process engine = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
            .redirectOutput(new File(dir, "engine.log")).start();
        try {
            Object[] r = null;
            // Polls once a second, at most 30 times. An IOException means the AJP port is not
            // listening yet. Only this first request is retried.
            for (int i = 0; i < 30 && r == null; i++) {
                Thread.sleep(1000);
                try {
                    r = ajp13("/example/compute", "x=8");
                } catch (IOException notYet) {
                }
            }
            // If the engine never answered, the failure message is its log.
            assertTrue(Files.readString(new File(dir, "engine.log").toPath()), r != null);
            assertEquals(200, r[0]);
            assertTrue((String) r[1], ((String) r[1]).startsWith("x*x=64"));
            assertEquals(404, ajp13("/example/missing.html", null)[0]);

            String answer = ajp12("/example/compute", "x=9");
            // The AJP 1.2 answer is raw text starting with a Status line. Its end must hold both
            // lines the compute servlet writes for x=9: 9*9=81 and 9*7=63.
            assertTrue(answer, answer.startsWith("Status:  200") && answer.endsWith("x*x=81\nx*factor=63\n"));
        } finally {
            // A bounded wait, so a hung engine holds up the build by 10 seconds at most.
            engine.destroy();
            engine.waitFor(10, TimeUnit.SECONDS);
        }
    }
}
