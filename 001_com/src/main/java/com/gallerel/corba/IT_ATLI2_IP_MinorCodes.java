/*
 * Defines integer codes as compile-time constants, grouped into nested interfaces named after
 * CORBA system exception kinds; each group numbers its entries upward by one from the shared base
 * SMCID. Because every group restarts at SMCID, equal numbers recur across groups, so a code is
 * unambiguous only together with its group. The nested interfaces and fields are implicitly public
 * and static, the fields final, so nothing holds state or needs a call order. Such constants are
 * inlined into the classes that read them, so a changed value takes effect only after those
 * classes are recompiled.
 */
package com.gallerel.corba;

public interface IT_ATLI2_IP_MinorCodes {
    /**
     * Base value shared by all eight groups; every constant below is SMCID plus a small offset, so
     * moving the base shifts all of them together and keeps their relative order.
     */
    public static final int SMCID = 0x495403C0;

    /**
     * Thirty-three codes at offsets 0 through 32 with no gaps; the offsets here match TRANSIENT
     * name for name, so the same numeric value names the same cause in either group.
     */
    public interface COMM_FAILURE
    {
        /**
         * Offset 0, so its value equals SMCID and coincides with the first entry of every other
         * group, for example TIMEOUT.TIMEOUT_ALREADY_EXPIRED and NO_MEMORY.COPY_SOCKADDR.
         */
        public static final int NAME_RESOLUTION_FAILURE = SMCID;
        public static final int CONNECTION_CREATION_FAILURE = SMCID + 1;
        public static final int LISTENER_CREATION_FAILURE = SMCID + 2;

        /**
         * The blank line above marks no jump in values: numbering continues at offset 3 straight
         * after LISTENER_CREATION_FAILURE at offset 2.
         */
        public static final int ENDPOINT_CREATION_FAILURE = SMCID + 3;
        public static final int RECEIVE_FAILURE = SMCID + 4;
        public static final int SEND_FAILURE = SMCID + 5;
        public static final int ACCEPT_FAILURE = SMCID + 6;
        public static final int CLOSE_FAILURE = SMCID + 7;
        public static final int SOCKET_FAILURE = SMCID + 8;
        public static final int BIND_FAILURE = SMCID + 9;
        public static final int CONNECT_FAILURE = SMCID + 10;
        public static final int GETSOCKNAME_FAILURE = SMCID + 11;
        public static final int GETPEERNAME_FAILURE = SMCID + 12;
        public static final int LISTEN_FAILURE = SMCID + 13;
        public static final int SETSOCKOPT_FAILURE = SMCID + 14;
        public static final int FCNTL_FAILURE = SMCID + 15;
        public static final int POLL_FAILURE = SMCID + 16;
        public static final int GETHOSTNAME_FAILURE = SMCID + 17;
        public static final int SHUTDOWN_FAILURE = SMCID + 18;
        public static final int RECVMSG_FAILURE = SMCID + 19;
        public static final int SENDMSG_FAILURE = SMCID + 20;
        public static final int UNEXPECTED_CONNECTION_POLL_EVENT = SMCID + 21;
        public static final int UNEXPECTED_LISTENER_POLL_EVENT = SMCID + 22;
        public static final int SENDTO_FAILURE = SMCID + 23;
        public static final int CONNECTION_REFUSED = SMCID + 24;
        public static final int ADDRESS_IN_USE = SMCID + 25;
        public static final int IOCTLSOCKET_FAILURE = SMCID + 26;
        public static final int INVALID_EVENT = SMCID + 27;
        public static final int WAIT_FAILURE = SMCID + 28;
        public static final int REJECTION_MESSAGE_SEND_FAILURE = SMCID + 29;
	/**
	 * The last three entries continue the sequence at 30, 31 and 32, so the next free offset in
	 * this group is 33; TRANSIENT mirrors these same three offsets.
	 */
	public static final int PORT_ALLOCATION_FAILED = SMCID + 30;
	public static final int CONNECT_TIMED_OUT = SMCID + 31;
	public static final int NETWORK_UNREACHABLE = SMCID + 32;
    }

    /**
     * Five codes, offsets 0 through 4.
     */
    public interface TIMEOUT
    {
        /**
         * Sits alone at offset 0; the waiting cases follow at offsets 1 through 4.
         */
        public static final int TIMEOUT_ALREADY_EXPIRED = SMCID;

        public static final int WAITING_FOR_CONNECT = SMCID + 1;
        public static final int WAITING_TO_ENQUEUE_WORKITEM = SMCID + 2;
        public static final int WAITING_FOR_NAME_RESOLUTION = SMCID + 3;
        public static final int WAITING_FOR_SEND_BUFFER = SMCID + 4;
    }

    /**
     * Holds a single code at offset 0, so its value is SMCID itself.
     */
    public interface NO_MEMORY
    {
        public static final int COPY_SOCKADDR = SMCID;
    }

    /**
     * Same 33 names and offsets as COMM_FAILURE; a lookup by number alone cannot tell a code from
     * this group apart from its COMM_FAILURE twin, so the exception kind has to travel with it.
     */
    public interface TRANSIENT
    {
        public static final int NAME_RESOLUTION_FAILURE = SMCID;
        public static final int CONNECTION_CREATION_FAILURE = SMCID + 1;
        public static final int LISTENER_CREATION_FAILURE = SMCID + 2;

