package com.gallerel.security.xkms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;

import org.junit.Test;

import com.gallerel.common.util.XmlHelperBase;
import com.gallerel.security.xmlsec.SignatureVerificationFailedException;

public class XKMSValidateResponseTest {

    private static XKMSValidateResponse parse(String text) throws Exception {
        XKMSValidateResponse response = new XKMSValidateResponse();
        response.parseResponse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        return response;
    }

    @Test
    public void invalidKeyBindingReachesTheClientAsInvalid() throws Exception {
        XKMSKeyBinding binding = new XKMSKeyBinding("alice");
        binding.setStatus("Invalid");
        String text = XmlHelperBase.toXML(new XKMSValidateResponse(binding, "t1").createResponse(), "UTF-8", true);

        XKMSKeyBinding received = parse(text).getKeyBinding();
        assertEquals("Invalid", received.getStatus());
        assertFalse(received.isKeyValid());
    }

    @Test
    public void indentedResponseIsRead() throws Exception {
        String ns = "http://www.xkms.org/schema/xkms-2001-01-20";
        String text = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<k:ValidateResult xmlns:k=\"" + ns + "\">\n"
            + "  <k:TransactionID>t1</k:TransactionID>\n"
            + "  <k:Result>Success</k:Result>\n"
            + "  <k:Answer>\n"
            + "    <k:KeyBinding>\n"
            + "      <k:Status>Valid</k:Status>\n"
            + "    </k:KeyBinding>\n"
            + "  </k:Answer>\n"
            + "</k:ValidateResult>\n";

        assertEquals("Valid", parse(text).getKeyBinding().getStatus());
    }

    @Test(expected = SignatureVerificationFailedException.class)
    public void unsignedResponseIsRefusedWhenAVerifyKeyIsSet() throws Exception {
        XKMSKeyBinding binding = new XKMSKeyBinding("alice");
        binding.setStatus("Valid");
        XKMSValidateResponse received = new XKMSValidateResponse();
        received.setVerifyKey(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic());
        received.parseResponse(new XKMSValidateResponse(binding, "t1").createResponse());
    }
}
