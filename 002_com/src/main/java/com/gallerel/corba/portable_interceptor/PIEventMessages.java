package com.gallerel.corba.portable_interceptor;

/**
 * Texts of the event log messages of the portable interceptor plug-in.
 */
final class PIEventMessages
{
    /**
     * A %0 is filled with the argument. These are not java.util.Formatter patterns.
     */
    static final String ORBINITIALIZER_THREW_EXCEPTION_MSG =
        "ORBInitializer threw an exception: %0";
    static final String INIT_REF_REGISTERED_MSG =
        "initial reference registered: %0";
    static final String CLIENT_INTERCEPTOR_REGISTERED_MSG =
        "client request interceptor registered: %0";
    static final String SERVER_INTERCEPTOR_REGISTERED_MSG =
        "server request interceptor registered: %0";
    static final String IOR_INTERCEPTOR_REGISTERED_MSG =
        "IOR interceptor registered: %0";
    static final String POLICY_FACTORY_REGISTERED_MSG =
        "policy factory registered for policy type %0";
    /**
     * This text has no placeholder and ends in a space, so it is a prefix that other text is
     * appended to.
     */
    static final String ATTEMPTED_TO_RAISE_FORWARDREQUEST_FROM_MSG =
        "attempted to raise ForwardRequest from ";
    static final String RECEICE_REQUEST_NOT_SUPPORTED_MSG =
        "receive_request, which does not support it; interceptor: %0";
    /**
     * This text begins with a space because it is a suffix after a name. The exception goes in %0.
     */
    static final String THREW_EXCEPTION_MSG =
        " threw an exception: %0";
}
