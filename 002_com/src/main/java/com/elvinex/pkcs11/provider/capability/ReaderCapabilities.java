package com.elvinex.pkcs11.provider.capability;

import java.util.Properties;

import com.elvinex.jcryptoki.ckCryptoki;
import com.elvinex.jcryptoki.ckSlot;
import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.pkcs11.exception.PKCS11Exception;
import com.elvinex.pkcs11.provider.session.pkcs11Session;

/**
 * What a PKCS#11 library and its reader slots report, as properties:
 * library.description, manufacturer.id, cryptoki.version.major/minor,
 * reader.slot.count, reader.slot.N.description, reader.slot.N.manufacturer.id,
 * reader.slot.N.flag.count and reader.slot.N.flag.M.
 */
public class ReaderCapabilities extends Properties {

    /**
     * Opens the named library for this call only and finalizes it once it has been read.
     */
    public ReaderCapabilities(String libraryName) throws PKCS11Exception {
        try {
            ckCryptoki c = new ckCryptoki(libraryName, true);
            read(c);
            c.Finalize();
        } catch (ckException e) {
            throw PKCS11Exception.getTypedException(e);
        }
    }

    /**
     * Reads through the session's own ckCryptoki and leaves it open, since the session still uses
     * it.
     */
    public ReaderCapabilities(pkcs11Session session) throws PKCS11Exception {
        try {
            read(session.getckCryptoki());
        } catch (ckException e) {
            throw PKCS11Exception.getTypedException(e);
        }
    }

    private void read(ckCryptoki c) throws ckException {
        setProperty("library.description", c.getLibraryDescription());
        setProperty("manufacturer.id", c.getManufacturerID());
        setProperty("cryptoki.version.major", String.valueOf(c.getVersionMajor()));
        setProperty("cryptoki.version.minor", String.valueOf(c.getVersionMinor()));
        ckSlot[] slots = c.getSlots(false);
        setProperty("reader.slot.count", String.valueOf(slots.length));
        for (int i = 0; i < slots.length; i++) {
            // Slots are numbered from 0 in the order getSlots returns them, so the second slot's
            // first flag is reader.slot.1.flag.0.
            String p = "reader.slot." + i + ".";
            setProperty(p + "description", slots[i].getDescription());
            setProperty(p + "manufacturer.id", slots[i].getManufacturerID());
            String[] flags = slots[i].getFlags();
            // flag.count bounds the keys flag.0 to flag.(count-1) when the flags are read back.
            setProperty(p + "flag.count", String.valueOf(flags.length));
            for (int j = 0; j < flags.length; j++)
                setProperty(p + "flag." + j, flags[j]);
        }
    }
}
