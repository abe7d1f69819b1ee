package com.gallerel.security.AssertionProvider;

/**
 * Confirmation data carrying a single sign-on token; getConfirmationMethod reports 2 unless
 * another non-zero method was set.
 */
public class SsoTokenAuth extends iSPConfirmationData {
    private String token = null;
    private String userId = null;
    // 0 means no confirmation method was set explicitly
    private int confirmationMethod = 0;
    private static int defaultConfirmationMethod = 2;

    /**
     * Sets the end-user's single sign-on token.
     *
     * @param token cookie containing end-user's single sign-on token.
     */

    public void setTokenInfo(String token) {
        this.token = token;
    }

    /**
     * Allows override of the default confirmation method. The default confirmation method is
     * the single sign-on method (2).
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
     * restores method 2.
     */
    public int getConfirmationMethod() {
        if (confirmationMethod != 0) {
            return confirmationMethod;
        }
        return defaultConfirmationMethod;
    }

    public String getConfirmationData() {
        return token;
    }



}
