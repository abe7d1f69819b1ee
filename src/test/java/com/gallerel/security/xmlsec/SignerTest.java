package com.gallerel.security.xmlsec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An enveloped signature made with an RSA or a DSA key uses SHA-256 for the reference digest and the
 * signature, and verifies with the signer's public key.
 */
public class SignerTest {

    private static final String DSIG = "http://www.w3.org/2000/09/xmldsig#";

    private static Document sign(String keyAlgorithm, String certAlgorithm) throws Exception {
        KeyPair kp = KeyPairGenerator.getInstance(keyAlgorithm).generateKeyPair();
        long now = System.currentTimeMillis();
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
            new X500Name("CN=pki"), BigInteger.valueOf(now), new Date(now - 60000), new Date(now + 86400000L),
            new X500Name("CN=pki"), kp.getPublic()).build(new JcaContentSignerBuilder(certAlgorithm).build(kp.getPrivate())));

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().newDocument();
        doc.appendChild(doc.createElementNS("urn:test", "t:Doc")).appendChild(doc.createTextNode("hello"));
        doc.getDocumentElement().appendChild(Signer.sign(doc, kp.getPrivate(), cert));

        assertTrue(Verifier.verify(doc, kp.getPublic()).getCoreValidity());
        return doc;
    }

    private static String algorithm(Document doc, String element) {
        return ((Element) doc.getElementsByTagNameNS(DSIG, element).item(0)).getAttribute("Algorithm");
    }

    @Test
    public void rsaSignatureUsesSha256() throws Exception {
        Document doc = sign("RSA", "SHA256withRSA");
        assertEquals("http://www.w3.org/2001/04/xmlenc#sha256", algorithm(doc, "DigestMethod"));
        assertEquals("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", algorithm(doc, "SignatureMethod"));
    }

    @Test
    public void dsaSignatureUsesSha256() throws Exception {
        Document doc = sign("DSA", "SHA256withDSA");
        assertEquals("http://www.w3.org/2001/04/xmlenc#sha256", algorithm(doc, "DigestMethod"));
        assertEquals("http://www.w3.org/2009/xmldsig11#dsa-sha256", algorithm(doc, "SignatureMethod"));
    }
}
