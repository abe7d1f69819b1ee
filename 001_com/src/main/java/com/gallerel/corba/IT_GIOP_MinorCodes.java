package com.gallerel.corba;

/**
 * Minor codes grouped by the name of the system exception they go with, so the same value is
 * reused across groups and only means something together with that exception.
 */
public interface IT_GIOP_MinorCodes
{
    /**
     * Base for every minor code in this file; each code is SMCID plus a small offset, so
     * MARSHAL.INVALID_VERSION is 0x49540200 + 0x0f = 0x4954020F.
     */
    static final int SMCID = 0x49540200;

    /**
     * Raised before the call is made, so the completion status is always NO.
     */
    public interface BAD_CONTEXT
    {
        // This completion status implies call has not been made.
        static final int NIL_CONTEXT_PASSED                 = SMCID + 0x00;
    }
    
    /**
     * Codes here may follow a call that was already made, so the completion status can be MAYBE.
     */
    public interface NO_MEMORY
    {
        // This completion status implies call may have been made.
        static final int INSTREAM_QUEUE                     = SMCID + 0x00;
        /**
         * Shares its offset range with other groups; a value is unique only within NO_MEMORY.
         */
        static final int BUFFER_EXTEND_FAILED               = SMCID + 0x01;
        static final int DISCARDING_OUT_STREAM              = SMCID + 0x02;
    }
    
    /**
     * Conversion failures in either direction between a principal and a string.
     */
    public interface DATA_CONVERSION
    {
        // Completion status NO
        static final int PRINCIPAL_TO_STRING                = SMCID + 0x00;
        // Completion status NO (throw a BAD_PARAM if necessary)
        static final int STRING_TO_PRINCIPAL                = SMCID + 0x01;
    }
    
    /**
     * Each code marks a different wait that ran out: for a message, a fragment or a binding.
     */
    public interface TIMEOUT
    {
        // Completion status maybe/yes covers all cases
        static final int EXPIRED_AWAITING_INCOMING_MESSAGE  = SMCID + 0x00;
        // Completion status maybe
        static final int EXPIRED_AWAITING_NEXT_FRAGMENT     = SMCID + 0x01;
        // Completion status maybe
        static final int EXPIRED_AWAITING_BINDING_COMPLETION  = SMCID + 0x02;
    }
    
    /**
     * Offsets are listed out of order but cover 0x00 to 0x05 with no gaps; a new code should take
     * 0x06.
     */
    public interface TRANSIENT
    {
        /**
         * Also used as CANNOT_PROCESS_REQUEST in OBJ_ADAPTER, where it has offset 0x00, so the
         * name alone does not fix the value.
         */
        static final int CANNOT_PROCESS_REQUEST             = SMCID + 0x04;
        static final int SERVER_REJECT_HOLDING              = SMCID + 0x05;
        /**
         * MARSHAL.MESSAGE_ERROR has the same name but offset 0x08; the two are different values.
         */
        static final int MESSAGE_ERROR                      = SMCID + 0x00;
        static final int INVALID_MESSAGE                    = SMCID + 0x01;
        static final int CLOSE_CONNECTION                   = SMCID + 0x02;
        static final int CLOSE_DISORDERLY                   = SMCID + 0x03;
    }
    
    /**
     * Lost and closed connections; the closed cases may come with either NO or YES completion
     * status.
     */
    public interface COMM_FAILURE
    {
        // Completion status NO
        static final int CONNECTION_LOST                    = SMCID + 0x00;
        // Completion status NO & YES
        static final int LOCAL_CONNECTION_CLOSED            = SMCID + 0x01;
        // Completion status NO & YES
        static final int REMOTE_CONNECTION_CLOSED           = SMCID + 0x02;
    }

    /**
     * Server-side adapter failures while handling a request.
     */
    public interface OBJ_ADAPTER
    {
        static final int CANNOT_PROCESS_REQUEST             = SMCID + 0x00;
        static final int SERVER_REJECT_PERMANENT            = SMCID + 0x01;
        static final int UNKNOWN_EXCEPTION_OCCURED          = SMCID + 0x02;
    }

