/*
 * Declares a named factory returning an interceptor for given policies and a next interceptor.
 */
package com.gallerel.corba.IT_Binding;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;

public interface ServerRequestInterceptorFactory extends org.omg.CORBA.Object
{
    String name();
    ServerRequestInterceptor get_interceptor(EffectivePolicySet policies,
        ServerRequestInterceptor next);
}
