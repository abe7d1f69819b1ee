package com.elvinex.jcrypto.asn1;

/**
 * An ASN.1 universal tag: the identifier octet value and its name.
 */
public class ASNTag {

    private final int value;
    private final String name;

    public ASNTag(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public ASNTag(ASNTag other) {
        this(other.value, other.name);
    }

    public int getTagValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        // Only the octet value is compared, and the name is ignored.
        return (o instanceof ASNTag) && ((ASNTag) o).value == value;
    }

    public int hashCode() {
        return value;
    }

    public String toString() {
        return name;
    }
}
