/*
 * Stream-based variant of ClientRequestImpl with no Request object. It passes null to the
 * superclass, so request() returns null. Instead it carries the operation name and target
 * directly, plus an input stream and an Environment that callers set later.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ClientInvocation;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;

import org.omg.CORBA.Environment;

public class ClientStreamRequestImpl 
   extends ClientRequestImpl
   implements ClientStreamRequest 
{
   public ClientStreamRequestImpl(ClientInvocation client_invocation,
                                  boolean response_expected,
                                  String operation_name,
                                  org.omg.CORBA.Object target)
   {
      // Null here means the inherited request() accessor returns null for every stream request.
      super(null, client_invocation, response_expected);
      m_operation_name = operation_name;
      m_target = target;
   }

   public String toString () { return "ClientStreamRequestImpl"; }

   // CORBA interface

   public String operation_name() { return m_operation_name; }

   // Normally this would be a method on ClientRequest, but we are extending ClientRequestImpl.
   public void input_stream(InStream input_stream) { m_input_stream = input_stream; }
   /**
    * Null until the setter above has been called.
    */
   public InStream input_stream() 
   { 
      return m_input_stream; 
   }
   public void environment(Environment env) { m_env = env; }
   public Environment environment() { return m_env; }
   public org.omg.CORBA.Object target() { return m_target; }

   private String m_operation_name;
   private InStream m_input_stream;
   private Environment m_env;
   private org.omg.CORBA.Object m_target;
}
