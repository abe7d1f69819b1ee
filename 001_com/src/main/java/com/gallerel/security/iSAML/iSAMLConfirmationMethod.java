package com.gallerel.security.iSAML;

/**
 *  Set confirmation method. Note that iSAML will not verify
 *  the correctness of elements or attributes beyond checking
 *  an XML schema.
 */

public class iSAMLConfirmationMethod {

    // <!ELEMENT saml:ConfirmationMethod (#PCDATA)>

    static String confirmationHeaderStart = "<saml:ConfirmationMethod>";
    static String confirmationHeaderEnd = "</saml:ConfirmationMethod>\n";

    /**
     * These are the standard SAML 1.0 confirmation method URNs; an Identifier maps to one of them.
     */
    static String HolderOfKey = "urn:oasis:names:tc:SAML:1.0:cm:holder-of-key";
    static String Artifact    = "urn:oasis:names:tc:SAML:1.0:cm:artifact-01";
    static String SenderVouches = "urn:oasis:names:tc:SAML:1.0:cm:sender-vouches";
    static String Bearer      = "urn:oasis:names:tc:SAML:1.0:cm:bearer";

    private String m_confirmation_method = null;
    private StringBuffer m_confirmation_method_statement = null;

    // Constructors

     public iSAMLConfirmationMethod() {
     }  

     public iSAMLConfirmationMethod(Identifier identifier) {
     
         this.setConfirmationMethod(identifier); 

     } // end of iSAMLConfirmationMethod()

     public iSAMLConfirmationMethod(String confirmation_method) {
     
         this.setConfirmationMethod(confirmation_method);

     } // end of iSAMLConfirmationMethod()

    /**
     * Set iSAMLConfirmationMethod object with a 
     * supplied confirmation method.
     *
     * @param confirmation_method - confirmation method
     */

     public void setConfirmationMethod(String confirmation_method) {

         if (confirmation_method != null) {

             // A null argument leaves the earlier method in place, so it cannot clear a method
             // once set.
             m_confirmation_method = new String(confirmation_method);
         }

     } // end of setConfirmationMethod()

    /**
     * Get the confimation method.
     * 
     * @return String - the confirmation method set for object.
     */

     public String getConfirmationMethod() {

         if (m_confirmation_method != null) {

             return m_confirmation_method;

         }

         // Returns an empty string rather than null, so toString can always escape and write the
         // value.
         return "";

     } // end of getConfirmationMethod()


    /**
     * Identifier inner class declaration and assignments
     * so that the user of iSAML will not have to remember
     * URN strings.
     */

     public static class Identifier {

         private int m_value;
         private Identifier(int value) {m_value=value;}
         protected int value() {return m_value;}

         public static final Identifier artifact = new Identifier(0);
         public static final Identifier holderOfKey = new Identifier(1);
         public static final Identifier senderVouches = new Identifier(2);
         public static final Identifier bearer = new Identifier(3);

     } private Identifier m_identifier_type;

    /**
     * Set the confirmation method.
     *
     * @param identifier -    an Identifier inner class object.
     */
     public void setConfirmationMethod(Identifier identifier) {

         // The identifier is stored and mapped to its URN, which toString then writes.
         m_identifier_type = identifier;

         if (identifier != null) {

             switch (identifier.value()) {
                 case 0: this.setConfirmationMethod(Artifact); break;
                 case 1: this.setConfirmationMethod(HolderOfKey); break;
                 case 2: this.setConfirmationMethod(SenderVouches); break;
                 case 3: this.setConfirmationMethod(Bearer); break;
                 default: break;
             }
         }

     } // end of setConfirmationMethod()


    /**
     *  Return iSAMLConfirmationMethod object as a string.
     *
     *  @return     string - a string representation of the iSAMConfirmationMethodl 
     *                       object.
     */

     public String toString() {

         m_confirmation_method_statement = new StringBuffer(confirmationHeaderStart);

         // The buffer is rebuilt on each call, so unlike the sibling classes repeated toString
         // calls give the same output.
         m_confirmation_method_statement = new StringBuffer(confirmationHeaderStart);
         m_confirmation_method_statement.append(escapeXml(this.getConfirmationMethod()));
         m_confirmation_method_statement.append(confirmationHeaderEnd);

         return m_confirmation_method_statement.toString();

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

} // end of class iSAMLConfirmationMethod
