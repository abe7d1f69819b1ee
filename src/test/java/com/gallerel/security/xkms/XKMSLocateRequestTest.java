package com.gallerel.security.xkms;

import java.security.KeyPairGenerator;

import org.junit.Test;

import com.gallerel.security.xmlsec.SignatureVerificationFailedException;

public class XKMSLocateRequestTest {

    @Test(expected = SignatureVerificationFailedException.class)
    public void unsignedRequestIsRefusedWhenAVerifyKeyIsSet() throws Exception {
        XKMSLocateRequest sent = new XKMSLocateRequest("alice", new String[] { "KeyValue" });

        XKMSLocateRequest received = new XKMSLocateRequest();
        received.setVerifyKey(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic());
        received.parseRequest(sent.createRequest());
    }
}
