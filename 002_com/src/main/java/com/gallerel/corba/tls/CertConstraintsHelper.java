/*
 * Checks and evaluates certificate name constraints written as comma-separated strings, each
 * naming one of six fields (CN, OU, O, C, ST, L) with an "=" or "!=" operator and either a single
 * value or a "[a|b]" group. parse_constraint_strings checks the syntax: it rejects empty strings,
 * repeated field-operator pairs and unknown prefixes, then for each field pulls that field's
 * tokens with get_oid_constraint_strings and passes them to parse_constraint, which throws on the
 * first malformed token. are_oid_values_valid uses the same per-field split on the values from a
 * subject name and hands each field's tokens to is_the_oid_valid. That method matches values
 * through is_oid_present or is_oid_present_in_group, where a trailing '*' means a prefix match.
 * The int oid type fields tie these steps together by choosing the field name and its length; the
 * object keeps no other state, and are_oid_values_valid does not repeat any of the syntax checks.
 */
package com.gallerel.corba.tls;

import java.util.StringTokenizer;
import java.util.Vector;

public class CertConstraintsHelper 
{

    /*
    ** Field oid types used when parsing and evaluating certificate constraints.
    */

    private final int cn_oidtype = 0;
    /**
     * These fields and cn_oidtype above are final and set from constant expressions, so they are
     * compile-time constants; that is what lets the switch statements below use them as case
     * labels. Their values 0 to 5 choose both the field name and its width.
     */
    private final int ou_oidtype = 1; 
    private final int o_oidtype = 2;  
    private final int c_oidtype = 3; 
    private final int st_oidtype = 4;
    private final int l_oidtype = 5;
    
