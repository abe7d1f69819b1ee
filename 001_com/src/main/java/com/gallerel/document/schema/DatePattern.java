package com.gallerel.document.schema;

import java.text.ParsePosition;
import java.util.ArrayList;

/**
* The class for the fast conversion of date/time data. This class is
* initialized with the given XSDate pattern string. The "validate" method
* can quickly check over the string, with the associated XSDate pattern. 
*/
class DatePattern  
{
     // The pattern string: "YYYYMMDD", "YYYY-D", "Month D, YYYY", etc.
    private final String        m_pattern;  

    // This is an array that holds on to each date/time component
    private final XdiDateTerm[] m_terms;    

    private final XdiSchemaError      m_errorSink;  // The destination of errors

    // The quote character in a pattern
    private static final char QUOTE_CHAR  = '\''; 

    /**     
    * Construct an empty date/time pattern object.
    *
    * @param pat    a date/time pattern
    *
    * @param terms  a list of date/time components that are set up in a
    *               linked list. (You can check their locations.)
    *
    * @param errorSink a destination of errors
    */
    private DatePattern(String                pat, 
                        ArrayList             terms, 
                        XdiSchemaError        errorSink)
    {
        m_pattern = pat;
        m_errorSink = errorSink;

        // Copied into an array for indexed access during validation. The terms also stay chained
        // through setNext.
        m_terms = new XdiDateTerm[terms.size()];
        for (int i=0; i<terms.size(); i++) {
            m_terms[i] = (XdiDateTerm) terms.get(i);
        }
    }

    /** 
    * Parse the pattern string and create a pattern object
    * 
    * @param pat the date/time pattern you try to parse
    *
    * @param errorSink a destination of errors
    */
    static DatePattern parse(String pat, XdiSchemaError errorSink) 
        throws XdiSchemaException
    {
        // Leading and trailing blanks are removed, so they can never become part of a literal.
        pat = pat.trim();
        ParsePosition parsePos = new ParsePosition(0);
        ArrayList terms = new ArrayList();

        // Create the date/time term that has a node--m_nextTerm--so it can
        // know the location of the next node (or term) 
        // Such a term contains the following information, 
        // including the datatype, next date/time term, and lexical type.
        for (int i = 0; parsePos.getIndex() < pat.length(); i++) {
            XdiDateTerm dateTerm = XdiDateTerm.parse(pat, parsePos, errorSink);

            if (dateTerm != null) {
                if (i > 0) {
                    // Link the previous term to this one.
                    ((XdiDateTerm)(terms.get(i-1))).setNext(dateTerm);
                }
                // Add the date term to the date/time pattern.
                terms.add(dateTerm);
            }
        }

        return new DatePattern(pat, terms, errorSink);
    }

    /** Get the number of components in this date/time pattern */
    int getLength() {
        return m_terms.length;
    }

    /** Get the date/time term at the given position */
    XdiDateTerm getItem(int i) {
        return m_terms[i];
    }

    /** 
    * Validate the string with the date/time pattern 
    *
    * @param value the data/time string
    *
    * @exception XdiSchemaException occurs if the string is inconsistent 
    *            with the pattern.
    */
    void validate(String value) 
        throws XdiSchemaException
    {
        int length = value.length();
        
        // The position that shows how much of the string has been read
        ParsePosition parsePos = new ParsePosition(0);
        int curTerm;
        // Stops when the value is used up or when there are no more terms. Each term moves the
        // position forward, or throws an exception.
        for (curTerm = 0; parsePos.getIndex() < length && curTerm < m_terms.length; curTerm++) 
        {
            // Validate the substring against the current term; this advances the position.
            m_terms[curTerm].validate(value, parsePos, m_errorSink);
        }
        int pos = parsePos.getIndex();

       // If there are patterns but the substring has been consumed
        if (curTerm < m_terms.length)
        {
            XdiSchemaException se = (XdiSchemaException)
                m_errorSink.createXdiSMTException(
                        1825,
                        null, null,
                        new String[] { value, m_pattern }, 
                        null);
            // Column numbers are 1-based, while ParsePosition indices are 0-based.
            se.setColumnNumber(pos+1);
            se.setText(value);
            throw se;         
        } 
        
       // If the pattern has been consumed but there is more substring.
        else if ((pos < length)) 
        {
            XdiSchemaException se = (XdiSchemaException)
                m_errorSink.createXdiSMTException(
                        1824,
                        null, null,
                        new String[] { value, new Integer(pos).toString() }, 
                        null);
            se.setColumnNumber(pos+1);
            se.setText(value);
            throw se;
        } else {
           return;
        }
    }        


