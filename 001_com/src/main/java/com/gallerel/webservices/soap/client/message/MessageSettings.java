package com.gallerel.webservices.soap.client.message;

/**
 * How a client proxy writes its requests: whether values carry xsi:type attributes, whether the
 * body uses a default namespace instead of a prefix, and the envelope's prefix.
 */
public class MessageSettings {

    /**
     * Defaults: xsi:type on simple values, prefixed body elements, and the SOAP-ENV envelope
     * prefix. A proxy reads these on every call, so a change applies from the next request.
     */
    private boolean _addXSIType = true;
    private boolean _useDefaultNamespaces = false;
    private String _soapEnvelopePrefix = "SOAP-ENV";

    public boolean getAddXSIType() {
        return _addXSIType;
    }

    public void setAddXSIType(boolean addXSIType) {
        _addXSIType = addXSIType;
    }

    public boolean getUseDefaultNamespaces() {
        return _useDefaultNamespaces;
    }

    public void setUseDefaultNamespaces(boolean useDefaultNamespaces) {
        _useDefaultNamespaces = useDefaultNamespaces;
    }

    public String getSoapEnvelopePrefix() {
        return _soapEnvelopePrefix;
    }

    public void setSoapEnvelopePrefix(String prefix) {
        _soapEnvelopePrefix = prefix;
    }
}
