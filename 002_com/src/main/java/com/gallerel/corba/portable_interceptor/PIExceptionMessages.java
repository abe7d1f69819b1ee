package com.gallerel.corba.portable_interceptor;

/**
 * Texts of the exceptions raised by the portable interceptor plug-in.
 */
final class PIExceptionMessages
{
    static final String ILLEGAL_EXCEPTION_THROWN_MSG =
        "a portable interceptor threw an exception that is not allowed at this interception point";
    /**
     * This message takes two arguments: %0 is the interceptor and %1 the exception.
     */
    static final String IORINTERCEPTOR_THREW_EXCEPTION_MSG =
        "IOR interceptor %0 threw an exception: %1";
}
