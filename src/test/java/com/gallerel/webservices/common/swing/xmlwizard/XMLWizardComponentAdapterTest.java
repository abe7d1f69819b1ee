package com.gallerel.webservices.common.swing.xmlwizard;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

public class XMLWizardComponentAdapterTest {

    @Test
    public void doubleDollarGivesLiteralDollar() throws Exception {
        XMLWizardComponentAdapter adapter = new XMLWizardComponentAdapter();
        // With empty properties there is nothing to substitute, so only the "$$" escape is at
        // work: "$$5" becomes "$5".
        adapter.setProperties(new Properties());
        assertEquals("price $5", adapter.resolveDefault("price $$5"));
    }
}
