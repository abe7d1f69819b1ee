/*
 * Stand-in for the PKCS#11 device side: a session on the software token
 * (login with the PIN from the description file, object search). Not the vendor's code.
 */
package com.elvinex.jcryptoki;

import java.util.Properties;
import java.util.Vector;

import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Objects.ckObject;
import com.elvinex.jcryptoki.Query.ckSessionFlags;
import com.elvinex.jcryptoki.Query.ckSessionInfo;
import com.elvinex.jcryptoki.Query.ckSessionState;

public class ckSession {

    public static final int CKU_SO = 0;
    public static final int CKU_USER = 1;

    public static final int CKR_PIN_INCORRECT = 0xA0;
    public static final int CKR_PIN_LEN_RANGE = 0xA2;
    public static final int CKR_SESSION_CLOSED = 0xB0;
    public static final int CKR_USER_ALREADY_LOGGED_IN = 0x100;
    public static final int CKR_USER_NOT_LOGGED_IN = 0x101;
    public static final int CKR_USER_PIN_NOT_INITIALIZED = 0x102;

    private final ckToken token;
    private final ckSessionFlags flags;
    private boolean open = true;
    private int loggedIn = -1;

    ckSession(ckToken token, ckSessionFlags flags) {
        this.token = token;
        this.flags = flags;
    }

    boolean isReadWrite() {
        return flags.isReadWrite();
    }

    public ckToken getToken() {
        return token;
    }

    private void check() throws ckException {
        if (!open)
            throw new ckException(CKR_SESSION_CLOSED, "Session closed");
    }

    public ckSessionInfo getSessionInfo() throws ckException {
        check();
        boolean rw = flags.isReadWrite();
        int state;
        if (loggedIn == CKU_SO)
            state = 4;
        else if (loggedIn == CKU_USER)
            state = rw ? 3 : 1;
        else if (!token.getTokenInfo().isLoginRequired())
            state = rw ? 3 : 1;
        else
            state = rw ? 2 : 0;
        return new ckSessionInfo(new ckSessionState(state));
    }

    public void login(int userType, String pin) throws ckException {
        check();
        if (loggedIn >= 0)
            throw new ckException(CKR_USER_ALREADY_LOGGED_IN, "Already logged in");
        String expected = (userType == CKU_SO) ? token.getSOPin() : token.getUserPin();
        if (expected == null)
            throw new ckException(CKR_USER_PIN_NOT_INITIALIZED, "PIN not initialized");
        if (pin == null || pin.length() < 4)
            throw new ckException(CKR_PIN_LEN_RANGE, "PIN length out of range");
        if (!expected.equals(pin))
            throw new ckException(CKR_PIN_INCORRECT, "Incorrect PIN");
        loggedIn = userType;
    }

    public void logout() throws ckException {
        check();
        if (loggedIn < 0)
            throw new ckException(CKR_USER_NOT_LOGGED_IN, "Not logged in");
        loggedIn = -1;
    }

    public void setPIN(String oldPin, String newPin) throws ckException {
        check();
        if (loggedIn < 0)
            throw new ckException(CKR_USER_NOT_LOGGED_IN, "Not logged in");
        if (!oldPin.equals(token.getUserPin()))
            throw new ckException(CKR_PIN_INCORRECT, "Incorrect PIN");
        token.setUserPin(newPin);
    }

    public void initPIN(String pin) throws ckException {
        check();
        if (loggedIn != CKU_SO)
            throw new ckException(CKR_USER_NOT_LOGGED_IN, "SO not logged in");
        token.setUserPin(pin);
    }

    public void close() throws ckException {
        check();
        open = false;
        loggedIn = -1;
        token.sessionClosed(this);
    }

    /** The objects of a class (CKO_DATA 0, CKO_CERTIFICATE 1, CKO_PUBLIC_KEY 2, CKO_PRIVATE_KEY 3, CKO_SECRET_KEY 4); private ones only after login. */
    public ckObject[] findObjects(int objectClass) throws ckException {
        check();
        Properties p = token.getDescription();
        String prefix = token.getPrefix() + "object.";
        Vector v = new Vector();
        for (int i = 0; p.getProperty(prefix + i + ".class") != null; i++) {
            ckObject o = new ckObject(this, i);
            if (o.getObjectClass() == objectClass && (!o.isPrivate() || loggedIn >= 0))
                v.addElement(o);
        }
        ckObject[] r = new ckObject[v.size()];
        v.copyInto(r);
        return r;
    }

    /** The description value of object handle h (stand-in storage). */
    public String getObjectAttribute(int h, String name) {
        return token.getDescription().getProperty(token.getPrefix() + "object." + h + "." + name);
    }

    public java.io.File getBaseDir() {
        return token.getBaseDir();
    }
}
