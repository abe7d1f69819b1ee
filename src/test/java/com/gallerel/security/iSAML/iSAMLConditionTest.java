package com.gallerel.security.iSAML;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class iSAMLConditionTest {

    @Test
    public void conditionWithAudienceIsReadBack() throws Exception {
        iSAMLConditions conditions = new iSAMLConditions();
        conditions.insertCondition(new String[] { "https://sp.example.com" });
        // The written conditions are wrapped in an Assertion that declares the saml and xsi
        // prefixes, so the namespace-aware parser accepts them.
        iSAMLXMLElement parsed = iSAMLAttributeTest.parse("<saml:Assertion"
            + " xmlns:saml=\"urn:oasis:names:tc:SAML:1.0:assertion\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
            + conditions.toString() + "</saml:Assertion>");

        // Under the Assertion, the first child is Conditions and its first child the condition;
        // the condition's first child holds the audience text.
        iSAMLXMLElement condition = (iSAMLXMLElement)
            ((iSAMLXMLElement) parsed.getChildren().get(0)).getChildren().get(0);
        assertEquals("https://sp.example.com",
            ((iSAMLXMLElement) condition.getChildren().get(0)).getValue().trim());
    }
}
