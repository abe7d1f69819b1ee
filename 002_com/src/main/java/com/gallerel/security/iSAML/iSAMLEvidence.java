package com.gallerel.security.iSAML;

import java.util.List;

/*
<element name="Evidence" type="saml:EvidenceType" final="#all"/>
  <complexType name="EvidenceType" final="#all">
    <choice maxOccurs="unbounded">
      <element ref="saml:AssertionIDReference" minOccurs="0"/>
      <element ref="saml:Assertion" minOccurs="0"/>
    </choice>
  </complexType>
*/
public class iSAMLEvidence
{ 
	static String evidenceHeaderStart
	= "<" + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX + "Evidence>" + "\n";

	static String evidenceHeaderEnd
	= "</" + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
	  + "Evidence>" + "\n";


	//
	// Evidence has an AssertionIDReference and/or an Assertion
	//
	private iSAMLAssertion m_assertion = null;
	private iSAMLAssertionIDReference m_assertion_id_reference = null;

	// Internal string
	private StringBuffer m_evidence_statement = null ;


	public iSAMLEvidence()
	{
		// toString() starts the buffer afresh from the opening tag on each call.
		m_evidence_statement = new StringBuffer(evidenceHeaderStart);
	}

	public iSAMLEvidence( String assertion_id_reference )
	{
		m_evidence_statement = new StringBuffer(evidenceHeaderStart);

		setAssertionIDReference ( assertion_id_reference );
	}

	//
	// Parse the XML provided by a request
	//
	public boolean parse( iSAMLXMLElement xml_format )
	{
		//
		// Only AssertionIDReference children are read
		//
		List xml_assertion_array_list = xml_format.getChildren();
		
		for ( int i=0; i < xml_assertion_array_list.size(); i++)
		{
			iSAMLXMLElement child = (iSAMLXMLElement)xml_assertion_array_list.get(i);
			// Only direct children named AssertionIDReference are read; a nested Assertion is not
			// parsed. With several such children, the last one wins.
			if (child.getLocalName().equals("AssertionIDReference") &&
				child.getParent().getLocalName().equals("Evidence") )
			{
				setAssertionIDReference (child.getValue());
				continue;
			}
		}
	
		return true;
	}

	public void setAssertionIDReference( String assertion_id_reference ) 
	{
		// Null is ignored, so an existing reference is kept.
		if ( assertion_id_reference != null)
		{
			m_assertion_id_reference = new iSAMLAssertionIDReference ( assertion_id_reference ) ;
		}
	}

	public iSAMLAssertionIDReference  getAssertionIDReference () 
	{
		return m_assertion_id_reference ;
	}

	public iSAMLAssertion getAssertion() 
	{
		return m_assertion ;
	}

	public void setAssertion( iSAMLAssertion assertion ) 
	{
		if ( assertion != null )
		{
			m_assertion = assertion;
		}
	}

	public String toString()
	{
		m_evidence_statement = new StringBuffer(evidenceHeaderStart);

		//
		// Add the Assertion reference
		//
		if (m_assertion_id_reference != null)
		{
			// The reference is written before the assertion, whatever order they were set in.
			m_evidence_statement.append( m_assertion_id_reference.toString() ) ;
		}
		
		if (m_assertion != null)
		{
			m_evidence_statement.append( m_assertion.toString() );
		}

		m_evidence_statement.append(evidenceHeaderEnd);

		return m_evidence_statement.toString(); 
	} // toString
	
} // class iSAMLEvidence
