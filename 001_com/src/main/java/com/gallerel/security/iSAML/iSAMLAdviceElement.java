package com.gallerel.security.iSAML;

/**
 *
 * The iSAMLAdviceElement class is a placeholder for future functionality.
 * 
 */
public class iSAMLAdviceElement
{
	static String adviceElementHeaderStart    = "<saml:AdviceElement>";
	static String adviceElementHeaderEnd      = "</saml:AdviceElement>\n";

	private StringBuffer 	m_advice_element_statement   = null;

	private String 			m_advice_element = null;

	/**
	 * Constructor
	 * Builds an iSAMLAdviceElement based on a String holding the advice value.
	 * @param adviceElement - the advice value, wrapped in &lt;saml:AdviceElement&gt; tags by toString.
	 */

	public iSAMLAdviceElement(String adviceElement)
	{
		// A null value leaves the element empty, so toString gives the opening tag followed
		// directly by the closing tag.
		if(adviceElement != null)
			m_advice_element = new String(adviceElement);
	}

	public String getAdviceValue()
	{
		return m_advice_element;
	}


	/**
	 * toString - constructs an iSAML AdviceElement based on the AdviceValue String.
	 * specified in the constructor.  For example :
	 * <pre>
	 * &lt;AdviceElement xmlns="urn:xxxx-yyyy-mysAML-schema" xmlns="http://www.w3.org/2001/XMLSchema" 
	 *  xmlns:mwa="urn:mywebapp-saml-schema" xsi:schemaLocation="urn:mywebapp-saml-schema 
	 *  http://somewebpage/mywebapp.xsd"&gt;&lt;mwa:myWebApp..../&gt;</pre>
	 */

	public String toString()
	{

  		// For a value v, the output is "<saml:AdviceElement>" + v + "</saml:AdviceElement>\n". The
  		// value is written without escaping.
  		m_advice_element_statement = new StringBuffer(adviceElementHeaderStart);

		if(m_advice_element != null)
			m_advice_element_statement.append(m_advice_element);

		m_advice_element_statement.append(adviceElementHeaderEnd);


		return m_advice_element_statement.toString();
	}


}
