package com.gallerel.security.iSAML;

/**
 * This class represents the AssertionIDReference clause of a
 * SAML authorization decision query or an attribute query.
 */
public class iSAMLAssertionIDReference
{
   /*****************************************************************************/
   /*                              Data Members                                 */
   /*****************************************************************************/

   /**
    * <b>assertionIDHeaderStart</b>
    * This constant represents the string which marks the
    * beginning of the AssertionIDReference clause of
    * a SAML attribute query.
    */
   static String assertionIDHeaderStart = "<"
      + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
      + "AssertionIDReference>";

   /**
    * <b>assertionIDHeaderEnd</b>
    * This value represents the string which marks the
    * end of the AssertionIDReference clause of
    * a SAML attribute query.
    */
   static String assertionIDHeaderEnd = "</"
      + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
      + "AssertionIDReference>\n";

   /**
    * <b>m_assertion_id_reference</b>
    * This data member represents the AssertionIDReference value for
    * the AssertionID clause of a SAML attribute query.
    */
   private String m_assertion_id_reference = null;

   /**
    * <b>m_assertion_statement</b>
    * This data member is a StringBuffer object which represents
    * the AssertionSpecifier value for the AssertionID clause
    * of a SAML attribute query.
    */
   private StringBuffer m_assertion_statement = null;

   /*****************************************************************************/
   /*                             Constructors                                  */
   /*****************************************************************************/

   /**
    * This default constructor simply allows the user to construct
    * an instance of iSAMLAssertionIDReference without specifying
    * the assertionIDReference string (via the {@link #setAssertionIDReference(String)}
    * method later.
    */
   public iSAMLAssertionIDReference()
   {
      // The buffer set here is replaced by toString on each call, so its contents at this point
      // never reach the output.
      m_assertion_statement = new StringBuffer(assertionIDHeaderStart);
   }

   /**
    *
    * @param assertionIDReference  The IDREF to a SAML <code>Assertion</code>
    *                              that is referenced by this <code>AssertionIDReference</code>
    *                              element.
    *
    * This method creates an instance of <code>iSAMLAssertionIDReference</code> based
    * on the provided assertionIDReference.
    */
   public iSAMLAssertionIDReference(String assertionIDReference)
   {
      m_assertion_statement = new StringBuffer(assertionIDHeaderStart);
      // A null reference is accepted here and leaves the field null.
      setAssertionIDReference(assertionIDReference);
   }

   /*****************************************************************************/
   /*                              Public Methods                               */
   /*****************************************************************************/

   /**
    * @param[in] element -> An instance of iSAMLXMLElement holding an 
    *            'iSAMLAssertionIDReference' subtree.
    *
    * This method is used to parse a user-provided iSAMLXMLElement instance
    * into this iSAMLAssertionIDReference instance. Users may call this method
    * to parse into their instance of iSAMLAssertionIDReference, the content
    * of a user-provided iSAMLXMLElement instance.
    */
   public boolean parse(iSAMLXMLElement element)
   {
      boolean result = true;
      // The value is trimmed before it is stored, so surrounding whitespace from the XML text is
      // dropped. A null element, or an element with a null value, throws here; this means the null
      // check on the next line can never be false.
      String assertion_id = new String(element.getValue()).trim();
      if(assertion_id != null)
         setAssertionIDReference(assertion_id);
      return result;
   }

   /**
    * @param[in] assertionIDReference The IDREF to the SAML assertion.
    *
    * This method is used to set the assertion ID reference within the
    * AssertionIDReference clause of a SAML attribute query.
    */
   public void setAssertionIDReference(String assertionIDReference)
   {
      // Once a reference is set, a later null is ignored and the old value is kept. While the
      // field is still null, the argument is stored as given, including null.
      if(m_assertion_id_reference != null)
      {
         if(assertionIDReference != null)
            m_assertion_id_reference = new String(assertionIDReference);
      }
      else
         m_assertion_id_reference = assertionIDReference;
      return;
   }

   /**
    *
    * This method returns the String representation of the AssertionIDReference value
    * for this instance of iSAML.
    */
   public String getAssertionIDReference()
   {
      return m_assertion_id_reference;
   }

   /**
    *
    * This method is used to create and return the String representation
    * of this AssertionIDReference portion of a SAML attribute query.
    */
   public String toString()
   {
      // Rebuilt on every call. With no reference set, the output is an empty AssertionIDReference
      // element.
      m_assertion_statement = new StringBuffer(assertionIDHeaderStart);
      if(m_assertion_id_reference != null)
         m_assertion_statement.append(escapeXml(m_assertion_id_reference));
      m_assertion_statement.append(assertionIDHeaderEnd);
      return m_assertion_statement.toString();
   }

   /**
    * Escapes &lt; &gt; &amp; &quot; &apos;; for example "id'1" becomes "id&apos;1". The value must
    * not be null.
    */
   private static String escapeXml(String value)
   {
      StringBuffer escaped = new StringBuffer(value.length());
      for(int i = 0; i < value.length(); i++)
      {
         char c = value.charAt(i);
         switch(c)
         {
            case '<': escaped.append("&lt;"); break;
            case '>': escaped.append("&gt;"); break;
            case '&': escaped.append("&amp;"); break;
            case '"': escaped.append("&quot;"); break;
            case '\'': escaped.append("&apos;"); break;
            default: escaped.append(c);
         }
      }
      return escaped.toString();
   }

}
