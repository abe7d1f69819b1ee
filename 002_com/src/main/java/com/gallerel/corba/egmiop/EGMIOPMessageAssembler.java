package com.gallerel.corba.egmiop;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.common.timeout.TimeOutAction;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.giop.GIOPHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reassembles EGMIOP packets into whole GIOP messages in a tree keyed by source address, then
 * start time, then remote message association id. All tree access runs under mutex().
 */
public class EGMIOPMessageAssembler
{
    //
    // Private types
    //

    private class PruneTimeOutAction implements TimeOutAction
    {
	public void execute()
	{
	    prune();
	}

	public boolean cancel()
	{
	    return m_cancelled;
	}

	//
	// This TimeOutAction can't really be cancelled but in this case
	// we don't care.
	//
	private boolean m_cancelled;
    }

    private class SourceAddressBranch
    {
	SourceAddressBranch(IPAddress source_ip_address)
	{
	    m_source_ip_address = source_ip_address;
	    m_start_time_branch_map = new HashMap();
	}

	IPAddress source_address()
	{
	    return m_source_ip_address;
	}

	/**
	 * Returns null unless this packet completes a message.
	 */
	WorkItem insert(Buffer buffer, EGMIOPPacketHeader header, long timestamp)
	{
	    //
	    // Note the time when last packet was inserted. We use this
	    // machinery to assist in the pruning of forlorn (ie. unfinished and abandoned)
	    // partial messages.
	    //
	    m_last_insertion_timestamp = timestamp;

	    Long l_parent_key = new Long(header.start_time());
	    StartTimeBranch parent = (StartTimeBranch)m_start_time_branch_map.get(l_parent_key);
	    if (parent == null) {
		parent = new StartTimeBranch(l_parent_key, this);
		m_start_time_branch_map.put(l_parent_key, parent);
	    }

	    return parent.insert(buffer, header, timestamp);
	}

	//
	// Prunes all StartTimeBranches below this branch. The SourceAddressBranch
	// itself is removed from the map when its prune() returns true, ie. when no
	// packet has been inserted for more than four times the inactive message
	// tolerance.
	//
	boolean prune(long system_init_time)
	{
	    // Leaves are pruned first, so a branch whose leaves are gone survives until its own longer
	    // tolerance expires.
	    for (Iterator iter = m_start_time_branch_map.entrySet().iterator(); iter.hasNext();) {
		if (((StartTimeBranch)((Map.Entry)iter.next()).getValue()).prune(system_init_time)) {
		    iter.remove();
		}
	    }

	    return ((system_init_time - m_last_insertion_timestamp) >
		    2 * INACTIVE_SOURCE_INSTANCE_TOLERANCE_FACTOR * m_per_orb_state.inactive_message_tolerance());
	}

	private IPAddress m_source_ip_address;
	private Map m_start_time_branch_map;

	//
	// The UTC time in msecs when a packet was last inserted
	// into this tree.
	//
	private long m_last_insertion_timestamp;
    }

    private class StartTimeBranch
    {
	StartTimeBranch(Long l_start_time, SourceAddressBranch parent)
	{
	    m_start_time = l_start_time;
	    m_parent_branch = parent;
	    m_leaf_node_map = new HashMap();
	}

	Long start_time()
	{
	    return m_start_time;
	}

	WorkItem insert(Buffer buffer, EGMIOPPacketHeader header, long timestamp)
	{
	    //
	    // Note the time when last packet was inserted. We use this
	    // machinery to assist in the pruning of forlorn (ie. unfinished and abandoned)
	    // partial messages.
	    //
	    m_last_insertion_timestamp = timestamp;

	    Integer i_remote_message_association_id = new Integer(header.remote_message_association_id());
	    LeafNode leaf = (LeafNode)m_leaf_node_map.get(i_remote_message_association_id);
	    boolean okToGo = true;
	    if (leaf == null) {
		// A completed or failed leaf is removed, so packets for that id are accepted again only
		// when a new packet 0 starts it.
		if (header.packet_number() != 0) {
		    //
		    // The first packet must be numbered with zero; packets of a
		    // message whose first packet was missed are discarded.
		    //
		    okToGo = false;
		}
		else {
		    leaf = new LeafNode(i_remote_message_association_id, this);
		    m_leaf_node_map.put(i_remote_message_association_id, leaf);
		}
	    }

	    WorkItem workItem = null;
	    if (okToGo) {
		// m_last_insertion_timestamp equals timestamp here, having just been set.
		workItem = leaf.insert(buffer, header, m_last_insertion_timestamp);
	    }

	    return workItem;
	}

	void remove(Integer i_remote_message_association_id)
	{
	    m_leaf_node_map.remove(i_remote_message_association_id);
	}

