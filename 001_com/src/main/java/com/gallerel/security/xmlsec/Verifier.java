/*
 * Finds the first XML-DSig Signature element in a DOM document and checks it with the IBM dsig
 * SignatureContext, using either a caller-supplied key or a key taken from the signature's own
 * KeyInfo. The public verify locates the element, builds a context whose ID resolver works over
 * the same document, and passes control to one of two private overloads. The KeyInfo overload
 * looks for a key in KeyValue, then in inline X509Data, then in X509Data reached through
 * RetrievalMethod. It keeps the first non-null key it finds and then hands off to the key-based
 * overload. printX509DataInfo logs certificate and CRL details and returns the public key of the
 * first certificate that is currently valid and not revoked by the attached CRL.
 */
package com.gallerel.security.xmlsec;

import com.ibm.xml.dsig.KeyInfo;
import com.ibm.xml.dsig.SignatureContext;
import com.ibm.xml.dsig.Validity;
import com.ibm.xml.dsig.util.AdHocIDResolver;

import java.security.Key;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Set;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Verifies th XML signature according to the W3C's proposed
 * XML signature syntax ("http://www.w3.org/2000/09/xmldsig#").
 */
public class Verifier
{
     /**
      * Every debug call is guarded by isDebugEnabled, so the log strings are only built when debug
      * output is on.
      */
     private static Category log = Category.getInstance(Verifier.class.getName());

     /**
      * Local name, matched together with the xmldsig namespace URI in verify.
      */
     private static String XKMS_SIGNATURE = "Signature";

     /**
      * Verify a signature inside of a document.
      *
      * @param doc  document holding signature
      * @param key  public key to use
      */
     public static Validity verify(Document doc, Key key) {
          if (log.isDebugEnabled()) {
               log.debug("Verify signature...");
          }
          // Only the first Signature element in document order is checked; item(0) gives null on
          // an empty list, which the next test handles.
          Element signatureEl = (Element)doc.getElementsByTagNameNS("http://www.w3.org/2000/09/xmldsig#", XKMS_SIGNATURE).item(0);
          if (signatureEl == null)  {
              if (log.isDebugEnabled()) {
                  log.debug("Signature element not found");
              }
              // A missing signature yields null rather than a Validity, so callers must check for
              // null.
              return null;
          }

          SignatureContext context = new SignatureContext();
          // Resolving IDs against the same document lets same-document references in the signature
          // find their target elements.
          context.setIDResolver(new AdHocIDResolver(doc));

          Element keyInfoTopEl = KeyInfo.searchForKeyInfo(signatureEl);

          // A supplied key takes precedence, and the embedded KeyInfo is consulted only when key
          // is null.
          return (key != null) ? verify(context, signatureEl, key)
               : verify(context, signatureEl, keyInfoTopEl);
     }


     /**
      * Verify a signature with a given key.
      */
     private static Validity verify(SignatureContext context, Element signatureEl, Key key)
     {
          if (log.isDebugEnabled()) {
               log.debug("Verify signature using specified key");
          }

          return context.verify(signatureEl, key);
     }

     /**
      * Verify a signature using embedded KeyInfo.
      *
      */
     private static Validity verify(SignatureContext context, Element signatureEl, Element keyInfoEl) 
     {
          if (log.isDebugEnabled()) {
               log.debug("Verify signature using included key");
          }

          // Without a supplied key or a KeyInfo element there is nothing to verify against.
          if (keyInfoEl == null) {
              return null;
          }

          // Get key involved in signature
          Key keyUsed       = null;
          KeyInfo keyInfo   = null;
          try {
              keyInfo = new KeyInfo(keyInfoEl);
              

          } catch(Exception oException) {
              // A KeyInfo that cannot be parsed is printed to stderr and reported as null instead
              // of being thrown.
              oException.printStackTrace();
              return null;
          }

          // Check public key
          Key sigKey = keyInfo.getKeyValue();
          if (sigKey != null) {
               if (log.isDebugEnabled()) {
                    log.debug("The signature has a KeyValue element.");
               }
               // keyUsed is still null at this point, so a KeyValue, when present, always wins
               // over certificate keys found later.
               if (keyUsed == null) {
                    keyUsed = sigKey;
               }
          }

          // Check X509 certificates
          KeyInfo.X509Data x509Datas[] = keyInfo.getX509Data();
          if (x509Datas != null && x509Datas.length > 0) {
               if (log.isDebugEnabled()) {
                    log.debug("The signature has one or more X509Data elements.");
               }

               // Every X509Data is examined and logged even after a key has been chosen; only the
               // first non-null key is kept.
               for (int i = 0; i < x509Datas.length; i++) {
                    Key k = printX509DataInfo(x509Datas[i]);
                    if (keyUsed == null) {
                         keyUsed = k;
                    }
               }
          }

          // Check retrieval methods
          Element[] retrievalEl = keyInfo.getRetrievalMethods();
          if (retrievalEl != null && retrievalEl.length > 0) {
               if (log.isDebugEnabled()) {
                    log.debug("The signature has one or more RetrievalMethod elements.");
               }

               for (int i = 0; i < retrievalEl.length; i++) {
                    String type = retrievalEl[i].getAttribute("Type");
                    if (log.isDebugEnabled()) {
                         log.debug("Type: " + type);
                    }

                    // Only retrieval methods of X509Data type are followed; others are logged and
                    // skipped, and a missing Type attribute gives an empty string from DOM, which
                    // simply fails this test.
                    if (type.equals("http://www.w3.org/2000/09/xmldsig#X509Data")) {
                        try {
                            KeyInfo.X509Data x = (KeyInfo.X509Data)context.retrieve(retrievalEl[i]);
                            Key k = printX509DataInfo(x);
                            if (keyUsed == null)
                                {
                                    if (log.isDebugEnabled()) {
                                        log.debug("Uses a key from a RetrievalMethod.");
                                    }
                                    keyUsed = k;
                                }
                        } catch(Exception oException) {
                            // A failed retrieval is printed and skipped, so the remaining
                            // retrieval methods are still tried.
                            oException.printStackTrace();
                        }
                    }
               }
          }

          // keyUsed can still be null here when no source produced a usable key; it is passed on
          // unchanged.
          return Verifier.verify(context, signatureEl, keyUsed);
     }

