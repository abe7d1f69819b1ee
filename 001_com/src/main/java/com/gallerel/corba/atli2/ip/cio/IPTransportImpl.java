/*
 * Supplies the concrete parts the IP transport base needs: heap buffers from the per-ORB buffer
 * manager, IPAddressImpl addresses, IPPoolImpl pools tied to this transport, and resolution of
 * address literals. It also reports whether the runtime is Java 1.3 and refuses IPv6 socket
 * support.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.atli2.ip.ExceptionMessages;
import com.gallerel.corba.atli2.ip.IPAddressImplBase;
import com.gallerel.corba.atli2.ip.IPAddressUtility;
import com.gallerel.corba.atli2.ip.IPTransportImplBase;
import com.gallerel.corba.atli2.ip.PerORBStateImplBase;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.NO_IMPLEMENT;

/**
 * Implements the IPTransport that is responsible for IP connectivity.
 */
public class
	IPTransportImpl
	extends IPTransportImplBase
{
	/**
	 * Read once per instance from the java.specification.version property; the flag is true only
	 * for an exact "1.3", so "1.4" or later gives false.
	 */
	private boolean 					m_using_jdk13 =
											System.getProperty
												("java.specification.version")
										.equals( "1.3" );

	public IPTransportImpl(
		PerORBStateImplBase			per_orb_state)
	{
		super( per_orb_state );
	}



	public String toString()
	{
		return "IPTransportImpl[base=" + super.toString() +
				"]";
	}

	/** Fetches a heap buffer whose length must be at least the specified
	 * minumum length.
	 */
	public Buffer get_buffer(
		int			min_buffer_length)
	{
		return m_per_orb_state.buffer_manager().
										get_heap_buffer( min_buffer_length );
	}


	protected IPAddressImplBase create_concrete_address(
		Object 							address )
	{
		// A null address yields a default IPAddressImpl instead of passing null on.
		return (address != null)
					? new IPAddressImpl( address )
					: new IPAddressImpl();
	}


	protected Pool create_concrete_pool(
		WorkQueue						work_queue,
		short							min_poolsize,
		short							max_poolsize )
	{
		return new IPPoolImpl(this, work_queue, min_poolsize, max_poolsize);
	}





	protected boolean using_jdk13()
	{
		return m_using_jdk13;
	}


	protected boolean validate_ipv6_support(
		boolean			supports_ipv6_sockets )
	{
		// Any request for IPv6 sockets fails with NO_IMPLEMENT; otherwise the method reports no
		// IPv6 support by returning false.
		if( supports_ipv6_sockets )
			throw new NO_IMPLEMENT(ExceptionMessages.IPV6_UNSUPPORTED_MSG,
								1230242752,
								CompletionStatus.COMPLETED_NO);

		return false;
	}


	protected InetAddress literal_to_inet_address(
		String						literal )
	{
		IPAddressUtility.octetify_ipv4_literal( literal );

		InetAddress ret_value = null;

		try
		{
			ret_value = InetAddress.getByName( literal );
		}
		catch( UnknownHostException e ) {}

		// An unresolvable literal ends here as null, since the lookup failure is swallowed.
		return ret_value;
	}
}
