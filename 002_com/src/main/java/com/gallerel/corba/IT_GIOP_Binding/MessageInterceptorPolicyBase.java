package com.gallerel.corba.IT_GIOP_Binding;

/**
 * A CORBA object interface whose only operation reports, as a boolean, whether message interceptor
 * support is required.
 */
public interface MessageInterceptorPolicyBase extends org.omg.CORBA.Object
{
    boolean requires_message_interceptor_support();
}
