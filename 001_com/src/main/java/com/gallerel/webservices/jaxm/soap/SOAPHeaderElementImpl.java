package com.gallerel.webservices.jaxm.soap;

import javax.xml.soap.Name;

import org.w3c.dom.Element;

/**
 * DOM LS implementation of the SOAPHeaderElement interface.
 *
 */
public class SOAPHeaderElementImpl extends SOAPElementImpl
    implements javax.xml.soap.SOAPHeaderElement
{
    /*
     * Construct a new SOAP header element. Can only be used by DOM LS.
     *
     */
    SOAPHeaderElementImpl(SOAPElementImpl parent, Element element) {
        super(parent, element);
    }

    /**
     * Returns the value of the <code>actor</code> attribute.
     * @return the URI of the <code>actor</code> attribute
     */
    public String getActor() {
        // Only an actor attribute in the envelope namespace is seen. Per DOM, a missing attribute
        // reads as an empty string.
        return element.getAttributeNS(getEnvelopeURI(), "actor");
    }

    /**
     * Returns the value of the <code>mustUnderstand</code> attribute
     * of this <code>SOAPHeaderElement</code> object.
     * <P>
     * The <code>mustUnderstand</code> attribute established whether
     * or not the actor who receives this <code>SOAPHeaderElement</code>
     * is required to process it.
     *
     * @return <code>true</code> if the attribute is "1";
     * <code>false</code> otherwise
     */
    public boolean getMustUnderstand(){
        String v =  
            element.getAttributeNS(getEnvelopeURI(), "mustUnderstand");
        // Only the exact value "1" counts as true. "true", "0" and a missing attribute all give
        // false.
        if (v != null) {
            return "1".equals(v);
        }
        return false;
    }

    /**
     * Sets the actor associated with this <code>SOAPHeaderElement</code>
     * object to the specified actor.
     *
     * @param actor the URI for the actor
     * @see #getActor() getActor
     */
    public void setActor(String actor) {
        // The attribute is qualified with the envelope's prefix and URI so that getActor, which
        // reads in that namespace, finds it.
        SOAPEnvelopeImpl env = getEnvelope();
        Name name = new NameImpl("actor", 
                                 env.getEnvelopePrefix(), 
                                 env.getEnvelopeURI());
        addAttribute(name, actor);
    }

    /**
     * Sets the <code>mustUnderstand</code> attribute for this
     * <code>SOAPHeaderElement</code> object to be either <code>true</code>
     * or <code>false</code>.
     * <P>
     * The <code>mustUnderstand</code> attribute established whether
     * or not the actor who receives this <code>SOAPHeaderElement</code>
     * is required to process it.
     *
     * @param mustUnderstand <code>true</code> to set the
     * <code>mustUnderstand</code> attribute to true;
     * <code>false</code> to set it to false
     */
    public void setMustUnderstand(boolean mustUnderstand){
        SOAPEnvelopeImpl env = getEnvelope();
        Name name = new NameImpl("mustUnderstand", 
                                 env.getEnvelopePrefix(), 
                                 env.getEnvelopeURI());
        // Writes "1" or "0", the form getMustUnderstand reads back.
        addAttribute(name, mustUnderstand ? "1" : "0");
    }

    // role and relay are SOAP 1.2 attributes
    public void setRole(String role) throws javax.xml.soap.SOAPException {
        throw new UnsupportedOperationException("role is SOAP 1.2 only");
    }

    public String getRole() {
        throw new UnsupportedOperationException("role is SOAP 1.2 only");
    }

    public void setRelay(boolean relay) throws javax.xml.soap.SOAPException {
        throw new UnsupportedOperationException("relay is SOAP 1.2 only");
    }

    public boolean getRelay() {
        throw new UnsupportedOperationException("relay is SOAP 1.2 only");
    }
}
