package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_GSP_Component.GSPComponent;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.ORB;

/**
 * Immutable holder for the single secure flag; instances are shared through the component factory,
 * so they must not change after construction.
 */
public class GSPComponentImpl extends org.omg.CORBA.LocalObject
         implements GSPComponent
{
   //
   // instance variables
   //
   private boolean m_is_secure;
   /**
    * Kept only so octets() can create a standalone encapsulation stream.
    */
   private ORB m_orb;

   //
   // constructor GSPComponentImpl()
   //
   GSPComponentImpl(boolean is_secure, ORB orb)
   {
      m_is_secure=is_secure;
      // Save the orb for creating encapsulation streams
      m_orb=orb;
   }

   //
   // is_secure()
   //
   public boolean is_secure() { return m_is_secure; }
   //
   // marshal_data()
   //
   private void marshal_data(OutStreamImpl out_stream)
   {
      // write data to the output stream
      out_stream.write_boolean(m_is_secure);
      // flush any internal buffers
      out_stream.flush();
   }

   //
   // marshal_octets()
   //
   public void
   marshal_octets(OutStream out_stream)
   {
      // create an encapsulation stream over the given stream
      OutStreamImpl encaps_stream = new OutStreamImpl(out_stream);
      // use the encapsulation stream to store the component data
      marshal_data(encaps_stream);
   }

   //
   // octets()
   //
   public byte[]
   octets()
   {
      // The standalone stream is made with true as its second argument, unlike marshal_octets,
      // which nests inside a caller's stream.
      OutStreamImpl encaps_stream = new OutStreamImpl(m_orb,true);
      // use the encapsulation stream to store the component data
      marshal_data(encaps_stream);
      // The result is the encapsulated bytes holding just the boolean; get_component in the
      // factory reads exactly this layout back.
      return encaps_stream.octets();
   }

   //
   // tag()
   // -- implement the Component interface
   //
   public int
   tag() { return 1230266180; }
}
