/*
 * Holds one XKMS key binding (key name, status, key ID, key info, validity interval and usage
 * strings) and writes it out as a KeyBinding DOM element. A binding is either built with setters
 * or parsed from an existing KeyBinding element; parsing restores only the Status and KeyInfo
 * children. The key, name and certificate setters forward to a shared XKMSKeyInfo and create it
 * when absent, and the matching getters read back through that object rather than through local
 * fields. getKeyBindingElement emits KeyName, Status, KeyID, KeyInfo, ValidityInterval and
 * KeyUsage in that fixed order, each only when its value is set.
 */
package com.gallerel.security.xkms;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XKMSKeyBinding
    implements com.gallerel.security.common.PKIObject
{


    private static String KEY_ID_OID = "2.5.29.35";


    private String transID = null;
    private String keyID =  null;
    private XKMSKeyInfo keyInfo = null;
    private XKMSValidity validity = null;
    private java.util.ArrayList keyUsage = null;	// Strings
    private String keyName = null;
    /**
     * Raw dates kept beside validity; setValidity is the only writer of both, and until it runs
     * they and validity are null.
     */
    private java.util.Date notBefore, notAfter;
    private java.security.Key keyValue = null;
    private String status = null;
    private java.security.cert.X509Certificate cert = null;

    public final static String XKMS_VALIDITY_INTERVAL = "ValidityInterval";
    public final static String XKMS_VALIDATE_NOT_BEFORE = "notBefore";
    public final static String XKMS_VALIDATE_NOT_AFTER = "notAfter";
    public final static String XKMS_KEY_ID = "KeyID";
    public final static String XKMS_KEY_USAGE = "KeyUsage";
    public final static String XKMS_KEY_BINDING = "KeyBinding";

    private final static String TAG_STATUS="Status";
    private final static String TAG_VALID="Valid";

    // Constructors

    public XKMSKeyBinding()
    {
        keyInfo = new XKMSKeyInfo();
    }

    public XKMSKeyBinding(String keyName)
    {
        this.keyName = keyName;
        keyInfo = new XKMSKeyInfo(keyName);
    }

    /**
     * Scans only direct element children and matches them by local name, so any namespace prefix
     * is accepted. KeyName, KeyID, ValidityInterval and KeyUsage children are not read back.
     * Without a KeyInfo child, keyInfo stays null and the name, key and certificate getters return
     * null. If Status appears twice, the last one wins.
     */
    public XKMSKeyBinding(Element keyBindingElem)
    {
        Element curElem = XmlUtil.firstElementChild(keyBindingElem);
        while(null != curElem) {
            if(TAG_STATUS.equals(XmlUtil.getLocalName(curElem))) {
                status = XmlUtil.stringValueOfNode(curElem);
            }
            if(XKMSKeyInfo.TAG_KEYINFO.equals(XmlUtil.getLocalName(curElem))) {
                keyInfo = new XKMSKeyInfo(curElem);
            }
            curElem = XmlUtil.nextElementSibling(curElem);
        }
    }

    /**
     * keyInfo must not be null, since it is dereferenced at once. setX509Cert here writes back
     * into that same object and resets its X509Data to the single certificate it reported.
     */
    public XKMSKeyBinding(XKMSKeyInfo keyInfo)
    {
        this.keyInfo = keyInfo;
        this.setX509Cert(keyInfo.getX509Cert());
        this.keyValue = keyInfo.getKeyValue();
    }

    public XKMSKeyBinding(java.security.cert.X509Certificate cert)
    {
        this.cert = cert;
        // The certificate ends up both in the cert field and as the only X509Data entry of
        // keyInfo.
        keyInfo = new XKMSKeyInfo(cert);
        keyInfo.setX509Cert(cert);
        this.setX509Cert(cert);
    }

    /**
     * doc supplies the text nodes, and each child is created through XKMSUtil.addXKMSElement under
     * its parent. KeyInfo is appended directly instead, because its element comes from XKMSKeyInfo
     * with its own xmldsig namespace declaration.
     */
    public Element getKeyBindingElement(Document doc, Node parentNode)
    {
        Element keyBindingElem = XKMSUtil.addXKMSElement(parentNode, XKMS_KEY_BINDING);
        // keyName is filled only by the String constructor or setKeyName, so a parsed binding
        // never writes KeyName.
        if(keyName != null) {
            // is this tag valid?
            XKMSUtil.addXKMSElement(keyBindingElem, XKMSKeyInfo.TAG_KEYNAME).appendChild(doc.createTextNode(keyName));
        }
        if(status != null) {
            // Any set status is written as given
            XKMSUtil.addXKMSElement(keyBindingElem, TAG_STATUS).appendChild(doc.createTextNode(status));
        }
        if(keyID != null) {
            XKMSUtil.addXKMSElement(keyBindingElem, XKMS_KEY_ID).appendChild(doc.createTextNode(keyID));
        }

        if(keyInfo!= null) {
            keyBindingElem.appendChild(keyInfo.getKeyInfoElement(doc));
        }

        // Both bounds are rendered as UTC by XKMSValidity, for example a Date at epoch 0 becomes
        // "1970-01-01T00:00:00Z".
        if(validity != null) {
            Element validityElement = XKMSUtil.addXKMSElement(keyBindingElem, XKMS_VALIDITY_INTERVAL);
            XKMSUtil.addXKMSElement(validityElement, XKMS_VALIDATE_NOT_BEFORE).appendChild(doc.createTextNode(validity.getNotBefore()));
            XKMSUtil.addXKMSElement(validityElement, XKMS_VALIDATE_NOT_AFTER).appendChild(doc.createTextNode(validity.getNotAfter()));
        }

        // Each usage becomes a "String" child in list order; an empty list still yields an empty
        // KeyUsage element.
        if(keyUsage != null) {
            Element keyUsageElement = XKMSUtil.addXKMSElement(keyBindingElem, XKMS_KEY_USAGE);
            for(int i = 0; i < keyUsage.size(); i++) {
                XKMSUtil.addXKMSElement(keyUsageElement, "String").appendChild(doc.createTextNode((String)keyUsage.get(i)));
            }
        }

        return keyBindingElem;
    }

    // Methods

    public void setKeyValue(java.security.Key keyValue)
    {
        // With no keyInfo yet, keyValue must be a PublicKey, or the cast throws
        // ClassCastException.
        if(keyInfo == null) {
            keyInfo = new XKMSKeyInfo((java.security.PublicKey)keyValue);
        } else {
            keyInfo.setKeyValue(keyValue);
        }
        this.keyValue = keyValue;
    }

    public void setKeyName(String keyName)
    {
        this.keyName = keyName;
        if(keyInfo != null) {
            keyInfo.setKeyName(keyName);
        } else {
            keyInfo = new XKMSKeyInfo(keyName);
        }
    }

    /**
     * Replaces keyInfo's X509Data with one entry for this certificate, which drops a chain set
     * earlier from the emitted XML. keyInfo's chain field is left as it was, so getX509CertChain
     * still returns it.
     */
    public void setX509Cert(java.security.cert.X509Certificate cert)
    {
        this.cert = cert;
        if(keyInfo == null) {
            keyInfo = new XKMSKeyInfo(cert);
        } else {
            keyInfo.setX509Cert(cert);
        }
    }

    /**
     * Writes one X509Data per certificate but leaves keyInfo's cert field unchanged, so
     * getX509Cert keeps returning the earlier certificate.
     */
    public void setX509CertChain(java.security.cert.X509Certificate[] certChain)
    {
        if(keyInfo == null) {
            keyInfo = new XKMSKeyInfo(certChain);
        } else {
            keyInfo.setX509CertChain(certChain);
        }
    }



    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setTransID(String transID)
    {
        this.transID = transID;
    }

    public void setKeyID(String keyID)
    {
        this.keyID = keyID;
    }

    /**
     * The name, key and certificate getters now read from the new object, but getKeyBindingElement
     * still writes KeyName from the local keyName field.
     */
    public void setKeyInfo(XKMSKeyInfo keyInfo)
    {
        this.keyInfo = keyInfo;
    }

    public void setValidity(java.util.Date notBefore, java.util.Date notAfter)
    {
        validity = new XKMSValidity(notBefore, notAfter);
        this.notBefore = notBefore;
        this.notAfter = notAfter;
    }

    public void setKeyUsage(ArrayList keyUsage)
    {
        this.keyUsage = keyUsage;
    }


    //
    // Use boolean array to initialize keyUsage field
    // [0]digitalSignature
    // [1]nonRepudiation
    // [2]keyEncipherment
    // [3]dataEncipherment
    // [4]keyAgreement
    // [5]keyCertSign
    // [6]cRLSign
    //
    public void setKeyUsage(boolean[] keyUsages)
    {
        // Flags map by the index table above: 0, 1, 5 or 6 give "Signature", 3 gives "Encryption",
        // and 2 or 4 give "Exchange". For example, true at 0 and 2 only gives ["Signature",
        // "Exchange"]. Index 6 is read, so the array needs at least seven entries. Results are
        // appended to any existing list, so a second call repeats entries.
        if(keyUsages == null)
            return;

        if(keyUsage == null) {
            keyUsage = new java.util.ArrayList();
        }

        if(keyUsages[0] || keyUsages[1] || keyUsages[5] || keyUsages[6]) {
            keyUsage.add("Signature");
        }
        if(keyUsages[3]) {
            keyUsage.add("Encryption");
        }
        if(keyUsages[4] || keyUsages[2]) {
            keyUsage.add("Exchange");
        }
    }

    public String getKeyName()
    {
        // Reads keyInfo's name, not the local keyName field, so after setKeyInfo the two can
        // differ.
        return (keyInfo == null)? null : keyInfo.getKeyName();
    }
    public java.security.Key getKeyValue()
    {
        return (keyInfo == null)? null : keyInfo.getKeyValue();
    }
    public XKMSKeyInfo getKeyInfo()
    {
        return keyInfo;
    }
    public XKMSValidity getValidity()
    {
        return validity;
    }
    public java.util.ArrayList getKeyUsage()
    {
        return keyUsage;
    }

    public String getKeyID()
    {
        return keyID;
    }
    public String getTransID()
    {
        return transID;
    }
    public String getStatus()
    {
        return status;
    }

    public boolean isKeyValid()
    {
        // Exact, case-sensitive match, so "VALID" or a null status count as not valid.
        if(status == null)
            return false;
        return status.equals("Valid");
    }

    public java.security.cert.X509Certificate getX509Cert()
    {
        return (keyInfo == null)? null : keyInfo.getX509Cert();
    }
    public java.security.cert.X509Certificate[] getX509CertChain()
    {
        return (keyInfo == null)? null :keyInfo.getX509CertChain();
    }

    /**
     * Inner class holding the interval bounds and rendering them as dateTime strings with seconds
     * precision and a literal Z.
     */
    public class XKMSValidity
    {
        java.util.Date notBefore = null;
        java.util.Date notAfter = null;

        public XKMSValidity(java.util.Date notBefore, java.util.Date notAfter)
        {
            this.notBefore = notBefore;
            this.notAfter = notAfter;
        }

        public String getNotBefore()
        {
            return toDateTime(notBefore);
        }

        public String getNotAfter()
        {
            return toDateTime(notAfter);
        }

        private String toDateTime(java.util.Date date)
        {
            // A fresh formatter per call, so no SimpleDateFormat instance is shared between
            // threads. The time zone is forced to UTC to make the literal Z correct.
            java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            fmt.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            return fmt.format(date);
        }

    }

    public java.util.Date getNotBefore()
    {
        return notBefore;
    }

    public java.util.Date getNotAfter()
    {
        return notAfter;
    }

    private String retrieveKeyID(java.security.cert.X509Certificate cert)
    {
	// Key ID lookup is disabled; no key ID is derived from the certificate
	return null;
    }

}
