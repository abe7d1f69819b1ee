/*
 * Declares per-request data for a server-side call: target key, operation name, effective
 * policies, request and reply service contexts, arguments, result, exception, forward IOR, time
 * limits and sync scope, with setters for the outcome.
 */
package com.gallerel.corba.IT_Binding;

import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.Any;
import org.omg.CORBA.Context;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.IOP.ServiceContext;
import org.omg.TimeBase.UtcT;

public interface ServerRequestData extends org.omg.CORBA.Object
{
    ORB orb();

    byte[] object_key();

    String operation();

    EffectivePolicySet policies();

    ServiceContext[] request_contexts();
    ServiceContext[] reply_contexts();
    void reply_contexts(ServiceContext[] arg);

    ThreadContext thread_context();

    Context client_context();

    ServerRequestStatus status();

    NVList arguments();
    void arguments(NVList args);
    Any result();
    void result(Any arg);
    Any except();
    IOR forward_ior();

    UtcT request_end_time();
    UtcT reply_end_time();
    boolean response_expected();
    short sync_scope();
    byte[] requesting_principal();

    /**
     * Three outcome setters; the exception setter flags a system exception and the forward setter
     * flags a permanent forward.
     */
    void set_success();
    void set_exception(Any arg, boolean isSystemException);
    void set_forward_ior(IOR arg, boolean isPermanentForward);
}
