package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

// <!ELEMENT saml:Condition (#PCDATA)>

public class iSAMLCondition {

    // <saml:Condition xsi:type="AudienceRestrictionConditionType">...</saml:Condition>

    static String conditionHeaderStart = "<saml:Condition ";
    static String conditionHeaderEnd = "</saml:Condition>"; 

    private LinkedList m_audience_list = null;
    private StringBuffer m_condition_statement = null;

    /**
     * Create an iSAMLCondition object of a specified type.
     *
     *  @param  type      -     condition statment type.
     */

    public iSAMLCondition(ConditionType type) {

        // The buffer holds the open tag and the xsi:type attribute set at construction; toString
        // appends the rest of the element to it.
        m_condition_statement = new StringBuffer(conditionHeaderStart);

        this.setType(type);

    } // end of iSAMLCondition()

    /**
     * Create an iSAMLCondition object with a specified type and audience list.
     *
     *  @param  type      -     condition statment type.
     *  @param  audience  -     Audience list for condition.
     */

    public iSAMLCondition(ConditionType type, String[] audience) {

        m_condition_statement = new StringBuffer(conditionHeaderStart);

        this.setType(type);
        this.setAudience(audience);

    } // end of iSAMLCondition()

    /**
     *  Set iSAMLCondition object type statment.
     *
     *  @param type       -     condition type
     */

    protected void setType(ConditionType type) {

        // Only the audience restriction type adds an xsi:type attribute; other values leave the
        // open tag without one.
        if (type.value() == ConditionType.AudienceRestrictionConditionType.value()) {

            m_condition_statement.append(" xsi:type=\"saml:AudienceRestrictionConditionType\"");

        }

    } // end of setType()  

    /**
     *  Insert audience elements into object.
     *
     *  @param  audience     -   an audience list.
     */

    protected void setAudience(String[] audience) {

        // A null array adds nothing; duplicate names each become their own Audience element, in
        // array order.
        if (audience != null) {

            for (int i = 0; i < audience.length; i++) {

                if (m_audience_list == null) {

                    m_audience_list = new LinkedList();

                    m_audience_list.add(new iSAMLAudience(audience[i])); 

                } else {

                    m_audience_list.add(new iSAMLAudience(audience[i]));

                }

            }

        }

    } // end of setAudience()

    /**
     *  Insert element of type iSAMLAudienceElement into object.
     *
     *  @param  audience     -   an audience element.
     */

    public void insertAudienceElement(iSAMLAudience audience) {

        if (m_audience_list == null) {

            m_audience_list = new LinkedList();

            m_audience_list.add(audience);

        } else {

            m_audience_list.add(audience);

        }

    } // end of insertAudienceElement()

    public static class ConditionType {

         private int m_value;
         private ConditionType(int value) {m_value=value;}
         protected int value() {return m_value;}

         public static final ConditionType AudienceRestrictionConditionType = new ConditionType(0);

    }

    /**
     *  Parse an iSAMLXMLElement of type condition to fill in
     *  object members.
     * 
     *  @param element        - XMLElement object with element of type condition.  
     */

    public boolean parse(iSAMLXMLElement element) {

        if (element == null) {

            return false;

        }

        // <saml:Audience> .... </saml:Audience>

        List child_list = element.getChildren();

        // The children are assumed non-null; a null list throws here.
        for (int i = 0; i < child_list.size(); i++) {

            iSAMLXMLElement child_element = (iSAMLXMLElement)child_list.get(i);

            // Only Audience children are kept; each one's text becomes a new audience, appended
            // after any already present.
            if (child_element.getQName().equals("saml:Audience")) {
                
                iSAMLAudience a = new iSAMLAudience(child_element.getValue());

                this.insertAudienceElement(a);

            }

        }

        return true;

    } // end of parse()

    /**
     *  Return iSAMLCondition object as a string.
     *
     *  @return     string - a string representation of the iSAMLCondition 
     *                       object, or empty string if no elements have been added.
     */

      public String toString() { 

          // The closing angle bracket is appended on every call, so a second toString call adds
          // another one.
          m_condition_statement.append(">\n");
         
          if (m_audience_list != null) {

              for (int i = 0; i < m_audience_list.size(); i++) {

                  iSAMLAudience a = (iSAMLAudience)m_audience_list.get(i); 

                  m_condition_statement.append(a.toString());

              }

              m_condition_statement.append(conditionHeaderEnd);

              return m_condition_statement.toString(); 

          }

          // With no audiences nothing is written at all, not even an empty Condition element.
          return new String(""); 

      } // end of toString()

} // end of class iSAMLCondition
