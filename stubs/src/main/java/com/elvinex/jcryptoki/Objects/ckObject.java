/*
 * Stand-in for the PKCS#11 device side: an object on the software token,
 * addressed by its handle. Not the vendor's code.
 */
package com.elvinex.jcryptoki.Objects;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

import com.elvinex.jcryptoki.ckSession;
import com.elvinex.jcryptoki.Exceptions.ckException;

public class ckObject {

    public static final int CKO_DATA = 0;
    public static final int CKO_CERTIFICATE = 1;
    public static final int CKO_PUBLIC_KEY = 2;
    public static final int CKO_PRIVATE_KEY = 3;
    public static final int CKO_SECRET_KEY = 4;

    private static final String[] CLASSES = { "data", "certificate", "publicKey", "privateKey", "secretKey" };

    protected final ckSession session;
    protected final int hObject;

    public ckObject(ckSession session) {
        this(session, -1);
    }

    public ckObject(ckSession session, int hObject) {
        this.session = session;
        this.hObject = hObject;
    }

    public int getHandle() {
        return hObject;
    }

    public ckSession getSession() {
        return session;
    }

    public int getObjectClass() {
        String c = session.getObjectAttribute(hObject, "class");
        for (int i = 0; i < CLASSES.length; i++)
            if (CLASSES[i].equalsIgnoreCase(c))
                return i;
        return -1;
    }

    public boolean isPrivate() {
        String p = session.getObjectAttribute(hObject, "private");
        if (p != null)
            return Boolean.valueOf(p).booleanValue();
        int c = getObjectClass();
        return c == CKO_PRIVATE_KEY || c == CKO_SECRET_KEY;
    }

    public String getLabel() {
        String l = session.getObjectAttribute(hObject, "label");
        return l == null ? "" : l;
    }

    public byte[] getID() {
        String id = session.getObjectAttribute(hObject, "id");
        if (id == null)
            return new byte[0];
        byte[] b = new byte[id.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(id.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** CKA_VALUE: the object's content from its file (PEM bodies are decoded). */
    public byte[] getValue() throws ckException {
        String name = session.getObjectAttribute(hObject, "file");
        if (name == null)
            throw new ckException(0x12, "Object has no value");
        File f = new File(name);
        if (!f.isAbsolute())
            f = new File(session.getBaseDir(), name);
        try {
            byte[] b = Files.readAllBytes(f.toPath());
            String s = new String(b, "ISO-8859-1");
            int begin = s.indexOf("-----BEGIN");
            if (begin < 0)
                return b;
            int start = s.indexOf('\n', begin) + 1;
            int end = s.indexOf("-----END", start);
            return Base64.getMimeDecoder().decode(s.substring(start, end));
        } catch (IOException e) {
            throw new ckException(5, "Cannot read object value " + f + ": " + e.getMessage());
        }
    }
}
