/*
 * Builds and reads a SAML Condition element that holds a list of Audience entries. The constructor
 * starts the open tag, and setType adds an xsi:type attribute for the audience-restriction type.
 * Audiences from the constructor array, insertAudienceElement or parse all go into one list.
 * toString closes the tag, then writes each audience and the closing tag, and returns an empty
 * string if no audience was ever added.
 */
package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

/**
 * This class represents an SAML Condition element.<br>
 **/

public class iSAMLCondition {

    static String conditionHeaderStart = "<" + 
	iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX + "Condition ";
    static String conditionHeaderEnd = "</" + 
	iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX + "Condition>";

    /**
     * Created by the first audience added and null until then; toString relies on this null to
     * leave the element out.
     */
    private LinkedList m_audience_list = null;

    private StringBuffer m_condition_statement = null;

    // Constructors.

    public iSAMLCondition(ConditionType t, String[] audiences) {
	// The open tag, with its xsi:type attribute, is built in the constructor and copied by each
	// toString call.
	m_condition_statement = new StringBuffer(conditionHeaderStart);
	setType(t);
	setAudience(audiences);
    }

    public iSAMLCondition(ConditionType t) {
	m_condition_statement = new StringBuffer(conditionHeaderStart);
	setType(t);
    }

    /**
     * Appends to the open tag, so calling it again after construction adds a second xsi:type
     * attribute; a null type throws NullPointerException.
     */
    protected void setType(ConditionType type) {
	if (type.value() == ConditionType.
	    AudienceRestrictionConditionType.value()) {
	    m_condition_statement.append(" xsi:type=\"" +	
					 iSAMLNamespace.
					 ASSERTION_NAMESPACE_PREFIX +
					 "AudienceRestrictionConditionType" + 
				 "\"");
	}
    }

    protected void setAudience(String values[]) {
	// Both a null array and an empty array leave the list null, so toString returns an empty
	// string.
	if (values != null) {
	    for (int n = 0; n < values.length; n++) {
		if (m_audience_list == null) {
		    m_audience_list = new LinkedList();
		    m_audience_list.add(new iSAMLAudience(values[n]));
		} else {
		    m_audience_list.add(new iSAMLAudience(values[n]));
		}
	    }
	}
    }

    public void insertAudienceElement(iSAMLAudience audience) {
	if (m_audience_list == null) {
	    m_audience_list = new LinkedList();
	    m_audience_list.add(audience);
	} else {
	    m_audience_list.add(audience);
	}
    }

    public boolean parse(iSAMLXMLElement isaml_element) {

	if (isaml_element == null) {
	    return false;
	}

	List child_elements = isaml_element.getChildren();
	// Only Audience children are read, and each is appended after any audiences given to the
	// constructor.
	for (int index = 0; index < child_elements.size(); index++) {
	    iSAMLXMLElement an_isaml_element = 
		(iSAMLXMLElement) child_elements.get(index);
	    if (an_isaml_element.getLocalName().
		equals("Audience")) {
		this.insertAudienceElement(new iSAMLAudience(an_isaml_element.getValue()));
	    }
	}
	return true;
    }

    public String toString() {
	// Works on a copy of the open tag, so repeated calls give the same output, and closes the
	// element.
	StringBuffer statement = new StringBuffer(m_condition_statement.toString());
	statement.append(">\n");

	if (m_audience_list != null) {
	    for (int index = 0; index < m_audience_list.size(); index++) {
		iSAMLAudience audience =  
		    (iSAMLAudience) m_audience_list.get(index);
		statement.append(audience.toString());
	    }
	    // The closing tag gets no trailing newline, unlike the ">\n" that ends the open tag.
	    statement.append(conditionHeaderEnd);
	    return statement.toString();
	}else {
	    return new String("");
	}
    }


    /**
     * Conditon types.
     **/

    public static class ConditionType {

	/**
	 * The only constant; setType writes the xsi:type attribute only for this code.
	 */
	public static final ConditionType AudienceRestrictionConditionType
	    = new ConditionType(0);

	private int m_value;

	private ConditionType(int v) { m_value = v; }
	protected int value() { return m_value; }
    }

}
