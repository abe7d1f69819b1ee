package com.gallerel.corba.atli.tcp;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.common.timeout.TimeOutScheduler;
import com.gallerel.corba.IT_ATLI.IOError;
import com.gallerel.corba.IT_ATLI.IOErrorData;
import com.gallerel.corba.IT_ATLI.IOErrorMinorCode;
import com.gallerel.corba.IT_ATLI.IOErrorType;
import com.gallerel.corba.IT_ATLI.TimeoutExc;
import com.gallerel.corba.IT_ATLI_TCP.DomainNotFound;
import com.gallerel.corba.IT_ATLI_TCP.InvalidAddress;
import com.gallerel.corba.IT_ATLI_TCP.ServiceNotFound;
import com.gallerel.corba.IT_ATLI_TCP.TCPConnection;
import com.gallerel.corba.IT_ATLI_TCP.TCPListener;
import com.gallerel.corba.IT_ATLI_TCP.TCPTransport;
import com.gallerel.corba.atli.ServerSocketFactory;
import com.gallerel.corba.atli.SocketFactory;
import com.gallerel.corba.util.WorkQueueExecutor;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.TimeBase.UtcT;

/**
 * TCP transport of the Java ATLI.
 */
public class TCPTransportImpl extends LocalObject implements TCPTransport {
    /**
     * TCPTransportImpl() Constructor. Initializes the TCPTransportImpl class making for
     * it to be used in creating a listener and a connection for the Java ATLI_TCP
     * 
     * @param orb_data does not revalidate parameters as it is assumed to have been
     *            validated before getting here.
     */
    public TCPTransportImpl(TCPPlugInPerORBState orb_data) {
        m_orb_data = orb_data;

        m_shutdown = false;
        // IPv6 support is reported as off, and nothing in this class changes it.
        m_ipv6_stat = false;

        // The state starts at TRANSPORT_CREATED. The constants count up from 0, so CREATED is 0,
        // WAITING is 1, WORKING is 2 and SHUTDOWN is 3.
        m_state = TRANSPORT_CREATED;

        // The executor is tied to the ORB from orb_data, so orb_data must already hold its ORB
        // when the transport is built.
        m_workqueue_executor = new WorkQueueExecutor(m_orb_data.get_orb());

        m_socket_factory = new TCPSocketFactory();
        // One object backs both factories, so client and server sockets come from the same default
        // implementation.
        m_server_socket_factory = (ServerSocketFactory)m_socket_factory;

        m_timeoutscheduler = new TimeOutScheduler();

        // The scheduler runs as a task on the work queue so timeouts are served off the caller's
        // thread. It is started here, so a scheduler exists before any connection or listener is
        // created.
        m_workqueue_executor.execute(m_timeoutscheduler);

        // This map is shared by connection creation threads. Every access goes through a lock on
        // the map itself.
        m_inprogress_connection_creation_map = new HashMap();
    }

    /**
     * canonic_to_dotted() converts a canonical address to service format (dotted for
     * TCP). @param the byte array containing the canonical address. @return the
     * resulting dotted address. Throws BAD_PARAM in case of an invalid canonical
     * address.
     */
    public String canonic_to_dotted(byte[] canonic_address) {
        // A null or empty array is rejected before any byte is read. The loop below needs a first
        // element.
        if ((canonic_address == null) || (canonic_address.length == 0)) {
            throw new BAD_PARAM(ATLIExceptionMessages.CANONIC_ADDRESS_INVALID_MSG, 0x49541400,
                                CompletionStatus.COMPLETED_NO);
        }

        // Each byte goes through UnsignedUtility before being printed, rather than using Java's
        // signed byte value directly.
        String preparedaddress = String.valueOf(UnsignedUtility
            .shift_unsigned_byte(canonic_address[0]));

        // Each later byte is added after a "." separator. An n-byte address gives n numbers joined
        // by dots.
        for (int i = 1; i < canonic_address.length; ++i) {
            preparedaddress += ("." + UnsignedUtility
                .shift_unsigned_byte(canonic_address[i]));
        }

        byte[] reconvertedaddress = dotted_to_canonic(preparedaddress);

        // Converting back and comparing rejects dotted forms that do not map
        // to the same canonical address.

        if (!(new String(canonic_address).equals(new String(reconvertedaddress)))) {
            throw new BAD_PARAM(ATLIExceptionMessages.CANONIC_ADDRESS_INVALID_MSG, 0x49541400,
                                CompletionStatus.COMPLETED_NO);
        }

        return preparedaddress;
    }

