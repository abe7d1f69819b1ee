package com.gallerel.webservices.wsdl.ext.corba.types;

/**
 * This is a plain holder for a label with no links to other objects. The label is stored as given,
 * including null.
 */
public class CaseType {
    private String _label;

    // CaseType constructor
    public CaseType(String label) {
        _label = label;
    }

    /**
     * <p>Returns the case label.</p>
     *
     * @return the case label.
     */
    public String getLabel() {
        return _label;
    }

    /**
     * <p>Sets the case label.</p>
     *
     * @param label the case label.
     */
    public void setLabel(String label) {
        _label = label;
    }
}
