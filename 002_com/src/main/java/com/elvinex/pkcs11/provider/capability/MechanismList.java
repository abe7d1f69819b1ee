package com.elvinex.pkcs11.provider.capability;

/**
 * The mechanisms a token reports.
 */
public class MechanismList {

    private final MechanismInfo[] mechanisms;

    public MechanismList(MechanismInfo[] mechanisms) {
        this.mechanisms = mechanisms;
    }

    /**
     * Answers a copy of the array, so callers can't reorder the list.
     */
    public MechanismInfo[] getMechanisms() {
        return mechanisms.clone();
    }
}
