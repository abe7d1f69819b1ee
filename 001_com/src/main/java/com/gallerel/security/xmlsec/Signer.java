/*
 * Builds an enveloped XML signature over a DOM document's root element with the IBM XML signature
 * library. sign chooses a SHA-256 signature algorithm from the key's algorithm name. It stamps the
 * root element with a generated Id attribute and builds a template whose single reference points
 * at that Id. The nested IDGenerator both creates that id and acts as the resolver the
 * SignatureContext uses to map the "#id" URI back to the root, so the id must be registered before
 * signing.
 */
package com.gallerel.security.xmlsec;

import com.ibm.xml.dsig.IDResolver;
import com.ibm.xml.dsig.KeyInfo;
import com.ibm.xml.dsig.Reference;
import com.ibm.xml.dsig.SignatureContext;
import com.ibm.xml.dsig.SignatureStructureException;
import com.ibm.xml.dsig.TemplateGenerator;
import com.ibm.xml.dsig.XSignatureException;

import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.cert.X509Certificate;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Signs a document with an enveloped XML signature.
 *
 */

public class Signer
{
  private static String KEY_ALGORITHM_RSA         = "RSA";
  private static String KEY_ALGORITHM_DSA         = "DSA";
  
  private static String canonicalMethod           = "http://www.w3.org/2001/10/xml-exc-c14n#";
  private static String prefix                    = "dsig";

  private static String BASE_ID                   = "refId_";
  private static String REF_ID                    = "Id";

  /**
   * sign Document
   */
  public static Element sign(Document doc, Key key, X509Certificate cert) 
                          throws XSignatureException,
                                 SignatureStructureException,
                                 InvalidAlgorithmParameterException
  {
    String digestAlgorithm     = "http://www.w3.org/2001/04/xmlenc#sha256";
    String signatureAlgoritm   = null;
    
    // If any argument is null, nothing is signed and null is returned instead of an exception.
    if ((doc != null) && (cert != null) && (key != null))
    {
      String sAlgorithm = key.getAlgorithm();
      // Matching ignores case, so "rsa" selects rsa-sha256; any other key algorithm throws.
      if (sAlgorithm.equalsIgnoreCase(KEY_ALGORITHM_RSA))
      {
        signatureAlgoritm = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";
      }
      else  if (sAlgorithm.equalsIgnoreCase(KEY_ALGORITHM_DSA))
      {
        signatureAlgoritm = "http://www.w3.org/2009/xmldsig11#dsa-sha256";
      }
      else
      {
        throw new java.security.InvalidAlgorithmParameterException("Only RSA, DSA algorithm are supported");
      }

      TemplateGenerator template_gen = new TemplateGenerator(doc, digestAlgorithm, canonicalMethod, signatureAlgoritm);
      
      IDGenerator id_gen = new IDGenerator(doc, BASE_ID);
      
      // Added the reference's id attribute in order to SiganatureContext can resolve it
      String refId = id_gen.generate();
      // A fresh generator starts its counter at 0, so the root gets Id="refId_0" and the reference
      // URI is "#refId_0". Any existing Id attribute on the root is overwritten.
      doc.getDocumentElement().setAttribute(REF_ID, refId);
      String refUri = "#" + refId;

      // register ID attribute
      id_gen.register(refId, doc.getDocumentElement());
                                                                                                   
      // Create the Reference object
      Reference ref = template_gen.createReference(refUri);
      // The enveloped transform leaves the Signature element out of the digested content, so the
      // signature can sit inside the signed root.
      ref.addTransform("http://www.w3.org/2000/09/xmldsig#enveloped-signature");
      template_gen.addReference(ref);
      
	 
      KeyInfo keyInfo = new KeyInfo();
      KeyInfo.X509Data data = new KeyInfo.X509Data();
      data.setCertificate(cert);
      data.setParameters(cert, true, true, true);
      keyInfo.setX509Data(new KeyInfo.X509Data[]{data});
      keyInfo.setKeyValue(cert.getPublicKey());

      // Create a new signature
      Element signatureEl = template_gen.getSignatureElement();
      
      // insert into keyinfo
      keyInfo.insertTo(signatureEl);

      SignatureContext context = new SignatureContext();
      // The reference uses a plain "Id" attribute, so the context needs this resolver to find the
      // element it names.
      context.setIDResolver(id_gen);
        
      // sign Document
      return context.sign(signatureEl, key);
    } 
    
    return null;
  }
  
  
  
  static class IDGenerator implements IDResolver
  {
    Document doc;
    /**
     * Each sign call creates a new generator, so ids restart from 0 on every call.
     */
    int counter;
    String base;
    Hashtable hash;
    
    IDGenerator(Document d, String b) 
    {
      doc     = d;
      counter = 0;
      base    = b;
      hash    = new Hashtable();
    }
    
    String generate() 
    {
      return base + (counter++);
    }
    
    void register(String s, Element e) {
      hash.put(s, e);
    }
    
    public Element resolveID(Document doc, String nodeId) 
    {
      // Only the document given at construction is resolved; other documents, and ids never
      // registered, yield null.
      if (doc != this.doc) return null;
      Element el = (Element)hash.get(nodeId);
      return el;
    }
  }
}
