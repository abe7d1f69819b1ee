/*
 * Supplies the Java-platform pieces the IP transport base class asks for: heap buffers,
 * IPAddressImpl addresses and IPPoolImpl pools. At construction it records whether the
 * specification version is exactly 1.3, and the pools it creates consult that flag to choose
 * between reflective bind and connect and factory-bound sockets. Address literals are resolved
 * with InetAddress.getByName, giving null when resolution fails.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.atli2.ip.IPAddressImplBase;
import com.gallerel.corba.atli2.ip.IPAddressUtility;
import com.gallerel.corba.atli2.ip.IPTransportImplBase;
import com.gallerel.corba.atli2.ip.PerORBStateImplBase;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * ATLI2 IP Transport specialised for the core Java Platform.
 */
public class IPTransportImpl
    extends IPTransportImplBase
{
    /**
     * Construct the IPTransportImpl.
     */
    public IPTransportImpl( PerORBStateImplBase    per_orb_state)
    {
        super(per_orb_state);
        // Matches the specification version exactly, so "1.3" sets the flag while "1.4" or "1.8"
        // do not.
        m_using_jdk13 = System.getProperty("java.specification.version")
            .equals("1.3");
    }

    public String toString()
    {
        return "IPTransportImpl[base=" + super.toString() + "]";
    }

    /**
     * Obtains an empty Buffer for this Transport having at least
     * the specified capacity.
     *
     * @param capacity Minimum capacity of the required Buffer.
     *
     * @return newly allocated Buffer resource.
     */
    public Buffer get_buffer(int capacity)
    {
        // Always returns a heap buffer from the per-ORB buffer manager, with at least the
        // requested capacity.
        return m_per_orb_state.buffer_manager().get_heap_buffer(capacity);
    }

    protected IPAddressImplBase create_concrete_address(
        Object address_object)
    {
        // A null object yields an address made with the no-argument constructor.
        return (address_object != null)
            ? new IPAddressImpl(address_object)
            : new IPAddressImpl();
    }

    protected Pool create_concrete_pool(
        WorkQueue work_queue,
        short min_accept_pool_threads,
        short max_accept_pool_threads
        )
    {
        // The pool keeps this transport and asks it for using_jdk13 and flyweight addresses.
        return new IPPoolImpl(this,
                              work_queue,
                              min_accept_pool_threads,
                              max_accept_pool_threads
            );
    }

    public boolean using_jdk13()
    {
        return m_using_jdk13;
    }


    protected boolean validate_ipv6_support (boolean has_ipv6)
    {
        // Returns true whatever the argument.
        return true;
    }

    protected InetAddress literal_to_inet_address(String address_literal)
    {    
        IPAddressUtility.octetify_ipv4_literal(address_literal);

        // Get the InetAddress (may return null).
        InetAddress inet_address = null;
        try
        {
            // A host name here may involve a name lookup, not just parsing, so this call can
            // block.
            inet_address = InetAddress.getByName(address_literal);
        }
        catch(UnknownHostException uhe)
        {
            // Do nothing.
        }
        // Null when the literal could not be resolved, so callers must handle a null result.
        return inet_address;
    }
    

    /**
     * Set once in the constructor and never changed afterwards.
     */
    private boolean m_using_jdk13;
}
