/*
 * Stand-in for the PKCS#11 device side: a software token described in the
 * stand-in library file by keys "token.N.*":
 *   label, manufacturer, model, serial, hardware.version, firmware.version,
 *   pin (user PIN), sopin, loginRequired (true/false),
 *   mechanisms (comma list NAME:min:max:FLAG|FLAG),
 *   object.M.class (certificate|data|publicKey|privateKey|secretKey),
 *   object.M.label, object.M.id (hex), object.M.file (PEM or DER, relative to
 *   the library file: a certificate, an X.509 public key or a PKCS#8 private
 *   key), object.M.private (true/false), datakey (true/false: the token
 *   refuses CKA_MODIFIABLE in templates).
 * Objects live in memory while the library is loaded; objects created in a
 * session are kept like those read from the file. Not the vendor's code.
 */
package com.elvinex.jcryptoki;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Query.ckMechanismList;
import com.elvinex.jcryptoki.Query.ckSessionFlags;
import com.elvinex.jcryptoki.Query.ckTokenInfo;

public class ckToken {

    private final ckCryptoki cryptoki;
    private final String prefix;
    private final Vector sessions = new Vector();
    private String userPin;
    private String label;
    /** Object attribute maps by handle; a destroyed object leaves null. */
    private final Vector objects = new Vector();

    ckToken(ckCryptoki cryptoki, int slot) {
        this.cryptoki = cryptoki;
        this.prefix = "token." + slot + ".";
        Properties p = cryptoki.getDescription();
        userPin = p.getProperty(prefix + "pin");
        label = p.getProperty(prefix + "label");
        for (int i = 0; p.getProperty(prefix + "object." + i + ".class") != null; i++)
            objects.addElement(SoftObjects.load(p, prefix + "object." + i + ".", cryptoki.getBaseDir()));
    }

    synchronized int addObject(Hashtable attrs) {
        objects.addElement(attrs);
        return objects.size() - 1;
    }

    synchronized Hashtable getObject(int handle) {
        return (handle >= 0 && handle < objects.size()) ? (Hashtable) objects.elementAt(handle) : null;
    }

    synchronized void destroyObject(int handle) {
        if (handle >= 0 && handle < objects.size())
            objects.setElementAt(null, handle);
    }

    synchronized int getObjectCount() {
        return objects.size();
    }

    /** Whether the token refuses CKA_MODIFIABLE in object templates. */
    public boolean isDataKey() {
        return Boolean.valueOf(getDescription().getProperty(prefix + "datakey", "false")).booleanValue();
    }

    Properties getDescription() {
        return cryptoki.getDescription();
    }

    String getUserPin() {
        return userPin;
    }

    void setUserPin(String pin) {
        userPin = pin;
    }

    String getSOPin() {
        return getDescription().getProperty(prefix + "sopin");
    }

    public synchronized ckTokenInfo getTokenInfo() throws ckException {
        int rw = 0;
        for (int i = 0; i < sessions.size(); i++)
            if (((ckSession) sessions.elementAt(i)).isReadWrite())
                rw++;
        Properties p = new Properties();
        p.putAll(getDescription());
        p.setProperty(prefix + "label", label);
        return new ckTokenInfo(p, prefix, sessions.size(), rw);
    }

    public synchronized ckSession openSession(ckSessionFlags flags) throws ckException {
        if ((flags.getFlags() & 4) == 0)
            throw new ckException(0xB4, "CKF_SERIAL_SESSION must be set");
        ckSession s = new ckSession(this, flags);
        sessions.addElement(s);
        return s;
    }

    synchronized void sessionClosed(ckSession s) {
        sessions.removeElement(s);
    }

    public synchronized void closeAllSessions() throws ckException {
        while (!sessions.isEmpty())
            ((ckSession) sessions.elementAt(0)).close();
    }

    /** Re-initialises the token: new label; the SO PIN must match; the user PIN is cleared. */
    public synchronized void initToken(String newLabel, String soPin) throws ckException {
        String so = getSOPin();
        if (so != null && !so.equals(soPin))
            throw new ckException(0xA0, "Incorrect SO PIN");
        if (!sessions.isEmpty())
            throw new ckException(0xB6, "Sessions are open");
        // Objects are kept, unlike PKCS#11 C_InitToken, which destroys the token's objects. With
        // no SO PIN in the description any PIN is accepted here.
        label = newLabel;
        userPin = null;
    }

    /** The mechanisms, as listed in the description (NAME:min:max:FLAG|FLAG). */
    public ckMechanismList getMechanisms() {
        String m = getDescription().getProperty(prefix + "mechanisms", "");
        return new ckMechanismList(m.trim().length() == 0 ? new String[0] : m.trim().split("\\s*,\\s*"));
    }
}
