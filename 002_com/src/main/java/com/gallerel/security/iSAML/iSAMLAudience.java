package com.gallerel.security.iSAML;

/**
 *
 * This class provides the iSAMLAudience portion of the
 * Conditions SAML element which specifies the relying
 * party to use this particular assertion.
 */
public class iSAMLAudience 
{
   /*****************************************************************************/
   /*                              Data Members                                 */
   /*****************************************************************************/

   /**
    * <b>audienceHeaderStart</b>
    * This constant represents the string which marks
    * the beginning of an Audience element.
    */
   static String audienceHeaderStart = "<"
      + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
      + "Audience>";

   /**
    * <b>audienceHeaderEnd</b>
    * This constant represents the string which marks
    * the end of an Audience element.
    */
   static String audienceHeaderEnd = "</"
      + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
      + "Audience>\n";

   /**
    * <b>m_audience_statement</b>
    * This data member is a StringBuffer object which represents
    * the Audience string for a particular relying party.
    */
   private StringBuffer m_audience_statement = null;

   /*****************************************************************************/
   /*                             Constructors                                  */
   /*****************************************************************************/

   /**
    * @param[in] audience A string instance representing the audience
    *            control URI.
    *
    * This constructor creates an instance of iSAMLAudience with the
    * given URI associated with it.
    */
   public iSAMLAudience(String audience)
   {
      // Initialize the buffer.
      m_audience_statement = new StringBuffer(audienceHeaderStart);
      // String.valueOf turns a null audience into the text "null" instead of throwing. The XML
      // text is built once here, so the instance is fixed after construction.
      m_audience_statement.append(escapeXml(String.valueOf(audience)));
      m_audience_statement.append(audienceHeaderEnd);
   }

   /**
    * Escapes &lt; &gt; &amp; &quot; &apos;; for example "a&b" becomes "a&amp;b".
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

   /*****************************************************************************/
   /*                              Public Methods                               */
   /*****************************************************************************/

   /**
    *
    * This method is used to create a string representation of
    * the Audience SAML element.
    */
   public String toString()
   {
      // Returns the text built in the constructor.
      return m_audience_statement.toString();
   }
}