    // ====================== Date/time term objects ==============================
    
    /**
    * The class in which a term is abstracted. It may represent a character that 
    * appears in components or separators in FACET_LEXICAL_CHARS. 
    */  
 
    static abstract class  XdiDateTerm extends DatePatternConstants
    {
        /**
         * Index into the FACET_* tables; XDIDATE_LITERAL for literals, otherwise the value
         * returned by getDataType.
         */
        protected final int m_datatype;     
        /**
         * Upper bound on characters a numeric component may read. Integer.MAX_VALUE for literals
         * and text components, so they are bounded only by the input.
         */
        protected           int m_maxLength;        
        private   XdiDateTerm m_nextTerm;
        
        XdiDateTerm(int datatype, int maxLength)
        {
            m_datatype = datatype;
            m_maxLength = maxLength;
            m_nextTerm = null;
        }

        int getDatatype()
        {
            return m_datatype;
        }        

        void setNext(XdiDateTerm nextTerm)
        {
            m_nextTerm = nextTerm;
        }        

        XdiDateTerm getNext()
        {
            return m_nextTerm;
        }        

        static XdiDateTerm parse(String           pat, 
                                       ParsePosition    parsePos,
                                       XdiSchemaError         errorSink) 
            throws XdiSchemaException
        {
            XdiDateTerm dateTerm = null;
            int pos = parsePos.getIndex();
            // The caller guarantees that pos is less than pat.length().
            char c = pat.charAt(pos);

            // A letter starts a date/time component; anything else starts a literal.
            if (isAlphabet(c)) {
                dateTerm = XdiDateComponent.parseComponent(pat, parsePos, errorSink);
             
            } else {
                dateTerm = XdiDateLiteral.parseLiteral(pat, parsePos, errorSink);
            }

            return dateTerm;
        }

        abstract void validate(String           value, 
                               ParsePosition    parsePos,
                               XdiSchemaError   errorSink) 
            throws XdiSchemaException;

        static int getDataType(char c) 
        {
            // Starts at 1, so the character at index 0 of FACET_LEXICAL_CHARS is never matched. A
            // letter that is not in the table returns -1.
            for (int i=1; i<FACET_LEXICAL_CHARS.length; i++) {
                if (c == FACET_LEXICAL_CHARS[i]) {
                    return i;
                }
            }
            return -1;
        }
    }   // end of XdiDateTerm

    
    // The function to check if a character is AlphaBet or not.
    static boolean isAlphabet(char c) 
    {
        // ASCII letters only. Other characters, including non-ASCII letters, are treated as
        // literal text.
        if ((c >= 'A' && c <= 'Z') ||
            (c >= 'a' && c <= 'z')) {
            return true;
        } else {
            return false;
        }
    }

    
// ===================================================================
    
// This class keeps the literal text of a pattern, with the quoting removed.
    
    static class XdiDateLiteral extends XdiDateTerm 
    {
        private final String m_text;

        // The states that a parser moves on an acceptor
        private static final int    STATE_NOT_ESCAPED  = 0;
        private static final int    STATE_IN_QUOTE     = 1;
        private static final int    STATE_ESCAPED      = 2;
        private static final int    STATE_OUT_QUOTE    = 3;
        private static final int    STATE_END          = 4;
        
        /**
         * Holds the literal text with its quoting already removed.
         */
        XdiDateLiteral(String text)
        {
            // A literal has no length limit.
            super(XDIDATE_LITERAL, Integer.MAX_VALUE); 
            m_text = text;
        }

