package com.elvinex.jssl;

import com.elvinex.jssl.internal.Util;

/**
  * Object that keeps the session ID of a JSSL session.
  * Session ID can be up to 32 bytes in the current implementation.
  * Used to identify JSSL sessions to enable server-side caching.
  */
public class JSSLSessionID
{


   ////////////////////////////////////////////////////////////////////////////
   // constructors                                                           //
   ////////////////////////////////////////////////////////////////////////////

  /**
    * Constructs a session ID with the byte array given as the parameter.
    *
    * @param id Byte array containing the session ID bytes. The length
    *           of the ID must be less than or equal to MAX_SESSION_ID_BYTES.
    */
   public JSSLSessionID (byte[] id)
   {
      if (id.length > MAX_SESSION_ID_BYTES)
         throw (new IllegalArgumentException("Invalid session ID length: " + id.length));
      // The array is not copied. Changing it afterwards changes this ID's equality and hash, which
      // breaks lookups of it as a Hashtable key in the session cache.
      this.id = id;
   }
   
  /**
    * Constructs a session ID with no bytes in it.
    */
   public JSSLSessionID ()
   {
      super();
      this.id = new byte[0];
   }
   
   ////////////////////////////////////////////////////////////////////////////
   // public methods                                                         //
   ////////////////////////////////////////////////////////////////////////////

  /**
    * Returns the session ID bytes in this object.
    * 
    * @return The byte array containing the session ID bytes.
    */
   public final byte[] getID ()
   {
      // Returns the internal array, so writing to it alters the ID.
      return this.id;
   }


  /**
    * Checks the equality of two session IDs.
    * 
    * @param rhs Session ID to check.
    * @return True if the session IDs are equal, false otherwise.
    */
   public final boolean equals (Object rhs)
   {
      if (rhs == null || !(rhs instanceof JSSLSessionID))
         return false;
      return Util.equals(this.id, ((JSSLSessionID)rhs).id);
   }


   public final int hashCode ()
   {
      int r = 0;
      // Signed bytes with silent int overflow. Example: {1, 2} gives 1*37+2 = 39, and an empty ID
      // gives 0.
      for (int i=0; i<this.id.length; i++)
         r = r * 37 + id [i];
      return r;
   }

   public String toString ()
   {
      return "0x" + Util.toHexString(this.id);
   }

   ////////////////////////////////////////////////////////////////////////////
   // member variables                                                       //
   ////////////////////////////////////////////////////////////////////////////

   public static final int MAX_SESSION_ID_BYTES = 32;
   /**
    * Shared instance with a zero-length ID.
    */
   public static final JSSLSessionID EMPTY_SESSION_ID = new JSSLSessionID();

   private byte[] id;


}  // class JSSLSessionID
