/*
 * Interface for a server-side binding that exposes effective policies and invocation counts. It
 * dispatches requests and locate requests and can be unbound or given a callback.
 */
package com.gallerel.corba.IT_Binding;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;

public interface ServerBinding
    extends org.omg.CORBA.Object {
   EffectivePolicySet policies();

   int active_invocations();

   int total_invocations();

   void dispatch_request(ServerRequest request);

   void dispatch_locate_request(ServerLocateRequest locate_request);

   void invocation_complete();

   void unbind();

  boolean unbind_if_inactive(
       int active_incocations_threshold
   );

   void set_callback(ServerBindingCallback cb);
}
