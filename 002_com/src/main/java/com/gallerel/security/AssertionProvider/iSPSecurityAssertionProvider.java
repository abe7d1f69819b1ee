package com.gallerel.security.AssertionProvider;

import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.IS2Request;
import com.gallerel.security.common.IS2Response;
import com.gallerel.security.common.UserCredential;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import java.util.Base64;

/**
 *    Utility functions for parsing AuthenticationRequests and AuthenticationResponses.
 */


public class iSPSecurityAssertionProvider {
    /**
     * One request builder and one response parser are shared by every call on this instance.
     */
    private final IS2Request request = new IS2Request();
    private final IS2Response response = new IS2Response();

    /**
     * Constructor.
     */
    public iSPSecurityAssertionProvider() {
    }

    /**
     * Takes end-user credentials and returns an AuthenticationRequest message.
     *
     * @param userId end-user name
     * @param confirmationData end-user credentials.
     *
     * @return message text formatted as an AutheticationRequest,
     */
    public String createAuthenticationRequest(String userId, iSPConfirmationData confirmationData) {

        // A null credential is possible here when the certificate path fails, and it is passed on
        // unchanged.
        UserCredential userCredential = convertConfirmationDataToUserCredential(userId, confirmationData);

        return request.createAuthenticationRequest(userCredential).toString();
    }

    /**
     * Extracts the end-user name from the confirmation data and takes the end-user credentials
     * and returns an AuthenticationRequest message.
     *
     * @param confirmationData end-user credentials.
     *
     * @return message text formatted as an AutheticationRequest,
     */
    public String createAuthenticationRequest(iSPConfirmationData confirmationData) {

        // Uses the principal id held by the confirmation data; for CertificateAuth and
        // SsoTokenAuth this is null unless setPrincipalId was called.
        return createAuthenticationRequest(confirmationData.getPrincipalId(),
                                           confirmationData);
    }

    //**********************************************************************************************
    // Private internal methods
    //**********************************************************************************************
    private UserCredential convertConfirmationDataToUserCredential(String userId,
                                                                   iSPConfirmationData confirmationData) {

        UserCredential userCredential = null;
        X509Certificate x509Cert;

        // Methods 2 and 3 ignore userId; every other value, including 1 and any unknown number, is
        // treated as name and password.
        switch (confirmationData.getConfirmationMethod()) {
            case 2:
                // single sign-on token
                userCredential = new UserCredential(confirmationData.getConfirmationData());
                break;
            case 3:
                // Base64 encoded certificate
                x509Cert = getX509Cert(confirmationData.getConfirmationData());
                try {
                    userCredential = new UserCredential(x509Cert);
                } catch (CertificateEncodingException e) {
                    e.printStackTrace();
                }
                break;
            default:
                userCredential = new UserCredential(userId, confirmationData.getConfirmationData());
        }

        return userCredential;
    }


    /**
     * Takes an AuthenticateResponse and returns an AutheticatedPrincipal.
     *
     * @param responseText message text formatted as an AutheticateResponse.
     *
     * @return AuthenticatedPrincipal object
     */
    public AuthenticatedPrincipal processAuthenticationResponse(String responseText) {

        AuthenticatedPrincipal authenticatedPrincipal = null;

        // Uses the platform default charset to turn the text into bytes, so non-ASCII content
        // depends on the JVM setting.
        ByteArrayInputStream bais = new ByteArrayInputStream(responseText.getBytes());

        authenticatedPrincipal = response.parse(bais);

        return authenticatedPrincipal;
    }

    //**********************************************************************************************
    // Private internal methods
    //**********************************************************************************************
    private X509Certificate getX509Cert(String b64cert)  {
        X509Certificate cert = null;

        try {

            CertificateFactory certFact = null;
            certFact = CertificateFactory.getInstance("X.509");

            Base64.Decoder decoder = Base64.getMimeDecoder();
            // The decoder tolerates line breaks in the input, and PEM header and footer lines are
            // removed first, so PEM-style wrapped Base64 decodes here.
            byte [] bcert = decoder.decode(b64cert.replaceAll("-----[^-]+-----", ""));

            ByteArrayInputStream bais = new ByteArrayInputStream(bcert);

            // the last certificate in the buffer is returned
            while (bais.available() > 0)  {
                cert = (X509Certificate) certFact.generateCertificate(bais);
            }

            bais.close();

        } catch (CertificateException cx) {
            cx.printStackTrace();
            return null;
        } catch (IOException ix) {
            ix.printStackTrace();
            return null;
        }

        return cert;
    }

}
