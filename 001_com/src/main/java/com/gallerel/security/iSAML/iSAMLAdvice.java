package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

/**
 *
 * The iSAMLAdvice class provides functionality needed to build/parse 
 * &lt;saml:Advice&gt; statements.
 *
 */
public class iSAMLAdvice
{
	static String 			adviceHeaderStart    = "<saml:Advice>\n";
	static String 			adviceHeaderEnd  	   = "</saml:Advice>\n";

	private StringBuffer 	m_advice_statement   = null;


	private LinkedList		m_assertion_element_list  = null;
	private LinkedList		m_assertion_reference_list  = null;


	/**
	 * Constructor.
	 * Builds a saml:Advice statement.
	 * @see iSAMLAdviceElement
	 */

	public iSAMLAdvice()
	{

	}

	/**
	 * Constructor.
	 * Passes the advice element to insertAdviceElement, which is not yet implemented.
	 * @see iSAMLAdviceElement
	 * @param adviceElement - the saml:AdviceElement clause including the &lt;saml:AdviceElement&gt; XML syntax.
	 */

	public iSAMLAdvice(String adviceElement)
	{
		insertAdviceElement(adviceElement);
	}

	/**
	 * parse -  parses XML of a form &lt;saml:Advice&gt;..&lt;/saml:Advice&gt;
	 * @param element an iSAMLXMLElement containing the XML.
	 * @return True - if successful, False there's a problem.
	 * 
	 */

	public boolean parse(iSAMLXMLElement element)
	{
		if(element == null)
			return false;
		iSAMLAssertion assertion = null;
		iSAMLAssertionIDReference assertionIDReference = null;
		List children = element.getChildren();
		for(int i = 0; i < children.size(); i++)
		{
			iSAMLXMLElement child = (iSAMLXMLElement)children.get(i);
			// The parent check means children are taken only when this element is named
			// saml:Advice. Any other child names are skipped.
			if(child.getQName().equals("saml:AssertionIDReference") &&
			   child.getParent().getQName().equals("saml:Advice"))
			{
				assertionIDReference = new iSAMLAssertionIDReference();
				assertionIDReference.parse(child);
				insertAssertionIDReference(assertionIDReference);
				continue;
			}
			if(child.getQName().equals("saml:Assertion") &&
			   child.getParent().getQName().equals("saml:Advice"))
			{
				assertion = new iSAMLAssertion();
				assertion.parse(child);
				insertAssertionElement(assertion);
				// The continue ensures that each child is added to at most one list.
				continue;
			}
			
		}
			return true;
	}



	/**
	 * insertAssertionElement - adds an iSAMLAssertion object to the list of advice assertion elements.
	 * The assertion elements will be written out in the order they are added.
	 * @param assertion - An iSAMLAssertion, if NULL, this method will not add an element to the list.
	 * @return actionAdded - "true" if success, "false" if there's a problem
	 */

	public boolean insertAssertionElement(iSAMLAssertion assertion)
	{
		if(assertion == null)
			return false;
		// The list is created lazily, so the getter returns null until the first insert.
		if(m_assertion_element_list == null)
			m_assertion_element_list = new LinkedList();
		m_assertion_element_list.add(assertion);
		return true;
	}


	/**
	 * insertAdviceElement - this is a placeholder for future functionality.  An AdviceElement will be a String 
	 * representing an object, which need not adhere to the SAML schema.  However it is desired that an iSAML 
	 * AdviceElement define required properties as :<pre>
	 * &lt;AdviceElement xmlns="urn:xxxx-yyyy-mysAML-schema" xmlns="http://www.w3.org/2001/XMLSchema" 
	 *  xmlns:mwa="urn:mywebapp-saml-schema" xsi:schemaLocation="urn:mywebapp-saml-schema 
	 *  http://somewebpage/mywebapp.xsd"&gt;&lt;mwa:myWebApp..../&gt;
	 * </pre>
	 * @param adviceElement - a string representation of the Advice clause, starting with the &lt;saml:AdviceElement&gt;
	 * tag, closing the element with &lt;/saml:AdviceElement&gt;
	 * @return actionAdded - always "false", as this is not yet implemented
	 */

	public boolean insertAdviceElement(String adviceElement)
	{
		//Not yet implemented.

		return false;
	}

	/**
	 * insertAssertionIDReference - adds an assertion ID reference to the ADVICE clause.
	 * @param assertionIDReference - the referenced assertion ID
	 * @return true if success false otherwise.
	 */
	 public boolean insertAssertionIDReference(iSAMLAssertionIDReference assertionIDReference)
	 {
		if(assertionIDReference == null)
			return false;
		// The list is created lazily, so the getter returns null until the first reference is
		// inserted.
		if(m_assertion_reference_list == null)
			m_assertion_reference_list = new LinkedList();
		m_assertion_reference_list.add(assertionIDReference);
		return true;
	 }

	/**
	 * insertAssertionIDReference - adds an assertion ID reference to the ADVICE clause.
	 * @param idReference - the string containing the referenced assertion ID
	 * @return true if success false otherwise.
	 */
	 public boolean insertAssertionIDReference(String idReference)
	 {
		 if(idReference == null)
			return false;
		 // A null id is rejected here, before any reference object is built.
		 return insertAssertionIDReference(new iSAMLAssertionIDReference(idReference));
	 }

	public String toString()
	{
  		// The buffer is rebuilt on each call, so repeated calls do not accumulate output.
  		m_advice_statement	  	  = new StringBuffer(adviceHeaderStart);

		iSAMLAssertionIDReference assertionIDReference = null;
		if(m_assertion_reference_list != null)
		{
			// All ID references are written before any assertions, whatever order they were
			// inserted in.
			for(int i = 0; i < m_assertion_reference_list.size(); i++)
			{
				assertionIDReference = (iSAMLAssertionIDReference)m_assertion_reference_list.get(i);
				m_advice_statement.append(assertionIDReference.toString());
			}
		}



		iSAMLAssertion assertion = null;
		if(m_assertion_element_list != null)
		{
			for(int i = 0; i < m_assertion_element_list.size(); i++)
			{
				assertion = (iSAMLAssertion)m_assertion_element_list.get(i);
				m_advice_statement.append(assertion.toString());
			}
		}

		m_advice_statement.append(adviceHeaderEnd);



		return m_advice_statement.toString();
	}

	public List getAssertionElementList()
	{
		return m_assertion_element_list;
	}

	public List getAssertionIDReferenceList()
	{
		return m_assertion_reference_list;
	}

}
