/*
 * Declares a CORBA object that keeps ServerInMessageInterceptorFactory registrations and offers
 * get_server_binding. That call takes policies, an outgoing interceptor and a default work queue,
 * and returns nothing.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;

public interface ServerFactoryManager
        extends org.omg.CORBA.Object
{
  byte[] connection_rejection_message ();

  void register_factory (
         ServerInMessageInterceptorFactory factory
    );

  void unregister_factory (
         ServerInMessageInterceptorFactory factory
    );

  void get_server_binding (
         EffectivePolicySet       policies,
         OutMessageInterceptor    out_interceptor,
         WorkQueue                default_work_queue
    );

}
