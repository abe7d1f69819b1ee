package com.gallerel.security.xkms;

import java.security.KeyPairGenerator;

import org.junit.Test;

import com.gallerel.security.xmlsec.SignatureVerificationFailedException;

public class XKMSValidateRequestTest {

    @Test(expected = SignatureVerificationFailedException.class)
    public void unsignedRequestIsRefusedWhenAVerifyKeyIsSet() throws Exception {
        XKMSValidateRequest sent = new XKMSValidateRequest("alice", new String[] { "KeyValue" });

        XKMSValidateRequest received = new XKMSValidateRequest();
        received.setVerifyKey(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic());
        received.parseRequest(sent.createRequest());
    }
}