    /**
     * canonic_to_name() returns the host names for the passed canonical address, as
     * resolved through java.net.InetAddress. @param the byte array containing the
     * canonical address. @param dummy timeout that is ignored.
     */
    public String[] canonic_to_name(byte[] canonic_address, UtcT dummy_timeout) throws DomainNotFound {
        try {
            // The address is validated and made dotted first. An invalid canonical address
            // surfaces as DomainNotFound via the BAD_PARAM catch below, not as BAD_PARAM.
            InetAddress[] hostnames = InetAddress.getAllByName(canonic_to_dotted(canonic_address));

            if (hostnames != null) {
                String[] hosts = new String[hostnames.length];

                for (int i = 0; i < hostnames.length; ++i) {
                    // getHostName may do a reverse lookup. If none is found, the textual address
                    // is returned instead of a name.
                    hosts[i] = hostnames[i].getHostName();
                }

                return hosts;
            }
            else {
                throw new DomainNotFound();
            }
        }
        catch (BAD_PARAM e) {
            // Bad input and failed lookup are reported alike, so the method only ever throws
            // DomainNotFound.
            throw new DomainNotFound();
        }
        catch (UnknownHostException e) {
            throw new DomainNotFound();
        }
    }

    /**
     * connection_creation_attempt_complete() removes the connection creation task from
     * the map @param connection_creation_key the key of the inprogress connection task
     */
    public void connection_creation_attempt_complete(com.gallerel.corba.atli.tcp.ConnectionCreationKey connection_creation_key) {
        synchronized (m_inprogress_connection_creation_map) {
            // Removal is by key only, so it does not check that the stored item is the one that
            // finished.
            m_inprogress_connection_creation_map.remove(connection_creation_key);
        }
    }

    /**
     * Create a connection. This creates a connection to the remote machine using the
     * specified remote address, remote port, local address, and local port. The
     * specified addresses must be in canonical form.
     * 
     * @param remote_address
     * @param remote_port number
     * @param local_address
     * @param local_port number.
     * @param timeout when this request should time out
     * @return A reference to a TCPConnection instance, which represents the connection
     *         just created.
     */
    public TCPConnection create_connection(byte[] remote_address,
                                           short remote_port,
                                           byte[] local_address,
                                           short local_port,
                                           UtcT timeout) throws IOError, TimeoutExc {

        // Each call builds a new connection object. Sharing of in-progress creations happens later
        // through get_connection_creation_attempt.
        return new TCPConnectionImpl(this, m_socket_factory, remote_address, remote_port, local_address, local_port,
                                     timeout);
    }

    /**
     * Create a listener. This creates a listener to the specified local address and
     * local port. The local address is being specified in canonical form.
     * 
     * @param local_address the local address to listen on this has to be in canonical
     *            address format. @param local_port that needs to be listened on. @
     *            return A reference to the listener that has just been created.
     */
    public TCPListener create_listener(byte[] local_address, short local_port) throws IOError {
        // The listener is built on the server socket view of the shared factory.
        return new TCPListenerImpl(this, m_server_socket_factory, local_address, local_port);
    }

    /**
     * Converts a dotted address to its canonical form. @param dotted address to
     * convert. @return the canonic address as a byte array. Throws BAD_PARAM if the
     * address is not a valid dotted address.
     */
    public byte[] dotted_to_canonic(String dotted_address) {
        byte[] canonical_dottedaddress = null;

        try {
            //
            // The InetAddress structure has a byte array which holds the value of
            // an address in canonical form.
            //
            // NOTE: This is in network byte order, not host byte order!
            //
            InetAddress dotteddestination = InetAddress.getByName(dotted_address);

            //
            // Convert the InetAddress object back to a standard dotted string.
            //
            String host_byteaddress = dotteddestination.getHostAddress();

            //
            // Compare the dotted string with the one return from getHostAddress.
            // If they are the same then get their canonic form.
            //
            if (host_byteaddress.equals(dotted_address)) {
                canonical_dottedaddress = dotteddestination.getAddress();

                // getAddress returns the address bytes in network order, so a four-byte result is
                // the IPv4 form.
                return canonical_dottedaddress;
            }
        }
        catch (UnknownHostException e) {
        }

        throw new BAD_PARAM(ATLIExceptionMessages.DOTTED_ADDRESS_MSG + dotted_address
                            + ATLIExceptionMessages.IS_INVALID_MSG, 0x49541400, CompletionStatus.COMPLETED_NO);
    }

