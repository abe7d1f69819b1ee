package com.gallerel.corba.atli2.tls;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OctetSeqHolder;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_ATLI2_IP.IPTransport;
import com.gallerel.corba.IT_ATLI2_IP.IPTransportHelper;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnection;
import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSTransport;
import com.gallerel.corba.IT_ATLI2_TLS.TLSTransportHelper;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory2;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory2Helper;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertificateFactory;
import com.gallerel.corba.IT_Certificate.X509CertificateFactoryHelper;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;
import com.gallerel.common.time.UTCUtility;

/**
 * One exchange over the ORB's TLS transport (plug-ins atli2_tls and x509 on the cio IP
 * transport), each side with a certificate chain (own certificate first, then its issuers) and
 * a DER PKCS#8 key made by the crypto tools, and a trusted CA list. The server requires a client certificate; it answers one line with the
 * common name of the peer certificate and exits.
 *
 * <pre>
 * TLSTalk server PORT CA.pem CHAIN.pem KEY.der PASS [ORB args]
 * TLSTalk client PORT CA.pem CHAIN.pem KEY.der PASS TEXT [ORB args]
 * </pre>
 */
public class TLSTalk
{
    /**
     * Exit status 0 on a normal end. Exit status 1 when the transport throws a Failure, after its
     * reason is printed as "failure: ...", which TLSTalkTest looks for.
     */
    public static void main(String[] args) throws Exception
    {
        try {
            talk(args);
        } catch (com.gallerel.corba.IT_ATLI2.Failure f) {
            System.out.println("failure: " + f.data.reason);
            System.exit(1);
        }
        System.exit(0);
    }

    static void talk(String[] args) throws Exception
    {
        boolean server = args[0].equals("server");
        int port = Integer.parseInt(args[1]);
        // The server takes six fixed arguments and the client seven (TEXT is extra). Everything
        // after them goes to ORB.init, e.g. "-ORBname tls_transport".
        int orb_args = server ? 6 : 7;
        String[] oargs = new String[args.length - orb_args];
        System.arraycopy(args, orb_args, oargs, 0, oargs.length);
        ORB orb = ORB.init(oargs, null);

        TLSTransport tls = TLSTransportHelper.narrow(orb.resolve_initial_references("IT_TLSTransport2"));
        IPTransport ip = IPTransportHelper.narrow(orb.resolve_initial_references("IT_IPTransport"));
        X509CertificateFactory x509 =
            X509CertificateFactoryHelper.narrow(orb.resolve_initial_references("IT_X509"));
        ToolkitIdentityFactory2 identities =
            ToolkitIdentityFactory2Helper.narrow(orb.resolve_initial_references("IT_TLSIdentityFactory"));

        // CA.pem is the trusted list. CHAIN.pem must hold the own certificate first, then its
        // issuers.
        X509Cert[] ca = x509.load_x509_cert_list(args[2]);
        X509Cert[] chain = x509.load_x509_cert_list(args[3]);
        // The key file is read as raw DER PKCS#8 bytes and opened with PASS.
        ToolkitIdentity identity =
            identities.create_identity_from_cert_chain(chain, Files.readAllBytes(Paths.get(args[4])), args[5]);

        // The same settings serve the listener and the connection; only the server adds
        // client_auth below.
        TLSListenerSettings settings = tls.default_tls_settings(null);
        settings.tk_identities(new ToolkitIdentity[] { identity });
        settings.trusted_ca_list(ca);
        settings.supported_ciphersuites(new int[] { 10, 5 });   // RSA with 3DES-EDE-CBC-SHA, RC4-128-SHA
        // A chain of two covers a certificate signed directly by a CA, as TLSTalkTest makes them.
        settings.max_chain_length((short)2);                    // the policy's default

        Pool pool = tls.create_pool(
            WorkQueueHelper.narrow(orb.resolve_initial_references("IT_MultipleThreadWorkQueue")),
            (short)2, (short)8);
        // Both sides use the loopback address on PORT, so server and client must be given the same
        // port.
        Address loopback = ip.node_loopback_address(false, (short)port, (byte)2);

        if (server) {
            settings.client_auth((short)2);   // mandatory, as for a target requiring EstablishTrustInClient
            Lines accepted = new Lines();
            Listener listener = pool.create_listener(new Accepting(accepted), loopback, settings);
            listener.accepting_enabled(true);
            System.out.println("listening on 127.0.0.1:" + port);
            // Waits up to 30 s for the first complete line. null means none came, or the
            // connection ended first.
            String line = accepted.next(30000);
            if (line == null) {
                System.out.println("no request");
            } else {
                // The connection stored by set_connection is cast to TLSConnection to get the peer
                // certificate.
                TLSConnection conn = (TLSConnection)accepted.connection;
                // The peer certificate's DER form is parsed with the JDK X.509 factory. getName()
                // gives the RFC 2253 subject, e.g. "CN=client,O=Example,C=US".
                String peer = ((java.security.cert.X509Certificate)java.security.cert.CertificateFactory
                    .getInstance("X.509").generateCertificate(new java.io.ByteArrayInputStream(
                        conn.get_peer_x509_cert().encoded_form()))).getSubjectX500Principal().getName();
                System.out.println("request from " + peer + ": " + line);
                send(conn, "hello " + peer + ", you said " + line + "\n");
                // Gives the client up to 5 s to read the reply and end before the listener is
                // closed. The result is not used.
                accepted.next(5000);
            }
            listener.close();
        } else {
            Lines reply = new Lines();
            // No connect deadline. A refused handshake surfaces as a Failure, which main prints.
            Connection conn = pool.create_connection(
                reply, ip.node_any_address(false, (short)0, (byte)2), loopback, settings,
                UTCUtility.INFINITE_TIME);
            send(conn, args[6] + "\n");
            String line = reply.next(30000);
            System.out.println(line == null ? "no reply" : line);
            conn.close(true);
        }
        orb.shutdown(false);
    }

