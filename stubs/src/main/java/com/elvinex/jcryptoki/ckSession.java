/*
 * Stand-in for the PKCS#11 device side: a session on the software token
 * (login with the PIN from the description file, object search). Not the vendor's code.
 */
package com.elvinex.jcryptoki;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Objects.ckDESKey;
import com.elvinex.jcryptoki.Objects.ckObject;
import com.elvinex.jcryptoki.Objects.ckRSAPrivateKey;
import com.elvinex.jcryptoki.Objects.ckRSAPublicKey;
import com.elvinex.jcryptoki.Objects.ckSecretKey;
import com.elvinex.jcryptoki.Templates.ckObjectTemplate;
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
        // Login is kept per session here. In PKCS#11 it holds for every session of the application
        // on the token, but here other sessions stay public.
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
        // This requires a login and always changes the user PIN, with no length check on the new
        // PIN. PKCS#11 C_SetPIN changes the PIN of whoever is logged in, or the user PIN when no
        // one is.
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
        Vector v = new Vector();
        for (int h = 0; h < token.getObjectCount(); h++) {
            Hashtable a = token.getObject(h);
            if (a != null && visible(a) && ((Integer) a.get("class")).intValue() == objectClass)
                v.addElement(objectFor(h));
        }
        ckObject[] r = new ckObject[v.size()];
        v.copyInto(r);
        return r;
    }

    private boolean visible(Hashtable a) {
        return !Boolean.TRUE.equals(a.get("private")) || loggedIn >= 0;
    }

    private Vector found;

    /** Starts a search for objects whose attributes equal all those set in the template. */
    public void findInit(ckObjectTemplate template) throws ckException {
        check();
        found = new Vector();
        for (int h = 0; h < token.getObjectCount(); h++) {
            Hashtable a = token.getObject(h);
            if (a == null || !visible(a))
                continue;
            boolean match = true;
            for (Enumeration e = template.names(); e.hasMoreElements() && match;) {
                String n = (String) e.nextElement();
                Object want = template.get(n), have = a.get(n);
                if (want instanceof byte[])
                    match = (have instanceof byte[]) && Arrays.equals((byte[]) want, (byte[]) have);
                else
                    match = want.equals(have);
            }
            if (match)
                found.addElement(objectFor(h));
        }
    }

    /** The next object found, or null. */
    public ckObject findNext() throws ckException {
        check();
        if (found == null)
            throw new ckException(0x91, "No search in progress");
        if (found.isEmpty())
            return null;
        ckObject o = (ckObject) found.elementAt(0);
        found.removeElementAt(0);
        return o;
    }

    public void findFinal() throws ckException {
        check();
        found = null;
    }

    public ckKeyGenerator getKeyGenerator() throws ckException {
        check();
        return new ckKeyGenerator(this);
    }

    /** The typed object for a handle. */
    public ckObject objectFor(int h) {
        Hashtable a = token.getObject(h);
        int cls = a == null ? -1 : ((Integer) a.get("class")).intValue();
        Object kt = a == null ? null : a.get("keyType");
        int keyType = kt == null ? -1 : ((Integer) kt).intValue();
        if (cls == ckObject.CKO_PRIVATE_KEY && keyType == 0)
            return new ckRSAPrivateKey(this, h);
        if (cls == ckObject.CKO_PUBLIC_KEY && keyType == 0)
            return new ckRSAPublicKey(this, h);
        if (cls == ckObject.CKO_SECRET_KEY && (keyType == 19 || keyType == 21))
            return new ckDESKey(this, h);
        if (cls == ckObject.CKO_SECRET_KEY)
            return new ckSecretKey(this, h);
        return new ckObject(this, h);
    }

    /** The attribute map of an object handle (stand-in storage). */
    public Hashtable getObjectAttributes(int h) throws ckException {
        Hashtable a = token.getObject(h);
        if (a == null)
            throw new ckException(0x82, "Invalid object handle " + h);
        return a;
    }

    public int createObject(Hashtable attrs) {
        return token.addObject(attrs);
    }

    public void destroyObject(int h) throws ckException {
        check();
        getObjectAttributes(h);
        token.destroyObject(h);
    }

    public boolean isDataKeyToken() {
        return token.isDataKey();
    }
}
