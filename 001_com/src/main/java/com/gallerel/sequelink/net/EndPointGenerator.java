package com.gallerel.sequelink.net;

import com.gallerel.sequelink.net.ssl.IAIKSSLEndPoint;
import com.gallerel.sequelink.net.ssl.IAIKSSLServerEndPoint;
import com.gallerel.sequelink.util.JDKVersionChecker;

import java.net.InetAddress;
import java.util.Properties;

/**
 * Generator of EndPoint instances; simulates the factory pattern.
 *
 * @see com.gallerel.sequelink.net.EndPoint
 * @see com.gallerel.sequelink.net.ServerEndPoint
 */
public class EndPointGenerator
{
    /**
     * The network name ("socket") of a plain socket endpoint.
     */
    public static final String SOCKET = "socket";

    /**
     * The network name ("ssl") of an SSL protocol endpoint.
     */
    public static final String SSL = "ssl";

    /**
     * The network name ("socket") of the default endpoint.
     */
    public static final String DEFAULT = SOCKET;

    /**
     * The property name ("ciphersuites") of the list of allowed SSL
     * cipher suites.
     */
    public static final String CIPHERSUITES = "ciphersuites";

    /**
     * The property name ("certificatecheck") of the SSL server certificate
     * check setting.
     */
    public static final String CERTIFICATECHECK = "certificatecheck";

    /**
     * The property name ("DSS_certificate") of the DSS server certificate.
     */
    public static final String DSS_SERVER_CERT = "DSS_certificate";

    /**
     * The property name ("RSA_certificate") of the RSA server certificate.
     */
    public static final String RSA_SERVER_CERT = "RSA_certificate";

    /**
     * The property name ("DSS_privatekey") of the DSS private key.
     */
    public static final String DSS_PRIVATEKEY = "DSS_privatekey";

    /**
     * The property name ("RSA_privatekey") of the RSA private key.
     */
    public static final String RSA_PRIVATEKEY = "RSA_privatekey";

    /**
     * The property name ("passphrasedialog") specifying if a passphrase
     * dialog should be used.
     */
    public static final String USE_PASSPHRASE_DIALOG = "passphrasedialog";

    /**
     * The property name ("passphrase") of the SSL passphrase.
     */
    public static final String PASSPHRASE = "passphrase";

    /**
     * The property name ("ssldebug") of the SSL debug setting.
     */
    public static final String SSLDEBUG = "ssldebug";

    /**
     * The property name ("sslversions") of the accepted SSL protocol
     * versions.
     */
    public static final String SSLVERSIONS = "sslversions";

    /**
     * Set once in the static block below and never replaced, so every MakeEndPoint call goes
     * through the same generator.
     */
    static private EndPointGenerator oneAndOnly;

    static
    {
        // On Java 2 the subclass is chosen so that endpoints are created inside a privileged
        // block; older runtimes create them directly.
        if (JDKVersionChecker.isJava2())
        {
            oneAndOnly = new EndPointGeneratorJava2();
        }
        else
        {
            oneAndOnly = new EndPointGenerator();
        }
    }

    /**
     * Checks that the properties for the <code>ServerEndPoint</code> are
     * suitable for the protocol; a socket endpoint may not carry any of
     * the SSL properties.
     * @param network  the protocol ("socket" or "ssl").
     * @param prop  the <code>Properties</code> object holding the various
     *              parameters for the endpoint.
     */
    public static void CheckProperties(
        String network,
        Properties prop)
            throws NetworkException
    {
        // Only "socket" is checked (ignoring case); for "ssl", for unknown names and for null
        // properties nothing is rejected here.
        if (EndPointGenerator.SOCKET.equalsIgnoreCase(network)
             && (prop != null))
        {
            // Each SSL only key found throws at once, so the error names the first such key in
            // this order.
            if (prop.containsKey(EndPointGenerator.CIPHERSUITES)) 
                throw NetMessage.Message.getNetworkException(
                        7635, EndPointGenerator.CIPHERSUITES);
            if (prop.containsKey(EndPointGenerator.CERTIFICATECHECK))
                throw NetMessage.Message.getNetworkException(
                        7635, EndPointGenerator.CERTIFICATECHECK);
            if (prop.containsKey(EndPointGenerator.DSS_SERVER_CERT))
                throw NetMessage.Message.getNetworkException(
                        7635, EndPointGenerator.DSS_SERVER_CERT);
            if (prop.containsKey(EndPointGenerator.RSA_SERVER_CERT))
                throw NetMessage.Message.getNetworkException(
                        7635, EndPointGenerator.RSA_SERVER_CERT);
            if (prop.containsKey(EndPointGenerator.DSS_PRIVATEKEY))
                throw NetMessage.Message.getNetworkException(
                        7635, EndPointGenerator.DSS_PRIVATEKEY);
            if (prop.containsKey(EndPointGenerator.RSA_PRIVATEKEY))
                throw NetMessage.Message.getNetworkException(
                        7635, EndPointGenerator.RSA_PRIVATEKEY);
            if (prop.containsKey(EndPointGenerator.USE_PASSPHRASE_DIALOG))
                throw NetMessage.Message.getNetworkException(
                        7635, EndPointGenerator.USE_PASSPHRASE_DIALOG);
            if (prop.containsKey(EndPointGenerator.PASSPHRASE))
                throw NetMessage.Message.getNetworkException(
                        7635, EndPointGenerator.PASSPHRASE);
        }
    }

