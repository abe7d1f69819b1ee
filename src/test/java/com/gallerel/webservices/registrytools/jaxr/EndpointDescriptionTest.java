package com.gallerel.webservices.registrytools.jaxr;

import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

import org.junit.Test;

public class EndpointDescriptionTest {

    @Test
    public void emptyFormValuesAreWSDLOnly() {
        EndpointDescription epd = new EndpointDescription();
        // A new JTextField returns an empty string, not null, which is what a blank form submits.
        epd.endpointURL = new JTextField().getText();
        epd.endpointDescription = new JTextField().getText();
        assertTrue(epd.isWSDLOnly());
    }
}
