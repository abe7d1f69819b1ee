package com.gallerel.security.iSAML;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class iSAMLConditionTest {

    @Test
    public void conditionWithAudienceIsReadBack() throws Exception {
        iSAMLConditions conditions = new iSAMLConditions();
        conditions.insertCondition(new String[] { "https://sp.example.com" });
        iSAMLXMLElement parsed = iSAMLAttributeTest.parse("<saml:Assertion"
            + " xmlns:saml=\"urn:oasis:names:tc:SAML:1.0:assertion\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
            + conditions.toString() + "</saml:Assertion>");

        iSAMLXMLElement condition = (iSAMLXMLElement)
            ((iSAMLXMLElement) parsed.getChildren().get(0)).getChildren().get(0);
        assertEquals("https://sp.example.com",
            ((iSAMLXMLElement) condition.getChildren().get(0)).getValue().trim());
    }

    @Test
    public void secondSetConditionSetsBothBounds() throws Exception {
        Date from = new Date(1100000000000L), to = new Date(1200000000000L);
        iSAMLAssertion assertion = new iSAMLAssertion();
        assertion.setCondition(new Date(1000000000000L), new Date(1050000000000L), new String[] { "a" });
        assertion.setCondition(from, to, new String[] { "a" });

        String header = new iSAMLConditions(from, to).toString();
        assertEquals(header.substring(0, header.indexOf('>')),
            assertion.getConditions().toString().substring(0, header.indexOf('>')));
    }
}
