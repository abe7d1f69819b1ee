/*
 * NIO IP transport that supplies ORB message buffers and the concrete address and pool objects the
 * base transport asks for. Buffers come from one ByteBufferStorageFactory of 16384-byte storages.
 * A request that fits one storage gets a single buffer covering it, and a larger one gets a
 * segmented buffer over enough storages. Address literals are turned into InetAddress objects from
 * their raw bytes, with no name lookup.
 */
package com.gallerel.corba.atli2.ip.nio;

import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.atli2.ip.IPAddressImplBase;
import com.gallerel.corba.atli2.ip.IPAddressUtility;
import com.gallerel.corba.atli2.ip.IPTransportImplBase;
import com.gallerel.corba.atli2.ip.PerORBStateImplBase;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

public class IPTransportImpl
    extends IPTransportImplBase
{
    // ------------------------------------------------------------------------
    // private variables
    // ------------------------------------------------------------------------

    private ByteBufferStorageFactory    m_storage_factory;

    // ------------------------------------------------------------------------
    // private constants
    // ------------------------------------------------------------------------

    private static final int                    STORAGE_SIZE = 16384;

    // ------------------------------------------------------------------------
    // public constructors
    // ------------------------------------------------------------------------

    /**
     * Public constructor.
     *
     * @param   per_orb_state    The per-ORB state instance.
     */
    public
    IPTransportImpl(
        PerORBStateImplBase per_orb_state
    )
    {
        super( per_orb_state );

        // The factory reads its allocation mode from the configuration through per_orb_state, so
        // the base constructor must have set up that state first.
        m_storage_factory = new ByteBufferStorageFactory( STORAGE_SIZE, per_orb_state );
    }

    // ------------------------------------------------------------------------
    // public client methods
    // ------------------------------------------------------------------------

    public String
    toString()
    {
        return
            new StringBuffer().append( "IPTransportImpl[" ).
                               append( "base=" ).
                               append( super.toString() ).
                               append( "]" ).toString();
    }

    // ------------------------------------------------------------------------
    // public client ip_transport methods
    // ------------------------------------------------------------------------

    public Buffer
    get_buffer(
        int length
    )
    {
        final Buffer buffer;

        // Even a small request receives a buffer over the whole storage: a 100-byte request still
        // spans 16384 bytes.
        if( length <= m_storage_factory.storage_size() )
        {
            buffer = m_per_orb_state.buffer_manager().get_buffer
                (
                    m_storage_factory.get_storage(),
                    0,
                    m_storage_factory.storage_size()
                );
        }
        else
        {
            // Larger requests span several full storages; for 40000 bytes that is 3 storages, or
            // 49152 bytes in all.
            ByteBufferStorageImpl[] storage = m_storage_factory.get_storages(length);

            // Each segment starts at offset zero and covers its full storage, so the lengths array
            // repeats the storage size once per segment.
            int[]           offsets = new int[ storage.length ];
            Arrays.fill( offsets, 0 );

            int[]           lengths = new int[ storage.length ];
            Arrays.fill( lengths, m_storage_factory.storage_size() );

            buffer = m_per_orb_state.buffer_manager().get_segmented_buffer
                (
                    storage, offsets, lengths
                );
        }

        return buffer;
    }

    // ------------------------------------------------------------------------
    // protected abstract method implementations
    // ------------------------------------------------------------------------

    protected IPAddressImplBase
    create_concrete_address(
        Object  address_data
    )
    {
        // A null argument selects the base default constructor instead of passing null to the data
        // constructor.
        if( address_data != null )
        {
            return new IPAddressImpl( address_data );
        }

        return new IPAddressImpl();
    }

    protected Pool
    create_concrete_pool(
        WorkQueue   work_queue,
        short       transact_limit,
        short       open_limit
    )
    {
        // The two limits are passed in the same order to a constructor whose parameters are named
        // max_task_count and transact_limit.
        return new IPPoolImpl( this, work_queue, transact_limit, open_limit );
    }

    /**
     * Always false for this NIO transport.
     */
    public boolean using_jdk13()
    {
        return false;
    }

    /**
     * The throw_on_failure flag is ignored, since nothing here can fail.
     */
    protected boolean
    validate_ipv6_support(
        boolean throw_on_failure
    )
    {
        // IPv6 support is always reported as available.
        return true;
    }

    protected InetAddress
    literal_to_inet_address(
        String  ip_literal
    )
    {
        byte[] octets;
        // A literal that is not IPv4 is treated as IPv6 without a separate check.
        if( IPAddressUtility.is_ipv4_literal( ip_literal ) )
        {
            octets = IPAddressUtility.octetify_ipv4_literal( ip_literal );
        }
        else  // ipv6
        {
            octets = IPAddressUtility.octetify_ipv6_literal( ip_literal );
        }

        InetAddress  result = null;

        try
        {
            // getByAddress does no lookup and throws only when the byte array is neither 4 nor 16
            // bytes long, in which case null is returned.
            result = InetAddress.getByAddress( octets );
        }
        catch( UnknownHostException ignored )
        {
        }

        return result;
    }
}
