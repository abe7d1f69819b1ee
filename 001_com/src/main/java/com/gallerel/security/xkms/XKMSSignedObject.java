/*
 * Holds the keys for signing and checking XKMS messages and applies them to DOM documents. Signing
 * stays off until setSigningKeyAndCert is called, and then sign appends an XML-DSig Signature
 * element built by Signer under the given element. verify passes the whole document and verifyKey
 * to Verifier and accepts only a result whose core and SignedInfo checks both hold. isSigned lets
 * subclasses decide whether a received document needs checking.
 */
package com.gallerel.security.xkms;

import com.ibm.xml.dsig.SignatureStructureException;
import com.ibm.xml.dsig.Validity;
import com.ibm.xml.dsig.XSignatureException;
import com.gallerel.security.xmlsec.SignatureVerificationFailedException;
import com.gallerel.security.xmlsec.Signer;
import com.gallerel.security.xmlsec.SigningFailedException;
import com.gallerel.security.xmlsec.Verifier;

import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.cert.X509Certificate;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class XKMSSignedObject{
    /**
     * Set to true only by setSigningKeyAndCert, so sign does nothing until that call.
     */
    protected boolean needSign = false;
    protected Key signingKey = null;
    protected X509Certificate signingCert = null; 
    protected X509Certificate verifyCert = null;
    protected Key verifyKey = null;

    public void setSigningKeyAndCert(Key k, X509Certificate c){
	signingKey = k;
	signingCert = c;
	needSign = true;
    }

    public void setVerifyCert(X509Certificate c){
        verifyCert = c;
	// The verify key is taken from the certificate's public key; a null certificate leaves any
	// earlier verifyKey in place.
	if (verifyCert != null) verifyKey = verifyCert.getPublicKey();
    }

    public void setVerifyKey(Key k){ verifyKey = k; }

    public boolean isSigned(Document doc){
	// Matches a Signature element in the XML-DSig namespace at any depth, not only directly under
	// the root.
	NodeList n = doc.getElementsByTagNameNS("http://www.w3.org/2000/09/xmldsig#", "Signature");
	if (n == null || n.getLength() == 0) return false;
	else return true;
    }

    public void sign(Document doc, Element where) throws SigningFailedException{ 
	try{
	    if (needSign){ 
		// needSign is set even when a null key or certificate is passed, so such a call makes sign
		// fail here rather than skip signing.
		if (signingKey == null || signingCert == null) 
		    throw new SigningFailedException("Could not sign the request because signing key and certificate are not set");
		where.appendChild(Signer.sign(doc, signingKey, signingCert));
	    }
	}
	catch(XSignatureException e){
            e.printStackTrace();
	    // Each of the three library exceptions is wrapped the same way, keeping only its message.
	    throw new SigningFailedException("Digital signature creation failed: " + e.getMessage());
	} catch (SignatureStructureException e)
        {
          e.printStackTrace();
          throw new SigningFailedException("Digital signature creation failed: " + e.getMessage());
        }
	catch(InvalidAlgorithmParameterException e) {
          e.printStackTrace();
          throw new SigningFailedException("Digital signature creation failed: " + e.getMessage());
        }
    }

    public void verify(Document doc) throws SignatureVerificationFailedException{
	// verify signature
	Validity v = Verifier.verify(doc, verifyKey);
	// A null result or failed core validity is rejected first, so the SignedInfo check runs only
	// on results that passed core validity.
	if (v == null || !v.getCoreValidity()) throw new SignatureVerificationFailedException("Signature veification failed for core validity");
        if (!v.getSignedInfoValidity())
            throw new SignatureVerificationFailedException("Signature veification failed. Reason:" + v.getSignedInfoMessage());
    }
}
