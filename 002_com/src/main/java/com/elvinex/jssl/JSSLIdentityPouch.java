package com.elvinex.jssl;

import com.elvinex.jssl.impl.ClientCertificateType;
import com.elvinex.jssl.interfaces.ClientIdentityPicker;
import com.elvinex.jssl.interfaces.ServerIdentityPicker;

/**
  * Contains a number of identities, and picks the identity to be 
  * used by the JSSL object, with the help of the registered
  * identity pickers.
  *
  */
public class JSSLIdentityPouch 
{


   ////////////////////////////////////////////////////////////////////////////
   // public methods                                                         //
   ////////////////////////////////////////////////////////////////////////////

  /**
    * Adds a SSL identity to the identity collection.
    *
    * @param id The identity to be added.
    *
    * @exception IllegalArgumentException In case the identity is not complete.
    */
   synchronized public void addIdentity (JSSLIdentity id) throws JSSLException
   {
      // A null identity throws NullPointerException. An incomplete one throws
      // IllegalArgumentException, not the declared JSSLException.
      java.security.PrivateKey k = id.getPrivateKey();
      int c = id.getCertificateCount();
      if (k == null || c == 0)
         throw (new IllegalArgumentException(
            "Incomplete identity"));
      ids.addElement(id);
   }; // addIdentity

  /**
    * Adds a SSL server identity picker
    * 
    * @param picker The ServerIdentityPicker object that JSSL objects
    *   using this pouch will callback for server identity picking.
    */
   public void setServerIdentityPicker (ServerIdentityPicker picker)
   {
      this.serverPicker = picker;
   }

  /**
    * Retrieves the server identity picker 
    *
    * @return The identity picker that JSSL objects
    *   using this pouch will callback for server identity picking.
    */
   public ServerIdentityPicker getServerIdentityPicker ()
   {
      return this.serverPicker;
   }
   
  /**
    * Adds a SSL client identity picker
    * 
    * @param picker The ClientIdentityPicker object that JSSL objects
    *   using this pouch will callback for client identity picking.
    */
   public void setClientIdentityPicker (ClientIdentityPicker picker)
   {
      this.clientPicker = picker;
   }

  /**
    * Retrieves the client identity picker 
    *
    * @return The identity picker that JSSL objects
    *   using this pouch will callback for client identity picking.
    */
   public ClientIdentityPicker getClientIdentityPicker ()
   {
      return this.clientPicker;
   }
   
   int getIdentityCount ()
   {
      return ids.size();
   }

   JSSLIdentity getIdentity (int pos)
   {
      // Only positions at or past the end give null; a negative position still throws from
      // elementAt.
      if (pos < ids.size())
         return (JSSLIdentity) ids.elementAt(pos);
      else
         return null;
   }

  /**
    * Picks identities for a server-side SSL object.
    *
    * @param cs JSSLCipherSuite of the session.
    * 
    * @exception JSSLException 
    *   In case there is a problem with a certificate in the identity
    */
   synchronized public JSSLIdentity[] pickServerIdentity (
      JSSLCipherSuite cs)
   throws JSSLException
   {
      java.security.cert.X509Certificate cert;
      java.util.Vector retv = new java.util.Vector();
      // Identities are matched by comparing this key string with getIdentityKey. A DH identity
      // with an unrecognised signature algorithm throws and aborts the whole pick.
      String need = getCipherSuiteKey(cs);
      for (java.util.Enumeration e = ids.elements(); e.hasMoreElements(); )
      {
         JSSLIdentity idm = (JSSLIdentity) e.nextElement();
         String have = getIdentityKey(idm);
         if (!(have.equals(need)))
            continue;
         // Key usage is read from the first certificate only, the entity's own.
         cert = idm.getCertificate(0);
         boolean [] ku = cert.getKeyUsage();
         // X.509 KeyUsage bit 0 is digitalSignature and bit 2 is keyEncipherment. A certificate
         // without the extension allows both.
         boolean digital = (ku == null || ku[0]); 
         boolean enc = (ku == null || ku[2]); 
         boolean usable = false;
         boolean perfect = false;
         // For any key exchange ID not listed here, both flags stay false and the identity is
         // skipped.
         switch (cs.getKeyExchangeAlgorithm().getID())
         {
          case 0:
            usable = enc;
            perfect = false;
            break;
          case 1:
            usable = digital;
            // Perfect only when encipherment is allowed and JSSLSupport.str of the public key does
            // not exceed the suite's maximum asymmetric bits.
            perfect = enc &&
               JSSLSupport.str(cert.getPublicKey()) <= cs.getMaxAsymmetricBits();
            break;
          case 4:
          case 5:
            usable = digital;
            break;
         }
         // Perfect matches go to the front, so later perfect matches end up ahead of earlier ones.
         // Merely usable ones are appended in pouch order.
         if (perfect)
            retv.insertElementAt(idm, 0);
         else if (usable)
            retv.addElement(idm);
      }
      JSSLIdentity retv1[] = new JSSLIdentity[retv.size()];
      retv.copyInto(retv1);
      return retv1;
   }

