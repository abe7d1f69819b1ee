/*
 * Interface exposing an int tag, a byte array of octets, and a method that writes octets to an
 * OutStream.
 */
package com.gallerel.corba.IT_IOR;

import com.gallerel.corba.IT_CORBA.OutStream;

public interface Component extends org.omg.CORBA.Object {

   public int tag();
   public byte[] octets();
   public void marshal_octets(OutStream stream);
}
