// Stand-in: a SequeLink server (another company's server; no registry serves one). A small server
// program, listening on 127.0.0.1 only, that answers the session opening the product's SequeLink
// JDBC driver sends: the session connect (GIOP request carrying a CONNECT SPDU and the SSP version
// request), the admin requests for the authentication mechanisms and the session's logon method,
// the settings (kept per connection; a setting never set reads as 0 or ""), logon, the describe
// definitions, commit/rollback/close/logoff, and the session release. It has no database: any
// other SSP call is answered with an SSP failure that names the call. It makes no licence.
//
//   java com.gallerel.standin.sequelink.SequeLinkServer -port <n> [-idle <seconds>]
//
// -idle: stop after that many seconds without a new connection (default 0: run until killed).
package com.gallerel.standin.sequelink;

import com.gallerel.sequelink.net.IIOP;
import com.gallerel.sequelink.net.IIOPDecoder;
import com.gallerel.sequelink.net.IIOPFormat;
import com.gallerel.sequelink.net.NetOutput;
import com.gallerel.sequelink.net.SPDU;
import com.gallerel.sequelink.net.SPDUDecoder;
import com.gallerel.sequelink.net.SPDUFormat;
import com.gallerel.sequelink.ssp.AttribList;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilTransliterator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SequeLinkServer implements Runnable {

    /** Server version announced to the driver (5.3). */
    static final int SERVER_VERSION = 0x05030000;
    /** SSP versions this server speaks. */
    static final int MIN_SSP = 7, MAX_SSP = 8;
    /** The authentication mechanisms offered: none, the client stays anonymous. */
    static final String[] MECHANISMS = { "Anonymous" };
    /** The logon method of the data source: the client sends a user and a password. */
    static final String LOGON = "DBMSLogon(UID,PWD)";

    // SSP version negotiation attributes (ids as the driver numbers them)
    private static final int REQUESTED_MINSSP = 1, REQUESTED_MAXSSP = 2, SELECTED_SSP = 3,
            INFO_SERVERTYPE = 6, INFO_SERVERVERSION = 7, REQUESTED_TYPES = 8, SELECTED_TYPES = 9;
    private static final int SERVERTYPE_DATAACCESS = 1;
    private static final int END_OF_PACKET = -52;

    private final ServerSocket server;

    public SequeLinkServer(int port, int idleSeconds) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(idleSeconds * 1000);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public void run() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(new Connection(s), "SequeLink session " + s.getPort());
                t.setDaemon(true);
                t.start();
            } catch (SocketTimeoutException e) {
                break;
            } catch (IOException e) {
                break;
            }
        }
        close();
    }

    public static void main(String[] args) throws IOException {
        int port = -1, idle = 0;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("-port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("-idle")) idle = Integer.parseInt(args[i + 1]);
        }
        if (port < 0) {
            System.err.println("usage: SequeLinkServer -port <n> [-idle <seconds>]");
            System.exit(1);
        }
        SequeLinkServer s = new SequeLinkServer(port, idle);
        System.out.println("SequeLink stand-in listening on 127.0.0.1:" + s.getPort());
        s.run();
    }

    /** SPDU tokens, from the driver's own table. */
    static final class Tokens extends SPDUFormat {
        static byte of(int spduType) throws Exception {
            return getToken(spduType);
        }
    }

    /** A growable buffer the SSP output stream writes to (it moves back to patch lengths). */
    static final class Buffer extends NetOutput {
        private byte[] buf = new byte[256];
        private int pos, size;

        public void write(int b) {
            ensure(pos + 1);
            buf[pos++] = (byte) b;
            size = Math.max(size, pos);
        }

        public void write(byte[] b, int off, int len) {
            ensure(pos + len);
            System.arraycopy(b, off, buf, pos, len);
            pos += len;
            size = Math.max(size, pos);
        }

        public int write(InputStream in, int len) throws IOException {
            byte[] b = in.readNBytes(len);
            write(b, 0, b.length);
            return b.length;
        }

        private void ensure(int n) {
            if (n > buf.length) buf = Arrays.copyOf(buf, Math.max(n, buf.length * 2));
        }

        public int getFreeSpace() { return Integer.MAX_VALUE - size; }
        public int getIncrement() { return 256; }
        public int getPosition() { return pos; }
        public void setPosition(int p) { pos = p; }
        byte[] toByteArray() { return Arrays.copyOf(buf, size); }
    }

    /** An SSP call this server cannot answer. */
    static final class Unsupported extends Exception {
        Unsupported(String what) {
            super(what);
        }
    }

    /** One client session. */
    static final class Connection implements Runnable {
        private final Socket socket;
        private final UtilTransliterator ascii;
        private final Map<Integer, Object> settings = new HashMap<Integer, Object>();
        private final byte[] sessionKey = new byte[0];
        private int nextReference = 1;
        private DataInputStream in;
        private OutputStream out;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            try {
                this.ascii = UtilTransliterator.GetNewTransliterator("ASCII");
            } catch (Exception e) {
                throw new IOException(e.toString());
            }
        }

        public void run() {
            try {
                socket.setSoTimeout(120000);
                in = new DataInputStream(socket.getInputStream());
                out = socket.getOutputStream();
                while (message()) {
                    // one request, one reply
                }
            } catch (Exception e) {
                System.err.println("SequeLink stand-in: session ended: " + e);
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }

        /** Reads one GIOP request and answers it; false when the session is over. */
        private boolean message() throws Exception {
            byte[] header = new byte[IIOPFormat.getHeaderLen()];
            try {
                in.readFully(header);
            } catch (EOFException e) {
                return false;
            }
            IIOPDecoder head = new IIOPDecoder(new ByteArrayInputStream(header));
            byte[] body = new byte[head.getIIOPFormat().getMsgLen()];
            in.readFully(body);
            ByteArrayInputStream bin = new ByteArrayInputStream(body);
            IIOP request = new IIOPDecoder(bin, head.getIIOP()).getIIOP();
            if (request.getMsgType() != IIOP.kMSG_REQUEST) return false;
            SPDU spdu = new SPDUDecoder(bin).getSpdu();
            switch (spdu.getSpduType()) {
                case SPDU.kCONNECT:
                    connect(request, bin);
                    return true;
                case SPDU.kSINGLE_GDT:
                    reply(request, spduHeader(SPDU.kSINGLE_GDT), chain(bin));
                    return true;
                case SPDU.kTYPEDATA: // dead connection probe: needs no answer
                    return true;
                case SPDU.kFINISH:
                    reply(request, spduHeader(SPDU.kDISC), new byte[0]);
                    return false;
                default:
                    return false;
            }
        }

        /** Key length, key and token of an SPDU. */
        private ByteArrayOutputStream spduHeader(int type) throws Exception {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.write(sessionKey.length);
            b.write(sessionKey);
            b.write(Tokens.of(type));
            return b;
        }

        /** A GIOP reply (no exception) carrying the SPDU and its user data. */
        private void reply(IIOP request, ByteArrayOutputStream spdu, byte[] userData) throws IOException {
            int dataLen = spdu.size() + userData.length;
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.write(IIOP.protoId);
            d.writeByte(IIOP.majorVersion);
            d.writeByte(IIOP.minorVersion);
            d.writeByte(0); // big endian, no more fragments
            d.writeByte(IIOP.kMSG_REPLY);
            d.writeInt(IIOPFormat.getReplyLen() - IIOPFormat.getHeaderLen() + dataLen);
            d.writeInt(0); // service context
            d.writeInt(request.getRequestId());
            d.writeInt(IIOP.kREPLY_NO_EXCEPTION);
            d.writeInt(dataLen);
            d.writeByte(0); // trailer
            spdu.writeTo(d);
            d.write(userData);
            d.flush();
            out.write(b.toByteArray());
            out.flush();
        }

        /**
         * CONNECT: takes the parameters the client asks for, keeps the ones this server has (no
         * dead connection detection, no cancel channel), answers the SSP version request and
         * ACCEPTs with that answer as user data.
         */
        private void connect(IIOP request, ByteArrayInputStream bin) throws Exception {
            DataInputStream p = new DataInputStream(bin);
            int fuReq = 0, options = 0, sendTdu = Integer.MAX_VALUE, recvTdu = Integer.MAX_VALUE;
            byte[] calling = new byte[6];
            for (boolean done = false; !done; ) {
                int tag = p.readByte();
                switch (tag) {
                    case 2: p.readByte(); options = p.readByte(); break;
                    case 3: p.readByte(); fuReq = p.readShort(); break;
                    case 4: p.readByte(); sendTdu = p.readInt(); recvTdu = p.readInt(); break;
                    case 5: p.readByte(); p.readByte(); break;
                    case 7: calling = p.readNBytes(p.readByte()); break;
                    case 8: p.readNBytes(p.readByte()); break;
                    case 9: p.readShort(); done = true; break;
                    default: throw new IOException("SPDU parameter " + tag);
                }
            }
            byte[] answer = negotiate(bin);

            ByteArrayOutputStream spdu = spduHeader(SPDU.kACCEPT);
            DataOutputStream d = new DataOutputStream(spdu);
            d.writeByte(5); d.writeByte(1); d.writeByte(1);  // version 1
            d.writeByte(2); d.writeByte(1); d.writeByte(options & SPDU.kPROTO_INTERRUPT);
            d.writeByte(3); d.writeByte(2); d.writeShort(fuReq & SPDU.kFUREQ_DEFAULT & ~SPDU.kFUREQ_EXPEDITED);
            d.writeByte(4); d.writeByte(8); d.writeInt(recvTdu); d.writeInt(sendTdu);
            d.writeByte(7); d.writeByte(calling.length); d.write(calling);
            byte[] called = new byte[6];
            System.arraycopy(socket.getLocalAddress().getAddress(), 0, called, 0, 4);
            called[4] = (byte) (socket.getLocalPort() >> 8);
            called[5] = (byte) socket.getLocalPort();
            d.writeByte(8); d.writeByte(6); d.write(called);
            d.writeByte(9); d.writeShort(answer.length);
            d.flush();
            reply(request, spdu, answer);
        }

        /** Answers the SSP version request: the highest version both speak, the types asked for. */
        private byte[] negotiate(InputStream user) throws Exception {
            SspInputStream sis = new SspInputStream(ascii);
            sis.setInputStream(user);
            sis.readSequeLink();
            int min = MIN_SSP, max = MAX_SSP, types = 0;
            for (int n = sis.readSSPFullInt32(); n > 0; n--) {
                int id = sis.readSSPFullInt32();
                int length = sis.readSSPFullInt32();
                if (length != 4) {
                    sis.skipBytes(length);
                    continue;
                }
                int value = sis.readSSPFullInt32();
                if (id == REQUESTED_MINSSP) min = Math.max(min, value);
                else if (id == REQUESTED_MAXSSP) max = Math.min(max, value);
                else if (id == REQUESTED_TYPES) types = value;
            }
            if (min > max) throw new IOException("no common SSP version");
            Buffer buf = new Buffer();
            SspOutputStream sos = new SspOutputStream(ascii);
            sos.setOutputStream(buf);
            sos.writeSequeLink();
            int[][] attributes = { { SELECTED_SSP, max }, { INFO_SERVERTYPE, SERVERTYPE_DATAACCESS },
                                   { INFO_SERVERVERSION, SERVER_VERSION }, { SELECTED_TYPES, types } };
            sos.writeSSPFullInt32(attributes.length);
            for (int[] a : attributes) {
                sos.writeSSPFullInt32(a[0]);
                sos.writeSSPFullInt32(4);
                sos.writeSSPFullInt32(a[1]);
            }
            return buf.toByteArray();
        }

        /** A chain of SSP calls: every call answered in order, or the whole chain failed. */
        private byte[] chain(ByteArrayInputStream user) throws Exception {
            SspInputStream sis = new SspInputStream(ascii);
            sis.setInputStream(user);
            int version = sis.readSSPFullInt32();
            sis.readSSPFullInt32(); // markers
            int count = sis.readSSPFullInt32();
            int[] calls = new int[count];
            byte[][] answers = new byte[count][];
            String failure = null;
            for (int i = 0; i < count; i++) {
                calls[i] = sis.readSSPUInt32();
                byte[] body = user.readNBytes(sis.readSSPFullInt32());
                if (sis.readSSPEnum() != END_OF_PACKET) throw new IOException("SSP packets out of step");
                if (failure != null) continue;
                try {
                    answers[i] = answer(calls[i], body);
                } catch (Unsupported e) {
                    failure = e.getMessage();
                }
            }
            Buffer buf = new Buffer();
            SspOutputStream sos = new SspOutputStream(ascii);
            sos.setOutputStream(buf);
            sos.writeSSPFullInt32(version);
            if (failure != null) {
                sos.writeSSPFullInt32(3);
                sos.writeSSPString(failure);
                return buf.toByteArray();
            }
            sos.writeSSPFullInt32(0);
            sos.writeSSPFullInt32(count);
            sos.writeSSPFullInt32(0); // no failed sub-call
            for (int i = 0; i < count; i++) {
                sos.writeSSPUInt32(calls[i]);
                sos.writeSSPFullInt32(answers[i].length);
                buf.write(answers[i], 0, answers[i].length);
                sos.writeSSPEnum(END_OF_PACKET);
            }
            return buf.toByteArray();
        }

        /** The body of the answer to one SSP call. */
        private byte[] answer(int call, byte[] body) throws Exception {
            SspInputStream sis = new SspInputStream(ascii);
            sis.setInputStream(new ByteArrayInputStream(body));
            Buffer buf = new Buffer();
            SspOutputStream sos = new SspOutputStream(ascii);
            sos.setOutputStream(buf);
            switch (call) {
                case 31: // admin
                    admin(sis, sos);
                    break;
                case 19: // settings
                    settings(sis, sos);
                    break;
                case 12: // logon: the credentials are not checked, the session gets a reference
                case 48: // logon for XA
                    sos.writeSSPRefNum(nextReference++);
                    break;
                // Each of these calls gets an empty answer and nothing is done, since no database
                // stands behind the session, whereas a real SequeLink server carries out the
                // close, commit or rollback on its data source.
                case 3:  // close
                case 4:  // close cursor
                case 5:  // commit
                case 6:  // define describe (SSP 7)
                case 41: // define describe (SSP 8)
                case 13: // logoff
                case 20: // rollback
                    break;
                default:
                    throw new Unsupported("SSP call " + call + " is not answered by the SequeLink stand-in (it has no database)");
            }
            return buf.toByteArray();
        }

        /** Admin sub-verbs; 106 asks for session attributes, each named by an attribute 1. */
        private void admin(SspInputStream sis, SspOutputStream sos) throws Exception {
            int n = sis.readSSPUInt32();
            sos.writeSSPUInt32(0);
            sos.writeSSPUInt32(n);
            for (int i = 0; i < n; i++) {
                int id = sis.readSSPInt32();
                sis.readSSPUInt32(); // entity type
                new AttribList().decode(sis);
                AttribList asked = new AttribList();
                asked.decode(sis);
                AttribList answer = new AttribList();
                Object[] wanted = id == 106 ? asked.getValues(1) : null;
                for (int w = 0; wanted != null && w < wanted.length; w++) {
                    int key = ((Integer) wanted[w]).intValue();
                    if (key == 76) {
                        for (String m : MECHANISMS) answer.addString(76, m);
                    } else if (key == 77) {
                        answer.addString(77, LOGON);
                    }
                }
                sos.writeSSPUInt32(id == 106 ? 0 : 1);
                sos.writeSSPFullInt32(0); // entity instances
                answer.encode(sos);
            }
        }

        /** Settings: 1 sets, 2 gets, 3 sets and gets back. */
        private void settings(SspInputStream sis, SspOutputStream sos) throws Exception {
            sis.readSSPRefNum();
            sis.readSSPEnum(); // context type
            int op = sis.readSSPEnum();
            int n = sis.readSSPInt32();
            int[] ids = new int[n], types = new int[n];
            for (int i = 0; i < n; i++) {
                ids[i] = sis.readSSPFullInt32();
                types[i] = sis.readSSPEnum();
                if (op == 1 || op == 3) {
                    Object value;
                    switch (types[i]) {
                        case 3: value = Integer.valueOf(sis.readSSPFullInt32()); break;
                        case 4: value = sis.readSSPString(); break;
                        case 5: value = sis.readSSPBinaryType(); break;
                        default: throw new Unsupported("setting type " + types[i]);
                    }
                    settings.put(ids[i], value);
                }
            }
            if (op == 1) return;
            sos.writeSSPFullInt32(n);
            for (int i = 0; i < n; i++) {
                Object value = settings.get(ids[i]);
                switch (types[i]) {
                    case 3: sos.writeSSPFullInt32(value instanceof Integer ? (Integer) value : 0); break;
                    case 4: sos.writeSSPString(value instanceof String ? (String) value : ""); break;
                    default: throw new Unsupported("setting type " + types[i]);
                }
            }
        }
    }
}