    /**
     * Parses a list of strings of comma separated constraints of the format "OID_NAME[!]=value" or
     * "OID_NAME[!]=[value|value...]", e.g. {"CN=localhost,OU!=[one|two*]"}.
     * A '!' before the equals sign means the field must not match the value(s).
     * 
     * This is a basic syntax check and will not verify that the oid values are valid syntax.
     * 
     * @param constraint_strings The strings to be checked
     * @return A boolean of true is returned for success, an exception is thrown for any parsing errors.
     * @exception CertConstraintsHelper.ConstraintListParsingException	 The syntax of the specified string is not valid.
     */
    public boolean parse_constraint_strings(String constraint_strings[]) throws ConstraintListParsingException
    {
        // Each string is checked on its own, and the first failure throws, so later strings are
        // not examined. An empty array skips the loop and returns true.
        for (int cnt = 0; cnt < constraint_strings.length; cnt++)
        {
            StringTokenizer tokens =
                new StringTokenizer(constraint_strings[cnt], ",");

            // If the required parameters do not exist, fail
            if (tokens.countTokens() == 0)
            {
                // countTokens is zero only for an empty string or one made only of commas, such as
                // ",,". StringTokenizer skips empty tokens, so "CN=a,,OU=b" yields two tokens.
                throw new ConstraintListParsingException( 
                    "Constraints string #" +
                    cnt + "  empty");
            }
            
            /*
             * Check for any duplicate field oids specified with the same operator. 
             * 
             * e.g. "CN=one, CN!=two, CN=three" would most likely not return any template certificates.
             * 
             */
            Vector oids = new Vector(12);

            // The count is read once before the loop because countTokens reports only the tokens
            // still left, and it shrinks with every nextToken call.
            int token_count = tokens.countTokens();
            for (int cnt1 = 0; cnt1 < token_count; cnt1++) {
			
                String token = tokens.nextToken();
				
                // The key is the token up to and including its first '=', so "CN=a" gives "CN="
                // and "CN!=b" gives "CN!=". The same field may therefore appear once per operator,
                // but "CN=a,CN=b" throws. A token with no '=' gives the empty key (-1 + 1 = 0) and
                // is rejected here or by the prefix check below.
                if (oids.contains(token.substring(0,token.indexOf('=')+1))) {
                    String msg = "Invalid constraints string " +
                        constraint_strings[cnt] +
                        ". Constraint " +
                        token +
                        " is specified twice. ";
                    throw new ConstraintListParsingException(msg);
                }
				
                oids.addElement(token.substring(0,token.indexOf('=')+1));
			
                // Tokens are not trimmed, so in "CN=a, OU=b" the second token " OU=b" fails this
                // check. Each field is matched together with its operator, which keeps "C=" apart
                // from "CN=".
                if (!(token.startsWith("CN=") ||
                    token.startsWith("OU=") ||
                    token.startsWith("O=") ||
                    token.startsWith("C=") ||
                    token.startsWith("ST=") ||
                    token.startsWith("L=") ||
                    token.startsWith("CN!=") ||
                    token.startsWith("OU!=") ||
                    token.startsWith("O!=") ||
                    token.startsWith("C!=") ||
                    token.startsWith("ST!=") ||
                    token.startsWith("L!="))) {
                    String msg = "Invalid constraints string " +
                        constraint_strings[cnt] +
                        ". Constraint " +
                        token +
                        " should begin with oid CN, OU, O, C, ST, L"+ 
                        " and '=' or '!='" ;
                    throw new ConstraintListParsingException(msg);
                }
            }
            
            String constraint_list[];
	
            // The same step repeats for each of the six fields. Only that field's tokens are
            // taken, parse_constraint runs only when some exist, and its exception comes back as a
            // list-level exception with the whole string appended.
            constraint_list =
                get_oid_constraint_strings(constraint_strings[cnt], cn_oidtype);
            if (constraint_list.length != 0) {
                try {
                    parse_constraint(constraint_list, cn_oidtype);
                } catch (ConstraintParsingException e) {
                    throw new ConstraintListParsingException( e + "Constraint: " +
                            constraint_strings[cnt]);
                }
            }
            
            constraint_list =
                get_oid_constraint_strings(constraint_strings[cnt], ou_oidtype);
            if (constraint_list.length != 0) {
                try {
                    parse_constraint(constraint_list, ou_oidtype);
                } catch (ConstraintParsingException e) {
                    throw new ConstraintListParsingException( e + " " +
                            constraint_strings[cnt]);
                }
            }
             
            constraint_list =
                get_oid_constraint_strings(constraint_strings[cnt], o_oidtype);
            if (constraint_list.length != 0) {
                try {
                    parse_constraint(constraint_list, o_oidtype);
                } catch (ConstraintParsingException e) {
                    throw new ConstraintListParsingException( e + " " +
                            constraint_strings[cnt]);
                }
            }
	
            constraint_list =
                get_oid_constraint_strings(constraint_strings[cnt], c_oidtype);
            if (constraint_list.length != 0) {
                try {
                    parse_constraint(constraint_list, c_oidtype);
                } catch (ConstraintParsingException e) {
                    throw new ConstraintListParsingException( e + " " +
                            constraint_strings[cnt]);
                }
            }
             
            constraint_list =
                get_oid_constraint_strings(constraint_strings[cnt], st_oidtype);
            if (constraint_list.length != 0) {
                try {
                    parse_constraint(constraint_list, st_oidtype);
                } catch (ConstraintParsingException e) {
                    throw new ConstraintListParsingException( e + " " +
                            constraint_strings[cnt]);
                }
            }
	
            constraint_list = 
                get_oid_constraint_strings(constraint_strings[cnt], l_oidtype);
            if (constraint_list.length != 0) {
                try {
                    parse_constraint(constraint_list, l_oidtype);
                } catch (ConstraintParsingException e) {
                    throw new ConstraintListParsingException( e + " " +
                            constraint_strings[cnt]);
                }
            }
		
        }
	
        // Failures are reported only by exception, so every path that returns gives true.
        return true;
    }
	