	//
	// Prunes all LeafNodes below this branch. The StartTimeBranch itself
	// is eligible for pruning when no packet has been inserted for more
	// than twice the inactive message tolerance.
	//
	boolean prune(long timestamp)
	{
	    for (Iterator iter = m_leaf_node_map.entrySet().iterator(); iter.hasNext();) {
		if (((LeafNode)((Map.Entry)iter.next()).getValue()).prune(timestamp)) {
		    iter.remove();
		}
	    }

	    // E.g. with a tolerance of 1000 ms, leaves go after 1000 ms of silence, this branch after
	    // 2000 ms and its source branch after 4000 ms.
	    return ((timestamp - m_last_insertion_timestamp) >
		    INACTIVE_SOURCE_INSTANCE_TOLERANCE_FACTOR * m_per_orb_state.inactive_message_tolerance());
	}

	private Long m_start_time;
	private SourceAddressBranch m_parent_branch;
	private Map m_leaf_node_map;

	//
	// The msecs when a packet was last inserted into
	// this tree.
	//
	private long m_last_insertion_timestamp;
    }

    private class LeafNode
    {
	LeafNode(Integer i_remote_message_association_id, StartTimeBranch parent)
	{
	    m_remote_message_association_id = i_remote_message_association_id;
	    m_parent_branch = parent;
	    m_expected_next_packet_number = 0;
	    m_local_message_association_id = generate_local_message_association_id();
	}

	Integer remote_message_association_id()
	{
	    return m_remote_message_association_id;
	}

	WorkItem insert(Buffer buffer, EGMIOPPacketHeader header, long timestamp)
	{
	    //
	    // Note the time when last packet was inserted. We use this
	    // machinery to assist in the pruning of forlorn (ie. unfinished and abandoned)
	    // partial messages.
	    //
	    m_last_insertion_timestamp = timestamp;

	    WorkItem workItem = null;
	    //
	    // A packet numbered below the expected one is a retransmission
	    // or a late packet that has already been dealt with, so it
	    // is ignored.
	    //
	    if (header.packet_number() < m_expected_next_packet_number) {
		return workItem;
	    }

	    // A gap means a packet was lost. The partial message is abandoned and the leaf removed, so
	    // the parent discards the rest of this message until a new packet 0 arrives.
	    if (header.packet_number() > m_expected_next_packet_number) {
		// Upstream only learns the local id from recv_message, so an error is reported only for an
		// id already handed over.
		if (m_local_message_association_id_exposed) {
		    m_prev_in_interceptor.transport_error(m_local_message_association_id);
		}

		m_parent_branch.remove(m_remote_message_association_id);
	    }
	    else /* ie. header.packet_number() == m_expected_next_packet_number */ {
		m_expected_next_packet_number++;

		if (m_assembly_buffer == null) {
		    m_assembly_buffer = buffer;
		    // The first packet carries the GIOP header, so the total is the announced message
		    // length plus the header length, minus what this packet brings. E.g. announced 100,
		    // header 12, first packet 60: 100 + 12 - 60 = 52 bytes still to come.
		    m_remaining_message_length =
			GIOPHelper.read_message_length(m_assembly_buffer) +
			GIOPHelper.header_length() -
			header.packet_length();
		}
		else {
		    m_assembly_buffer.append(buffer);
		    m_remaining_message_length -= header.packet_length();
		}

		// A negative packet length is rejected too, since subtracting it would raise the remaining
		// count.
		if (header.packet_length() < 0 || m_remaining_message_length < 0) {
		    //
		    // The packets do not add up to the length announced in the
		    // message header, so the message can never be completed.
		    //
		    if (m_local_message_association_id_exposed) {
			m_prev_in_interceptor.transport_error(m_local_message_association_id);
		    }

		    m_assembly_buffer = null;
		    m_parent_branch.remove(m_remote_message_association_id);
		}
		else if (m_remaining_message_length == 0) {
		    // A message that completes without the last-packet flag keeps the leaf. The next
		    // packet in sequence then starts a further message under the same local id.
		    if (header.last_packet()) {
			m_parent_branch.remove(m_remote_message_association_id);
		    }

		    // Set before the hand-off, so any later gap, length error or timeout on this leaf
		    // reports a transport error for this id.
		    m_local_message_association_id_exposed = true;
		    workItem =
			m_prev_in_interceptor.recv_message(m_assembly_buffer,
							   m_local_message_association_id,
							   m_reply_out_interceptor);
		    // Cleared so that the next packet in sequence starts a new buffer and reads a fresh
		    // announced length.
		    m_assembly_buffer = null;
		}
	    }

	    return workItem;
	}

