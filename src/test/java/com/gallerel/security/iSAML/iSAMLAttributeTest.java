package com.gallerel.security.iSAML;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class iSAMLAttributeTest {

    /**
     * Shared by the other iSAML tests. The parser is namespace-aware, so every prefix in the text
     * has to be declared in it.
     */
    static iSAMLXMLElement parse(String xml) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        iSAMLSAXParser handler = new iSAMLSAXParser();
        factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
        return handler.getRoot();
    }

    @Test
    public void parsedValuesAreAllWrittenBackOnce() throws Exception {
        iSAMLAttribute attribute = new iSAMLAttribute();
        attribute.parse(parse("<saml:Attribute xmlns:saml=\"urn:oasis:names:tc:SAML:1.0:assertion\""
            + " AttributeName=\"role\" AttributeNamespace=\"urn:roles\">"
            + "<saml:AttributeValue>admin</saml:AttributeValue>"
            + "<saml:AttributeValue>user</saml:AttributeValue></saml:Attribute>"));

        // Whitespace is stripped so layout is not compared. Both values must appear once, in
        // order, after the name and namespace attributes.
        String text = attribute.toString().replaceAll("\\s", "");
        assertEquals("<saml:AttributeAttributeName=\"role\"AttributeNamespace=\"urn:roles\">"
            + "<saml:AttributeValue>admin</saml:AttributeValue>"
            + "<saml:AttributeValue>user</saml:AttributeValue></saml:Attribute>", text);
    }
}
