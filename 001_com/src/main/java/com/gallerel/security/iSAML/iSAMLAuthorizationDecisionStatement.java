package com.gallerel.security.iSAML;

import java.util.List;

import org.xml.sax.Attributes;

// <!ELEMENT saml:AuthorizationDecisionStatement ((Subject, ((Action)+, Evidence*)))>
// <!ATTLIST saml:AuthorizationDecisionStatement
//             Decision (Permit | Deny | Indeterminate) #REQUIRED
//             Resource ( anyURI ) #REQUIRED >

/**
 * iSAMLAuthorizationDecisionStatement is used to parse and output xml
 * of type AuthorizationDecisionStatement.
 *
 */

public class iSAMLAuthorizationDecisionStatement extends iSAMLStatement {

    // <saml:AuthorizationDecisionStatement 
    //    Decision="Permit|Deny|Indeterminate" Resource="<string>" >
    //    <saml:Subject> ... </saml:Subject>
    //    <saml:Action> ... </saml:Action>
    //    [....]
    //    <saml:Evidence> ... </saml:Evidence>
    //    [....]
    // </saml:AuthorzationDecisionStatement>

    static final String authorizationHeaderStart= "<saml:AuthorizationDecisionStatement ";
    static final String authorizationHeaderEnd = "</saml:AuthorizationDecisionStatement>\n"; 

    static final String ResourceMissing = "Resource missing from AuthorizationDecisionStatement";
    static final String DecisionMissing = "Decision missing from AuthorizationDecisionStatement";

    private StringBuffer m_authorization_statement = null;

    /**
     *  Create an empty iSAMLAuthorizationDecisionStatement object. 
     */

      public iSAMLAuthorizationDecisionStatement() {

         // The no-argument superclass constructor runs first here, so the type is set afterwards
         // through the setter; the other constructor passes it straight to super.
         super.setType(iSAMLStatement.Type.AuthorizationDecisionStatement);

         // The buffer starts with the open tag; toString starts it afresh on every call.
         m_authorization_statement = new StringBuffer(authorizationHeaderStart);

      } // end of iSAMLAuthorizationDecisionStatement()


    /**
     *  Create an iSAMLAuthorizationDecisionStatement object with a 
     *  given Decision.
     * 
     *  @param decision - decision to be made regarding the authorization.
     */

      public iSAMLAuthorizationDecisionStatement(Decision decision) {

         super(iSAMLStatement.Type.AuthorizationDecisionStatement);

         m_authorization_statement = new StringBuffer(authorizationHeaderStart);

         // m_decision is inherited from iSAMLStatement; this constructor leaves Resource unset, so
         // toString writes an empty Resource attribute until one is set.
         m_decision = decision;

      } // end of iSAMLAuthorizationDecisionStatement()


    /**
     *  Parse an iSAMLXMLElement of type AuthorizationDecisionStatement to fill in
     *  object variables.
     * 
     *  @param element  - XMLElement object with an element of type 
     *                    AuthorizationDecisionStatement.  
     *
     *  @return false if the element is null or has no children, true otherwise.
     */

