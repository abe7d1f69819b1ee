/*
 * Minor code constants for IP transport errors, sorted into nested interfaces named after
 * exception categories. Every constant is SMCID plus a small offset that restarts at zero in each
 * category, so a number identifies a condition only when read together with its category; for
 * example INITIALIZE.WSASTARTUP_FAILURE, TIMEOUT.TIMEOUT_ALREADY_EXPIRED and
 * NO_MEMORY.COPY_SOCKADDR all equal SMCID. Interface fields are implicitly public static final
 * compile-time constants, so callers hold copies of the values and must be recompiled if one
 * changes.
 */
package com.gallerel.corba;

public interface IT_ATLI2_IP_MinorCodes
{
    /**
     * Base shared by every code below; the nested interfaces read it from this enclosing
     * interface. It sits 0x400 below IT_ATLI2_TLS_MinorCodes.SMCID, so an offset of 0x400 or more
     * here would equal a TLS code value.
     */
    int SMCID = 0x495403C0;

    // INITIALIZE: 3
    interface INITIALIZE
    {
         /**
          * Offsets here run consecutively from 0 to 2, so the next free offset in this category is
          * 3.
          */
         int WSASTARTUP_FAILURE         = SMCID + 0;
         int INVALID_WINSOCK_VERSION    = SMCID + 1;
         int  PROTOCOL_ENUMERATION_FAILURE    = SMCID + 2;
    }

    // TIMEOUT: 5
    interface TIMEOUT
    {
         /**
          * TIMEOUT reuses offsets 0 to 4, so WAITING_FOR_CONNECT equals SMCID + 1, the same number
          * as INITIALIZE.INVALID_WINSOCK_VERSION.
          */
         int TIMEOUT_ALREADY_EXPIRED     = SMCID + 0;
         int WAITING_FOR_CONNECT         = SMCID + 1;
         int WAITING_TO_ENQUEUE_WORKITEM = SMCID + 2;
         int WAITING_FOR_NAME_RESOLUTION = SMCID + 3;
         int WAITING_FOR_SEND_BUFFER     = SMCID + 4;
    }

    // NO_MEMORY: 1
    interface NO_MEMORY
    {
         /**
          * Sole NO_MEMORY code, equal to SMCID itself.
          */
         int COPY_SOCKADDR               = SMCID + 0;
    }

    // NO_IMPLEMENT: 5
    interface NO_IMPLEMENT
    {
         /**
          * IPV6_UNSUPPORTED here equals SMCID, while TRANSIENT.IPV6_UNSUPPORTED below equals SMCID
          * + 0x21, so the same name carries two different numbers depending on the category used.
          */
         int IPV6_UNSUPPORTED            = SMCID + 0;
         int UNIQUE_LOCAL_ADDRESS_UNSUPPORTED = SMCID + 1;
         int NOT_RELEVANT_TO_CXX         = SMCID + 2;
         int MULTICAST_UNSUPPORTED       = SMCID + 3;
         int SOCKET_FACTORY_UNSUPPORTED  = SMCID + 4;
    }

    // INTERNAL: 3
    interface INTERNAL
    {
         /**
          * INTERNAL codes again start at SMCID, overlapping the first values of every other
          * category in this interface.
          */
         int COULD_NOT_ENQUEUE_POOL_WORKITEM = SMCID + 0;
         int POLL_POLLER_FAILED              = SMCID + 1;
         int PROACTOR_FAILED                 = SMCID + 2;
    }