        static XdiDateLiteral parseLiteral(String           pat, 
                                                 ParsePosition    parsePos,
                                                 XdiSchemaError         errorSink) 
            throws XdiSchemaException
        {
            int pos   = parsePos.getIndex();
            int state = STATE_NOT_ESCAPED;
            StringBuffer buf = new StringBuffer();

            // Quoted text is taken verbatim, and a doubled quote stands for
            // a single quote character. An unquoted letter ends the literal.
            while (pos < pat.length() && state != STATE_END) {
                char c = pat.charAt(pos);
                switch(state) {
                case STATE_NOT_ESCAPED:
                    if (QUOTE_CHAR == c) {
                        state = STATE_IN_QUOTE;
                    } else if (isAlphabet(c)) {
                        // Cannot be a literal but a separator.
                        state = STATE_END;
                    } else {
                        buf.append(c);
                    }
                    break;
                case STATE_IN_QUOTE:
                    if (QUOTE_CHAR == c) {
                        buf.append(QUOTE_CHAR);
                        state = STATE_NOT_ESCAPED;
                    } else {
                        state = STATE_ESCAPED;
                        // Stays on the same character so that the ESCAPED state appends it.
                        continue;
                    }
                    break;
                case STATE_ESCAPED:
                    if (QUOTE_CHAR == c) {
                        // This may be the closing quote or the first half of a doubled quote; the
                        // next character decides.
                        state = STATE_OUT_QUOTE;
                    } else {
                        buf.append(c);
                    }
                    break;
                case STATE_OUT_QUOTE:
                    if (QUOTE_CHAR == c) {
                        buf.append(QUOTE_CHAR);
                        state = STATE_ESCAPED;
                    } else {
                        state = STATE_NOT_ESCAPED;
                        // The quote was a closing one. The current character is reprocessed as
                        // unquoted text.
                        continue;
                    }
                    break;
                }
                if (state == STATE_END) {
                    break;
                }
                pos ++;
            }

            // The input ended just after a closing quote, so the quoted section is complete.
            if (state == STATE_OUT_QUOTE) {
                state = STATE_NOT_ESCAPED;
            }

            if (state == STATE_NOT_ESCAPED) {
                state = STATE_END;
            }

            // Only IN_QUOTE or ESCAPED can remain here, which means a quote was opened and never
            // closed. The error reports the end position, 1-based in the column number.
            if (state != STATE_END) {
                // Something is wrong with the literal pattern.
                XdiSchemaException se = (XdiSchemaException)
                    errorSink.createXdiSMTException(
                        1820,
                        null, null,
                        new String[] { pat, new Integer(pos).toString() },
                        null);
                se.setColumnNumber(pos+1);
                se.setText(pat);
                throw se;
            }

            // Leaves the position on the letter that ended the literal, or at the end of the
            // pattern.
            parsePos.setIndex(pos);

            return new XdiDateLiteral(buf.toString());
        }

        
        /**
         *  When the lexical type is "literal", the substring has to validate   
         *  with the pattern.
         */
        void validate(String           value, 
                             ParsePosition    parsePos,
                             XdiSchemaError         errorSink) 
            throws XdiSchemaException
        {
            int pos = parsePos.getIndex();
            int length = value.length();
            int schemaLen = m_text.length();
            int i;

            // Compares character by character and stops at the first mismatch or at the end of the
            // value. A value that is too short therefore fails the same way as a wrong character.
            for (i=0; pos<length && i<schemaLen; i++, pos++) {
                if (value.charAt(pos) != m_text.charAt(i)) {
                    break;
                }
            }

            // The reported position is that of the mismatch. The parse position is moved only when
            // the whole literal matched.
            if (i < schemaLen) {
                // not enough
                XdiSchemaException se = (XdiSchemaException)
                    errorSink.createXdiSMTException(
                            1822,
                            null, null,
                            new String[] { 
                                m_text, 
                                new Integer(pos).toString(), 
                                value 
                            },
                            null);
                se.setColumnNumber(pos+1);
                se.setText(value);
                throw se;
            }

            parsePos.setIndex(pos);
        }

        /**
         * A debugging form, for example ":<type>:7:o'clock".
         */
        public String toString()
        {
            return new StringBuffer()
                .append(":")
                .append(FACET_LEXICAL_TYPES[m_datatype])
                .append(":")
                .append(m_text.length())
                .append(":")
                .append(m_text)
                .toString();
        }
    }  // end of XdiDateLiteral

    
    // ===================================================================
    
