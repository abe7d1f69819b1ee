/*
 * Maps minor codes of this subsystem to text by passing fixed tables and a base value to the
 * shared static to_string_impl of MinorCodeStringifier. The two arrays line up by position:
 * exception_array has fifteen entries and name_array has fifteen rows, so row i lists the names
 * kept for exception_array[i]. The rows differ in length, from one name to twenty-eight, and
 * nothing else is computed here.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

public class IT0200 extends MinorCodeStringifier
{
    private static final String subsystem = "IT_GIOP";
    /**
     * Order matters, since each entry is paired by index with a row of name_array; for example,
     * index 12 is TIMEOUT and pairs with the three EXPIRED_AWAITING names.
     */
    private static final String[] exception_array = {"INITIALIZE", "MARSHAL", "COMM_FAILURE", "TRANSIENT", "INV_OBJREF", "BAD_PARAM", "BAD_INV_ORDER", "NO_IMPLEMENT", "INTERNAL", "OBJECT_NOT_EXIST", "OBJ_ADAPTER", "NO_MEMORY", "TIMEOUT", "BAD_CONTEXT", "DATA_CONVERSION"};
    /**
     * Some names recur in more than one row, such as MESSAGE_ERROR under MARSHAL and TRANSIENT,
     * CANNOT_PROCESS_REQUEST under TRANSIENT and OBJ_ADAPTER, and DISCARDING_OUT_STREAM under
     * NO_IMPLEMENT and NO_MEMORY, so a name alone does not show its row; inserting a name mid-row
     * shifts the index of every later name in that row.
     */
    private static final String[][] name_array = {{"SERVER_BINDING_LIST_SYNTAX", "SERVER_BINDING_LIST_UNKNOWN_FACTORY", "DEFAULT_POLICY_VALUE"},
                                                {"FRAGMENT_VERSION_MISMATCH", "REPLY_VERSION_MISMATCH", "REPLY_ID_MISMATCH", "NON_REPLY_MESSAGE", "BAD_LOCATE_STATUS", "LOCATE_STATUS_VERSION_MISMATCH", "NON_ZERO_RESERVED_OCTETS", "FINAL_FRAGMENT_ALREADY_REACHED", "MESSAGE_ERROR", "BAD_ADDRESS_DISPOSITION", "REPLY_STATUS_VERSION_MISMATCH", "REPEATED_ADDRESS_DISPOSITION", "INVALID_ADDR_DISPOSITION", "INVALID_REPLY", "REQUESTED_INVALID_DISPOSITION", "INVALID_VERSION", "INVALID_MSG_TYPE", "INVALID_REPLY_STATUS", "INVALID_LOCATE_REPLY_STATUS", "ARGS_NV_LIST_BOUNDS", "REQUEST_CANCELLED", "PRIMITIVE_SPANS_BUFFERS", "INVALID_CODESETS_SERVICE_CONTEXT", "REQUEST_MESSAGE_NOT_CONSUMED", "REPLY_MESSAGE_NOT_CONSUMED", "TRANSPORT_ERROR", "CONTEXT_NV_LIST_BOUNDS", "INVALID_BI_DIR_OFFER_SERVICE_CONTEXT"},
                                                {"CONNECTION_LOST", "LOCAL_CONNECTION_CLOSED", "REMOTE_CONNECTION_CLOSED"},
                                                {"MESSAGE_ERROR", "INVALID_MESSAGE", "CLOSE_CONNECTION", "CLOSE_DISORDERLY", "CANNOT_PROCESS_REQUEST", "SERVER_REJECT_HOLDING"},
                                                {"BAD_TARGET_ADDRESS", "NO_CODESETS_COMPONENT", "TRAILING_COMPONENT_DATA"},
                                                {"UNKNOWN_PROFILE", "NULL_REQUEST_INVOKED", "GIOP_1_0_MESSAGE_TYPE", "UNKNOWN_SERVER_INTERCEPTOR_FACTORY", "NO_CODESETS_SERVICE_CONTEXT", "BAD_CODESETS_SERVICE_CONTEXT", "INVALID_INTERCEPTOR", "INVALID_CLIENT_REQUEST", "NOT_EXCEPTION", "UNKNOWN_TRANSMISSION_CODESET", "UNEXPECTED_NULL", "UNKOWN_COMPONENT_TAG", "UNKOWN_POLICY_TYPE", "INVALID_BI_DIR_ID"},
                                                {"POLLED_REPLY_STREAM", "SERVER_REQUEST_WRITE_OUTPUTS", "SERVER_LOCATE_REQUEST_WRITE_OUTPUTS", "INVALID_INTERCEPTOR_FACTORY_ORDER", "CURRENT_ACCESSED_OUTSIDE_GIOP_INVOCATION", "STATELESS_CALL_ON_STATEFUL_FACTORY"},
                                                {"SEND_ROUTED_CALLBACK", "PREPARE_POLLED", "POLLED_REPLY_TIMEOUT", "POLLED_REPLY_POLLABLE_SET", "SERVER_REQUEST_POLICIES", "SERVER_LOCATE_REQUEST_POLICIES", "OPERATION_CONTEXTS", "SEND_REPLY_SERVICE_CONTEXTS", "TRANSPORT_TWOWAY_UNSUPPORTED", "DISCARDING_OUT_STREAM", "CURRENT_REQUEST_LENGTH", "CURRENT_REPLY_LENGTH"},
                                                {"SEND_REPLY_STATUS", "SEND_LOCATE_REPLY_STATUS", "SERVER_REQUEST_WRITE_OUTPUTS", "CREATE_OUTSTREAM_VERSION", "CODESET_NEGOTIATION_STATE", "REQUEST_REPLY_ID_MISMATCH"},
                                                {"UNKNOWN_OBJECT"},
                                                {"CANNOT_PROCESS_REQUEST", "SERVER_REJECT_PERMANENT", "UNKNOWN_EXCEPTION_OCCURED"},
                                                {"INSTREAM_QUEUE", "BUFFER_EXTEND_FAILED", "DISCARDING_OUT_STREAM"},
                                                {"EXPIRED_AWAITING_INCOMING_MESSAGE", "EXPIRED_AWAITING_NEXT_FRAGMENT", "EXPIRED_AWAITING_BINDING_COMPLETION"},
                                                {"NIL_CONTEXT_PASSED"},
                                                {"PRINCIPAL_TO_STRING", "STRING_TO_PRINCIPAL"}};

    /**
     * Forwards guid and minor unchanged, together with 0x49540200, whose low part 0x200 matches
     * the class name, and this file's three tables.
     */
    protected String to_string_impl(String guid,int minor)
    {
        // minor code base of this subsystem (0x49540200)
        return MinorCodeStringifier.to_string_impl(guid, minor,
                                                   1230242304,
                                                   subsystem,
                                                   exception_array,
                                                   name_array);
    }
}
