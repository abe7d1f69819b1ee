/*
 * Wraps a certification request built from a subject name and public key, with signing,
 * verification and DER encoding handled by CertificationRequest. A caller builds or parses a
 * request, may add extensions, which are kept inside a single extensionReq attribute, then signs
 * and encodes with toDER or toPEM. sign fills in a signature algorithm from the private key only
 * when none was set beforehand. toString gathers the name, key info, extensions and the result of
 * verify, turning extension and verification failures into text.
 */
package com.elvinex.jpkiplus.x509;

import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1Interface;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.Base64Coder;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.AlgorithmIdentifier;
import com.elvinex.jcrypto.pkcs.Attributes;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jcrypto.utils.Utils;
import com.elvinex.jpkiplus.x509.extensions.Extension;
import com.elvinex.jpkiplus.x509.utils.CertificationRequest;
import com.elvinex.jpkiplus.x509.utils.CertificationRequestInfo;
import com.elvinex.jpkiplus.x509.utils.SubjectPublicKeyInfo;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;

public class JCRYPTO_X509CertRequest extends CertificationRequest implements ASN1Interface {

    private static final String newRequestHeaderText  = new String("-----BEGIN NEW CERTIFICATE REQUEST-----");
    private static final String newRequestFooterText  = new String("-----END NEW CERTIFICATE REQUEST-----\r\n");
    private static final String requestHeaderText     = new String("-----BEGIN CERTIFICATE REQUEST-----");
    private static final String requestFooterText     = new String("-----END CERTIFICATE REQUEST-----\r\n");
    private static final byte[] newRequestHeaderBytes = Utils.toBytes(newRequestHeaderText);
    private static final byte[] newRequestFooterBytes = Utils.toBytes(newRequestFooterText);
    private static final byte[] requestHeaderBytes    = Utils.toBytes(requestHeaderText);
    private static final byte[] requestFooterBytes    = Utils.toBytes(requestFooterText);

    private static final byte[] newLineBytes          = Utils.toBytes("\r\n");
    /**
     * toPEM frames its output with these aliases, so generated PEM carries the NEW CERTIFICATE
     * REQUEST labels.
     */
    private static final byte[] pemHeaderBytes        = newRequestHeaderBytes;
    private static final byte[] pemFooterBytes        = newRequestFooterBytes;

    public JCRYPTO_X509CertRequest() {
        super();
    }

    public JCRYPTO_X509CertRequest(int i, Name name, PublicKey publickey, Attributes attr, AlgorithmIdentifier aid) throws Exception {
       this(new CertificationRequestInfo(i, name,
                                         new SubjectPublicKeyInfo(publickey),
                                         attr), aid);
    }

    public JCRYPTO_X509CertRequest(ASN1Object o) throws ASN1Exception {
       fromASN1Object(o);
    }

    public JCRYPTO_X509CertRequest(Name name, PublicKey pk) throws Exception {

      // Version 0 with no attributes; the signature algorithm stays unset here and is chosen later
      // by sign.
      setCertificationRequestInfo(new CertificationRequestInfo(0, name, 
                                       new SubjectPublicKeyInfo(pk), null));
    }

    public  JCRYPTO_X509CertRequest(Name name, PublicKey pk, ASN1ObjectIdentifier algId) throws Exception {
      setCertificationRequestInfo(new CertificationRequestInfo(0, name, 
                                  new SubjectPublicKeyInfo(pk), null));
      // With a null algId nothing is set, so sign will derive the algorithm from the private key;
      // otherwise the parameters are taken from the public key.
      if (algId != null) {
        setSignatureAlgorithm(
          new AlgorithmIdentifier(algId, 
                                AlgorithmIdentifier.getParamForKey(pk)), 
                                null);
      }
    }

    public  JCRYPTO_X509CertRequest(Name name, PublicKey pk, Attributes attr) throws Exception {
      setCertificationRequestInfo(new CertificationRequestInfo(0, name, 
                                       new SubjectPublicKeyInfo(pk), attr));
       
    }

    private JCRYPTO_X509CertRequest(CertificationRequestInfo cri, AlgorithmIdentifier aid) throws Exception {
       super(cri,aid);
    }

    public void addExtension(Extension extension) throws Exception {
       Attributes attr = getCertificationRequestInfo().getAttributes();
       // Extensions build up in one extensionReq attribute: the first call creates the sequence
       // and stores it, and later calls append to the parsed value, which is cast to ASN1Sequence.
       ASN1Object value = attr.parseAttribute(OIDs.extensionReq);
       if(value == null) {
          ASN1Sequence seq = new ASN1Sequence();
          seq.addComponent(Extension.toASN1Object(extension));
          attr.addAttribute(OIDs.extensionReq, seq);
       } else {
          ((ASN1Sequence)value).addComponent(Extension.toASN1Object(extension));
       }
    }
   
