/*
 * Declares a named factory that builds an OutMessageInterceptor from a policy set, an existing
 * outgoing interceptor and a default work queue.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;

public interface ServerInMessageInterceptorFactory
        extends org.omg.CORBA.Object
{
  String name ();

  OutMessageInterceptor create_interceptor (
         EffectivePolicySet     policies,
         OutMessageInterceptor  out_interceptor,
         WorkQueue              default_work_queue
    );
}