    /**
     * Codes 0x00 to 0x1B are all in use with no gaps; a new code should take 0x1C so no value is
     * reused.
     */
    public interface MARSHAL
    {
        /**
         * Raised when a fragment's GIOP version differs from the version of the message it
         * continues.
         */
        static final int FRAGMENT_VERSION_MISMATCH          = SMCID + 0x00;
        static final int REPLY_VERSION_MISMATCH             = SMCID + 0x01;
        static final int REPLY_ID_MISMATCH                  = SMCID + 0x02;
        static final int NON_REPLY_MESSAGE                  = SMCID + 0x03;
        static final int BAD_LOCATE_STATUS                  = SMCID + 0x04;
        static final int LOCATE_STATUS_VERSION_MISMATCH     = SMCID + 0x05;
        /**
         * Raised when header octets that must be zero are not.
         */
        static final int NON_ZERO_RESERVED_OCTETS           = SMCID + 0x06;
        /**
         * Raised when more data arrives after the final fragment has already been seen.
         */
        static final int FINAL_FRAGMENT_ALREADY_REACHED     = SMCID + 0x07;
        static final int MESSAGE_ERROR                      = SMCID + 0x08;
        static final int BAD_ADDRESS_DISPOSITION            = SMCID + 0x09;
        static final int REPLY_STATUS_VERSION_MISMATCH      = SMCID + 0x0a;
        static final int REPEATED_ADDRESS_DISPOSITION       = SMCID + 0x0b;

        // invalid value of GIOPAddrDisposition type
        static final int INVALID_ADDR_DISPOSITION           = SMCID + 0x0c;
        // Invalid value of GIOP ReplyStatusType
        static final int INVALID_REPLY                      = SMCID + 0x0d;
        // Some value of AddressingDisposition was requested that is invalid for
        // the given ORB
        static final int REQUESTED_INVALID_DISPOSITION      = SMCID + 0x0e;
        // GIOP version read from the byte output stream is invalid
        // (neither 1.0 nor 1.2)
        static final int INVALID_VERSION                    = SMCID + 0x0f;
        /**
         * Raised for a GIOP message type value outside the known set.
         */
        static final int INVALID_MSG_TYPE                   = SMCID + 0x10;
        // Illegal value for GIOP reply status in message header
        static final int INVALID_REPLY_STATUS               = SMCID + 0x11;
        // Illegal value for GIOP locate reply status in message header
        static final int INVALID_LOCATE_REPLY_STATUS        = SMCID + 0x12;
        // Not enough bytes remaining to read a value of a particular type
        static final int ARGS_NV_LIST_BOUNDS                = SMCID + 0x13;
        // Condition signalled by a server if a client requests cancelation of
        // a request, but it is too late to stop it
        static final int REQUEST_CANCELLED                  = SMCID + 0x14;
        // A primitive value was requested to be read from the
        // stream but the value spanned
        // buffers (which it should not have done!)
        static final int PRIMITIVE_SPANS_BUFFERS            = SMCID + 0x15;
        // Data Conversion exception during codeset negotiation
        static final int INVALID_CODESETS_SERVICE_CONTEXT   = SMCID + 0x16;
        // For the rare case when a user has actually pulled an exception out
        // of a reply, but did not remove all the data from a reply
        static final int REQUEST_MESSAGE_NOT_CONSUMED       = SMCID + 0x17;
        // For the rare case when a user has actually pulled an exception out of
        // a request, but did not remove all the data from a request.
        // This only occurs with CORBA 2.3.1 exceptions.
        static final int REPLY_MESSAGE_NOT_CONSUMED         = SMCID + 0x18;
        // Occurs when an error occurs during transport
        static final int TRANSPORT_ERROR                    = SMCID + 0x19;
        // Not enough bytes remaining to read a value of a particular type from
        // a service context list
        static final int CONTEXT_NV_LIST_BOUNDS             = SMCID + 0x1A;
        // Invalid GIOP BiDirServiceContext ...
        static final int INVALID_BI_DIR_OFFER_SERVICE_CONTEXT = SMCID + 0x1B;
    }

