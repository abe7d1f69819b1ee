/*
 * Concrete IP address for the NIO transport. Its one added behaviour is resolving the host name
 * through java.net.InetAddress.
 */
package com.gallerel.corba.atli2.ip.nio;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.atli2.ip.IPAddressImplBase;

import org.omg.TimeBase.UtcT;

public class IPAddressImpl
    extends IPAddressImplBase
{
    // ------------------------------------------------------------------------
    // public constructors
    // ------------------------------------------------------------------------

    /**
     * Public constructor.
     */
    public
    IPAddressImpl()
    {
        super();
    }

    /**
     * Public constructor taking the address data.
     */
    public
    IPAddressImpl(
	      Object  sock_addr
    )
    {
        super( sock_addr );
    }

    // ------------------------------------------------------------------------
    // protected abstract method implementations
    // ------------------------------------------------------------------------

    protected String
    resolve_inet_hostname(
        Pool                pool,
        UtcT                now
    )
        throws Failure
    {
        // Neither the pool nor the deadline is used; getHostName may block on a reverse name
        // lookup and returns the textual address when no name is found.
        return inet_address().getHostName();
    }

}
