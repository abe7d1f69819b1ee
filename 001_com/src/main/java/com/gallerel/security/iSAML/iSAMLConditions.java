package com.gallerel.security.iSAML;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

// <!ELEMENT saml:Conditions (#PCDATA)>
// <!ATTLIST saml:Conditions 
//           NotBefore ( dateTime ) #IMPLIED
//           NotOnOrAfter ( dateTime ) #IMPLIED >
//


public class iSAMLConditions {

    // <saml:Conditions NotBefore="<string>" NotOnOrAfter="<string> >
    //           [<saml:Condition> .... </saml:Condition>]
    //           <saml:AudienceRestrictionCondition> ... </saml:AudienceRestrictionCondition>
    // </saml:Conditions>


    static final String conditionsHeaderStart = "<saml:Conditions ";
    static final String conditionsHeaderEnd = "</saml:Conditions>\n";

    private LinkedList m_audience_condition_list = null;
    private LinkedList m_condition_list = null;

    private StringBuffer m_conditions_statement = null;

    private ParseDate m_not_before_date = null;
    private ParseDate m_not_on_date = null;

    private String m_not_before_date_string = null;
    private String m_not_on_date_string = null;

    /**
     *  Create an iSAMLConditions object with the given validity dates.
     *
     *  @param not_before  - a value for the NotBefore attribute.
     *  @param not_on_or_after - a value for the NotOnOrAfter attribute.
     *
     */

    public iSAMLConditions(Date not_before, Date not_on_or_after) {

        // <saml:Conditions 

        m_conditions_statement = new StringBuffer(conditionsHeaderStart);

        // Both dates are wrapped before storing, so these parsed values take precedence over any
        // date strings when writing.
        this.setNotBeforeAttribute(new ParseDate(not_before));
        this.setNotOnOrAfterAttribute(new ParseDate(not_on_or_after));

    } // end of iSAMLConditions()

    /**
     *  Create an empty iSAMLConditions object.
     */

    public iSAMLConditions() {

        m_conditions_statement = new StringBuffer(conditionsHeaderStart);

    } // end of iSAMLConditions()

    /**
     *  Insert element of type condition into object.
     *
     *  @param  audience      -   an audience list.
     */

    public void insertCondition(String[] audience) {

        if (m_condition_list == null) {

            m_condition_list = new LinkedList();

            // Each call adds one Condition with an audience restriction type holding all the given
            // audiences.
            m_condition_list.add(new iSAMLCondition(iSAMLCondition.ConditionType.AudienceRestrictionConditionType, 
                                                    audience));

        } else {

            m_condition_list.add(new iSAMLCondition(iSAMLCondition.ConditionType.AudienceRestrictionConditionType, 
                                                    audience));
        }

    } // end of insertCondition() 

    /**
     *  Insert an element of type Condition into object.
     *
     *  @param  condition      -   a condition element.
     */

    public void insertConditionElement(iSAMLCondition condition) {

        if (m_condition_list == null) {

            m_condition_list = new LinkedList();

            // On an empty list addFirst and add place the element the same way, so elements always
            // keep insertion order.
            m_condition_list.addFirst(condition); 

        } else {

            m_condition_list.add(condition);

        }

    } // end of insertConditionElement() 

    /**
     *  Insert audience restriction condition into object.
     *
     *  @param  audience      -   an audience list.
     */

    public void insertAudienceRestrictionCondition(String[] audience) {

        if (m_audience_condition_list == null) {

            m_audience_condition_list = new LinkedList();

            m_audience_condition_list.add(new iSAMLAudienceRestrictionCondition(audience)); 

        } else {

            m_audience_condition_list.add(new iSAMLAudienceRestrictionCondition(audience));

        }

    } // end of insertAudienceRestrictionCondition()

    /**
     *  Insert element of type AudienceRestrictionCondition into object.
     *
     *  @param  audience      -   an audience restriction condition element.
     */

    public void insertAudienceRestrictionConditionElement(iSAMLAudienceRestrictionCondition audience) {

        if (m_audience_condition_list == null) {

            m_audience_condition_list = new LinkedList();

            m_audience_condition_list.addFirst(audience);

        } else {

            m_audience_condition_list.add(audience);

        }

     } // end of insertAudienceRestrictionConditionElement()

    /**
     *  Set the statement attribute "NotBefore".
     *
     *  @param not_before - value for the NotBefore attribute.
     */

     public void setNotBeforeAttribute(ParseDate not_before) {

         m_not_before_date = not_before;

     } // end of setNotBeforeAttribute()

    /**
     *  Set the statement attribute "NotOnOrAfter".
     *
     *  @param not_on_or_after - value for the NotOnOrAfter attribute.
     */

     public void setNotOnOrAfterAttribute(ParseDate not_on_or_after) {

         m_not_on_date = not_on_or_after;

     } // end of setNotOnOrAfterAttribute()

    /**
     *  Parse an iSAMLXMLElement of type Conditions to fill in
     *  object variables.
     * 
     *  @param element        - XMLElement object with element of type Conditions.  
     */