    /**
     * Features that are not implemented; offsets run 0x00 to 0x0b with no gaps.
     */
    public interface NO_IMPLEMENT
    {
        /**
         * The entries from here to 0x07 each name an operation or feature that raises
         * NO_IMPLEMENT.
         */
        static final int SEND_ROUTED_CALLBACK               = SMCID + 0x00;
        static final int PREPARE_POLLED                     = SMCID + 0x01;
        static final int POLLED_REPLY_TIMEOUT               = SMCID + 0x02;
        static final int POLLED_REPLY_POLLABLE_SET          = SMCID + 0x03;
        static final int SERVER_REQUEST_POLICIES            = SMCID + 0x04;
        static final int SERVER_LOCATE_REQUEST_POLICIES     = SMCID + 0x05;
        static final int OPERATION_CONTEXTS                 = SMCID + 0x06;
        static final int SEND_REPLY_SERVICE_CONTEXTS        = SMCID + 0x07;
        // Raised if the underlying transport does not support
        // synchronous twoway messaging, but the
        // BiDirectionalGIOPPolicy in effect requires it.
        static final int TRANSPORT_TWOWAY_UNSUPPORTED       = SMCID + 0x08;
        // Attempt to discard the OutputStream while it remains in use
        static final int DISCARDING_OUT_STREAM              = SMCID + 0x09;
        // The GIOP Request Length is greater than (2^32 - 1), which is the
        // maximum length allowed by the GIOP protocol.
        static final int CURRENT_REQUEST_LENGTH             = SMCID + 0x0a;
        // The GIOP Reply Length is greater than (2^32 - 1), which is the
        // maximum length allowed by the GIOP protocol.
        static final int CURRENT_REPLY_LENGTH               = SMCID + 0x0b;
    }

    /**
     * Calls made in the wrong order or at the wrong point in request handling.
     */
    public interface BAD_INV_ORDER
    {
        // No valid stream exists for polling ...
        static final int POLLED_REPLY_STREAM                = SMCID + 0x00;
        // Server Request already called write_outputs()
        static final int SERVER_REQUEST_WRITE_OUTPUTS       = SMCID + 0x01;
        // Server Locate request already called write_outputs()
        static final int SERVER_LOCATE_REQUEST_WRITE_OUTPUTS = SMCID + 0x02;
        // A new Interceptor Factory cannot be installed unless no factories
        // have been registered, or all factories
        // have either a non-null or no rendezvous value.
        static final int INVALID_INTERCEPTOR_FACTORY_ORDER  = SMCID + 0x03;
        // The current is only accessible outside of receive/send points in
        // IDL operation invocation. 
        static final int CURRENT_ACCESSED_OUTSIDE_GIOP_INVOCATION  = SMCID + 0x04;
        // A call that is not stateless was made on a stateful interceptor
        // factory.
        static final int STATELESS_CALL_ON_STATEFUL_FACTORY  = SMCID + 0x05;
    }

    /**
     * Object references that cannot be used because of a bad target address or bad tagged
     * components.
     */
    public interface INV_OBJREF
    {
        /**
         * Raised when the target address in a reference cannot be used.
         */
        static final int BAD_TARGET_ADDRESS                 = SMCID + 0x00;
        static final int NO_CODESETS_COMPONENT              = SMCID + 0x01;
        /**
         * Raised when data is left over after a tagged component has been read.
         */
        static final int TRAILING_COMPONENT_DATA            = SMCID + 0x02;
    }

