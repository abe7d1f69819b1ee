package com.gallerel.security.iSAML;

import java.util.List;

/**
 * This class represents the AssertionSpecifier component of
 * a response to a SAML attribute query.
 */
public class iSAMLAssertionSpecifier
{
   /*****************************************************************************/
   /*                              Data Members                                 */
   /*****************************************************************************/

   /**
    * <b>assertionSpecifierHeaderStart</b>
    * This constant represents the string which marks the
    * beginning of the AssertionSpecifier component of
    * a response to a SAML attribute query.
    */
   static String assertionSpecifierHeaderStart = "<"
      + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
      + "AssertionSpecifier>\n";

   /**
    * <b>assertionSpecifierHeaderEnd</b>
    * This value represents the string which marks the
    * end of the AssertionSpecifier component of
    * a response to a SAML attribute query.
    */
   static String assertionSpecifierHeaderEnd = "</"
      + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
      + "AssertionSpecifier>\n";

   /**
    * <b>m_assertion_id_reference</b>
    * This data member represents the AssertionIDReference value for
    * the AssertionID clause of the AssertionSpecifier clause of the
    * response to a SAML attribute query.
    */
   private iSAMLAssertionIDReference m_assertion_id_reference = null;

   /**
    * <b>m_assertion_statement</b>
    * This data member is a StringBuffer object which represents
    * the AssertionSpecifier value response to
    * a SAML attribute query.
    */
   private StringBuffer m_assertion_statement = null;

   /*****************************************************************************/
   /*                             Constructors                                  */
   /*****************************************************************************/

   /**
    * This default constructor simply allows the user to construct
    * an instance of iSAMLAssertionSpecifier without specifying
    * the assertionID string (via the {@link #setAssertionID(String)}
    * method later.
    */
   public iSAMLAssertionSpecifier()
   {
       // toString checks that this buffer is non-null and then rebuilds it, so both constructors
       // must set it or nothing is ever emitted.
       m_assertion_statement = new StringBuffer(assertionSpecifierHeaderStart);
   }

   /**
    *
    * @param assertionID  The IDREF to a SAML <code>Assertion</code>
    *                              that is referenced by this <code>AssertionIDReference</code>
    *                              element / AssertionSpecifier.
    *
    * This method creates an instance of <code>iSAMLAssertionSpecifier</code> based
    * on the provided AssertionID / {@link #m_assertion_id_reference}.
    */
   public iSAMLAssertionSpecifier(String assertionID)
   {
      // Always creates a nested reference object, even for a null ID, so getAssertionID and
      // toString can use it without failing.
      m_assertion_statement = new StringBuffer(assertionSpecifierHeaderStart);
      setAssertionID(assertionID);
   }

   /*****************************************************************************/
   /*                              Public Methods                               */
   /*****************************************************************************/

   /**
    * @param[in] element -> iSAMLXMLElement holding an AssertionSpecifier element.
    *
    * This method sets the assertion ID of this instance from the AssertionID
    * children of the provided iSAMLXMLElement instance.
    */
   public boolean parse(iSAMLXMLElement element)
   {
      boolean result = true;
      // Only direct children are scanned. An AssertionID counts only when its parent's local name
      // is AssertionSpecifier; when several match, the last one wins.
      List child_list = element.getChildren();
      for(int i = 0; i < child_list.size(); i++)
      {
         iSAMLXMLElement parsed_element = (iSAMLXMLElement) child_list.get(i);
         iSAMLXMLElement parent_element = parsed_element.getParent();
         if(parsed_element.getLocalName().equals("AssertionID")
            && parent_element.getLocalName().equals("AssertionSpecifier"))
         {
            setAssertionID(parsed_element.getValue());
         }
      }
      return result;
   }

   /**
    * @param[in] assertionID -> The IDREF to the SAML assertion specified within
    *            the AssertionID corresponding to the AssertionSpecifier
    *            clause of the response to a SAML attribute query.
    *
    * This method is used to set the assertion ID reference within the
    * AssertionSpecifier clause of the response to a SAML attribute query.
    */
   public void setAssertionID(String assertionID)
   {
      // Each call replaces the nested reference object, so the earlier rule that "a set reference
      // ignores null" does not carry over here: passing null clears the ID.
      m_assertion_id_reference = new iSAMLAssertionIDReference(assertionID);
      return;
   }

   /**
    *
    * This method returns the String representation of the AssertionIDReference value
    * for this instance of the AssertionID which corresponds to the AssertionSpecifier
    * clause of the response to a SAML attribute query.
    */
   public String getAssertionID()
   {
      // Throws a NullPointerException if no ID was ever set, since the default constructor leaves
      // the reference null.
      return m_assertion_id_reference.getAssertionIDReference();
   }

   /**
    *
    * This method is used to create and return the String representation
    * of the AssertionIDReference component of this AssertionSpecifier
    * element of a response to a SAML attribute query.
    */
   public String toString()
   {
      // Both constructors set the buffer. With the default constructor and no setAssertionID
      // call, the reference is still null and an empty string is returned.
      if(m_assertion_statement != null && m_assertion_id_reference != null)
      {
         m_assertion_statement = new StringBuffer(assertionSpecifierHeaderStart);
         m_assertion_statement.append(m_assertion_id_reference.toString());
         m_assertion_statement.append(assertionSpecifierHeaderEnd);
         return m_assertion_statement.toString();
      }
      else
         return new String("");
   }

}