    /**
     * Returns true if the given DN fields satisfy every constraint of at least one
     * of the constraint strings. Fields passed as null are not checked.
     */
    public boolean are_oid_values_valid(String constraint_strings[], 
                                        String DN_CN, 
					String DN_OU, 
                                        String DN_O, 
                                        String DN_C, 
                                        String DN_ST, 
                                        String DN_L) 
    {

        // success stops the outer loop at the first string that matches. failed skips the
        // remaining fields of the current string and is cleared at the end of each pass.
        boolean success = false;
        boolean failed = false;
        
        for (int cnt = 0; cnt < constraint_strings.length; cnt++) { }
	
        // The strings are alternatives: the method returns true as soon as every constrained field
        // of one string holds. For example, with {"CN=host*,OU!=[test|dev]", "O=corp"}, CN "hostA"
        // and OU "prod" satisfy the first string, so the second string is never checked.
        for (int cnt = 0; cnt < constraint_strings.length && !success; cnt++)
        {
                String constraint_list[] =
                    get_oid_constraint_strings(constraint_strings[cnt], cn_oidtype);
                // A field is skipped when the string has no constraint for it or when its value is
                // null. So a string that constrains only fields passed as null counts as a match.
                if (constraint_list.length != 0 && DN_CN != null) {
		
                    if (!is_the_oid_valid(constraint_list, cn_oidtype, DN_CN)) {
                            failed = true;
                    }
                }
                
                if (!failed) {
                    constraint_list =
                        get_oid_constraint_strings(constraint_strings[cnt], ou_oidtype);			
                        if (constraint_list.length != 0 && DN_OU != null) {
                        if (!is_the_oid_valid(constraint_list, ou_oidtype, DN_OU)) {
                        failed = true;
                        }
                    }
                }
                if (!failed) {
                    constraint_list =
                        get_oid_constraint_strings(constraint_strings[cnt], o_oidtype);
                    if (constraint_list.length != 0 && DN_O != null) {
                        if (!is_the_oid_valid(constraint_list, o_oidtype, DN_O)) {
                            failed = true;
                        }
                    }
                }
                if (!failed) {
                    constraint_list =
                        get_oid_constraint_strings(constraint_strings[cnt], c_oidtype);
                    if (constraint_list.length != 0 && DN_C != null) {
                        if (!is_the_oid_valid(constraint_list, c_oidtype, DN_C)) {
                            failed = true;
                        }
                    }
                }
                if (!failed) {
                    constraint_list =
                        get_oid_constraint_strings(constraint_strings[cnt], st_oidtype);
                    if (constraint_list.length != 0 && DN_ST != null) {
		
                        if (!is_the_oid_valid(constraint_list, st_oidtype, DN_ST)) {
                            failed = true;
                        }
                    }
	
                }
                if (!failed) {
                    constraint_list =
                        get_oid_constraint_strings(constraint_strings[cnt], l_oidtype);
                    if (constraint_list.length != 0 && DN_L != null) {
		
                        if (!is_the_oid_valid(constraint_list, l_oidtype, DN_L)) {
                            failed = true;
                        }
                    }
	
                }
                if (!failed) 
                    success = true;
		
                // This reset lets the next string start with no earlier failure carried over.
                failed = false;
        }

        // An empty array, or one where every string fails, returns false.
        return success;
    }
	
    private boolean parse_constraint(String constraint_list[], 
                                     int oid_type) 
            throws ConstraintParsingException
    {
	
        // Every entry already starts with this field's name followed by '!' or '=', for example
        // "OU!=[a|b]".
        for (int cnt = 0; cnt < constraint_list.length; cnt++) {
	
            int w = -1;
            String oid = "";
            // w is the length of the field name, so substring(w) keeps the text from the operator
            // onward; oid only labels the error messages.
            switch(oid_type) {
		
                case c_oidtype: {
                    w = 1;
                    oid = "C ";
                    break;
                }
                case l_oidtype: {
                    w = 1;
                    oid = "L ";
                    break;
                }
                case o_oidtype: {
                    w = 1;
                    oid = "O ";
                    break;
                }
                case cn_oidtype: {
                    w = 2;
                    oid = "CN ";
                    break;
                }
                case ou_oidtype: {
                    w = 2;
                    oid = "OU ";
                    break;
                }
                case st_oidtype: {
                    w = 2;
                    oid = "ST ";
                    break;
                }
            }
		
            // For example, "CN!=[a|b]" with w = 2 gives "!=[a|b]", and "C=US" with w = 1 gives
            // "=US".
            String temp = constraint_list[cnt].substring(w);
	
            // Check for one of the following !=[, =[, !=, =
            if (temp.length() == 0) {
                String msg = "Invalid constraint string. " + 
                    constraint_list[cnt] + 
                    ". Expected '!=', '=[', '!=', '=' for " +
                    oid +
                    " OID. " ; 
                throw new ConstraintParsingException(msg);
            }

            // Any of these prefixes is enough here. A token such as "CN!x", which
            // get_oid_constraint_strings admits because it starts with "CN!", fails at this point.
            if (!(temp.startsWith("!=[") ||
                temp.startsWith("=[") ||
                temp.startsWith("!=") ||
                temp.startsWith("=")))
                {
                String msg = "Invalid constraint string. " + 
                    constraint_list[cnt] + 
                    ". Expected '!=', '=[', '!=', '=' for " +
                    oid +
                    " OID. " ; 
                throw new ConstraintParsingException(msg);
                }

            // If sarting with =[ or !=[
            // make sure that the string is in the form of =[SEC|CA] or !=[SEC|CA]
            if (temp.startsWith("!=[") || temp.startsWith("=[")) {
                            
                // Make sure there is a | somewhere in the string
                if (temp.indexOf('|') == -1) {
                    String msg = "Invalid constraint string " +
                        constraint_list[cnt] +
                        ". Expected a '|' character in group statment for " +
                        oid +
                        " OID. " ;
                    throw new ConstraintParsingException(msg);
                }
            	
                // Make sure last character of the string is ']'
                if (temp.charAt(temp.length() - 1) != ']') {
                    String msg = "Invalid constraint string " +
                        constraint_list[cnt] +
                        ". Expected a ']' character for " +
                        oid +
                        " OID. " ;
                    throw new ConstraintParsingException(msg);
                }
            	
                // Make sure that there is at least one character between the '[' and the '|' and
                // one character between the '|' and the ']'
                String s = temp.substring(temp.indexOf('[') + 1, temp.indexOf('|'));
            	
                // s is the text between the first '[' and the first '|', and ss is the text
                // between that '|' and the first ']'. For "=[SEC|CA|X]" they are "SEC" and "CA",
                // so only the first two members have their length checked. A one-member group such
                // as "=[a]" has already been rejected because it has no '|'.
                String ss = temp.substring(temp.indexOf('|') + 1, temp.indexOf(']'));
                
                if (s.length() == 0 || ss.length() == 0)
                {
                    String msg = "Invalid constraint string " +
                        constraint_list[cnt] +
                        ". Invalid group statement for " +
                        oid +
                        " OID" +
                        ". No characters between '[' and '|' or between '|' and ']'. " ;
                    throw new ConstraintParsingException(msg);
                }
            	
            }
	
            // Ensure that if the last character is a ']', that it is part of a group statement
            // i.e. =[ or !=[
            if (temp.charAt(temp.length() - 1) == ']' && !(temp.startsWith("!=[") || temp.startsWith("=["))) {
                String msg = "Invalid constraint string " +
                    constraint_list[cnt] +
                    ". Expected a '[' character for " +
                    oid +
                    " OID. ";
                throw new ConstraintParsingException(msg);
            }
	
            // If != is specified, the oid must have information following the oid.
            if (temp.startsWith("!=") && temp.substring(2).trim().length() == 0) {
                String msg = "Invalid constraint string " +
                    constraint_list[cnt] +
                    ". No text after != for " +
                    oid +
                    " OID. ";
                throw new ConstraintParsingException(msg);	 
            }
	
            // If = is specified, the oid must have information following the oid.
            if (temp.startsWith("=") && temp.substring(1).trim().length() == 0) {
                String msg = "Invalid constraint string " +
                    constraint_list[cnt] +
                    ". No text after = for " +
                    oid +
                    " OID. ";
                throw new ConstraintParsingException(msg);	 
            }
        }
	
        // Any malformed token throws, so returning means every token in the list passed.
        return true;
    }
	
