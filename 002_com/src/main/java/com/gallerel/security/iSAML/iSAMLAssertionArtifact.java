package com.gallerel.security.iSAML;

/**
 *
 * This class represents the AssertionArtifact element of a request to
 * a SAML authority to provide an attribute or authorization assertion.
 */
public class iSAMLAssertionArtifact
{
   /*****************************************************************************/
   /*                              Data Members                                 */
   /*****************************************************************************/

   /**
    * <b>assertionArtifactHeaderStart</b>
    * This constant represents the string which marks the beginning
    * of an AssertionArtifact structure for a request to a SAML
    * authority to provide an attribute or authorization assertion.
    */
   final static String assertionArtifactHeaderStart = "<"
      + iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX
      + "AssertionArtifact>";

   /**
    * <b>assertionArtifactHeaderEnd</b>
    * This constant represents the string which marks the end
    * of an AssertionArtifact structure for a request to a SAML
    * authority to provide an attribute or authorization assertion.
    */
   final static String assertionArtifactHeaderEnd = "</"
      + iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX
      + "AssertionArtifact>\n";

   /**
    * <b>m_assertion_artifact</b>
    * This data member represents the AssertionArtifact value for this
    * iSAMLAssertionArtifact instance.
    *
    * @see #getAssertionArtifact
    * @see #setAssertionArtifact(java.lang.String)
    */
   private String m_assertion_artifact = null;

   /**
    * <b>m_assertion_artifact_statement</b>
    * This data member is a StringBuffer object which represents
    * the string form of the request for an authority to provide
    * a list of assertions regarding a subject contained within
    * this iSAMLAssertionArtifact instance.
    */
   private StringBuffer m_assertion_artifact_statement = null;


   /*****************************************************************************/
   /*                             Constructors                                  */
   /*****************************************************************************/

   /**
    * @param[in] artifact A java.lang.String holding the AssertionArtifact value
    *            being contained within this iSAMLAssertionArtifact instance.
    *            Legal values for this data include any valid
    *            url-safe Base64-encoded xsd:string value.
    * 
    * This constructor protects against failure to provide an AssertionArtifact
    * value. The value of a provided String is copied into the instance value.
    * A user may call setAssertionArtifact at any time to set this value. The
    * appropriate edits will be performed.</p>
    */
   public iSAMLAssertionArtifact(String artifact)
   {
       // A null artifact leaves the field null, so toString then emits an empty AssertionArtifact
       // element rather than failing.
       if(artifact != null)
           m_assertion_artifact = new String(artifact);
   }

   /**
    * This default constructor simply allows the user to construct
    * an instance of iSAMLAssertionArtifact without specifying
    * the artifact string (via the {@link #setAssertionArtifact(String)}
    * method later.
    */
   public iSAMLAssertionArtifact()
   {
   }
   
   /*****************************************************************************/
   /*                              Public Methods                               */
   /*****************************************************************************/

   /**
    * @param[in] assertionArtifact A string representing the AssertionArtifact value for this
    *            assertion artifact.
    *
    * This method sets the AssertionArtifact value for this instance and returns a value to
    * indicate whether or not the assigned data is valid. Users may call this method to set
    * or change the data for this assertion artifact.
    */
   public boolean setAssertionArtifact(String assertionArtifact)
   {
      // Returns false and keeps any earlier value when given null, so a null never clears an
      // artifact already set.
      boolean result = false;
      if(assertionArtifact == null)
         return result;
      else
      {
         // The incoming string is copied into a new String instance before it is stored.
         m_assertion_artifact = new String(assertionArtifact);
         result = true;
         return result;
      }
   }

   /**
    * This method returns the <b>AssertionArtifact</b> value for this
    * instance. Users may call this to retrieve the artifact value.
    */
   public String getAssertionArtifact()
   {
      return m_assertion_artifact;
   }

   /**
    * @param[in] element An instance of iSAMLXMLElement which holds
    *            data for the AssertionArtifact being represented
    *            in this iSAMLAssertionArtifact..
    *
    * This method provides the capability to parse a user-provided
    * iSAMLXMLElement instance into this iSAMLAssertionArtifact instance.
    */
   public boolean parse(iSAMLXMLElement element)
   {
      // Always returns true, even for a null element or an element whose value is null; in the
      // second case the setter rejects the null and the earlier artifact is kept.
      boolean result = true;
      if(element != null)
      {
         setAssertionArtifact(element.getValue());
      }
      return result;
   }

   /**
    * This method provides the capability to create a string representation
    * of this instance of iSAMLAssertionArtifact. Users may call this
    * any time they need to export (in string form) the AssertionArtifact
    * for this instance.
    */
   public String toString()
   {
      // The buffer is rebuilt on every call, so repeated calls give the same text instead of
      // appending to the previous output.
      m_assertion_artifact_statement = new StringBuffer(assertionArtifactHeaderStart);
      // Only the artifact text is escaped; the tag constants are written as they are.
      if(m_assertion_artifact != null)
         m_assertion_artifact_statement.append(escapeXml(m_assertion_artifact));
      m_assertion_artifact_statement.append(assertionArtifactHeaderEnd);
      return m_assertion_artifact_statement.toString();
   }

   /**
    * Escapes the five XML special characters, so for example "a<b&c" becomes "a&lt;b&amp;c". The
    * caller must pass a non-null value, since value.length() is read first.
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
