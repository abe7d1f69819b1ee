package com.gallerel.security.xkms;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;

import org.junit.Test;

import com.gallerel.common.util.XmlHelperBase;
import com.gallerel.security.xmlsec.SignatureVerificationFailedException;

public class XKMSGenericResponseTest {

    @Test(expected = SignatureVerificationFailedException.class)
    public void unsignedResponseIsRefusedWhenAVerifyKeyIsSet() throws Exception {
        XKMSGenericResponse sent = new XKMSGenericResponse();
        sent.setTransID("t1");
        sent.setErrorCode("Refused", "no such key");
        String text = XmlHelperBase.toXML(sent.createResponse(), "UTF-8", true);

        XKMSGenericResponse received = new XKMSGenericResponse();
        received.setVerifyKey(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic());
        received.parseResponse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }
}
