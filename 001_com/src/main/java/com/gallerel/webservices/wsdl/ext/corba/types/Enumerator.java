package com.gallerel.webservices.wsdl.ext.corba.types;

/**
 * This is a plain holder for a value. No class shown overrides equals or hashCode for it, so
 * comparison is by identity.
 */
public class Enumerator {

    // Enumerator methods
    private String _value;

    public Enumerator(String value) {
        _value = value;
    }

    /**
     * <p>Returns the enumerator value.</p>
     *
     * @return the enumerator value.
     */
    public String getValue() {
        return _value;
    }

    /**
     * <p>Set the enumerator value.</p>
     *
     * @param value the enumerator value.
     */
    public void setValue(String value) {
        _value = value;
    }
}
