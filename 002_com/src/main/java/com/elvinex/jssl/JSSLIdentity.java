package com.elvinex.jssl;

/**
  * Represents a paired private key and X509 certificate chain.
  * Not thread-safe.
  *
  */
public class JSSLIdentity
{


   ////////////////////////////////////////////////////////////////////////////
   // constructors                                                           //
   ////////////////////////////////////////////////////////////////////////////

  /**
    * Constructs a new identity with no vital statistics.
    */
   public JSSLIdentity ()
   {
      // No private key yet; setPrivateKey may be called exactly once to fill it.
      certificates = new java.util.Vector();
   };

  /**
    * Constructs a new identity.
    *
    * @param key The private key of the entity.
    * @param certchain The certificate chain of that key, 
    *        with the actual entity's certificate first.
    */
   public JSSLIdentity (java.security.PrivateKey key,
      java.security.cert.Certificate[] certchain)
   {
      this.privateKey = key;
      this.certificates = new java.util.Vector();
      // Order is kept, entity certificate first. A non-X509 element throws ClassCastException, and
      // a null chain throws NullPointerException.
      for (int i=0; i<certchain.length; i++)
         this.certificates.addElement((java.security.cert.X509Certificate)certchain[i]);
   };


   ////////////////////////////////////////////////////////////////////////////
   // public methods                                                         //
   ////////////////////////////////////////////////////////////////////////////

  /**
    * Assigns the private key.
    *
    * @param key The private key of the identity.
    *
    * @exception IllegalStateException If the private key is already set.
    */
   public void setPrivateKey (java.security.PrivateKey key)
   {
      // The key can be set only once. Passing null while unset leaves it unset, so a later call
      // still succeeds.
      if (privateKey != null)
         throw (new IllegalStateException("Private key already set"));
      this.privateKey = key;
   };

  /**
    * Adds a single certificate to the chain.
    *
    * @param cert Certificate to be added.
    */
   public void addCertificate (java.security.cert.Certificate cert)
   {
      this.certificates.addElement((java.security.cert.X509Certificate)cert);
   };

   
  /**
    * Adds a certificate chain to the chain.
    *
    * @param certs Array of certificates to be added.
    */
   public void addCertificates (java.security.cert.Certificate[] certs)
   {
      this.addCertificates(certs, 0, certs.length);
   }

  /**
    * Adds a part of a certificate chain to the chain.
    *
    * @param certs Array of certificates to be added.
    * @param offset Offset of the first certificate to be added.
    * @param length Number of certs to be added.
    */
   public void addCertificates (java.security.cert.Certificate[] certs, 
      int offset, int length)
   {
      // An element that is not X509, or offset+length past the array end, throws after the earlier
      // elements were already added. The chain is then left partly extended.
      for (int i=0; i<length; i++)
         this.certificates.addElement(
            (java.security.cert.X509Certificate) certs[offset+i]);
   }


    /**
    * Checks the validity date of all certificates in the chain.
    * Throws a JSSLException if the chain is empty, returns
    * 0 if the certificates are valid, returns negative number
    * if the certificate is not yet valid, returns positive
    * number if the certificate has expired.
    *
    * @return The validity of the certificate chain
    */
   public int checkValidities () throws JSSLException
   {
      if (certificates.isEmpty())
         throw new JSSLException("Identity without certificates");
      // Checked against the current time in chain order; the first failing certificate decides the
      // result.
      for (int i=0; i<certificates.size(); i++)
         try
         {
            ((java.security.cert.X509Certificate)
               certificates.elementAt(i)).checkValidity();
         }
         catch (java.security.cert.CertificateExpiredException e)
         {
            return 1;
         }
         catch (java.security.cert.CertificateNotYetValidException e)
         {
            return -1;
         }
      return 0;
   }

  /**
    * Checks the issuer-subject consistency of the certificates.
    * Throws a JSSLException if the chain is empty.
    *
    * @return True if the issuers match the subject of the following
    *   certificate, false otherwise.
    */
   public boolean checkIssuers () throws JSSLException
   {
      java.security.cert.X509Certificate c0, c1;
      if (certificates.isEmpty())
         throw new JSSLException("Identity without certificates");
      // A one-certificate chain skips the loop and returns true. The last certificate is never
      // compared with anything.
      for (int i=0; i<certificates.size()-1; i++)
      {
         c0 = (java.security.cert.X509Certificate) 
            certificates.elementAt(i);
         c1 = (java.security.cert.X509Certificate) 
            certificates.elementAt(i+1);
         if (! c0.getIssuerDN().equals(c1.getSubjectDN()))
            return false;
      }
      return true;
   }

  /**
    * Checks the signatures of the certificates.
    * Throws a JSSLException if the chain is empty.
    *
    * @return True if all certificates are correctly signed with
    *   the public key of the following certificate.
    */
   public boolean checkSignatures () throws JSSLException
   {
      if (certificates.isEmpty())
         throw new JSSLException("Identity without certificates");
      // Each certificate must verify with the next one's public key. Any exception, including an
      // unsupported algorithm, counts as failure; the last certificate is not verified.
      for (int i=0; i<certificates.size()-1; i++)
         try
         {
            ((java.security.cert.X509Certificate)certificates.elementAt(i)).verify (
               ((java.security.cert.X509Certificate)certificates.elementAt(i+1))
                  .getPublicKey());
         }
         catch (Exception e)
         {
            return false;
         }
      return true;
   }

   public java.security.PrivateKey getPrivateKey ()
   {
      return privateKey;
   };

   public java.security.cert.X509Certificate[] getCertificates ()
   {
      // A new array each call, so changes to it do not alter the chain; the certificate objects
      // themselves are shared.
      java.security.cert.X509Certificate[] certs = new java.security.cert.X509Certificate[certificates.size()];
      certificates.copyInto(certs);
      return certs;
   }

   public int getCertificateCount ()
   {
      return this.certificates.size();
   }

   public java.security.cert.X509Certificate getCertificate (int pos)
   {
      // Vector.elementAt throws ArrayIndexOutOfBoundsException for a position outside 0..count-1.
      return (java.security.cert.X509Certificate)
         this.certificates.elementAt(pos);
   };

  ////////////////////////////////////////////////////////////////////////////
  // member variables                                                       //
  ////////////////////////////////////////////////////////////////////////////

  java.security.PrivateKey privateKey;
  java.util.Vector certificates;

}  // class JSSLIdentity