    /* 
      Returns the comma separated constraints of the constraint string that
      apply to the given field oid, e.g. for CN: "CN=joes" or "CN!=[a|b]".
    */
    private String[] get_oid_constraint_strings(String constraint_strings,
						int oid_type)
     {
	
	// Each call splits the whole string again. parse_constraint_strings and are_oid_values_valid
	// call this once per field, six times for each string.
	StringTokenizer st = new StringTokenizer(constraint_strings, ",");
	String oid = "";
	switch(oid_type) {
	    case c_oidtype: {
		oid = "C";
		break;
	    }
	    case l_oidtype: {
		oid = "L";
		break;
	    }
	    case o_oidtype: {
		oid = "O";
		break;
	    }
	    case cn_oidtype: {
		oid = "CN";
		break;
	    }
	    case ou_oidtype: {
		oid = "OU";
		break;
	    }
	    case st_oidtype: {
		oid = "ST";
		break;
	    }
	}

	Vector vec = new Vector(2);
	while (st.hasMoreTokens()) {
	    String temp = st.nextToken();
	    // The name must be followed by '!' or '='. That keeps C from picking up CN tokens and O
	    // from picking up OU tokens, because "CN=x" starts with neither "C=" nor "C!".
	    if(temp.startsWith(oid+"!")
			    || temp.startsWith(oid+"="))
		vec.add(temp);
	}
	int sz = vec.size();
	// An empty array lets callers test its length to skip fields that have no constraint.
	if (sz == 0)
	    return new String[0];

	String ret[] = new String[sz];
	for(int i=0; i < sz ; i++ ) {
	    ret[i] = (String)vec.elementAt(i);
	}
	return ret;
    }
	
    // Pass in the oid constraint string, the oid type and the string to be checked.
	
