/*
 * Client-side request object that pairs a Request with the ClientInvocation carrying it. Binding
 * details are not stored here: profile, IOR, profile index, resolved policies, thread context and
 * both end times are read from the invocation on each call. The request and reply service contexts
 * and the requesting principal are plain fields that callers set and read.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ClientInvocation;
import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Request;
import org.omg.IOP.ServiceContext;
import org.omg.TimeBase.UtcT;

public class ClientRequestImpl extends LocalObject 
   implements ClientRequest 
{
   /**
    * Both service context arrays start null and stay null until their setters are called.
    */
   public ClientRequestImpl(Request request, ClientInvocation client_invocation, boolean response_expected)
   {
      m_request = request;
      m_client_invocation = client_invocation;
      m_response_expected = response_expected;
      m_requesting_principal = null;
   }
       
   public String toString () { return "ClientRequestImpl"; }

   // not part of CORBA interface

   public boolean response_expected() { return m_response_expected; }
   public Request request() { return m_request; }
   /**
    * Each accessor delegates on every call, so it reflects whatever the invocation holds at that
    * moment rather than a value captured at construction.
    */
   public Profile profile() { return m_client_invocation.bound_profile(); }
   public IOR ior() { return m_client_invocation.bound_ior(); }
   public int profile_index() { return m_client_invocation.bound_profile_index(); }
   public EffectivePolicySet policies() { return m_client_invocation.resolved_policies(); }
   public ServiceContext[] request_contexts() { return m_request_contexts; }
   public void request_contexts(ServiceContext[] request_contexts) { m_request_contexts = request_contexts; }
   public ServiceContext[] reply_contexts() { return m_reply_contexts; }
   public void reply_contexts(ServiceContext[] reply_contexts) { m_reply_contexts = reply_contexts; }
   public ThreadContext thread_context() { return m_client_invocation.thread_context(); }

   // ... not part of CORBA interface

   public UtcT request_end_time() { return m_client_invocation.request_end_time(); }
   public UtcT reply_end_time() { return m_client_invocation.reply_end_time(); }

   // CORBA interface

   public byte[] requesting_principal() { return m_requesting_principal; }
   /**
    * The byte array is stored as given.
    */
   public void requesting_principal(byte[] requesting_principal) { m_requesting_principal = requesting_principal; }
    
   private Request                m_request;
   private ClientInvocation       m_client_invocation;
   private boolean                m_response_expected;
   private ServiceContext[]       m_request_contexts;
   private ServiceContext[]       m_reply_contexts;
   private byte[]                 m_requesting_principal;
}
