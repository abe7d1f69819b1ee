package com.gallerel.security.AssertionProvider;

/**
 * Confirmation data carrying a certificate string; getConfirmationMethod reports 3 unless another
 * non-zero method was set.
 */
public class CertificateAuth extends iSPConfirmationData {
    private String certificate = null;
    private String userId = null;
    // 0 means no confirmation method was set explicitly
    private int confirmationMethod = 0;
    private static int defaultConfirmationMethod = 3;

    /**
     * Sets the (PEM formatted) certificate containing the end-user's identity and public key.
     *
     * @param certificate certificate containing the end-user's identity and public key (PEM formated)
     */

    public void setCertificateInfo(String certificate) {
        this.certificate = certificate;
    }

    /**
     * Allows override of the default confirmation method. The default confirmation method is
     * the certificate method (3).
     *
     * @param confirmationMethod confirmation method
     */

    public void setConfirmationMethod(int confirmationMethod) {
        this.confirmationMethod = confirmationMethod;
    }


    /**
     * Sets current principal id.
     *
     * @param userId principal id
     */

    public void setPrincipalId(String userId) {
        this.userId = userId;
    }

    public String getPrincipalId() {
        return userId;
    }

    /**
     * A stored value of 0 falls back to the default, so passing 0 to setConfirmationMethod
     * restores method 3.
     */
    public int getConfirmationMethod() {
        if (confirmationMethod != 0) {
            return confirmationMethod;
        }
        return defaultConfirmationMethod;
    }

    /**
     * Returns the certificate string exactly as set, or null if setCertificateInfo was never
     * called.
     */
    public String getConfirmationData() {
        return certificate;
    }


}
