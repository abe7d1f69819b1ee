package com.gallerel.security.iSAML;

/* portType ConfirmationMethod
	 5.4
	 string
	 Choice:
	   urn:oasis:names:tc:SAML:1.0:cm:holder-of-key
	   urn:oasis:names:tc:SAML:1.0:cm:artifact-01
	   urn:oasis:names:tc:SAML:1.0:cm:sender-vouches
	   urn:oasis:names:tc:SAML:1.0:cm:bearer
		...
	 5.5
	 ds:KeyInfoType 
	 <sequence>
	   <element ref="ds:KeyInfo" minOccurs="0" maxOccurs="unbounded"/>
	 </sequence>
*/
public class iSAMLConfirmationMethod
{ 
    // partType Method
	static String confirmationHeaderStart
	= "<" + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX + "ConfirmationMethod>";

	/**
	 * The closing tag ends with a newline, so consecutive elements appear on separate lines.
	 */
	static String confirmationHeaderEnd
	= "</" + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
	  + "ConfirmationMethod>" + "\n";

	// portType values
	static String HolderOfKey = "urn:oasis:names:tc:SAML:1.0:cm:holder-of-key";
	/**
	 * URN values of the SAML 1.0 confirmation methods; an Identifier maps to one of them, while the
	 * string constructor takes any string, so these are not enforced.
	 */
	static String Artifact = "urn:oasis:names:tc:SAML:1.0:cm:artifact-01";
	static String SenderVouches = "urn:oasis:names:tc:SAML:1.0:cm:sender-vouches";
	static String Bearer = "urn:oasis:names:tc:SAML:1.0:cm:bearer";

	// ConfirmationMethod Type
	private Identifier m_identifier_type;
	// ConfirmationMethod Attribute
	private String m_confirmation_method = null ;

	// Internal string
	private StringBuffer m_confirmation_method_statement = null;
    
	/**
	 * With no method set, toString() writes an empty ConfirmationMethod element.
	 */
	public iSAMLConfirmationMethod()
	{
	}
	
	public iSAMLConfirmationMethod( Identifier confirmation_method )
	{
		setConfirmationMethod(confirmation_method) ;
	}
	
	/**
	 * Leading and trailing whitespace is trimmed; null leaves the method unset.
	 */
	public iSAMLConfirmationMethod( String confirmation_method )
	{
		if (confirmation_method != null )
		{
			setConfirmationMethod(confirmation_method.trim()) ;
		}
	}

	public void setConfirmationMethod( String confirmation_method )
	{
		if (confirmation_method != null )
		{
			m_confirmation_method = new String(confirmation_method );
		}
	}
	
	/**
	 * Stores the Identifier and sets the method to its URN, which getConfirmationMethod() and
	 * toString() then give.
	 */
	public void setConfirmationMethod( Identifier confirmation_method )
	{
			m_identifier_type = confirmation_method;
			if (confirmation_method != null)
			{
				switch (confirmation_method.value())
				{
					case 0: setConfirmationMethod(Artifact); break;
					case 1: setConfirmationMethod(HolderOfKey); break;
					case 2: setConfirmationMethod(SenderVouches); break;
					case 3: setConfirmationMethod(Bearer); break;
				}
			}
	}

	public String getConfirmationMethod()
	{
		if (m_confirmation_method != null)
		{
			return m_confirmation_method ;
		}
		else
		{
			// Returns an empty string instead of null, so toString() always has text to append.
			return (new String("")) ;
		}
	}
	
	/**
	 * The buffer is rebuilt on each call, so repeated calls return the same text.
	 */
	public String toString()
	{
		m_confirmation_method_statement 
		= new StringBuffer(confirmationHeaderStart);

		m_confirmation_method_statement 
		= new StringBuffer(confirmationHeaderStart);
		
		m_confirmation_method_statement.append( getConfirmationMethod());
		
		m_confirmation_method_statement.append(confirmationHeaderEnd);

		return m_confirmation_method_statement.toString(); 
		
	} // toString

	/**
	 * Typesafe constants compared by identity; the private constructor allows no other instances.
	 */
	public static class Identifier
	{
		public static final Identifier artifact = new Identifier(0);
		public static final Identifier holderOfKey = new Identifier(1);
		public static final Identifier senderVouches = new Identifier(2);
		public static final Identifier bearer = new Identifier(3);
		private int m_value;

		private Identifier( int value ) {
			m_value = value;
		}

		protected int value() {
			return m_value;
		}
	}

} // class iSAMLConfirmationMethod
