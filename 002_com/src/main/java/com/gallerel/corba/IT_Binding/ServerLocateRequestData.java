/*
 * Interface for a locate request as seen by a server. It has getters for the ORB, object key,
 * policies, thread context, status, exception and forward IOR, plus setters that record the
 * outcome.
 */
package com.gallerel.corba.IT_Binding;

import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.ORB;

public interface ServerLocateRequestData
    extends org.omg.CORBA.Object {
   
   ORB orb();

   byte[] object_key();

   EffectivePolicySet policies();

   ThreadContext thread_context();

   ServerLocateRequestStatus status();

   org.omg.CORBA.Any except();

   IOR forward_ior();

   void set_object_here();

   void set_unknown_object();

   void set_exception( org.omg.CORBA.Any except);

   void set_forward_ior( IOR ior, boolean permanent);
};
