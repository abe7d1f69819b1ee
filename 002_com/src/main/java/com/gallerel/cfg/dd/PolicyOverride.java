package com.gallerel.cfg.dd;

/**
 * The PolicyOverride class represents an override of one policy
 * (e.g. "address_mode") for a domain entry.
 */
public class PolicyOverride {

    /**
     * Both are set once by the constructor and never changed. Null is stored as given.
     */
    private String name;
    private String value;

    /**
     * Creates a policy override.
     *
     * @param name the name of the policy being overridden.
     * @param value the value of the policy.
     */
    public PolicyOverride(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