    /**
     * Invalid arguments to GIOP and interceptor code; offsets run 0x00 to 0x0d.
     */
    public interface BAD_PARAM
    {
        /**
         * Raised for a profile tag that is not recognized.
         */
        static final int UNKNOWN_PROFILE                    = SMCID + 0x00;
        // Occurs when "append_request" Is called with a null request object
        static final int NULL_REQUEST_INVOKED               = SMCID + 0x01;
        // Occurs when attempting to send or receive a fragment message, on
        // GIOP 1.0
        static final int GIOP_1_0_MESSAGE_TYPE              = SMCID + 0x02;
        /* Occurs when calling find_server_request_interceptor_factory with
           a name not returned by a
           find_server_request_interceptor_factory call */
        static final int UNKNOWN_SERVER_INTERCEPTOR_FACTORY = SMCID + 0x03;
        // Occurs in a client conversation when extracting codeset service
        // context data from a ClientRequestInfo object
        static final int NO_CODESETS_SERVICE_CONTEXT        = SMCID + 0x04;
        // Occurs in a client conversation when extracting codeset service
        // context data from a ClientRequestInfo object
        static final int BAD_CODESETS_SERVICE_CONTEXT       = SMCID + 0x05;
        // Occurs when too few or too many interceptors are registered with
        // a ServerRequest.
        static final int INVALID_INTERCEPTOR                = SMCID + 0x06;
        // Occurs when a null ClientRequestInfo is invoked
        static final int INVALID_CLIENT_REQUEST             = SMCID + 0x07;
        // Occurs when a user passes a non exception to one of the
        // possible ReplyInterceptor
        // methods
        static final int NOT_EXCEPTION                      = SMCID + 0x08;
        // An unknownCharSet was passed into the utility class
        // TransmissionCodeSetUtil
        static final int UNKNOWN_TRANSMISSION_CODESET       = SMCID + 0x09;
        // A given say; for example, the data part of a ServiceContext, was not
        // allowed to be null, but the parameter was actually null
        static final int UNEXPECTED_NULL                    = SMCID + 0x0a;
        // A TaggedComponent encountered during IOR parsing that is for a
        // component we do not recognize
        static final int UNKOWN_COMPONENT_TAG               = SMCID + 0x0b;
        // A tagged component was found where the contents directly or
        // indirectly contained tagged components used for a
        // policy but the policy was not recognized
        static final int UNKOWN_POLICY_TYPE                 = SMCID + 0x0c;
        /**
         * Raised when a bidirectional id is not valid.
         */
        static final int INVALID_BI_DIR_ID                  = SMCID + 0x0d;
    }

    /**
     * Failures while setting up server interceptor bindings and default policies.
     */
    public interface INITIALIZE
    {
        // The Iterable construction for the list of Temporary
        //Server Interceptor Factories
        // and Server Interceptor Factories for a particular process was
        // invalid
        // Usually encountered in multithreaded initialization of server
        // interceptors...
        static final int SERVER_BINDING_LIST_SYNTAX         = SMCID + 0x00;
        // A failed cast in a static method in
        // the ServerInterceptorRegistry.
		static final int SERVER_BINDING_LIST_UNKNOWN_FACTORY = SMCID + 0x01;
        // The ORB must have already been initialized on the
        // current thread prior to calling this method
        static final int DEFAULT_POLICY_VALUE               = SMCID + 0x02;
    }

    /**
     * Internal consistency checks; these point to a broken state rather than bad caller input.
     */
    public interface INTERNAL
    {
        // IROrb required for sending reply status
        static final int SEND_REPLY_STATUS                  = SMCID + 0x00;
        // IROrb required for sending Locate reply status
        static final int SEND_LOCATE_REPLY_STATUS           = SMCID + 0x01;
        // Server Request already called write_outputs()
        static final int SERVER_REQUEST_WRITE_OUTPUTS       = SMCID + 0x02;
        // An invalid version of GIOP has been found that doesn't
        // correspond to a byte output stream...
        static final int CREATE_OUTSTREAM_VERSION           = SMCID + 0x03;

        // The codset negotiation state during request processing was
        // not in a valid state.
        static final int CODESET_NEGOTIATION_STATE          = SMCID + 0x04;

        // Internal bug check to determin if the request and reply id in the 
        // same in a reply.
        static final int REQUEST_REPLY_ID_MISMATCH          = SMCID + 0x05;
    }

    /**
     * One code only, at offset 0x00.
     */
    public interface OBJECT_NOT_EXIST
    {
        // Server has received a request for an object that it cannot process
        static final int UNKNOWN_OBJECT                     = SMCID + 0x00;
    }
}