    /**
     * Answers the question, <em>is the given string the name of a
     * supported protocol?</em>
     * @param network  the protocol name to check.
     * @return <code>true</code> if the network name is supported, or
     *         <code>false</code> otherwise.
     */
    public static boolean IsNetworkName(String network)
    {
        // The match ignores case, so "SSL" and "Socket" are accepted; null gives false.
        if (EndPointGenerator.SOCKET.equalsIgnoreCase(network) ||
             EndPointGenerator.SSL.equalsIgnoreCase(network))
        {
            return true;
        }

        return false;
    }

    /**
     * Generates an EndPoint instance.
     * @param network  the protocol ("socket" or "ssl"); any other value
     *                 raises a <code>NetworkException</code>.
     * @param host the host (ip address or hostname) where the endpoint
     *             resides.
     * @param port  the port number at the host where the endpoint resides.
     * @param prop  the <code>Properties</code> object holding the various
     *              parameters for the endpoint.
     * @return the <code>EndPoint</code> instance.
     */
    public static EndPoint MakeEndPoint(
        String network,
        String host,
        int port,
        Properties prop)
            throws NetworkException
    {
        // Creation goes through the instance chosen at class load, so on Java 2 the privileged
        // path is used.
        return oneAndOnly.getEndPoint(network, host, port, prop);
    }

    /**
     * Generates an EndPoint instance.
     * @param network  the protocol ("socket" or "ssl"); any other value
     *                 raises a <code>NetworkException</code>.
     * @param host the host address where the endpoint resides.
     * @param port  the port number at the host where the endpoint resides.
     * @param prop  the <code>Properties</code> object holding the various
     *              parameters for the endpoint.
     * @return the <code>EndPoint</code> instance.
     */
    public static EndPoint MakeEndPoint(
        String network,
        InetAddress host,
        int port,
        Properties prop)
            throws NetworkException
    {
        // The host is turned into its textual IP address, so this overload never does a name
        // lookup; a null host throws NullPointerException.
        return MakeEndPoint(
            network,
            host.getHostAddress(),
            port,
            prop);
    }

    /**
     * Generates a ServerEndPoint instance.
     * @param network  the protocol ("socket" or "ssl"); any other value
     *                 raises a <code>NetworkException</code>.
     * @param port  the port number at the host where the endpoint resides.
     * @param backlog max pending connection requests.
     * @param prop  the <code>Properties</code> object holding the various
     *              parameters for the endpoint.
     * @return the <code>ServerEndPoint</code> instance.
     */
    public static ServerEndPoint MakeServerEndPoint(
        String network,
        int port,
        int backlog,
        Properties prop)
            throws NetworkException
    {
        // check the properties and network name
        EndPointGenerator.CheckProperties(
            network,
            prop);

        // try to make the ServerEndPoint
        try
        {
            // Unlike client endpoints, server endpoints are always created directly, with no
            // privileged block, whatever the JDK.
            if (EndPointGenerator.SOCKET.equalsIgnoreCase(network))
            {
                return new SocketServerEndPoint(port, backlog);
            }
            else if (EndPointGenerator.SSL.equalsIgnoreCase(network))
            {
                return new IAIKSSLServerEndPoint(port,
                                                 backlog,
                                                 prop);
            }
            else
            {
                // This throw is inside the try but is not caught, because the catch below handles
                // only NoClassDefFoundError.
                throw NetMessage.Message.getNetworkException(7633, network);

            }
        }
        // throw a NetworkException if classes necessary for SSL
        // (i.e., iaik) are not on the classpath
        catch (NoClassDefFoundError ncdfe)
        {
            // Missing SSL classes show up as an Error when the SSL endpoint class is first used;
            // it is turned into a checked NetworkException with the cause chained.
            NetworkException netExc =
                NetMessage.Message.getNetworkException(
                    7634,
                    network);
            netExc.setNextException(new NetworkException(ncdfe.toString()));
            throw netExc;
        }
    }

    /**
     * Generator-specific method to get an EndPoint instance.
     * @param network  the protocol ("socket" or "ssl"); any other value
     *                 raises a <code>NetworkException</code>.
     * @param host the host (ip address or hostname) where the endpoint
     *             resides.
     * @param port  the port number at the host where the endpoint resides.
     * @param prop  the <code>Properties</code> object holding the various
     *              parameters for the endpoint.
     * @return the <code>EndPoint</code> instance.
     */
    protected EndPoint getEndPoint(
        String network,
        String host,
        int port,
        Properties prop)
            throws NetworkException
    {

        try
        {
            // This plain path is used only by the base generator, that is, when the runtime is not
            // Java 2.
            if (EndPointGenerator.SOCKET.equalsIgnoreCase(network))
            {
                return new SocketEndPoint(host, port);
            }
            else if (EndPointGenerator.SSL.equalsIgnoreCase(network))
            {
                // The properties reach the SSL endpoint unchecked; CheckProperties is called only
                // on the server path.
                return new IAIKSSLEndPoint(host, port, prop);
            }
            else
            {
                throw NetMessage.Message.getNetworkException(7633, network);
            }
        }
        // throw a NetworkException if classes necessary for SSL
        // (i.e., iaik) are not on the classpath
        catch (NoClassDefFoundError ncdfe)
        {
            NetworkException netExc =
                NetMessage.Message.getNetworkException(
                    7634,
                    network);
            netExc.setNextException(new NetworkException(ncdfe.toString()));
            throw netExc;
        }
    }

    /**
     * Protected constructor; the single instance is created by the
     * static initializer.
     */
    protected EndPointGenerator()
    {
    }

}
