package com.gallerel.security.iSAML;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.gallerel.security.common.IS2Request;
import com.gallerel.security.common.UserCredential;

public class iSAMLSubjectConfirmationDataTest {

    @Test
    public void certificateSentInARequestIsReadBackAsSent() throws Exception {
        UserCredential sent = new UserCredential();
        sent.setUserID("bob");
        sent.setCertificate("MIZNtdZPEGctHnETOlIPL5PmwT==");
        // Written by one IS2Request and parsed by a fresh one, so only the text passes between
        // them.
        String text = new IS2Request().createAuthenticationRequest(sent).toString();

        IS2Request received = new IS2Request();
        received.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        assertEquals("MIZNtdZPEGctHnETOlIPL5PmwT==", received.getUserCredential().getCertificateEncodedString());
        assertEquals("bob", received.getUserCredential().getUserID());
    }

    @Test
    public void userIdWithAmpersandIsReadBackAsSent() throws Exception {
        UserCredential sent = new UserCredential();
        // The ampersand and quotes must be escaped when written and unescaped when read; otherwise
        // parsing fails or the ID comes back changed.
        sent.setUserID("R&D \"lab\"");
        sent.setCertificate("MIZNtdZPEGctHnETOlIPL5PmwT==");
        String text = new IS2Request().createAuthenticationRequest(sent).toString();

        IS2Request received = new IS2Request();
        received.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        assertEquals("R&D \"lab\"", received.getUserCredential().getUserID());
    }
}
