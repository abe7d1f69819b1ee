/*
 * Adds server-side state to JSSLSupport: a client authentication policy, a temporary key store and
 * session ID allocation. Each instance takes a process-wide factory ID when it is constructed.
 * Each session ID packs that factory ID, a per-instance serial number, the clock and a secure
 * random long into 24 bytes. pregenerateTmpKeys reads the inherited cipher suites and fills the
 * store ahead of time with the key pairs those suites need.
 */
package com.elvinex.jssl;

public class JSSLServerSupport extends JSSLSupport
{

   ////////////////////////////////////////////////////////////////////////////
   // constructors                                                           //
   ////////////////////////////////////////////////////////////////////////////

   public JSSLServerSupport ()
   {
      factoryID = allocateStaticID();
   }


   ////////////////////////////////////////////////////////////////////////////
   // public methods                                                         // 
   ////////////////////////////////////////////////////////////////////////////

   public void setClientAuthentication (int clientPolicy)
   {
      this.clientAuthentication = clientPolicy;
   }

   public int getClientAuthentication ()
   {
      return this.clientAuthentication;
   }

   public void setTmpKeyStore (JSSLTmpKeyStore store)
   {
      if (store == null)
         throw new NullPointerException();
      this.store = store;
   }

   public JSSLTmpKeyStore getTmpKeyStore ()
   {
      return this.store;
   }

  /**
    * Generates all possible temporary keys needed for the cipher suites
    * offered by the server in a JSSL session.
    *
    * @exception JSSLException
    */
   public void pregenerateTmpKeys ()
      throws JSSLException
   {
      // Bit flags for the key pairs to fill: 1 is RSA 512, 2 is RSA 1024, 4 is DH 512 and 8 is DH
      // 1024. OR-ing means each pair is requested at most once, however many suites need it.
      int what = 0;
      JSSLCipherSuite[] suites = this.cipherSuites;
      for (int i=0; i<suites.length; i++) 
      {
         switch (suites[i].getKeyExchangeAlgorithm().getID()) {
          case 4:
          case 5:
          case 6:
            // Any limit other than exactly 512 takes the 1024-bit key. For example, a suite with
            // ID 4 and limit 512 sets bit 4, while a suite with ID 1 and limit 2048 sets bit 2.
            if (suites[i].getMaxAsymmetricBits() == 512)
               what |= 4;
            else
               what |= 8;
            break;
          case 1:
            if (suites[i].getMaxAsymmetricBits() == 512)
               what |= 1;
            else
               what |= 2;
            break;
         }
      }
      try {
         if ((what&1)!=0)
            store.pingTmpKeyPair("RSA", 512);
         if ((what&2)!=0)
            store.pingTmpKeyPair("RSA", 1024);
         if ((what&4)!=0)
            store.pingTmpKeyPair("DH", 512);
         if ((what&8)!=0)
            store.pingTmpKeyPair("DH", 1024);
      } catch (Exception e) {
         // Any store failure, checked or unchecked, is wrapped with its cause, so callers see only
         // JSSLException.
         throw new JSSLException("Temporary key store error", e);
      }
   }

   public JSSLSessionID allocateSessionID () throws JSSLException
   {
      // 24 bytes is within JSSLSessionID's 32-byte maximum, so the constructor below will not
      // reject it.
      byte [] retv = new byte[24];
      // Set bytes 0-3 to factory ID,
      // bytes 4-7 to sequential instance serial number,
      // bytes 8-15 to current time,
      // bytes 16-23 to a long from the secure random generator. 
      int id = allocateInstanceID();
      for (int i=0; i<4; i++)
      {
         // Big-endian: for i=0 the shift is 24, so byte 0 is the top byte; a factoryID of 2 gives
         // the bytes 00 00 00 02.
         retv[i] = (byte) (factoryID >> (8*(3-i)));
         retv[4+i] = (byte) (id >> (8*(3-i)));
      }
      // Adds eight bytes that do not follow from the counters or the clock.
      long r = getSecureRandom().nextLong();
      long n = System.currentTimeMillis();
      for (int i=0; i<8; i++)
      {
         retv[8+i] = (byte) (n >> (8*(7-i)));
         retv[16+i] = (byte) (r >> (8*(7-i)));
      }
      return new JSSLSessionID(retv);
   }

   public String toString ()
   {
      StringBuffer r = new StringBuffer("JSSLServerSupport[");
      super.toString(r);
      r.append(",clientAuthentication=").append(clientAuth());
      r.append(",tmpKeyStore=").append(store);
      r.append("]");
      return r.toString();
   } 

   ////////////////////////////////////////////////////////////////////////////
   // private methods                                                        //
   ////////////////////////////////////////////////////////////////////////////

   private static synchronized int allocateStaticID ()
   { 
      // Static and class-synchronized, so concurrent constructors get distinct factory IDs; the
      // counter wraps on int overflow.
      return staticID++; 
   }

   private synchronized int allocateInstanceID ()
   { 
      // Synchronized on the instance, so concurrent allocateSessionID calls get distinct serial
      // numbers.
      return instanceID++; 
   }

   private String clientAuth ()
   {
      // Any value other than 0, 1 or 2 prints as "?"; setClientAuthentication stores any value
      // without checking it.
      return clientAuthentication == 0 ? "None" :
         clientAuthentication == 1 ? "Requested" :
         clientAuthentication == 2 ? "Required" : "?";
   }


   ////////////////////////////////////////////////////////////////////////////
   // member variables                                                       //
   ////////////////////////////////////////////////////////////////////////////
   
   private static int staticID; 
   private int factoryID;
   private int instanceID;
   private int clientAuthentication;
   /**
    * Starts with a fresh store, and setTmpKeyStore rejects null, so pregenerateTmpKeys never sees
    * a null store.
    */
   private JSSLTmpKeyStore store = new JSSLTmpKeyStore();

}  // class JSSLServerSupport
