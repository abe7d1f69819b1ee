/* Stand-in for the XML signature toolkit's KeyInfo: the key value, X.509 data and retrieval methods of a
   signature's KeyInfo element, read with the JDK's XML signature API. */
package com.ibm.xml.dsig;

import java.security.Key;
import java.security.KeyException;
import java.security.PublicKey;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.KeyValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class KeyInfo
{
    static final String KEYINFO = "com.ibm.xml.dsig.keyinfo";

    private X509Data[] x509Data;
    private PublicKey keyValue;
    private String[] keyNames;
    private final List retrievalMethods = new ArrayList();

    public KeyInfo()
    {
    }

    public KeyInfo(Element keyInfoEl) throws XSignatureException
    {
        try
        {
            read(keyInfoEl);
        }
        catch (MarshalException | KeyException e)
        {
            throw new XSignatureException(e.toString(), e);
        }
    }

    private void read(Element keyInfoEl) throws MarshalException, KeyException
    {
        javax.xml.crypto.dsig.keyinfo.KeyInfo ki =
            KeyInfoFactory.getInstance("DOM").unmarshalKeyInfo(new DOMStructure(keyInfoEl));
        List data = new ArrayList();
        List names = new ArrayList();
        for (Iterator it = ki.getContent().iterator(); it.hasNext();)
        {
            Object o = it.next();
            if (o instanceof javax.xml.crypto.dsig.keyinfo.KeyName)
                names.add(((javax.xml.crypto.dsig.keyinfo.KeyName) o).getName());
            else if (o instanceof KeyValue)
                keyValue = ((KeyValue) o).getPublicKey();
            else if (o instanceof javax.xml.crypto.dsig.keyinfo.X509Data)
                data.add(X509Data.from((javax.xml.crypto.dsig.keyinfo.X509Data) o));
        }
        x509Data = (X509Data[]) data.toArray(new X509Data[0]);
        keyNames = names.isEmpty() ? null : (String[]) names.toArray(new String[0]);
        for (Node n = keyInfoEl.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && "RetrievalMethod".equals(n.getLocalName()))
                retrievalMethods.add(n);
    }

    /** The KeyInfo child of a Signature element, or null. */
    public static Element searchForKeyInfo(Element signatureEl)
    {
        for (Node n = signatureEl.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && "KeyInfo".equals(n.getLocalName())
                && TemplateGenerator.DSIG_NS.equals(n.getNamespaceURI()))
                return (Element) n;
        return null;
    }

    public void setX509Data(X509Data[] data)
    {
        x509Data = data;
    }

    public X509Data[] getX509Data()
    {
        return x509Data;
    }

    public void setKeyValue(Key key)
    {
        keyValue = (PublicKey) key;
    }

    public void setKeyNames(String[] names)
    {
        keyNames = names;
    }

    public String[] getKeyNames()
    {
        return keyNames;
    }

    /** This key information as a KeyInfo element of doc (not placed in the document). */
    public Element getKeyInfoElement(Document doc)
    {
        try
        {
            Element holder = doc.createElementNS(null, "holder");
            toJdk(KeyInfoFactory.getInstance("DOM")).marshal(new DOMStructure(holder), null);
            Element ki = (Element) holder.getFirstChild();
            holder.removeChild(ki);
            return ki;
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e.toString(), e);
        }
    }

    public Key getKeyValue()
    {
        return keyValue;
    }

    public Element[] getRetrievalMethods()
    {
        return (Element[]) retrievalMethods.toArray(new Element[0]);
    }

    /** Attaches this key information to a signature template; it is written when the signature is made. */
    public void insertTo(Element signatureEl)
    {
        signatureEl.setUserData(KEYINFO, this, null);
    }

    javax.xml.crypto.dsig.keyinfo.KeyInfo toJdk(KeyInfoFactory kif) throws KeyException
    {
        List content = new ArrayList();
        for (int i = 0; keyNames != null && i < keyNames.length; i++)
            content.add(kif.newKeyName(keyNames[i]));
        if (keyValue != null)
            content.add(kif.newKeyValue(keyValue));
        for (int i = 0; x509Data != null && i < x509Data.length; i++)
            content.add(x509Data[i].toJdk(kif));
        return kif.newKeyInfo(content);
    }

    public static class X509Data
    {
        private final List certificates = new ArrayList();
        private X509CRL crl;
        private X509Certificate paramCert;
        private boolean issuerSerial;
        private boolean subjectName;

        public void setCertificate(X509Certificate cert)
        {
            certificates.add(cert);
        }

        /** Which details of cert besides the certificate itself are written. */
        public void setParameters(X509Certificate cert, boolean issuerSerial, boolean subjectName,
            boolean ski)
        {
            // ski is ignored in this stub, so no X509SKI element is ever written, whereas the
            // toolkit writes one when ski is true.
            this.paramCert = cert;
            this.issuerSerial = issuerSerial;
            this.subjectName = subjectName;
        }

        public X509Certificate[] getCertificates()
        {
            return (X509Certificate[]) certificates.toArray(new X509Certificate[0]);
        }

        public X509CRL getCRL()
        {
            return crl;
        }

        static X509Data from(javax.xml.crypto.dsig.keyinfo.X509Data jdk)
        {
            X509Data d = new X509Data();
            for (Iterator it = jdk.getContent().iterator(); it.hasNext();)
            {
                Object o = it.next();
                if (o instanceof X509Certificate)
                    d.certificates.add(o);
                else if (o instanceof X509CRL)
                    d.crl = (X509CRL) o;
            }
            return d;
        }

        javax.xml.crypto.dsig.keyinfo.X509Data toJdk(KeyInfoFactory kif)
        {
            List content = new ArrayList();
            if (paramCert != null && subjectName)
                content.add(paramCert.getSubjectX500Principal().getName());
            if (paramCert != null && issuerSerial)
                content.add(kif.newX509IssuerSerial(paramCert.getIssuerX500Principal().getName(),
                    paramCert.getSerialNumber()));
            content.addAll(certificates);
            if (crl != null)
                content.add(crl);
            return kif.newX509Data(content);
        }
    }
}