    /**
     * Constructs the certificate request from a base64-encoded PEM block.
     * @param pem the base64 encoded input sequence
     */
    public void fromPEM(byte[] pem) throws Exception { 
       // The bytes go straight to Base64Coder.decode; this method strips no header or footer lines
       // itself.
       fromDER(Base64Coder.decode(pem));
    }

    /**
    * Returns the attributes.
    */
    public Attributes getAttributes() throws Exception {
	    return getCertificationRequestInfo().getAttributes();
    }
   
    public JCRYPTO_X509Extensions getExtensions() throws Exception {
       Attributes attr = getCertificationRequestInfo().getAttributes();
       // Missing attributes, or no extensionReq among them, give null rather than an empty
       // extension set, so callers must check for null.
       if ((attr == null) || (attr.getNumberAttributes() == 0)) {
	    return null;
	 }
       ASN1Object value = attr.parseAttribute(OIDs.extensionReq);
       if(value == null) return null;
       JCRYPTO_X509Extensions ce = new JCRYPTO_X509Extensions();
       ce.fromASN1Object(value);
       return  ce;
    }
  
    public PublicKey getPublicKey() {
       return getSubjectPublicKeyInfo().getSubjectPublicKey();
    }

    public void saveCertRequestAsDER(String filename) throws Exception {
       Utils.saveMessage(toDER(), filename);
    }
   
    public void saveCertRequestAsPEM(String filename ) throws Exception {
       Utils.saveMessage(toPEM(), filename);
    }

    public void sign(PrivateKey pk) throws Exception {
       // Null provider and random source are passed on unchanged to signCertificationRequest.
       sign(pk, null, null);
    }

    public void sign(PrivateKey pk, String provider, SecureRandom rand) throws Exception {
       // An algorithm set earlier, for example by the algId constructor, takes priority over the
       // one derived from the key.
       if (getSignatureAlgorithm() == null) {
         setSignatureAlgorithm(AlgorithmIdentifier.getSignatureAlgorithmIdentifier(pk),
  							 null);
       }
       signCertificationRequest(pk, provider, rand);
    }

    public byte[] toDER() throws Exception {
	    return super.toDER();
    }

    public byte[] toPEM() throws Exception {

       // The request is DER-encoded and base64-encoded before framing.
       byte[] buffer      = new Base64Coder().toBase64(DERCoder.encode(this));
       // Total length is header plus one CRLF plus body plus footer; the footer already ends with
       // its own CRLF, so only one newLineBytes is counted.
       byte[] to_return   = new byte[pemHeaderBytes.length + buffer.length +
                                     pemFooterBytes.length + newLineBytes.length];

       System.arraycopy(pemHeaderBytes, 0, to_return, 0, pemHeaderBytes.length);
       System.arraycopy(newLineBytes, 0, to_return, pemHeaderBytes.length, newLineBytes.length);
       // The body starts just after the header and its CRLF; no separator is added between body
       // and footer, so any line break there has to come from the base64 output.
       System.arraycopy(buffer, 0, to_return, pemHeaderBytes.length + newLineBytes.length, buffer.length);
       // Footer offset is header length plus CRLF plus body length, which fills the array exactly
       // up to its end.
       System.arraycopy(pemFooterBytes, 0, to_return, pemHeaderBytes.length + buffer.length+newLineBytes.length, pemFooterBytes.length);
       return to_return;
    }
 
    public String toString() {
    
       String s = new String();
       // The subject is rebuilt from its string form, so the text shown is that parsed string
       // rather than the stored DER.
       Name cert_name = new Name(getName());      
       s += "This certificate request belongs to: \n\n";
       s += cert_name.toString() + "\n";
       s += getSubjectPublicKeyInfo() + "\n";

       JCRYPTO_X509Extensions extensions = null;
       try {
	       if ((extensions = getExtensions()) != null) {
	         s += extensions;
	       }
       }
       catch(Exception e) {
	       // An extension parse error is written into the text and the method goes on to show the
	       // verification result.
	       s += " Problem parsing the extensions in request.";
       }
  
       try {
         // Any exception from verify is turned into a message, so an unsigned or broken request
         // still produces text.
         s += "The certificate request validity is: " + verify();
       }
       catch(Exception e) {
	       s += "The certificate request validity is: Problem verifying signature.";
       }

       return s;
   }

    public boolean verify() throws Exception {
    // The request passes itself to the inherited check, which sees the same signature algorithm
    // and data that sign set.
    return verifyCertificationRequest(this);
  }
}
