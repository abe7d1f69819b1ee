package com.gallerel.security.iSAML;

import org.xml.sax.Attributes;

/**
 * This class represents a SAML AuthorityBinding element.<br>
 **/

public class iSAMLAuthorityBinding {

    static final String authenticationLocalityHeaderStart = "<" +
	iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX + "AuthorityBinding ";

    /**
     * Message texts for missing attributes; none of them is used in the code shown here.
     */
    static final String AuthorityKindMissing = "Kind missing from "+
	"AuthorityBinding element.";

    static final String AuthorityLocationMissing = "Location missing from "+
	"AuthorityBinding element.";

    static final String AuthorityBindingMissing = "Binding missing from "+
	"AuthorityBinding element.";

    /**
     * Stays null unless the Kind constructor, setKind or parse sets it; toString then leaves out
     * AuthorityKind.
     */
    private Kind m_kind;

    private String m_location = null;

    private String m_binding = null;

    private StringBuffer m_authentication_binding_statement =  null;

    // Constructors

    public iSAMLAuthorityBinding(String location, String binding) {
	m_location = location;
	m_binding = binding;
    }

    public iSAMLAuthorityBinding() {
    }

    public iSAMLAuthorityBinding(Kind k) {
	m_kind = k;
    }

    /**
     * Eats an iSAMLElement and sets appropriate internal structures.<br/>
     **/


    public  boolean parse(iSAMLXMLElement isaml_element) {

	if (isaml_element == null) {
	    return false;
	}

	Attributes current_attr_list = isaml_element.getAttributes();
	String qualified_name = null;
	String kind = null;
	String loc = null;
	String binding = null;

	if (current_attr_list != null) {
	    for (int index = 0; 
		 index < current_attr_list.getLength(); 
		 index++) {
		// Attributes are matched by qualified name, so a prefixed AuthorityKind, Location or
		// Binding is ignored.
		qualified_name = current_attr_list.getQName(index);
		if (qualified_name.equals("AuthorityKind")) {
		    kind = new String(current_attr_list.getValue(index));
		    if (kind != null) {
			// A kind value other than these three leaves the previously set kind unchanged.
			if (kind.equals("authentication")) {
			    this.setKind(iSAMLAuthorityBinding.Kind.
				     authentication);
			} else if (kind.equals("attribute")) {
			    this.setKind(iSAMLAuthorityBinding.Kind.
					 attribute);
			} else if (kind.equals("authorization")) {
			    this.setKind(iSAMLAuthorityBinding.Kind.
					 authorization);
			}
		    }
		} else if (qualified_name.equals("Location")) {
		    loc = new String(current_attr_list.getValue(index));
		} else if (qualified_name.equals("Binding")) {
		    binding = new String(current_attr_list.getValue(index));
		}
	    }
	}
	// Set the location and binding.
	setLocation(loc);
	setBinding(binding);
	// Returns false only for a null element; missing attributes are not reported.
	return true;
    }

    /**
     * Get/Set the kind element value.
     **/

    public void setKind(Kind k) {
	m_kind = k;
    }

    /**
     * Get/Set the location element value. The location should specify 
     * a URI. False is return if the attr is null.
     **/

    public boolean setLocation(String loc) {
	// A null location is refused and the old value is kept.
	if (loc == null) {
	    return false;
	}
	m_location = loc;
	return true;
    }

    /**
     * Get/Set the binding element value. The binding should specify a 
     * URI that indicates what mechanism should be used to communicate 
     * with the authority. Recommended bindings include 
     * "urn:oasis:names:tc:SAML:1.0:!", 
     * "http://schemas.xmlsoap.org/soap/envelope/", and 
     * "urn:oasis:names:tc:SAML:1.0:protocol:soap:https".
     **/

    public boolean setBinding(String binding) {
	// A null binding is refused and the old value is kept.
	if (binding == null) {
	    return false;
	}
	m_binding = binding;
	return true;
    }

    /**
     * Get/Set the location element value. The location should specify 
     * a URI. False is return if the attr is null.
     **/

    public String getLocation() {
	return m_location;
    }

    /**
     * Get/Set the binding element value. The binding should specify a 
     * URI that indicates what mechanism should be used to communicate 
     * with the authority. Recommended bindings include 
     * "urn:oasis:names:tc:SAML:1.0:!", 
     * "http://schemas.xmlsoap.org/soap/envelope/", and 
     * "urn:oasis:names:tc:SAML:1.0:protocol:soap:https".
     **/

    public String getBinding() {
	return m_binding;
    }

    /**
     * Returns the statement's string representation.
     **/

    public String toString() {
	m_authentication_binding_statement = 
	    new StringBuffer(authenticationLocalityHeaderStart);
	if (m_kind != null) {
	    // Compared by value() because the Kind constants are instances, not enum members.
	    if (m_kind.value() == Kind.authentication.value()) {
		m_authentication_binding_statement.append
		    (" AuthorityKind=\"authentication\" ");
	    }else if (m_kind.value() == Kind.attribute.value()) {
		m_authentication_binding_statement.append
		    (" AuthorityKind=\"attribute\" ");
	    }else if (m_kind.value() == Kind.authorization.value()) {
		m_authentication_binding_statement.append
		    (" AuthorityKind=\"authorization\" ");
	    }
	}
	// Location and Binding are always written, as empty quotes when unset, and the element is
	// self-closing.
	m_authentication_binding_statement.append(" Location=\"");
	if (m_location != null) {
	    m_authentication_binding_statement.append(m_location);
	}
	m_authentication_binding_statement.append("\" Binding=\"");
	if (m_binding != null) {
	    m_authentication_binding_statement.append(m_binding);
	}
	m_authentication_binding_statement.append("\"/>\n");
	return m_authentication_binding_statement.toString();
    }


    /**
     * Kind of authority binding.
     **/
    public static class Kind {

	/**
	 * The numeric values only tell the kinds apart and are never written out.
	 */
	public static final Kind authentication = new Kind(0);
	public static final Kind attribute = new Kind(1);
	public static final Kind authorization = new Kind(2);

	private int m_value;

	private Kind(int v) { m_value = v; }
	protected int value() { return m_value; }
    }

}