    // COMM_FAILURE: 33
    interface COMM_FAILURE
    {
         /**
          * Offsets are written in hexadecimal and run without gaps from 0x00 to 0x20; for example
          * CONNECT_TIMED_OUT is 0x495403C0 + 0x1f = 0x495403DF.
          */
         int NAME_RESOLUTION_FAILURE         = SMCID + 0x00;
         int CONNECTION_CREATION_FAILURE     = SMCID + 0x01;
         int LISTENER_CREATION_FAILURE       = SMCID + 0x02;
         int ENDPOINT_CREATION_FAILURE       = SMCID + 0x03;
         int RECEIVE_FAILURE                 = SMCID + 0x04;
         int SEND_FAILURE                    = SMCID + 0x05;
         int ACCEPT_FAILURE                  = SMCID + 0x06;
         int CLOSE_FAILURE                   = SMCID + 0x07;
         int SOCKET_FAILURE                  = SMCID + 0x08;
         int BIND_FAILURE                    = SMCID + 0x09;
         int CONNECT_FAILURE                 = SMCID + 0x0a;
         int GETSOCKNAME_FAILURE             = SMCID + 0x0b;
         int GETPEERNAME_FAILURE             = SMCID + 0x0c;
         int LISTEN_FAILURE                  = SMCID + 0x0d;
         int SETSOCKOPT_FAILURE              = SMCID + 0x0e;
         int FCNTL_FAILURE                   = SMCID + 0x0f;
         int POLL_FAILURE                    = SMCID + 0x10;
         int GETHOSTNAME_FAILURE             = SMCID + 0x11;
         int  SHUTDOWN_FAILURE = SMCID + 0x12;
         int  RECVMSG_FAILURE = SMCID + 0x13;         
         int SENDMSG_FAILURE = SMCID + 0x14;
         int  UNEXPECTED_CONNECTION_POLL_EVENT = SMCID + 0x15;
         int  UNEXPECTED_LISTENER_POLL_EVENT = SMCID + 0x16;
         int  SENDTO_FAILURE = SMCID + 0x17;       
         int  CONNECTION_REFUSED = SMCID + 0x18;  
         int  ADDRESS_IN_USE = SMCID + 0x19; 
         int IOCTLSOCKET_FAILURE = SMCID + 0x1a;
         int  INVALID_EVENT    = SMCID + 0x1b;
         int WAIT_FAILURE = SMCID + 0x1c;
         int REJECTION_MESSAGE_SEND_FAILURE = SMCID + 0x1d;
         int PORT_ALLOCATION_FAILED    = SMCID + 0x1e;
         int CONNECT_TIMED_OUT = SMCID + 0x1f;
         int  NETWORK_UNREACHABLE = SMCID + 0x20;
    }

    // TRANSIENT: 34
    interface TRANSIENT
    {
         /**
          * Repeats the COMM_FAILURE names with identical offsets, so each shared name has the same
          * numeric value in both categories and only the category tells them apart.
          */
         int NAME_RESOLUTION_FAILURE         = SMCID + 0x00;
         int CONNECTION_CREATION_FAILURE     = SMCID + 0x01;
         int LISTENER_CREATION_FAILURE       = SMCID + 0x02;
         int ENDPOINT_CREATION_FAILURE       = SMCID + 0x03;
         int RECEIVE_FAILURE                 = SMCID + 0x04;
         int SEND_FAILURE                    = SMCID + 0x05;
         int ACCEPT_FAILURE                  = SMCID + 0x06;
         int CLOSE_FAILURE                   = SMCID + 0x07;
         int SOCKET_FAILURE                  = SMCID + 0x08;
         int BIND_FAILURE                    = SMCID + 0x09;
         int CONNECT_FAILURE                 = SMCID + 0x0a;
         int GETSOCKNAME_FAILURE             = SMCID + 0x0b;
         int GETPEERNAME_FAILURE             = SMCID + 0x0c;
         int LISTEN_FAILURE                  = SMCID + 0x0d;
         int SETSOCKOPT_FAILURE              = SMCID + 0x0e;
         int FCNTL_FAILURE                   = SMCID + 0x0f;
         int POLL_FAILURE                    = SMCID + 0x10;
         int GETHOSTNAME_FAILURE             = SMCID + 0x11;
         int  SHUTDOWN_FAILURE = SMCID + 0x12;
         int  RECVMSG_FAILURE = SMCID + 0x13;         
         int SENDMSG_FAILURE = SMCID + 0x14;
         int  UNEXPECTED_CONNECTION_POLL_EVENT = SMCID + 0x15;
         int  UNEXPECTED_LISTENER_POLL_EVENT = SMCID + 0x16;
         int  SENDTO_FAILURE = SMCID + 0x17;       
         int  CONNECTION_REFUSED = SMCID + 0x18;  
         int  ADDRESS_IN_USE = SMCID + 0x19; 
         int IOCTLSOCKET_FAILURE = SMCID + 0x1a;
         int  INVALID_EVENT    = SMCID + 0x1b;
         int WAIT_FAILURE = SMCID + 0x1c;
         int REJECTION_MESSAGE_SEND_FAILURE = SMCID + 0x1d;
         int PORT_ALLOCATION_FAILED    = SMCID + 0x1e;
         int CONNECT_TIMED_OUT = SMCID + 0x1f;
         int  NETWORK_UNREACHABLE = SMCID + 0x20;
         /**
          * The one TRANSIENT code with no COMM_FAILURE counterpart, at 0x495403C0 + 0x21 =
          * 0x495403E1.
          */
         int IPV6_UNSUPPORTED = SMCID + 0x21;
    }