     /**
      * Check an X509Data element.
      * Looks for included CRL and for each certificate included checks whether
      *  its included in the CRL.
      */
     private static Key printX509DataInfo(KeyInfo.X509Data x) 
     {
          if (log.isDebugEnabled()) {
               log.debug("Checks an X509Data:");
          }

          PublicKey k          = null;
          // The CRL is optional; with none, revocation is not checked at all.
          X509CRL crl          = x.getCRL();
          if (crl != null) {
               if (log.isDebugEnabled()) {
                    log.debug("CRL Information:");
                    log.debug("\tVersion: " + crl.getVersion());
                    log.debug("\tIssuer: " + crl.getIssuerDN());
                    log.debug("\tUpdated: " + crl.getThisUpdate());
                    log.debug("\tNext update: " + crl.getNextUpdate());
               }

               Set set = crl.getRevokedCertificates();
               if (log.isDebugEnabled()) {
                    // getRevokedCertificates returns null for a CRL with no entries, which is
                    // logged as 0.
                    log.debug("\tNumber of revoked certs: " + ((set != null) ? set.size() : 0));
               }
          }

          X509Certificate[] certs = x.getCertificates();
          if (certs != null && certs.length > 0) {
               if (log.isDebugEnabled()) {
                    log.debug(certs.length + " certificate(s).");
               }

               for (int i = 0; i < certs.length; i++) {
                    boolean    bRevoked = false;
                    X509Certificate cert = certs[i];

                    if (log.isDebugEnabled()) {
                         log.debug("");
                         log.debug("Certificate Information:");
                         log.debug("\tVersion: " + cert.getVersion());
                    }

                    // Stays "OK" unless checkValidity throws for an expired or not-yet-valid
                    // certificate, in which case it holds the exception message.
                    String validity = "OK";

                    try {
                         cert.checkValidity();

                    } catch(CertificateException _ce) {
                         validity = _ce.getMessage();
                    }

                    if (log.isDebugEnabled()) {
                         log.debug("\tValidity: " + validity);
                         log.debug("\tSubjectDN: " + cert.getSubjectDN());
                         log.debug("\tIssuerDN: " + cert.getIssuerDN());
                         log.debug("\tSerial#: 0x" + cert.getSerialNumber().toString(16));
                    }

                    // The CRL is applied only to certificates whose issuer DN equals the CRL's
                    // issuer DN.
                    if (crl != null && crl.getIssuerDN().equals(cert.getIssuerDN())) {
                         if (crl.getRevokedCertificate(cert.getSerialNumber()) != null) {
                              System.err.println("\tThis certificate was revoked!!!");
                              bRevoked = true;
                         }
                    }

                    // Example: for certificates [expired, valid and unrevoked], the first has a
                    // non-OK validity and is skipped, the second supplies k, and any later ones
                    // are ignored.
                    if (!bRevoked && k == null && "OK".equals(validity)) {
                         k = cert.getPublicKey();
                    }
               }
               return k;

          } else {
               // An X509Data without certificates yields null even when it carries a CRL.
               System.err.println("No certificates.");
               return null;
          }
     }
}