    // Returns true if the cert match, otherwise false.
    private boolean is_the_oid_valid(String constraint_list[] , 
                                     int oid_type, 
                                     String DN_OID)
    {
        // valid starts false, so an empty list would return false. Both callers pass only
        // non-empty lists.
        boolean valid = false;
        
        if (oid_type > 6 || oid_type < -1)
                        return false;
        
        for (int cnt = 0; cnt < constraint_list.length; cnt++) {
	
                int w = -1;
                String oid = "";
                
                switch(oid_type) {
                    case c_oidtype: {
                        w = 1;
                        oid = "C ";
                        break;
                    }
                    case l_oidtype: {
                        w = 1;
                        oid = "L ";
                        break;
                    }
                    case o_oidtype: {
                        w = 1;
                        oid = "O ";
                        break;
                    }
                    case cn_oidtype: {
                        w = 2;
                        oid = "CN ";
                        break;
                    }
                    case ou_oidtype: {
                        w = 2;
                        oid = "OU ";
                        break;
                    }
                    case st_oidtype: {
                        w = 2;
                        oid = "ST ";
                        break;
                    }
                }
		// This is the same slicing as in parse_constraint: "OU!=[test|dev]" with w = 2 gives
		// "!=[test|dev]".
		String temp = constraint_list[cnt].substring(w);
                
                if (temp.length() == 0) {
                }
	
                // The group forms must be tested before "!=" and "=" because the shorter prefixes
                // also match them. Otherwise "!=[a|b]" would be compared whole, as "[a|b]",
                // against the value.
                if (temp.startsWith("!=[")) {
                    if (temp.charAt(temp.length() - 1) != ']') {
                    }
                    // This removes "!=[" and the last character, so "!=[test|dev]" gives the
                    // members "test" and "dev". A value of "dev" is found in the group, so the
                    // constraint fails.
                    String group = temp.substring(3,temp.length()-1);
                    StringTokenizer token2 = new StringTokenizer(group, "|");
                    if (is_oid_present_in_group(token2, DN_OID)) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                } else if (temp.startsWith("=[")) {
                    if (temp.charAt(temp.length() - 1) != ']') {
                    }
                    // For "=[" the group starts two characters in: "=[SEC|CA]" gives "SEC|CA", and
                    // a value must be one of them for the constraint to hold.
                    String group = temp.substring(2,temp.length()-1);
	
                    StringTokenizer token2 = new StringTokenizer(group, "|");

                    if (!is_oid_present_in_group(token2, DN_OID)) {
                        valid = false;
                    } else {
                        valid = true;
                    }
	
                } else if (temp.startsWith("!=")) {
                    // The text after "!=" is compared without trimming. With "CN!=host*", the
                    // value "hostA" matches the prefix and the constraint fails.
                    if (is_oid_present(temp.substring(2), DN_OID)) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                } else if (temp.startsWith("=")) {
                    if (!is_oid_present(temp.substring(1), DN_OID)) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                }
                
                // All constraints for one field must hold, so the first one that fails returns
                // false without checking the rest.
                if (!valid) {
                    return false;
                }
	
        }
	
        return valid; 	
     }
	
	
     // Returns true if DN matches one of the group values; a trailing '*' matches by prefix.
     private boolean is_oid_present_in_group( StringTokenizer tokens, 
                                              String DN) {
	
	boolean found = false;
	
        // The loop stops at the first member that matches. StringTokenizer drops empty members, so
        // "a||b" checks only "a" and "b".
        while (tokens.hasMoreElements() && !found) {
	
            String temp = tokens.nextToken();
	
            // A trailing '*' makes the member a prefix: "host*" matches "host" and "hostA". A lone
            // "*" matches any value, including an empty one. Both comparisons are case-sensitive.
            if (temp.charAt(temp.length() - 1) == '*') {
                if (DN.startsWith(temp.substring(0, temp.length() - 1))) {
                    found = true;
                } else {
                    found = false;
                }
            } else {
                if (temp.equals(DN)) {
                    found = true;
                } else {
                    found = false;
                }
            }
        }
	
        return found;	
     }
	
     /**
      * A single value follows the same rule as a group member: "host*" against "hostA" is true,
      * while "host" against "hostA" is false because equals needs an exact, case-sensitive match.
      */
     private boolean is_oid_present(String constraint_string, String DN) {
	
        boolean found = false;
	
        if (constraint_string.charAt(constraint_string.length() - 1) == '*') {
            if (DN.startsWith(constraint_string.substring(0, constraint_string.length() - 1))) {
                found = true;
            } else {
                found = false;
            }
        } else {
            if (constraint_string.equals(DN)) {
                found = true;
            } else {
                found = false;
            }
        }
	
        return found;	
     }

     /**
      * Only parse_constraint throws this exception. parse_constraint_strings catches it and throws
      * the list-level exception with the offending constraint string appended.
      */
     private static final class ConstraintParsingException extends Exception
     {
        public ConstraintParsingException() 
        {
            super();
        }
        
        public ConstraintParsingException(String s) 
        {
            super(s);
        }
     }
}