    /**
     * This is a private function used by get_printable_error to convert TCP transport
     * specific errors to string form.
     */
    private String error_minor_code_to_string(IOErrorMinorCode code) {
        String minor_code_string;

        // Minor codes 1 to 35 have names. Any other value, including 0, prints as
        // UNKNOWN_MINOR_CODE with its number, so a new code added on the IDL side needs a case
        // here.
        switch (code.value()) {
            case 1:
                minor_code_string = "ERROR_INITIALIZING_TLS_TOOLKIT (" + code.value() + ")";
                break;

            case 2:
                minor_code_string = "ERROR_SETTING_CERT_FILE (" + code.value() + ")";
                break;

            case 3:
                minor_code_string = "ERROR_SETTING_PRIVATE_KEY_FILE (" + code.value() + ")";
                break;

            case 4:
                minor_code_string = "ERROR_LOADING_TRUSTED_CAS (" + code.value() + ")";
                break;

            case 5:
                minor_code_string = "INCORRECT_PRIVATE_KEY (" + code.value() + ")";
                break;

            case 6:
                minor_code_string = "INVALID_PASSWORD (" + code.value() + ")";
                break;

            case 7:
                minor_code_string = "NO_MEMORY (" + code.value() + ")";
                break;

            case 8:
                minor_code_string = "END_OF_STREAM (" + code.value() + ")";
                break;

            case 9:
                minor_code_string = "INCORRECT_PROTOCOL (" + code.value() + ")";
                break;

            case 10:
                minor_code_string = "NO_CERTIFICATE (" + code.value() + ")";
                break;

            case 11:
                minor_code_string = "NO_RENEGOTIATION (" + code.value() + ")";
                break;

            case 12:
                minor_code_string = "USER_CANCELED (" + code.value() + ")";
                break;

            case 13:
                minor_code_string = "UNABLE_TO_NEGOTIATE_CIPHERSUITE (" + code.value() + ")";
                break;

            case 14:
                minor_code_string = "BAD_RECORD_MAC (" + code.value() + ")";
                break;

            case 15:
                minor_code_string = "DECODE_ERROR (" + code.value() + ")";
                break;

            case 16:
                minor_code_string = "DECOMPRESSION_FAILURE (" + code.value() + ")";
                break;

            case 17:
                minor_code_string = "DECRYPT_ERROR (" + code.value() + ")";
                break;

            case 18:
                minor_code_string = "DECRYPTION_FAILED (" + code.value() + ")";
                break;

            case 19:
                minor_code_string = "RECORD_OVERFLOW (" + code.value() + ")";
                break;

            case 20:
                minor_code_string = "UNEXPECTED_MESSAGE (" + code.value() + ")";
                break;

            case 21:
                minor_code_string = "CERTIFICATE_UNKNOWN (" + code.value() + ")";
                break;

            case 22:
                minor_code_string = "CERTIFICATE_DECODE_ERROR (" + code.value() + ")";
                break;

            case 23:
                minor_code_string = "CERTIFICATE_SIGNED_BY_UNKNOWN_CA (" + code.value() + ")";

                break;

            case 24:
                minor_code_string = "UNSUPPORTED_CERTIFICATE (" + code.value() + ")";
                break;

            case 25:
                minor_code_string = "CERTIFICATE_EXPIRED (" + code.value() + ")";
                break;

            case 26:
                minor_code_string = "CERTIFICATE_REVOKED (" + code.value() + ")";
                break;

            case 27:
                minor_code_string = "BAD_CERTIFICATE (" + code.value() + ")";
                break;

            case 28:
                minor_code_string = "CERTIFICATE_SIGNED_BY_NON_CA_CERTIFICATE (" + code.value() + ")";

                break;

            case 29:
                minor_code_string = "CERTIFICATE_CHAIN_TOO_LONG (" + code.value() + ")";

                break;

            case 30:
                minor_code_string = "TOOLKIT_ERROR (" + code.value() + ")";
                break;

            case 31:
                minor_code_string = "EXPORT_RESTRICTION (" + code.value() + ")";
                break;

            case 32:
                minor_code_string = "ACCESS_DENIED (" + code.value() + ")";
                break;

            case 33:
                minor_code_string = "CERTIFICATE_FAILED_CONSTRAINTS_VALIDATION (" + code.value() + ")";

                break;

            case 34:
                minor_code_string = "CERTIFICATE_FAILED_APPLICATION_VALIDATION (" + code.value() + ")";

                break;

            case 35:
                minor_code_string = "CERTIFICATE_SUBJECT_ISSUER_MISMATCH (" + code.value() + ")";

                break;

            default:
                minor_code_string = "UNKNOWN_MINOR_CODE (" + code.value() + ")";
                break;
        }

        //
        // Return the string representation of the minor code.
        //
        return minor_code_string;
    }

