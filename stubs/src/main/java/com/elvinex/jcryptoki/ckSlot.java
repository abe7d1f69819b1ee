/*
 * Stand-in for the PKCS#11 device side: a reader slot of the software token
 * library (keys slot.N.description, slot.N.manufacturer, slot.N.flags). Not the vendor's code.
 */
package com.elvinex.jcryptoki;

import com.elvinex.jcryptoki.Exceptions.ckException;

public class ckSlot {

    private final ckCryptoki cryptoki;
    private final int index;
    private ckToken token;

    ckSlot(ckCryptoki cryptoki, int index) {
        this.cryptoki = cryptoki;
        this.index = index;
    }

    private String get(String key, String def) {
        return cryptoki.getDescription().getProperty("slot." + index + "." + key, def);
    }

    public String getDescription() {
        return get("description", "Software slot " + index);
    }

    public String getManufacturerID() {
        return get("manufacturer", cryptoki.getManufacturerID());
    }

    /** Slot flags by name (TOKEN_PRESENT, REMOVABLE_DEVICE, HW_SLOT). */
    public String[] getFlags() {
        String f = get("flags", isTokenPresent() ? "TOKEN_PRESENT" : "");
        return f.length() == 0 ? new String[0] : f.split("\\s*,\\s*");
    }

    public boolean isTokenPresent() {
        return cryptoki.getDescription().getProperty("token." + index + ".label") != null;
    }

    public synchronized ckToken getToken() throws ckException {
        if (!isTokenPresent())
            throw new ckException(0xE0, "Token not present in slot " + index);
        if (token == null)
            token = new ckToken(cryptoki, index);
        return token;
    }
}
