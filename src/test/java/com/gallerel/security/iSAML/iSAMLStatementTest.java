package com.gallerel.security.iSAML;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class iSAMLStatementTest {

    @Test
    public void resourceOfParsedDecisionStatementIsKept() throws Exception {
        iSAMLStatement statement = new iSAMLStatement();
        // The statement kind comes from xsi:type, so both prefixes are declared. The element is
        // empty, and everything it carries is in attributes.
        statement.parse(iSAMLAttributeTest.parse("<saml:Statement"
            + " xmlns:saml=\"urn:oasis:names:tc:SAML:1.0:assertion\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xsi:type=\"saml:AuthorizationDecisionStatementType\" Decision=\"Permit\""
            + " Resource=\"http://example.com/orders\"/>"));

        assertEquals("http://example.com/orders", statement.getResource());
    }
}