    /**
     * Finds the string form of the error types. Used by get_printable_error.
     */
    private String error_type_to_string(IOErrorType type) {
        String error_type_string;

        // Types 0 to 16 have names. Other values fall to UNKNOWN_ERROR with the number kept.
        switch (type.value()) {
            case 0:
                error_type_string = "ADDR_BAD (" + type.value() + ")";
                break;

            case 1:
                error_type_string = "ADDR_CLASH (" + type.value() + ")";
                break;

            case 2:
                error_type_string = "CONN_RESET (" + type.value() + ")";
                break;

            case 3:
                error_type_string = "CONN_ABORT (" + type.value() + ")";
                break;

            case 4:
                error_type_string = "CONN_REFUSED (" + type.value() + ")";
                break;

            case 5:
                error_type_string = "CONN_ALREADY (" + type.value() + ")";
                break;

            case 6:
                error_type_string = "NETW_GONE (" + type.value() + ")";
                break;

            case 7:
                error_type_string = "NETW_DOWN (" + type.value() + ")";
                break;

            case 8:
                error_type_string = "DATA_INTEGRITY (" + type.value() + ")";
                break;

            case 9:
                error_type_string = "HANDSHAKE_FAIL (" + type.value() + ")";
                break;

            case 10:
                error_type_string = "TLS_INIT_ERROR (" + type.value() + ")";
                break;

            case 11:
                error_type_string = "BAD_OPTIONS (" + type.value() + ")";
                break;

            case 12:
                error_type_string = "IN_PROGRESS (" + type.value() + ")";
                break;

            case 13:
                error_type_string = "NO_RESOURCES (" + type.value() + ")";
                break;

            case 14:
                error_type_string = "NO_MORE_READS (" + type.value() + ")";
                break;

            case 15:
                error_type_string = "NO_MORE_WRITES (" + type.value() + ")";
                break;

            case 16:
                error_type_string = "INVALID_STATE (" + type.value() + ")";
                break;

            default:
                error_type_string = "UNKNOWN_ERROR (" + type.value() + ")";
                break;
        }

        return error_type_string;
    }

    /**
     * checks if a connection creation work item for the address pair is in the hash
     * map. If not, it adds a new one, if yes, it checks if the connection can be
     * adopted by it; if not, a new work item replaces it. @param host address @param
     * host port number @param local address @param local address port @param
     * instance of the connection ATLI_TCPConnection @return the work item handling
     * the connection
     */
    public com.gallerel.corba.atli.tcp.ConnectionCreationWorkItemImpl get_connection_creation_attempt(String remotehost,
                                                                                                  int remoteport,
                                                                                                  String localhost,
                                                                                                  int localport,
                                                                                                  TCPConnectionImpl tcp_connection) {
        ConnectionCreationWorkItemImpl newWork = null;

        ConnectionCreationKey connection_creation_key = new ConnectionCreationKey(remotehost, remoteport, localhost,
                                                                                  localport);

        //
        // Creations for the same remote/local pair share one in-progress
        // work item held in this map.
        //
        synchronized (m_inprogress_connection_creation_map) {
            // The lookup, the replacement and the execute call run under one lock. This way two
            // callers with the same key can never both miss and start two work items for the same
            // address pair.
            newWork = (ConnectionCreationWorkItemImpl)(m_inprogress_connection_creation_map
                .get(connection_creation_key));

            if (newWork == null) {
                newWork = new ConnectionCreationWorkItemImpl(connection_creation_key, tcp_connection, this);

                m_inprogress_connection_creation_map.put(connection_creation_key, newWork);

                // The item is stored in the map before it is queued. If it finishes at once, its
                // removal finds the entry in place.
                m_workqueue_executor.execute(newWork);
            }
            else if (newWork.adopt(tcp_connection) == false) {
                newWork = new ConnectionCreationWorkItemImpl(connection_creation_key, tcp_connection, this);

                m_inprogress_connection_creation_map.put(connection_creation_key, newWork);

                m_workqueue_executor.execute(newWork);
            }
        }

        // The caller gets back either the work item it adopted into or the one just started for
        // it.
        return newWork;
    }

