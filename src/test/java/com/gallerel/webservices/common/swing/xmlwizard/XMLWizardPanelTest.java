package com.gallerel.webservices.common.swing.xmlwizard;

import static org.junit.Assert.assertFalse;

import com.gallerel.webservices.common.util.DOMParsingUtilities;

import org.junit.Test;

public class XMLWizardPanelTest {

    @Test
    public void stepWithEmptyDescriptionLoads() throws Exception {
        XMLWizardPanel panel = new XMLWizardPanel();
        // An empty description element must load without error.
        panel.setStep(DOMParsingUtilities.getDocumentFromString("<step><description/></step>")
                .getDocumentElement());
        // An empty description leaves help off.
        assertFalse(panel.isHelpAllowed());
    }
}
