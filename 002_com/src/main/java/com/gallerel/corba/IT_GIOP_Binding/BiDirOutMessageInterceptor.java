/*
 * Extends the outgoing message interceptor with two validation calls. Each takes an effective
 * policy set and a boolean-sequence holder and returns a boolean.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.BooleanSeqHolder;

public interface BiDirOutMessageInterceptor extends OutMessageInterceptor
{
    boolean validate_endpoint_policies(EffectivePolicySet _arg0, BooleanSeqHolder _arg1);
    boolean validate_client_policies(EffectivePolicySet _arg0, BooleanSeqHolder _arg1);
}