      public boolean parse(iSAMLXMLElement element) {

        if (element == null) {

            return false;

        }

        Attributes attributes = element.getAttributes();  

        String action_namespace = null;
        String evidence_assertion_id_reference = null;

        if (attributes != null ) {

            for (int i = 0; i < attributes.getLength(); i ++) {

                String attrib_name = attributes.getQName(i);

                // Extract Decision attribute value.

                if (attrib_name.equals("Decision")) {

                    // Only the exact strings Permit, Indeterminate and Deny are recognised; any
                    // other value leaves the decision as it was.
                    String decision = new String(attributes.getValue(i)); 

                    if (decision.equals("Permit")) {

                        this.setDecision(iSAMLAuthorizationDecisionStatement.Decision.Permit);

                    } else if (decision.equals("Indeterminate")) {

                        this.setDecision(iSAMLAuthorizationDecisionStatement.Decision.Indeterminate);

                    } else if (decision.equals("Deny")) {

                        this.setDecision(iSAMLAuthorizationDecisionStatement.Decision.Deny);

                    }

                // Extract Resource attribute value.

                } else if (attrib_name.equals("Resource")) {

                    // Resource is stored unescaped here; escaping happens only when the statement
                    // is written out.
                    this.setResource(new String(attributes.getValue(i))); 

                } 

            }

        }

        List child_list = element.getChildren();

        // A null child list counts as failure, but attributes read above have already been applied
        // to this object.
        if (child_list == null) {

            return false;

        }

        for (int i = 0; i < child_list.size(); i++) {

            iSAMLXMLElement child_element = (iSAMLXMLElement)child_list.get(i);

            // Children are matched only when their parent is this statement element, so nested
            // elements with the same name elsewhere are ignored.
            if (child_element.getQName().equals("saml:Subject") 
                && child_element.getParent().getQName().equals("saml:AuthorizationDecisionStatement")) {

                // A later Subject child parses into the same subject element rather than replacing
                // it.
                getSubjectElement().parse(child_element);

            // <saml:Action> ... </saml:Action>

            } else if (child_element.getQName().equals("saml:Action")
                       && child_element.getParent().getQName().equals("saml:AuthorizationDecisionStatement")) {

                iSAMLAction a = new iSAMLAction();

                a.parse(child_element);

                this.insertAction(a);

            // <saml:Evidence> ... </saml:Evidence>

            } else if (child_element.getQName().equals("saml:Evidence")
                      && child_element.getParent().getQName().equals("saml:AuthorizationDecisionStatement")) {

                iSAMLEvidence e = new iSAMLEvidence();

                e.parse(child_element);

                this.insertEvidenceElement(e);

            }

        } // end for

        return true;
     
      } // end of parse()

    /**
     *  Return iSAMLAuthorizationDecisionStatement object as a string.
     *
     *  @return     string - a string representation of the iSAMLAuthorizationDecisionStatement 
     *                       object.
     */

      public String toString() {

          m_authorization_statement = new StringBuffer(authorizationHeaderStart);

          // Decision values map as 0 Deny, 1 Indeterminate, 2 Permit; any other value writes an
          // empty Decision attribute.
          if (m_decision != null) {

              m_authorization_statement.append(" Decision=\""); 

              if (m_decision.value() == 0) {

                  m_authorization_statement.append("Deny");

              } else if (m_decision.value() == 1) {

                  m_authorization_statement.append("Indeterminate");

              } else if (m_decision.value() == 2) {

                  m_authorization_statement.append("Permit");

              }

              m_authorization_statement.append("\"");

          } else {

              // With no decision set the statement is written as Deny, so an unset decision never
              // reads as Permit.
              m_authorization_statement.append(" Decision=\""); 
              m_authorization_statement.append("Deny");
              m_authorization_statement.append("\"");

          }

          if (m_resource != null) {

              // Escaping keeps a quote or ampersand in the resource from ending the attribute
              // early, for example a"b becomes a&quot;b.
              m_authorization_statement.append(" Resource=" + "\"" + escapeXml(String.valueOf(m_resource)) + "\"" );

          } else {

              m_authorization_statement.append(" Resource=" + "\"\"");

          }

          m_authorization_statement.append(">\n");

          // Append the subject to the authorization decision statement.

          if (getSubjectElement() != null) {

              m_authorization_statement.append(getSubjectElement().toString());

          }

          // Append all the Action(s) to the authorization decision statement.

          if (m_action_list != null) {

              for (int i = 0; i < m_action_list.size(); i++) {

                  iSAMLAction a = (iSAMLAction)m_action_list.get(i);

                  m_authorization_statement.append(a.toString());

              }

          }

          // Append all the Evidence elements to the authorization decision statement.

          if (m_evidence_list != null) {

              for (int i = 0; i < m_evidence_list.size(); i++) {

                  iSAMLEvidence e = (iSAMLEvidence)m_evidence_list.get(i);

                  m_authorization_statement.append(e.toString());

              }

          }

          // The buffer is started afresh on each call, so repeated calls yield the same text.
          m_authorization_statement.append(authorizationHeaderEnd);

          return m_authorization_statement.toString();

      } // end of toString()

      /**
       * Replaces the five XML special characters with entity references so the value can sit
       * inside a quoted attribute; a null value throws.
       */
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


}  // end of class iSAMLAuthorizationDecisionStatement