    /**
     * Asks for a send buffer of exactly the text's length, writes the bytes into its first
     * segment, and trims the buffer to that length before sending.
     */
    static void send(Connection conn, String text) throws Exception
    {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        Buffer buffer = conn.get_send_buffer(bytes.length, UTCUtility.INFINITE_TIME);
        // Rewound so next_segment returns the first segment.
        buffer.rewind();
        Segment segment = buffer.next_segment();
        segment.data().put_octets(segment.offset(), bytes, 0, bytes.length);
        buffer.trim(0, bytes.length);
        conn.send_data(buffer, true);
    }

    /** Collects the lines received on one connection; null marks its end. */
    static final class Lines extends LocalObject implements ConnectionHandler
    {
        /**
         * Set in set_connection. The server reads it only after a line has arrived on that
         * connection.
         */
        Connection connection;
        private final StringBuilder m_text = new StringBuilder();
        private boolean m_ended;

        public WorkItem set_connection(Connection conn)
        {
            connection = conn;
            // Turns receiving on for the new connection, so data_received gets called.
            conn.receiving_enabled(true);
            return null;
        }

        /**
         * A line may arrive split over several calls, so the text is accumulated and next() looks
         * for the newline in all of it.
         */
        public synchronized WorkItem data_received(Buffer buffer, WorkItem item)
        {
            OctetSeqHolder holder = new OctetSeqHolder(new byte[buffer.length()]);
            buffer.copy_octets(0, holder, 0, holder.value.length);
            m_text.append(new String(holder.value, StandardCharsets.UTF_8));
            notifyAll();
            return item;
        }

        public synchronized WorkItem eof_received(WorkItem item)
        {
            m_ended = true;
            notifyAll();
            return item;
        }

        public void receiving_state_changed(boolean enabled)
        {
        }

        /**
         * failed and closed both end the wait, so next() returns at once instead of running out
         * its timeout.
         */
        public synchronized void failed(FailureData data)
        {
            System.out.println("connection failed: " + data.reason);
            m_ended = true;
            notifyAll();
        }

        public synchronized void closed()
        {
            m_ended = true;
            notifyAll();
        }

        /**
         * Returns the first complete line and removes it together with its newline. Returns null
         * if the end or the deadline came first. Text after the last newline is never returned.
         */
        synchronized String next(long millis) throws InterruptedException
        {
            long end = System.currentTimeMillis() + millis;
            while (m_text.indexOf("\n") < 0 && !m_ended && System.currentTimeMillis() < end) {
                // Math.max keeps the wait at 1 ms or more; wait(0) would block with no limit.
                wait(Math.max(1, end - System.currentTimeMillis()));
            }
            int nl = m_text.indexOf("\n");
            if (nl < 0) {
                return null;
            }
            String line = m_text.substring(0, nl);
            m_text.delete(0, nl + 1);
            return line;
        }
    }

    /** Takes the first connection accepted and reads it with the given handler. */
    static final class Accepting extends LocalObject implements ListenHandler
    {
        private final Lines m_lines;

        Accepting(Lines lines)
        {
            m_lines = lines;
        }

        public void set_listener(Listener l)
        {
        }

        public ConnectionHandler connection_accepted(Address local_address, Address remote_address)
        {
            // Every accepted connection gets this same Lines. A second connection would overwrite
            // connection and mix its text in.
            return m_lines;
        }

        public void accepting_state_changed(boolean state)
        {
        }

        public void failed(FailureData data)
        {
            System.out.println("accept failed: " + data.reason);
            // Closing the Lines ends the server's wait for a request at once.
            m_lines.closed();
        }

        public void closed()
        {
        }
    }
}
