/*
 * Wraps the XML-signature library's KeyInfo object and mirrors its key name, key value,
 * certificate and chain in plain fields for the getters. Each constructor fills one of these and
 * loads the same data into the library object, and each setter updates both. getKeyInfoElement
 * serializes only the library object and adds a default xmldsig namespace declaration. The parsing
 * constructor reads back the first certificate of the first X509Data, the first key name and the
 * key value. The PKIObject status, usage and validity members do nothing or return fixed values.
 */
package com.gallerel.security.xkms;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class XKMSKeyInfo
    implements com.gallerel.security.common.PKIObject
{
    // Member fields
    private String keyName = null;
    private java.security.Key keyValue = null;
    private java.security.cert.X509Certificate cert = null;
    /**
     * Set only by the chain constructor or setX509CertChain; parsing leaves it null even when the
     * element carries several certificates.
     */
    private  java.security.cert.X509Certificate[] chain = null;
    private XKMSRetrievalMethod method = null;
    /**
     * The only source of the XML output; every constructor that returns normally assigns it.
     */
    private com.ibm.xml.dsig.KeyInfo dsigKeyInfo = null;
    private Element keyElem;

    public final static String TAG_KEYINFO = "KeyInfo";
    public final static String TAG_KEYNAME = "KeyName";

    // Constructors
    public XKMSKeyInfo() {
        dsigKeyInfo = new com.ibm.xml.dsig.KeyInfo();
    }


    /**
     * A library parse failure is rethrown as IllegalArgumentException with the original as cause,
     * so callers face an unchecked exception.
     */
    public XKMSKeyInfo(Element element) {
        keyElem = element;
        try {
           dsigKeyInfo = new com.ibm.xml.dsig.KeyInfo(element);
           com.ibm.xml.dsig.KeyInfo.X509Data x509Data[] = dsigKeyInfo.getX509Data();
           if(x509Data != null && x509Data.length > 0) {
               // Only the first certificate of the first X509Data is kept. With two X509Data
               // entries of one certificate each, cert is the first and the second is not stored
               // in any field.
               java.security.cert.X509Certificate certs[] = x509Data[0].getCertificates();
               if(certs != null && certs.length > 0) {
                   cert = certs[0];
               }
           }

           String[] keyNames = dsigKeyInfo.getKeyNames();
           if(keyNames != null && keyNames.length > 0) {
               keyName = dsigKeyInfo.getKeyNames()[0];
           }
            keyValue = dsigKeyInfo.getKeyValue();
        } catch(com.ibm.xml.dsig.XSignatureException ex) {
            throw new IllegalArgumentException("Unable to parse KeyInfo element", ex);
        }
    }

    public XKMSKeyInfo(XKMSRetrievalMethod method)
    {
        this.method = method;
        dsigKeyInfo = new com.ibm.xml.dsig.KeyInfo();
    }

    public XKMSKeyInfo(java.security.PublicKey keyValue)
    {
        this.keyValue = keyValue;
        dsigKeyInfo = new com.ibm.xml.dsig.KeyInfo();
        dsigKeyInfo.setKeyValue(keyValue);
    }

    public XKMSKeyInfo(String keyName)
    {
        this.keyName = keyName;
        dsigKeyInfo = new com.ibm.xml.dsig.KeyInfo();
        dsigKeyInfo.setKeyNames(new String[]{keyName});
    }

    public XKMSKeyInfo(java.security.cert.X509Certificate cert)
    {
        this.cert = cert;
        dsigKeyInfo = new com.ibm.xml.dsig.KeyInfo();
        com.ibm.xml.dsig.KeyInfo.X509Data x509Data = new com.ibm.xml.dsig.KeyInfo.X509Data();
        x509Data.setCertificate(cert);
        dsigKeyInfo.setX509Data(new com.ibm.xml.dsig.KeyInfo.X509Data[] {x509Data});
    }

    /**
     * Builds one X509Data per certificate in array order; cert stays null, so getX509Cert returns
     * null for this form.
     */
    public XKMSKeyInfo(java.security.cert.X509Certificate[] chain)
    {
        this.chain = chain;
        dsigKeyInfo = new com.ibm.xml.dsig.KeyInfo();
        com.ibm.xml.dsig.KeyInfo.X509Data x509Data[] = new com.ibm.xml.dsig.KeyInfo.X509Data[chain.length];
        for(int i = 0; i < chain.length; i++) {
            x509Data[i] = new com.ibm.xml.dsig.KeyInfo.X509Data();
            x509Data[i].setCertificate(chain[i]);
        }
        dsigKeyInfo.setX509Data(x509Data);
    }

    /**
     * Replaces every existing key name with this single name.
     */
    public void setKeyName(String keyName)
    {
        this.keyName = keyName;
        dsigKeyInfo.setKeyNames(new String[] {keyName});
    }

    public void setKeyValue(java.security.Key keyValue)
    {
        this.keyValue = keyValue;
        if(dsigKeyInfo == null)
            dsigKeyInfo = new com.ibm.xml.dsig.KeyInfo();
        dsigKeyInfo.setKeyValue(keyValue);
    }

    public void setX509Cert(java.security.cert.X509Certificate cert)
    {
        this.cert = cert;
        if(dsigKeyInfo == null)
            dsigKeyInfo = new com.ibm.xml.dsig.KeyInfo();
        // Overwrites all X509Data, including a chain, with one entry; the chain field is not
        // cleared.
        com.ibm.xml.dsig.KeyInfo.X509Data x509Data[] = new com.ibm.xml.dsig.KeyInfo.X509Data[1];

        com.ibm.xml.dsig.KeyInfo.X509Data x509d = new com.ibm.xml.dsig.KeyInfo.X509Data();
        x509d.setCertificate(cert);
        x509Data[0] = x509d;

        dsigKeyInfo.setX509Data(x509Data);
    }

    public void setX509CertChain(java.security.cert.X509Certificate[] chain)
    {
        this.chain = chain;
        if(dsigKeyInfo == null)
            dsigKeyInfo = new com.ibm.xml.dsig.KeyInfo();

        com.ibm.xml.dsig.KeyInfo.X509Data x509Data[] = new com.ibm.xml.dsig.KeyInfo.X509Data[chain.length];
        for(int i = 0; i < chain.length; i++) {
            com.ibm.xml.dsig.KeyInfo.X509Data x509d = new com.ibm.xml.dsig.KeyInfo.X509Data();
            x509d.setCertificate(chain[i]);
            x509Data[i] = x509d;
        }
        dsigKeyInfo.setX509Data(x509Data);
    }


    public Element getKeyInfoElement(Document doc)
    {
        if(dsigKeyInfo != null) {
            Element keyInfoElement = dsigKeyInfo.getKeyInfoElement(doc);
            // Declares the xmldsig namespace as the default on the element itself, so it carries
            // its namespace when appended into an XKMS KeyBinding.
            keyInfoElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2000/09/xmldsig#");
            return keyInfoElement;
        }
        return null;
    }

    /**
     * Status, usage and validity belong to XKMSKeyBinding; here the setters ignore their input,
     * isKeyValid returns true, getStatus returns "UNKNOWN" and the usage and date getters return
     * null.
     */
    public void setStatus(String status)
    {
    }

    public void setKeyUsage(ArrayList keyUsage)
    {
    }

    public void setKeyUsage(boolean[] keyUsage)
    {
    }

    public void setValidity(java.util.Date notBefore, java.util.Date notAfter)
    {
    }

    public boolean isKeyValid()
    {
        return true;
    }

    public String getKeyName()
    {
        return this.keyName;
    }
    public java.security.cert.X509Certificate getX509Cert()
    {
        return this.cert;
    }
    public java.security.Key getKeyValue()
    {
        return this.keyValue;
    }

    public java.security.cert.X509Certificate[] getX509CertChain()
    {
        return this.chain;
    }

    public String getStatus()
    {
        return "UNKNOWN";
    }

    public ArrayList getKeyUsage()
    {
        return null;
    }

    public java.util.Date getNotBefore()
    {
        return null;
    }

    public java.util.Date getNotAfter()
    {
        return null;
    }

    /**
     * Delegates to the library KeyInfo object.
     */
    public String toString()
    {
        return dsigKeyInfo.toString();
    }
}
