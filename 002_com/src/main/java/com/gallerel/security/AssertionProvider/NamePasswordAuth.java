package com.gallerel.security.AssertionProvider;

/**
 * Confirmation data carrying a user name and password; getConfirmationMethod reports 1 unless
 * another non-zero method was set.
 */
public class NamePasswordAuth extends iSPConfirmationData {
    private String userId = null;
    private String password = null;
    // 0 means no confirmation method was set explicitly
    private int confirmationMethod = 0;
    private static int defaultConfirmationMethod = 1;

    /**
     * Constructor.
     */
    public NamePasswordAuth() {
    }

    /**
     * Constructor.
     *
     * @param userId name of the end-user.
     * @param password password of the end-user.
     */
    public NamePasswordAuth(String userId, String password) {
        // The two-argument constructor shares the setter so both paths store the pair the same
        // way.
        setUseridPassword(userId, password);
    }

    /**
     * Sets the name and password of the end-user.
     *
     * @param userId name of end-user
     * @param password password of end-user
     */

    public void setUseridPassword(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    /**
     * Allows override of the default confirmation method. The default confirmation method is
     * the user name method (1).
     *
     * @param confirmationMethod confirmation method
     */

    public void setConfirmationMethod(int confirmationMethod) {
        this.confirmationMethod = confirmationMethod;
    }

    public String getPrincipalId() {
        return userId;
    }

    /**
     * A stored value of 0 falls back to the default, so passing 0 to setConfirmationMethod
     * restores method 1.
     */
    public int getConfirmationMethod() {
        if (confirmationMethod != 0) {
            return confirmationMethod;
        }
        return defaultConfirmationMethod;
    }

    /**
     * The password is what goes out as confirmation data; the user name is reported separately as
     * the principal id.
     */
    public String getConfirmationData() {
        return password;
    }



}