  /**
    * Picks identities for a client-side SSL object.
    *
    * @param ctypes  An array of the certificate types 
    *    offered by the server
    * @param distinguishedNames An array of the CA subject
    *   names the client is interested in.
    * 
    * @exception JSSLException 
    *   In case there is a problem with a certificate in the identity
    */
   synchronized public JSSLIdentity[] pickClientIdentity (
      ClientCertificateType[] ctypes, byte[][] distinguishedNames)
      throws JSSLException
   {
      // Type keys and decoded CA names share one table. Empty strings stand in as values because
      // Hashtable rejects null.
      java.util.Hashtable needType = new java.util.Hashtable();
      for (int i=0; i<ctypes.length; i++)
         needType.put(getClientCertificateTypeKey(ctypes[i]), 
                "" /* for Hashtable */);
      com.elvinex.jssl.interfaces.DNameSupport dn;
      dn = JSSLSupport.getDNameSupport();
      for (int i=0; i<distinguishedNames.length; i++)
         needType.put(dn.decodeDistinguishedName (distinguishedNames[i]), 
                "" /* for Hashtable */);
      java.util.Vector retv = new java.util.Vector();
      for (java.util.Enumeration e = ids.elements(); e.hasMoreElements(); )
      {
         JSSLIdentity idm = (JSSLIdentity) e.nextElement();
         java.security.cert.X509Certificate cert = idm.getCertificate(0);
         boolean [] ku = cert.getKeyUsage();
         boolean digital = (ku == null || ku[0]); 
         // ctypeAny starts true when the server named no CAs; caAny is true when no types were
         // offered or the identity's key string is in the table.
         boolean ctypeAny = (distinguishedNames.length == 0);
         boolean caAny = (ctypes.length == 0 ||
            needType.containsKey(getIdentityKey(idm)));
         // The issuer loop runs only if caAny holds. It stops at the first certificate whose
         // translated issuer name is in the table.
         for (int j=0; caAny && !ctypeAny && j<idm.getCertificateCount(); j++)
         {
            cert = idm.getCertificate(j);
            ctypeAny = needType.containsKey (
               dn.translateDistinguishedName(cert.getIssuerDN()));
         }
         if (digital && ctypeAny && caAny)
            retv.addElement(idm);
      }
      JSSLIdentity retv1[] = new JSSLIdentity[retv.size()];
      retv.copyInto(retv1);
      return retv1;
   }

  /**
    * Selects a server identity,
    * with the ServerIdentityPicker if it is registered.
    * Otherwise takes the first suitable identity.
    *
    * 
    * @param jssl The JSSL object requesting identity.
    * 
    * @return The picked identity or null if no suitable was found.
    * @exception JSSLException
    */
   public JSSLIdentity getIdentity (JSSLCipherSuite cs, JSSL jssl) 
      throws JSSLException
   {
      // The picker is read once, so the null check and the call use the same object even if a
      // setter runs meanwhile.
      ServerIdentityPicker picker = this.serverPicker;
      if (picker != null) 
         return picker.pickServerIdentity (this, cs, jssl);
      else 
      {
         // Without a picker, the first element wins, which is a perfect match whenever one exists.
         JSSLIdentity[] picks = pickServerIdentity(cs);
         if (picks.length == 0)
            return null;
         else
            return picks[0];
      }  
   } // getIdentity

  /**
    * Selects a client identity,
    * with the ClientIdentityPicker if it is registered.
    * Otherwise takes the first suitable identity.
    * @return The picked identity or null if no suitable was found.
    */
   public JSSLIdentity getIdentity (
      ClientCertificateType[] ctypes, byte[][] distinguishedNames, JSSL jssl) 
      throws JSSLException
   {
      ClientIdentityPicker picker = this.clientPicker;
      if (picker != null) 
         return picker.pickClientIdentity (this, ctypes, distinguishedNames, jssl);
      else 
      {
         JSSLIdentity[] picks = pickClientIdentity(ctypes, distinguishedNames);
         if (picks.length == 0)
            return null;
         else
            return picks[0];
      }  
   } // getIdentity


   ////////////////////////////////////////////////////////////////////////////
   // protected methods                                                      //
   ////////////////////////////////////////////////////////////////////////////

   static String getIdentityKey (JSSLIdentity idm)
      throws JSSLException
   {
      // A DH key is told apart by a substring search of the certificate's signature algorithm,
      // with "RSA" tested before "DSA". Other keys return their algorithm name unchanged.
      String keyAlgo = idm.getPrivateKey().getAlgorithm();
      if ("DH".equals(keyAlgo)) 
      {
         String sigalgo = idm.getCertificate(0).getSigAlgName();
         if (sigalgo.indexOf("RSA") >= 0)
            return "DH/RSA";
         else if (sigalgo.indexOf("DSA") >= 0)
            return "DH/DSA";
         else 
            throw new JSSLException("Unknown signature algorithm: " + sigalgo);
      }
      else
         return keyAlgo;
   } // getIdentityKey

   static String getCipherSuiteKey (JSSLCipherSuite cs)
      throws JSSLException
   {
      // Unknown IDs give "?", which matches no identity whose key algorithm is named differently,
      // so nothing is picked.
      switch (cs.getKeyExchangeAlgorithm().getID()) {
       case 0:
       case 1:
       case 4:
         return "RSA";
       case 2:
         return "DH/RSA";
       case 3:
         return "DH/DSA";
       case 5:
         return "DSA";
       default:
         return "?";
      }
   } // getCipherSuiteKey

   static String getClientCertificateTypeKey (ClientCertificateType ctype)
   {
      switch (ctype.getID()) {
       case 1:
         return "RSA";
       case 2:
         return "DSA";
       case 3:
         return "DH/RSA";
       case 4:
         return "DH/DSA";
       default:
         return "?";
      }
   } // getClientCertificateTypeKey

  

   ////////////////////////////////////////////////////////////////////////////
   // member variables                                                       //
   ////////////////////////////////////////////////////////////////////////////

   java.util.Vector ids = new java.util.Vector();
   private ServerIdentityPicker serverPicker;
   private ClientIdentityPicker clientPicker;


}  // class JSSLIdentityPouch