    /** 
    * A date/time component of a pattern, such as a year, month or time zone.
    * @see DatePatternConstants
    */  
    static class XdiDateComponent extends XdiDateTerm 
    {
        // The lexical type of the component: 'n' for numeric, 't' for text.
        private final char m_lextype;

        // The number of repeated pattern characters of the component
        private final int m_count;     
        
        private char m_delim;    

        XdiDateComponent(char lextype, int count, int dataType, int maxLength)
        {
            super(dataType, maxLength);
            m_lextype = lextype;
            m_count = count;
        }

        static XdiDateComponent parseComponent(String           pat, 
                                                     ParsePosition    parsePos,
                                                     XdiSchemaError         errorSink) 
            throws XdiSchemaException
        {

            int pos = parsePos.getIndex();

            // check if it's a correct term.
            int dataType = getDataType(pat.charAt(pos));

            // An unquoted letter that is not a known component letter is an error. Literal letters
            // must be quoted.
            if (dataType < 0) {
                XdiSchemaException se = (XdiSchemaException)
                    errorSink.createXdiSMTException(
                        1821,
                        null, null,
                        new String[] { pat, new Integer(pos).toString() },
                        null);
                se.setColumnNumber(pos+1);
                se.setText(pat);
                throw se;
            }

            // get the component's length.
            int nextPos;
            char symbol = pat.charAt(pos);
            // A run of identical letters forms one component, so "YYYY" gives a count of 4. Two
            // different letters in a row, as in "YM", make two components.
            for (nextPos = pos; nextPos < pat.length() &&
                                pat.charAt(nextPos) == symbol; nextPos++) { ; }
            
            // count the number of consecutive identical pattern characters
            int count = nextPos - pos;
            
            parsePos.setIndex(nextPos);
            
            // get the component's lexical type
            char lexicalType = FACET_LEXICAL_TYPES[dataType]; 
            // For 'v' types the number of pattern letters chooses the form: "MM" is numeric, while
            // "MMM" and longer are text.
            if (lexicalType == 'v') 
            {
                // three or more characters mean the text form
                lexicalType = (count >= 3) ? 't':'n';
            }

            int maxLength = FACET_MAX_LENGTH[dataType];
            
            // A year takes exactly its pattern length as the digit limit. Other numeric components
            // keep the table limit unless the pattern asks for more digits.
            if (lexicalType == 't') {
                maxLength = Integer.MAX_VALUE;
            } else if (dataType == XDIDATE_YEAR || count > maxLength) {
                maxLength = count;
            } 

            return new XdiDateComponent(lexicalType, count, dataType, maxLength);
        }

