package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

/**
 * This class represents an AudienceRestrictionCondition clause of an
 * attribute/authorization assertion of a SAML conditions clause.
 */
public class iSAMLAudienceRestrictionCondition
{
   /*****************************************************************************/
   /*                              Data Members                                 */
   /*****************************************************************************/

   /**
    * <b>audienceRestrictionHeaderStart</b>
    * This constant represents the string which marks
    * the beginning of a Condition subelement of a
    * SAML *-query.
    */
   final static String audienceRestrictionHeaderStart = "<"
      + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
      + "AudienceRestrictionCondition>\n";

   /**
    * <b>audienceRestrictionHeaderEnd</b>
    * This constant represents the string which marks
    * the end of a Condition subelement of a
    * SAML *-query.
    */
   final static String audienceRestrictionHeaderEnd = "</"
      + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
      + "AudienceRestrictionCondition>\n";

   /**
    * <b>m_audience_list</b>
    * This data member is a linked list containing the
    * audiences which are being permitted to operate on
    * this iSAMLAudienceRestrictionCondition instance.
    */
   private LinkedList m_audience_list = null;

   /**
    * <b>m_audience_restriction_statement</b>
    * This data member is a StringBuffer object which represents
    * the Audience string for a particular relying party.
    */
   private StringBuffer m_audience_restriction_statement = null;

   /*****************************************************************************/
   /*                             Constructors                                  */
   /*****************************************************************************/

   /**
    * @param[in] audiences A string array instance representing the list
    *            of audiences which are allowed to perform operations
    *            against this audience restriction condition.
    *
    * This constructor creates an instance of iSAMLAudienceRestrictionCondition with the
    * given array of audience URI's associated with it.
    */
   public iSAMLAudienceRestrictionCondition(String[] audiences)
   {
      // Initialize the buffer and copy the audiences into the list, if not null.
      m_audience_restriction_statement = new StringBuffer(audienceRestrictionHeaderStart);
      // A null array gives an empty list, and null entries are skipped by insertAudience. If no
      // audience is ever added, the list stays null and toString writes no audiences.
      if(audiences != null)
      {
         for(int i = 0; i < audiences.length; i++)
            insertAudience(audiences[i]);
      }
   }

   /**
    * Leaves the audience list null until the first insert; toString then writes no audiences.
    */
   public iSAMLAudienceRestrictionCondition()
   {
      // Initialize the buffer. Audience's will be inserted via the insertAudience call.
      m_audience_restriction_statement = new StringBuffer(audienceRestrictionHeaderStart);      
   }

   /*****************************************************************************/
   /*                              Public Methods                               */
   /*****************************************************************************/

   /**
    * @param[in] element iSAMLXMLElement object holding the <code>AudienceRestrictionCondition</code> clause
    *            to be parsed into this {@link iSAMLAudienceRestrictionCondition} instance.
    *
    * This method is used to parse internal values and variables into this iSAMLAudienceRestrictionCondition
    * instance from the provided <code>AudienceRestrictionCondition iSAMLXMLElement</code>.
    *
    */
   public boolean parse(iSAMLXMLElement element)
   {
      if(element == null)
         return false;
      else
      {
         iSAMLXMLElement child_element = null;
         List children = element.getChildren();
         for(int i = 0; i < children.size(); i++)
         {
            child_element = (iSAMLXMLElement) children.get(i);
            // Each Audience child's text is passed through iSAMLAudience, so a null value becomes
            // "null".
            if(child_element.getLocalName().equals("Audience"))
               insertAudienceElement(new iSAMLAudience(child_element.getValue()));
         }
      }
      return true;
   }

   /**
    * @param[in] audience A string instance representing the audience
    *            control URI.
    *
    * This method is used to insert a new audience onto the audience
    * control list which is maintained within this iSAMLAudienceRestrictionCondition
    * instance.
    */
   public boolean insertAudience(String audience)
   {
      boolean result = true;
      // Rejects a null audience with false and adds nothing.
      if(audience == null)
         result = false;
      else
      {
         if(m_audience_list == null)
         {
            iSAMLAudience audience_element = new iSAMLAudience(audience);
            m_audience_list = new LinkedList();
            m_audience_list.add(audience_element);
         }
         else
         {
            iSAMLAudience audience_element = new iSAMLAudience(audience);
            m_audience_list.add(audience_element);
         }
      }
      return result;
   }

   /**
    * @param[in] audience The <code>iSAMLAudience</code> instance to insert
    *            into this {@link iSAMLAudienceRestrictionCondition} instance.
    *
    * This method is used to add the provided <code>iSAMLAudience</code>
    * to the list of <code>iSAMLAudience</code> entities contained herein.
    * Typically this method will be invoked when constructing this 
    * <code>AudienceRestrictionCondition</code> clause.
    */
   public void insertAudienceElement(iSAMLAudience audience)
   {
      // The element is added as given, without a null check; a null entry here makes toString
      // fail.
      if(m_audience_list == null)
      {
         m_audience_list = new LinkedList();
         m_audience_list.add(audience);
      }
      else
      {
         m_audience_list.add(audience);
      }
      return;
   }

   /**
    * This method is used to create a string representation of the <code>AudienceRestrictionCondition</code>
    * clause in which per-audience <code>iSAMLAudience</code> clauses are encapsulated.
    */
   public String toString()
   {
      // Audiences are emitted in insertion order. Duplicates are kept, because the list does not
      // check for them.
      m_audience_restriction_statement = new StringBuffer(audienceRestrictionHeaderStart);
      for(int i = 0; m_audience_list != null && i < m_audience_list.size(); i++)
      {
         iSAMLAudience audience = (iSAMLAudience) m_audience_list.get(i);
         m_audience_restriction_statement.append(audience.toString());
      }
      m_audience_restriction_statement.append(audienceRestrictionHeaderEnd);
      return m_audience_restriction_statement.toString();
   }
}
