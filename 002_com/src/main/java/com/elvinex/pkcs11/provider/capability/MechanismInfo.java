package com.elvinex.pkcs11.provider.capability;

/**
 * One mechanism of a token: its name (CKM_...), maximum key size and flags (CKF_...).
 */
public class MechanismInfo {

    private final String name;
    private final int maxKeySize;
    private final String[] flags;

    public MechanismInfo(String name, int minKeySize, int maxKeySize, String[] flags) {
        this.name = name;
        this.maxKeySize = maxKeySize;
        // Flags are stored with the CKF_ prefix whether or not the caller gave it: "SIGN" and
        // "CKF_SIGN" both become "CKF_SIGN".
        this.flags = new String[flags.length];
        for (int i = 0; i < flags.length; i++)
            this.flags[i] = flags[i].startsWith("CKF_") ? flags[i] : "CKF_" + flags[i];
    }

    public String getName() {
        return name;
    }

    public int getMaximumKeySize() {
        return maxKeySize;
    }

    public String[] getFlags() {
        return flags.clone();
    }
}
