/*
 * Stand-in for the PKCS#11 device side: the cryptoki library. Instead of
 * loading a native PKCS#11 module, the "library" path names a properties file
 * that describes a software token (see ckToken for the keys). Not the vendor's code.
 */
package com.elvinex.jcryptoki;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import com.elvinex.jcryptoki.Exceptions.ckException;

public class ckCryptoki {

    /** CKR_GENERAL_ERROR */
    static final int CKR_GENERAL_ERROR = 5;

    private final String libraryName;
    private final Properties description = new Properties();
    private final File baseDir;
    private ckSlot[] slots;
    private boolean finalized;

    public ckCryptoki(String libraryName, boolean initialize) throws ckException {
        this.libraryName = libraryName;
        File f = new File(libraryName);
        baseDir = f.getAbsoluteFile().getParentFile();
        try {
            InputStream in = new FileInputStream(f);
            try {
                description.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new ckException(CKR_GENERAL_ERROR, "Cannot load token library " + libraryName + ": " + e.getMessage());
        }
        int n = Integer.parseInt(description.getProperty("slots", "1"));
        slots = new ckSlot[n];
        for (int i = 0; i < n; i++)
            slots[i] = new ckSlot(this, i);
    }

    Properties getDescription() {
        return description;
    }

    File getBaseDir() {
        return baseDir;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getLibraryDescription() {
        return description.getProperty("library.description", "Software token stand-in");
    }

    public String getManufacturerID() {
        return description.getProperty("library.manufacturer", "stand-in");
    }

    public int getVersionMajor() {
        return Integer.parseInt(description.getProperty("cryptoki.version", "2.1").split("\\.")[0]);
    }

    public int getVersionMinor() {
        String[] v = description.getProperty("cryptoki.version", "2.1").split("\\.");
        return v.length > 1 ? Integer.parseInt(v[1]) : 0;
    }

    /** The slots; with tokenPresent only those holding a token. */
    public ckSlot[] getSlots(boolean tokenPresent) throws ckException {
        if (finalized)
            throw new ckException(0x190, "Cryptoki not initialized");
        if (!tokenPresent)
            return slots.clone();
        java.util.Vector v = new java.util.Vector();
        for (int i = 0; i < slots.length; i++)
            if (slots[i].isTokenPresent())
                v.addElement(slots[i]);
        ckSlot[] r = new ckSlot[v.size()];
        v.copyInto(r);
        return r;
    }

    public void Finalize() throws ckException {
        // Only getSlots fails after this, and slots, tokens and sessions keep working. In PKCS#11,
        // nearly every call after C_Finalize fails with CKR_CRYPTOKI_NOT_INITIALIZED.
        finalized = true;
    }
}
