package com.gallerel.sequelink.net;

import com.gallerel.sequelink.net.ssl.IAIKSSLEndPoint;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Properties;

/*
 * Generator that creates endpoints inside a privileged block.
 */
final class EndPointGeneratorJava2 extends EndPointGenerator
{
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
        final String network,
        final String host,
        final int port,
        final Properties prop)
            throws NetworkException
    {
        try
        {
            // Running in a privileged block lets the socket be opened with this code's permissions
            // even when a less privileged caller is on the stack.
            return (EndPoint) AccessController.doPrivileged(
                new PrivilegedExceptionAction()
                {
                    // run may throw only NetworkException, which the catch below depends on when
                    // it casts.
                    public Object run()
                        throws NetworkException
                    {

                        try
                        {
                            if (EndPointGenerator.SOCKET.equalsIgnoreCase(
                                 network))
                            {
                                return new SocketEndPoint(host, port);
                            }
                            else if (
                                EndPointGenerator.SSL.equalsIgnoreCase(network))
                            {
                                return new IAIKSSLEndPoint(host,
                                                           port,
                                                           prop);
                            }
                            else
                            {
                                throw NetMessage.Message.getNetworkException(7633,
                                                                             network);
                            }
                        }
                        // throw a NetworkException if classes necessary for SSL
                        // (i.e., iaik) are not on the classpath
                        catch (NoClassDefFoundError ncdfe)
                        {
                            // This is the same mapping of missing SSL classes as in the base
                            // generator, done inside the privileged block so the error keeps its
                            // message number.
                            NetworkException netExc =
                                NetMessage.Message.getNetworkException(7634,
                                                                       network);
                            netExc.setNextException(new
                                                    NetworkException(ncdfe.toString()));
                            throw netExc;
                        }
                    }

                }
            );
        }
        catch (PrivilegedActionException privEx)
        {
            // the run method only throws NetworkExceptions
            throw (NetworkException) privEx.getException();
        }
    }

}