    // BAD_INV_ORDER: 11
    interface BAD_INV_ORDER
    {
         int INVALID_CONNECTION_STATE    = SMCID + 0;
         int INVALID_LISTENER_STATE      = SMCID + 1;
         int INVALID_ENDPOINT_STATE      = SMCID + 2;
         int INVALID_POLLABLE_STATE      = SMCID + 3;
         int INVALID_WORK_ITEM           = SMCID + 4;
         int ALREADY_SHUTDOWN            = SMCID + 5;
         int CONNECTION_CLOSED           = SMCID + 6;
         int EOF_SENT                    = SMCID + 7;
         int LISTENER_CLOSED             = SMCID + 8;
         int LISTENER_CLOSING            = SMCID + 9;

         /**
          * Offset 10 follows LISTENER_CLOSING at 9 directly; the blank line above does not open a
          * gap in the numbering.
          */
         int INVALID_MULTICAST_STATE     = SMCID + 10;
    }

    // BAD_PARAM: 20
    interface BAD_PARAM
    {
         /**
          * Offsets switch from decimal to hexadecimal at 0x0A; both notations give one consecutive
          * run from 0 to 0x13.
          */
         int INVALID_PROTOCOL            = SMCID + 0;
         int INVALID_NODE_LITERAL        = SMCID + 1;
         int INVALID_NODE_OCTETS         = SMCID + 2;
         int INVALID_HANDLER             = SMCID + 3;
         int INVALID_ADDRESS             = SMCID + 4;
         int INVALID_SOCKET_OPTION       = SMCID + 5;
         int NO_ADDRESSES_SPECIFIED      = SMCID + 6;
         int INVALID_USE_OF_KERNEL_PORT  = SMCID + 7;
         int INVALID_PORT_SYNTAX         = SMCID + 8;
         int INVALID_LISTEN_LIST_SYNTAX  = SMCID + 9;
         int INVALID_USE_OF_LISTEN_LIST  = SMCID + 0x0A;
         int ADDRESSES_INCOMPATIBLE      = SMCID + 0x0B;
         int INVALID_SETTINGS            = SMCID + 0x0C;
         int INVALID_WORK_QUEUE          = SMCID + 0x0D;
         int INVALID_POOL_PARAMS         = SMCID + 0x0E;
         int INVALID_NODE_NAME           = SMCID + 0x0F;
         int INVALID_BUFFER              = SMCID + 0x10;
         int INVALID_BUFFER_LENGTH       = SMCID + 0x11;
         int INVALID_POOL                = SMCID + 0x12;
         /**
          * Last BAD_PARAM code, at 0x495403C0 + 0x13 = 0x495403D3.
          */
         int EXCESSIVE_SEND_BUFFER_LENGTH = SMCID + 0x13;
    }
}