	//
	// A leaf node is eligible for pruning when no packet has been inserted
	// for longer than the inactive message tolerance. If its local message
	// association id has already been exposed, a transport error is reported.
	//
	boolean prune(long timestamp)
	{
	    boolean partialMessageEligibleForPruning =
		((timestamp - m_last_insertion_timestamp) > m_per_orb_state.inactive_message_tolerance());
	    if (partialMessageEligibleForPruning) {
		if (m_local_message_association_id_exposed) {
		    m_prev_in_interceptor.transport_error(m_local_message_association_id);
		}
	    }

	    return partialMessageEligibleForPruning;
	}

	private Integer m_remote_message_association_id;
	private int m_local_message_association_id;
	private boolean m_local_message_association_id_exposed;
	private StartTimeBranch m_parent_branch;

	//
	// The UTC time in msecs when a packet was last inserted
	// into this tree.
	//
	private long m_last_insertion_timestamp;

	private int m_expected_next_packet_number;
	private int m_remaining_message_length;
	private Buffer m_assembly_buffer;
    }

    //
    // Private constants
    //

    private static final long INACTIVE_SOURCE_ADDRESS_TOLERANCE_FACTOR = 4;
    /**
     * The leaf tolerance times this factor bounds a start-time branch; doubled again, it bounds a
     * source branch.
     */
    private static final long INACTIVE_SOURCE_INSTANCE_TOLERANCE_FACTOR = 2;

    //
    // Private class data
    //

    private static int sm_master_local_message_association_id;

    //
    // Private instance data
    //

    private EGMIOPPerORBStateImpl m_per_orb_state;
    private InMessageInterceptor m_prev_in_interceptor;
    private OutMessageInterceptor m_reply_out_interceptor;

    //
    // Maps each source IP address to its SourceAddressBranch.
    //
    private Map m_source_address_branch_map;

    //
    // The action that periodically prunes inactive partial messages.
    //
    private TimeOutAction m_prune_timeout_action;

    //
    // Public constructor
    //

    public EGMIOPMessageAssembler(EGMIOPPerORBStateImpl per_orb_state,
				  InMessageInterceptor prev_in_interceptor,
				  OutMessageInterceptor reply_out_interceptor)
    {
	m_per_orb_state = per_orb_state;
	m_prev_in_interceptor = prev_in_interceptor;
	m_reply_out_interceptor = reply_out_interceptor;

	m_source_address_branch_map = new HashMap();
	m_prune_timeout_action = new PruneTimeOutAction();

	// Pruning starts at construction, and each prune() run resubmits the action, so it repeats at
	// the configured frequency.
	m_per_orb_state.timeout_scheduler().submit(m_prune_timeout_action,
						   m_per_orb_state.inactivitiy_prune_frequency());
    }

    //
    // Public operations
    //

    public String toString()
    {
	return "EGMIOPMessageAssembler";
    }

    //
    // Package-local operations
    //

    final Object mutex()
    {
	return this;
    }

    WorkItem insert(Buffer buffer, IPAddress source_ip_address, EGMIOPPacketHeader header)
    {
	WorkItem workItem = null;
	// Locks on this assembler, the same object prune() and mutex() callers use, so insert() and
	// prune() never interleave.
	synchronized (mutex()) {
	    long timestamp = UTCUtility.absolute_short_to_long(System.currentTimeMillis());

	    SourceAddressBranch parent = (SourceAddressBranch)m_source_address_branch_map.get(source_ip_address);
	    if (parent == null) {
		parent = new SourceAddressBranch(source_ip_address);
		m_source_address_branch_map.put(source_ip_address, parent);
	    }

	    workItem = parent.insert(buffer, header, timestamp);
	}

	return workItem;
    }

    private void prune()
    {
	synchronized (mutex()) {
	    long timestamp = UTCUtility.absolute_short_to_long(System.currentTimeMillis());
	    for (Iterator iter = m_source_address_branch_map.entrySet().iterator(); iter.hasNext();) {
		SourceAddressBranch parent = (SourceAddressBranch)((Map.Entry)iter.next()).getValue();
		if (parent.prune(timestamp)) {
		    iter.remove();
		}
	    }
	}

	// Resubmitted after the lock is released; every run schedules the next one.
	m_per_orb_state.timeout_scheduler().submit(m_prune_timeout_action,
						   m_per_orb_state.inactivitiy_prune_frequency());
    }

    void resync()
    {
	//
	// Nothing to do; the tolerances are read afresh at every prune.
	//
    }

    /**
     * Static and synchronized on the class, so ids are shared by all assemblers. The result is
     * never 0 or Integer.MIN_VALUE: after 0x7fffffff comes 0x80000001, and after -1 (0xffffffff)
     * comes 1.
     */
    static synchronized int generate_local_message_association_id()
    {
	if (sm_master_local_message_association_id == 0x7fffffff) {
	    sm_master_local_message_association_id = 0x80000000;
	}
	else if (sm_master_local_message_association_id == 0xffffffff) {
	    sm_master_local_message_association_id = 0;
	}

	return ++sm_master_local_message_association_id;
    }
}
