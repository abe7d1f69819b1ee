/*
 * Splits a char array holding an expression into tokens, one per call. The constructor reads the
 * first token. Each later call to next() reads characters through nextChar() and pushBack(),
 * collects the token's text into a shared lexeme buffer, and stores the token kind, so token() and
 * lexeme() describe the current token until next() runs again. Identifiers and keywords are
 * recognised by parseIdent(), which appends to the same buffer that next() cleared. The end of
 * input is signalled by the eof_ flag rather than by a sentinel character.
 */
package com.gallerel.corba.notify.console;

public final class ExtendedTclScanner {
    /**
     * Words that next() reports as TOK_KEYWORD instead of TOK_IDENT; the match is exact and
     * case-sensitive, so TRUE is a keyword while true is an identifier.
     */
    static String keywords_[] = {
        "and", "or", "not", "in", "exist", "default", "TRUE", "FALSE"
    };
    /**
     * Token kinds; next() returns one of these and token() repeats the last one. Words such as
     * and, or and exist come back as TOK_KEYWORD with the word in lexeme(), and numbers come back
     * as TOK_DIGITS.
     */
    public static int TOK_ERROR      = -1;
    public static int TOK_END        = 0;
    public static int TOK_OR         = 1;
    public static int TOK_AND        = 2;
    public static int TOK_NOT        = 3;
    public static int TOK_EQ         = 4;
    public static int TOK_NE         = 5;
    public static int TOK_LT         = 6;
    public static int TOK_LE         = 7;
    public static int TOK_GT         = 8;
    public static int TOK_GE         = 9;
    public static int TOK_IN         = 10;
    public static int TOK_TWIDDLE    = 11;
    public static int TOK_PLUS       = 12;
    public static int TOK_MINUS      = 13;
    public static int TOK_MULT       = 14;
    public static int TOK_DIV        = 15;
    public static int TOK_EXIST      = 16;
    public static int TOK_DEFAULT    = 17;
    public static int TOK_BOOLEAN    = 18;
    public static int TOK_STRING     = 19;
    public static int TOK_NUMBER     = 20;
    public static int TOK_IDENT      = 21;
    public static int TOK_LPAREN     = 22;
    public static int TOK_RPAREN     = 23;
    public static int TOK_LBRACKET   = 24;
    public static int TOK_RBRACKET   = 25;
    public static int TOK_DOLLAR     = 26;
    public static int TOK_DOT        = 27;
    public static int TOK_KEYWORD    = 28;
    public static int TOK_DIGITS     = 29;
    public static int TOK_IMPLICIT   = 30;
    private char[] input_;
    /**
     * Index of the next unread character in input_; pushBack() steps it back by one.
     */
    private int pos_;
    private int token_;
    /**
     * Set once nextChar() is asked to read past the end, and never cleared afterwards.
     */
    private boolean eof_;
    /**
     * Text of the current token, filled by addLexeme() from index 0 up to lexemePos_;
     * clearLexeme() only resets the count, so older characters beyond it are ignored.
     */
    private char[] lexeme_;
    private int lexemePos_;
    ExtendedTclScanner(
        char[] input
    ) {
        input_     = input;
        token_     = TOK_END;
        eof_       = false;
        pos_       = 0;
        lexeme_    = new char[1024];
        lexemePos_ = 0;
       
        // Reads the first token at once, so token() and lexeme() are valid straight after
        // construction.
        next();
    }
    public void addLexeme(
        char c
    ) {
        lexeme_[lexemePos_] = c;
        lexemePos_++;
    }
    public void clearLexeme() {
        lexemePos_ = 0;
    }
    public boolean eof() {
        return eof_;
    }
    public String lexeme() {
        // Builds a new String from the first lexemePos_ characters; for strings the surrounding
        // quotes and escaping backslashes are not included.
        return new String(lexeme_, 0, lexemePos_);
    }
    public int next() {
        int result = TOK_ERROR;
        boolean done = false;
        char c;
        // Each token starts with an empty lexeme; parseIdent() appends to the same buffer.
        clearLexeme();
       
        while (!done) {
            c = nextChar();
           
            // nextChar() returns a space at end of input, so the flag must be checked before the
            // character is used.
            if (eof()) {
                result = TOK_END;
                break;
            }
           
            switch (c) {
                case '(' :
                    result = TOK_LPAREN;
                    done = true;
                    addLexeme(c);
                  
                    break;
                case ')' :
                    result = TOK_RPAREN;
                    done = true;
                    addLexeme(c);
                  
                    break;
                case '+' :
                    result = TOK_PLUS;
                    done = true;
                    addLexeme(c);
                  
                    break;
                case '-' :
                    result = TOK_MINUS;
                    done = true;
                    addLexeme(c);
                  
                    break;
                case '*' :
                    result = TOK_MULT;
                    done = true;
                    addLexeme(c);
                  
                    break;
                case '/' :
                    result = TOK_DIV;
                    done = true;
                    addLexeme(c);
                  
                    break;
                case '[' :
                    result = TOK_LBRACKET;
                    done = true;
                    addLexeme(c);
                  
                    break;
                case ']' :
                    result = TOK_RBRACKET;
                    done = true;
                    addLexeme(c);
                  
                    break;
                case '$' :
                    result = TOK_DOLLAR;
                    done = true;
                    addLexeme(c);
                  
                    break;
                case '.' :
                    result = TOK_DOT;
                    done = true;
                    addLexeme(c);
                  
                    break;
                case '~' :
                    result = TOK_TWIDDLE;
                    done = true;
                    addLexeme(c);
                  
                    break;
                // Only the two-character form == is accepted; a lone = yields TOK_ERROR, leaves
                // the lexeme empty and puts the following character back to be scanned again.
                case '=' : {
                          
                    char peek = nextChar();
                  
                    if (peek == '=') {
                        result = TOK_EQ;
                        addLexeme(c);
                        addLexeme(peek);
                    }
                    else {
                        result = TOK_ERROR;
                        pushBack();
                    }
                  
                    done = true;
                    break;
                }
                // Same rule as for '=': only != forms a token.
                case '!' :
                          
                    {
                        char peek = nextChar();
                  
                        if (peek == '=') {
                            result = TOK_NE;
                            addLexeme(c);
                            addLexeme(peek);
                        }
                        else {
                            result = TOK_ERROR;
                            pushBack();
                        }
                  
                        done = true;
                        break;
                    }
                case '>' :
                          
                    {
                        // Unlike = and !, the first character is recorded before peeking, because
                        // a lone > is itself a token; for example >5 gives TOK_GT with lexeme ">"
                        // and leaves 5 for the next call.
                        addLexeme(c);
                          
                        char peek = nextChar();
                  
                        if (peek == '=') {
                            result = TOK_GE;
                            addLexeme(peek);
                        }
                        else {
                            result = TOK_GT;
                            pushBack();
                        }
                  
                        done = true;
                        break;
                    }
                case '<' :
                          
                    {
                        addLexeme(c);
                        char peek = nextChar();
                  
                        if (peek == '=') {
                            result = TOK_LE;
                            addLexeme(peek);
                        }
                        else {
                            result = TOK_LT;
                            pushBack();
                        }
                  
                        done = true;
                        break;
                    }
                // Quoted string: characters up to the closing quote go into the lexeme without the
                // quotes, and a backslash makes the next character literal, so 'it\'s' yields
                // it's. Reaching the end before a closing quote gives TOK_ERROR.
                case '\'' :
                    result = TOK_STRING;
                  
                    while (true) {
                        c = nextChar();
                  
                        if (c == '\'') {
                            break;
                        }
                  
                        if (c == '\\')
                            c = nextChar();
                  
                        if (eof()) {
                            result = TOK_ERROR;
                            break;
                        }
                  
                        addLexeme(c);
                    }
                  
                    done = true;
                  
                    break;
                // Only space and tab are skipped; continue restarts the outer while loop, not the
                // switch. Any other character not handled here, a newline included, falls through
                // to parseIdent().
                case ' ' :
                case '\t' :
                          
                    // skip whitespace
                    continue;
                case '0' :
                case '1' :
                case '2' :
                case '3' :
                case '4' :
                case '5' :
                case '6' :
                case '7' :
                case '8' :
                case '9' :
                          
                    // Collects a run of decimal digits only, with no sign, point or exponent, so
                    // 1.5 scans as DIGITS, DOT, DIGITS.
                    while (Character.isDigit(c)) {
                        addLexeme(c);
                        c = nextChar();
                    }
                  
                    // The loop stopped on a non-digit that belongs to the next token; at end of
                    // input the last read consumed nothing, so nothing is pushed back.
                    if (!eof()) {
                        pushBack();
                    }
                  
                    result = TOK_DIGITS;
                    done = true;
                    break;
            }
   // end switch    
          
           
            if (!done) {
                // Characters that reach here are tried as an identifier; if parseIdent() rejects
                // them, result stays TOK_ERROR and the scan still ends.
                if (parseIdent(c)) {
                    String lexeme = lexeme();
                    // A leading backslash marks the name as escaped: it is stripped only for the
                    // comparisons below, and lexeme() still returns it. An escaped word is never
                    // reported as a keyword, so \and gives TOK_IDENT.
                    boolean escaped = (lexeme.charAt(0) == '\\');
                  
                    if (escaped) {
                        lexeme = lexeme.substring(1);
                    }
                  
                    // These underscore-prefixed names are reported as TOK_IMPLICIT instead of
                    // TOK_IDENT.
                    if (lexeme.equals("_length") || lexeme.equals("_type_id") || lexeme.equals("_repos_id") || lexeme.equals("_d")) {
                        if (!escaped) {
                            result = TOK_IMPLICIT;
                        }
                    }
                    else {
                        if (!escaped) {
                            result = TOK_IDENT;
                      
                            for (int n = 0; n < keywords_.length; n++) {
                                if (lexeme.equals(keywords_[n])) {
                                    result = TOK_KEYWORD;
                                    break;
                                }
                            }
                        }
                        else {
                            result = TOK_IDENT;
                        }
                    }
                }
          
                done = true;
            }
        }
         // end while
         
        token_ = result;
        // The result is also stored, so token() can report it until the next call.
        return result;
    }
   
    public char nextChar() {
        // A space is returned at end of input; callers can tell it apart from a real space only
        // through eof().
        char result = ' ';
       
        if (pos_ < input_.length) {
            result = input_[pos_];
            pos_++;
        }
        else {
            eof_ = true;
        }
       
        return result;
    }
    public boolean parseIdent(
        char c
    ) {
        boolean result;
       
        // The backslash is kept in the lexeme; next() strips it when comparing.
        if (c == '\\') {
            addLexeme(c);
            c = nextChar();
        }
       
        // Identifiers are letters and underscores only, and a digit ends the name, so ab1 scans as
        // the identifier ab followed by DIGITS 1.
        if (c == '_' || Character.isLetter(c)) {
          
            while (!eof() && (c == '_' || Character.isLetter(c))) {
                addLexeme(c);
                c = nextChar();
            }
           
            // The last read hit a character of the next token; at end of input no character was
            // consumed, so none is pushed back.
            if (!eof()) {
                pushBack();
            }
           
            result = true;
        }
        else {
            result = false;
        }
       
        return result;
    }
    public void pushBack() {
        if (pos_ <= 0) {
            System.err.println("Error: pos_ <= 0");
        }
       
        pos_--;
    }
    public int token() {
        return token_;
    }
}