        // check if the substring correctly represents the component
        // if so, advance the parse position past it
        void validate(String           value, 
                      ParsePosition    parsePos,
                      XdiSchemaError         errorSink) 
            throws XdiSchemaException
        {
            int pos = parsePos.getIndex();
            int length = value.length();

            if (m_lextype == 'n') { 
                int n;
                int val = 0;
                // Reads digits greedily, up to m_maxLength, and stops at the first non-digit. For
                // "YYYY", m_maxLength is 4, so "20240" reads 2024 and leaves the "0" for the next
                // term.
                for (n=0; pos<length && n<m_maxLength; n++, pos++) 
                {
                      char ch = value.charAt(pos);
                      if (ch < '0' || '9' < ch) {
                          break;
                      }
                      // The digit count is bounded by m_maxLength, which for a year equals the
                      // pattern length.
                      val = val * 10 + (ch - '0');
                 } // end of for
                    
                 // At least as many digits as pattern letters are required, but more are allowed
                 // up to m_maxLength.
                 if (n < m_count) 
                 {
                      XdiSchemaException se = (XdiSchemaException)
                            errorSink.createXdiSMTException(
                                1823,
                                null, null,
                                new String[] { 
                                        new Integer(n).toString(), 
                                        new Integer(m_count).toString(), 
                                        new Integer(pos).toString(),
                                        value 
                                },
                                null);
                      se.setColumnNumber(pos+1);
                      se.setText(value);
                      throw se;
                 }
                 
                // The substring has enough digits. Check it's in the range.
                if (val < FACET_MIN_VALUES[m_datatype] || 
                    FACET_MAX_VALUES[m_datatype] < val) 
                {
                    int code;
                    int thres;
                    if (val < FACET_MIN_VALUES[m_datatype]) {
                        code = 1827;
                        thres = FACET_MIN_VALUES[m_datatype];
                    } else {
                        code = 1826;
                        thres = FACET_MAX_VALUES[m_datatype];
                    }
                    XdiSchemaException se = (XdiSchemaException)
                        errorSink.createXdiSMTException( 
                                code,
                                null, null,
                                new String[] { 
                                        new Integer(val).toString(), 
                                        new Integer(thres).toString() 
                                },
                                null);
                    se.setColumnNumber(pos+1);
                    se.setText(value);
                    throw se;
                }           
            } // end of if 
            else {
                // Four or more letters select the full name list (index 1); fewer select the short
                // list (index 0). If the chosen list is null, the other list is used.
                boolean isFullForm = m_count >= 4;
                String[] valSpace = null;
                if (FACET_ENUM_VALUES[m_datatype] != null) 
                {
                    int ind = (isFullForm) ? 1 : 0;
                    valSpace = FACET_ENUM_VALUES[m_datatype][ind];
                    if (valSpace == null) {
                        valSpace = FACET_ENUM_VALUES[m_datatype][1-ind];
                    }
                }

                // Without an enumeration, the text is consumed but not checked.
                StringBuffer valBuf =
                    (valSpace != null) ? new StringBuffer() : null;

                // Collect the text and check it against the enumerated values.
                for(; pos < length; pos++) 
                {
                    char ch = value.charAt(pos);
                    // Only a full-form time zone may contain spaces. Every other text component
                    // stops at the first character that is not a letter.
                    boolean fullFormTZ =
                        (FACET_LEXICAL_CHARS[m_datatype] == 'z' && isFullForm);
                    if (isAlphabet(ch) || (fullFormTZ && ch == ' ')) {
                        if (valBuf != null) {
                            valBuf.append(ch);
                        }
                    } else {
                        break;
                    }
                }

                if (valBuf != null) {
                    // Matching uses reference equality on the interned, upper-cased text. The
                    // entries of valSpace must therefore be upper case and interned, as string
                    // literals are.
                    String val = valBuf.toString().toUpperCase().intern();

                    int i;
                    for (i=0; i<valSpace.length; i++) {
                        if (val == valSpace[i]) {
                            break;
                        }
                    }

                    if (i == valSpace.length) 
                    {
                        // the text is not one of the enumerated values
                        XdiSchemaException se = (XdiSchemaException)
                            errorSink.createXdiSMTException(
                                1828,
                                null, null,
                                new String[] { valBuf.toString(),
                                               createListString(valSpace) },
                                null);
                        // The column number is the position after the text, and the reported text
                        // is the collected text rather than the whole value.
                        se.setColumnNumber(pos+1);
                        se.setText(valBuf.toString());
                        throw se;
                    }
                }
            }

            parsePos.setIndex(pos);
        }
        
        /**
         * Numeric components add their maximum length, for example "Y:n:4:4".
         */
        public String toString()
        {
            String ret = new StringBuffer()
                .append(FACET_LEXICAL_CHARS[m_datatype])  
                .append(":")
                .append(m_lextype)
                .append(":")
                .append(m_count)
                .toString();
            if (m_lextype == 'n') {
                ret = new StringBuffer()  
                    .append(ret)
                    .append(":")
                    .append(m_maxLength)
                    .toString();
            }
            return ret;
        }
    }  // end of XdiDateComponent
    
    /**
     ** Generate a list of quoted strings separated by ", ".
     ** It's used to generate error messages.
     **/
    private static String createListString(String[] lst)
    {
        // Returns null when the list is null. Otherwise it returns quoted entries separated by ",
        // ", such as 'JAN', 'FEB'.
        String ret = null;
        if (lst != null) {
            StringBuffer buf = new StringBuffer();
            for (int i=0; i<lst.length; i++) {
                buf.append(new StringBuffer().append("'").append(lst[i]).append("'").toString());
                if (i != lst.length-1) {
                    buf.append(", ");
                }
            }
            ret = buf.toString();
        }

        return ret;
    }
    
} // end of DatePattern