    public boolean parse(iSAMLXMLElement element) {

        // A null element throws here, unlike the other parse methods, which return false.
        Attributes attributes = element.getAttributes();

        if (attributes != null ) {

            for (int i = 0; i < attributes.getLength(); i ++) {

                String attribute_name = attributes.getQName(i);

                // Get value for the NotBefore attribute.

                if (attribute_name.equals("NotBefore")) {

                    String attribute_value = attributes.getValue(i);

                    if (attribute_value != null) {

                        // Dates read from XML are kept as raw strings and written back unchanged
                        // rather than parsed.
                        m_not_before_date_string = attribute_value;
                    }

                // Get value for the NotOnOrAfter attribute.

                } else if (attribute_name.equals("NotOnOrAfter")) {

                    String attribute_value = attributes.getValue(i);

                    if (attribute_value != null) {

                        m_not_on_date_string = attribute_value;
                    }

                } 
            
            } // end for

        }

        // The children are assumed non-null; a null list throws in the loop below.
        List child_list = element.getChildren();

        // <saml:Condition xsi:type="saml:AudienceRestrictionConditionType">...</saml:Condition>
        // [<saml:AudienceRestrictionCondition> .... </saml:AudienceRestrictionCondition>]

        for (int i = 0; i < child_list.size(); i++) {

            iSAMLXMLElement child_element = (iSAMLXMLElement)child_list.get(i);

            if (child_element.getQName().equals("saml:Condition")) { 

                // Each Condition child is given the audience restriction type whatever xsi:type it
                // carried.
                iSAMLCondition c = new iSAMLCondition(iSAMLCondition.ConditionType.AudienceRestrictionConditionType);

                c.parse(child_element);

                this.insertConditionElement(c); 

            } else if (child_element.getQName().equals("saml:AudienceRestrictionCondition")) {

                iSAMLAudienceRestrictionCondition audience = new iSAMLAudienceRestrictionCondition();

                audience.parse(child_element);

                this.insertAudienceRestrictionConditionElement(audience); 

            }

        } // end for

        return true;

    } // end of parse() 

    /**
     *  Return iSAMLConditions object as a string.
     *
     *  @return     string - a string representation of the iSAMLConditions 
     *                       object.
     */

      public String toString() { 
 
          m_conditions_statement = new StringBuffer(conditionsHeaderStart);

          // A parsed date object is written in preference to a raw date string; only one form is
          // written for each attribute.
          if (m_not_before_date != null) {

              m_conditions_statement.append("NotBefore=\""); 

              // Year, month and day are appended with no separators between them, so the output
              // depends on what ParseDate returns for each part.
              m_conditions_statement.append(m_not_before_date.getYear());
              m_conditions_statement.append(m_not_before_date.getMonth());
              m_conditions_statement.append(m_not_before_date.getDay());
              m_conditions_statement.append("T");
              m_conditions_statement.append(m_not_before_date.getTime());

              // The trailing space separates this attribute from NotOnOrAfter, which in date form
              // has no leading space.
              m_conditions_statement.append("\" ");

          } else if (m_not_before_date_string != null) {

              m_conditions_statement.append("NotBefore=\""); 
              m_conditions_statement.append(escapeXml(m_not_before_date_string));
              // With no trailing space, the NotOnOrAfter string branch must add its own leading
              // space.
              m_conditions_statement.append("\"");

          }

          if (m_not_on_date != null) {

              m_conditions_statement.append("NotOnOrAfter=\""); 

              m_conditions_statement.append(m_not_on_date.getYear());
              m_conditions_statement.append(m_not_on_date.getMonth());
              m_conditions_statement.append(m_not_on_date.getDay());
              m_conditions_statement.append("T");
              m_conditions_statement.append(m_not_on_date.getTime());

              m_conditions_statement.append("\"");

          } else if (m_not_on_date_string != null) {

              m_conditions_statement.append(" NotOnOrAfter=\"");
              m_conditions_statement.append(escapeXml(m_not_on_date_string));
              m_conditions_statement.append("\"");

          }

          m_conditions_statement.append(">\n");

          // Audience restriction conditions are always written before the generic Condition
          // elements, whatever order they were added in.
          if (m_audience_condition_list != null) {

              for (int i = 0; i < m_audience_condition_list.size(); i++) {

                  iSAMLAudienceRestrictionCondition a = (iSAMLAudienceRestrictionCondition)m_audience_condition_list.get(i);

                  m_conditions_statement.append(a.toString());

              }

          }

          if (m_condition_list != null) {

              for (int i = 0; i < m_condition_list.size(); i++) {

                  iSAMLCondition c = (iSAMLCondition)m_condition_list.get(i);

                  m_conditions_statement.append(c.toString());

              }

          }

          m_conditions_statement.append(conditionsHeaderEnd);

          // The buffer is rebuilt from the header on each call, so repeated toString calls give
          // the same text.
          return m_conditions_statement.toString(); 

      } // end of toString()

      private static String escapeXml(String value) {

          StringBuffer out = new StringBuffer(value.length());

          for (int i = 0; i < value.length(); i++) {

              char c = value.charAt(i);

              switch (c) {
                  case '&':  out.append("&amp;");  break;
                  case '<':  out.append("&lt;");   break;
                  case '>':  out.append("&gt;");   break;
                  case '"':  out.append("&quot;"); break;
                  case '\'': out.append("&apos;"); break;
                  default:   out.append(c);
              }

          }

          return out.toString();

      } // end of escapeXml()

} // end of class iSAMLConditions