    /**
     * get_printable_error() resolves the IOErrorData type and converts it into a String.
     * 
     * @param web_ior_error is the IOErrorData describing the error. @return the string
     *            representation of the IOErrorData, or null if none is given.
     */
    public String get_printable_error(IOErrorData web_ior_error) {
        if (web_ior_error != null) {
            // The output is the type, then the minor code, then the system error number, then the
            // bytes processed, each after its message prefix. Unknown type or minor values still
            // print with their numeric value.
            return (new StringBuffer().append(ATLIExceptionMessages.IORERROR_TYPE_MSG)
                .append(error_type_to_string(web_ior_error.error_type))
                .append(ATLIExceptionMessages.IOR_ERROR_MINOR_CODE_MSG).append(
                    error_minor_code_to_string(web_ior_error.minor_code)).append(
                    ATLIExceptionMessages.SYSTEM_ERROR_NO_MSG).append(web_ior_error.system_error_no).append(
                    ATLIExceptionMessages.BYTES_PROCESSED_MSG).append(web_ior_error.bytes_processed).toString());
        }

        // Null input yields null rather than an empty string, so callers must check for it.
        return null;
    }

    /**
     * Fetches a timeout scheduler
     * 
     * @return the corresponding timeout scheduler that provides timeout times requested
     *         by the resource.
     */
    public TimeOutScheduler get_timeoutscheduler() {
        return m_timeoutscheduler;
    }

    /**
     * get the workqueue executor to spawn off tasks
     * 
     * @return the workqueue executor
     */
    protected WorkQueueExecutor get_workqueue_executor() {
        return m_workqueue_executor;
    }

    /**
     * initialize() needs no work for this transport.
     */
    public void initialize() throws IOError {
    }

    /**
     * if a transport is capable of IPv6
     * 
     * @return if ipv6 is supported or not
     */
    public boolean is_ipv6() {
        // Set only in the constructor, so this always reports false.
        return m_ipv6_stat;
    }

    /**
     * name() Returns the name of the transport.
     * 
     * @return the name of the transport. In this case "IT_ATLI_TCPTransport".
     */
    public String name() {
        return TRANSPORT_NAME;
    }

    /**
     * name_to_canonic() converts a name form of an address to canonical form.
     * 
     * @param service_address contains the name of the host you require. @param dummy
     *            timeout, not used so ignored @return the list of addresses that are in
     *            canonic form.
     */
    public byte[][] name_to_canonic(String service_address, UtcT dummy_timeout) throws DomainNotFound, InvalidAddress {
        try {
            InetAddress hostnames[] = InetAddress.getAllByName(service_address);

            if (hostnames != null) {
                byte[][] canonicaladdresses = new byte[hostnames.length][];
                int count = 0;

                for (int i = 0; i < hostnames.length; ++i) {
                    // This transport handles only the four-byte IPv4 form.
                    if (!(hostnames[i] instanceof Inet4Address)) {
                        continue;
                    }

                    canonicaladdresses[count] = hostnames[i].getAddress();

                    try {
                        // Each resolved address must survive the dotted round trip. If one fails,
                        // the whole result is discarded with InvalidAddress, not just that entry.
                        canonic_to_dotted(canonicaladdresses[count]);
                    }
                    catch (BAD_PARAM e) {
                        throw new InvalidAddress();
                    }

                    ++count;
                }

                if (count == 0) {
                    throw new InvalidAddress();
                }

                byte[][] result = new byte[count][];
                System.arraycopy(canonicaladdresses, 0, result, 0, count);

                return result;
            }
            else {
                throw new DomainNotFound();
            }
        }
        catch (UnknownHostException e) {
            // A name that does not resolve gives DomainNotFound. A resolved but unconvertible
            // address gives InvalidAddress instead.
            throw new DomainNotFound();
        }
    }

