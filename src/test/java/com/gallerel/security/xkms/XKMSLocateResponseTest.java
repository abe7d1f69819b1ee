package com.gallerel.security.xkms;

import java.security.KeyPairGenerator;

import org.junit.Test;

import com.gallerel.security.xmlsec.SignatureVerificationFailedException;

public class XKMSLocateResponseTest {

    @Test(expected = SignatureVerificationFailedException.class)
    public void unsignedResponseIsRefusedWhenAVerifyKeyIsSet() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        XKMSLocateResponse sent = new XKMSLocateResponse(new XKMSKeyInfo(generator.generateKeyPair().getPublic()), "t1");

        XKMSLocateResponse received = new XKMSLocateResponse();
        received.setVerifyKey(generator.generateKeyPair().getPublic());
        received.parseResponse(sent.createResponse());
    }
}