        public static final int ENDPOINT_CREATION_FAILURE = SMCID + 3;
        public static final int RECEIVE_FAILURE = SMCID + 4;
        public static final int SEND_FAILURE = SMCID + 5;
        public static final int ACCEPT_FAILURE = SMCID + 6;
        public static final int CLOSE_FAILURE = SMCID + 7;
        public static final int SOCKET_FAILURE = SMCID + 8;
        public static final int BIND_FAILURE = SMCID + 9;
        public static final int CONNECT_FAILURE = SMCID + 10;
        public static final int GETSOCKNAME_FAILURE = SMCID + 11;
        public static final int GETPEERNAME_FAILURE = SMCID + 12;
        public static final int LISTEN_FAILURE = SMCID + 13;
        public static final int SETSOCKOPT_FAILURE = SMCID + 14;
        public static final int FCNTL_FAILURE = SMCID + 15;
        public static final int POLL_FAILURE = SMCID + 16;
        public static final int GETHOSTNAME_FAILURE = SMCID + 17;
        public static final int SHUTDOWN_FAILURE = SMCID + 18;
        public static final int RECVMSG_FAILURE = SMCID + 19;
        public static final int SENDMSG_FAILURE = SMCID + 20;
        public static final int UNEXPECTED_CONNECTION_POLL_EVENT = SMCID + 21;
        public static final int UNEXPECTED_LISTENER_POLL_EVENT = SMCID + 22;
        public static final int SENDTO_FAILURE = SMCID + 23;
        public static final int CONNECTION_REFUSED = SMCID + 24;
        public static final int ADDRESS_IN_USE = SMCID + 25;
        public static final int IOCTLSOCKET_FAILURE = SMCID + 26;
        public static final int INVALID_EVENT = SMCID + 27;
        public static final int WAIT_FAILURE = SMCID + 28;
        public static final int REJECTION_MESSAGE_SEND_FAILURE = SMCID + 29;
	public static final int PORT_ALLOCATION_FAILED = SMCID + 30;
	public static final int CONNECT_TIMED_OUT = SMCID + 31;
	public static final int NETWORK_UNREACHABLE = SMCID + 32;
    }

    /**
     * Nine codes, offsets 0 through 8.
     */
    public interface BAD_INV_ORDER
    {
        public static final int INVALID_CONNECTION_STATE = SMCID;
        public static final int INVALID_LISTENER_STATE = SMCID + 1;
        public static final int INVALID_ENDPOINT_STATE = SMCID + 2;
        public static final int INVALID_POLLABLE_STATE = SMCID + 3;
        public static final int INVALID_WORK_ITEM = SMCID + 4;
        public static final int ALREADY_SHUTDOWN = SMCID + 5;
        public static final int CONNECTION_CLOSED = SMCID + 6;
        public static final int EOF_SENT = SMCID + 7;
        public static final int LISTENER_CLOSED = SMCID + 8;
    }

    /**
     * Twenty codes, offsets 0 through 19; INVALID_POOL at 18 is followed by
     * EXCESSIVE_SEND_BUFFER_LENGTH at 19, the highest offset in this group.
     */
    public interface BAD_PARAM
    {
        public static final int INVALID_PROTOCOL = SMCID;
        public static final int INVALID_NODE_LITERAL = SMCID + 1;
        public static final int INVALID_NODE_OCTETS = SMCID + 2;
        public static final int INVALID_HANDLER = SMCID + 3;
        public static final int INVALID_ADDRESS = SMCID + 4;
        public static final int INVALID_SOCKET_OPTION = SMCID + 5;
        public static final int NO_ADDRESSES_SPECIFIED = SMCID + 6;
        public static final int INVALID_USE_OF_KERNEL_PORT = SMCID + 7;
        public static final int INVALID_PORT_SYNTAX = SMCID + 8;
        public static final int INVALID_LISTEN_LIST_SYNTAX = SMCID + 9;
        public static final int INVALID_USE_OF_LISTEN_LIST = SMCID + 10;
        public static final int ADDRESSES_INCOMPATIBLE = SMCID + 11;
        public static final int INVALID_SETTINGS = SMCID + 12;
        public static final int INVALID_WORK_QUEUE = SMCID + 13;
        public static final int INVALID_POOL_PARAMS = SMCID + 14;
        public static final int INVALID_NODE_NAME = SMCID + 15;
        public static final int INVALID_BUFFER = SMCID + 16;
        public static final int INVALID_BUFFER_LENGTH = SMCID + 17;
	public static final int INVALID_POOL = SMCID + 18;
        public static final int EXCESSIVE_SEND_BUFFER_LENGTH = SMCID + 19;
    }

    /**
     * Three codes, offsets 0 through 2.
     */
    public interface INTERNAL
    {
        public static final int COULD_NOT_ENQUEUE_POOL_WORKITEM = SMCID;
        public static final int POLL_POLLER_FAILED = SMCID + 1;
        public static final int PROACTOR_FAILED = SMCID + 2;
    }

    /**
     * Five codes, offsets 0 through 4, so NO_IMPLEMENT.SOCKET_FACTORY_UNSUPPORTED at offset 4 has
     * the same value as TIMEOUT.WAITING_FOR_SEND_BUFFER and COMM_FAILURE.RECEIVE_FAILURE.
     */
    public interface NO_IMPLEMENT
    {
        public static final int IPV6_UNSUPPORTED = SMCID;
        public static final int UNIQUE_LOCAL_ADDRESS_UNSUPPORTED = SMCID + 1;
        public static final int NOT_RELEVANT_TO_CXX = SMCID + 2;
        public static final int MULTICAST_UNSUPPORTED = SMCID + 3;
        public static final int SOCKET_FACTORY_UNSUPPORTED = SMCID + 4;
    }
}