    /**
     * port_to_service() returns the service that resolves to the requested port. Since
     * not available in Java it throws CORBA::NO_IMPLEMENT().
     * 
     * @param port is the requested port. @return the name of the service found. @
     *            exception CORBA::NO_IMPLEMENT is raised because not implemented in
     *            TCP Java.
     */
    public String port_to_service(short port) throws ServiceNotFound {
        // Service lookup is not offered by this transport. Every call fails with NO_IMPLEMENT and
        // never ServiceNotFound.
        throw new NO_IMPLEMENT(ATLIExceptionMessages.ATLI_SERVICES_NOT_AVAILABLE_IN_JAVA_MSG, 0x49540101,
                               CompletionStatus.COMPLETED_NO);
    }

    /**
     * service_to_port() returns a port number that is dedicated to the service being
     * asked for. Since that is not possible in Java it throws a CORBA::NO_IMPLEMENT()
     * exception.
     * 
     * @param service is the name of the service desired. @return the port number found.
     * @ exception CORBA::NO_IMPLEMENT is thrown because not implemented in TCP Java.
     */
    public short service_to_port(String service) throws ServiceNotFound {
        // Like port_to_service, this always throws NO_IMPLEMENT, whatever the service name.
        throw new NO_IMPLEMENT(ATLIExceptionMessages.ATLI_SERVICES_NOT_AVAILABLE_IN_JAVA_MSG, 0x49540101,
                               CompletionStatus.COMPLETED_NO);
    }

    /**
     * shutdown() needs no work for this transport.
     */
    public void shutdown() {
    }

    /**
     * Returns the class name.
     */
    public String toString() {
        return "TCPTransportImpl";
    }

    /** The transport name */
    public static final String TRANSPORT_NAME = "IT_ATLI_TCPTransport";

    /** transport is created */
    public static final int TRANSPORT_CREATED = 0;

    /** transport is waiting for calls */
    public static final int TRANSPORT_WAITING = TRANSPORT_CREATED + 1;

    /** transport is being called */
    public static final int TRANSPORT_WORKING = TRANSPORT_WAITING + 1;

    /** transport has been shutdown and can't be used anymore */
    public static final int TRANSPORT_SHUTDOWN = TRANSPORT_WORKING + 1;

    /** whether the tcp transport has been shut down or no */
    private boolean m_shutdown;

    /** state of the transport */
    private int m_state;

    /** the orb that the transport belongs to */
    private TCPPlugInPerORBState m_orb_data;

    /** hashmap to store connection creation work items */
    private HashMap m_inprogress_connection_creation_map;

    /** timeout scheduler for getting operation timeouts */
    private TimeOutScheduler m_timeoutscheduler;

    /** executes workqueue tasks */
    private WorkQueueExecutor m_workqueue_executor;

    /** if ipv6 is supported or not */
    private boolean m_ipv6_stat;

    /** socket factory for spawning stream sockets */
    private SocketFactory m_socket_factory;

    /** server socket factory for spawning server sockets */
    private ServerSocketFactory m_server_socket_factory;

    /** default implementation of the two factories */
    private class TCPSocketFactory implements SocketFactory, ServerSocketFactory {
        /** default server socket construction */
        public ServerSocket createServerSocket(int port) throws IOException {
            // Binds on all local interfaces with the platform default backlog.
            return new ServerSocket(port);
        }

        /** default server socket construction */
        public ServerSocket createServerSocket(int port, int backlog) throws IOException {
            return new ServerSocket(port, backlog);
        }

        /** default server socket construction */
        public ServerSocket createServerSocket(int port, int backlog, InetAddress bindaddr)
            throws IOException {
            // A null bindaddr makes java.net.ServerSocket accept on every local address.
            return new ServerSocket(port, backlog, bindaddr);
        }

        /** default stream socket construction */
        public Socket createSocket(String host, int port) throws IOException {
            // The host string is resolved by java.net.Socket, and the connection is attempted
            // inside this call.
            return new Socket(host, port);
        }

        /** default stream socket construction */
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
            // A local port of 0 lets the system pick an ephemeral port.
            return new Socket(host, port, localHost, localPort);
        }

        /** default stream socket construction */
        public Socket createSocket(InetAddress address, int port) throws IOException {
            return new Socket(address, port);
        }

        /** default stream socket construction */
        public Socket createSocket(InetAddress address, int port, InetAddress localAddr, int localPort)
            throws IOException {
            return new Socket(address, port, localAddr, localPort);
        }
    }
}
