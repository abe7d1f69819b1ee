/*
 * Splits a constraint string into tokens, one per call, for ExtendedTclParser. The constructor
 * loads the first token. Each next() skips spaces and tabs, reads one token into the lexeme
 * buffer, stores its code for token() and returns it. nextChar and pushBack move a single cursor
 * over the char array, and eof_ becomes true once a read runs past the end. Words in keywords_
 * come back as TOK_KEYWORD and reserved underscore names as TOK_IMPLICIT, with the exact text
 * available from lexeme().
 */
package com.gallerel.corba.notify.console;

public final class ExtendedTclScanner {
  
    /**
     * Compared case-sensitively against whole identifiers in next(); a match yields TOK_KEYWORD,
     * and the parser tells the words apart by their lexeme.
     */
    static String[] keywords_ = {
	"and",
	"or",
	"not",
	"in",
	"exist",
	"default",
	"TRUE",
	"FALSE",
    };

    //
    // Token Definitions:
    public static int TOK_ERROR    = -1;
    public static int TOK_END      = 0;
    public static int TOK_OR       = 1;
    public static int TOK_AND      = 2;
    public static int TOK_NOT      = 3;
    public static int TOK_EQ       = 4;
    public static int TOK_NE       = 5;
    public static int TOK_LT       = 6;
    public static int TOK_LE       = 7;
    public static int TOK_GT       = 8;
    public static int TOK_GE       = 9;
    public static int TOK_IN       = 10;
    public static int TOK_TWIDDLE  = 11;
    public static int TOK_PLUS     = 12;
    public static int TOK_MINUS    = 13;
    public static int TOK_MULT     = 14;
    public static int TOK_DIV      = 15;
    public static int TOK_EXIST    = 16;
    public static int TOK_DEFAULT  = 17;
    public static int TOK_BOOLEAN  = 18;
    public static int TOK_STRING   = 19;
    public static int TOK_NUMBER   = 20;
    public static int TOK_IDENT    = 21;
    public static int TOK_LPAREN   = 22;
    public static int TOK_RPAREN   = 23;
    public static int TOK_LBRACKET = 24;
    public static int TOK_RBRACKET = 25;
    public static int TOK_DOLLAR   = 26;
    public static int TOK_DOT      = 27;
    public static int TOK_KEYWORD  = 28;
    public static int TOK_DIGITS   = 29;
    public static int TOK_IMPLICIT = 30;


    private char[] input_;
    private int    pos_;
    private int    token_;
    private boolean eof_;
    
    /**
     * A fixed 1024-char buffer reused for every token; a single token longer than that makes
     * addLexeme throw ArrayIndexOutOfBoundsException.
     */
    private char[] lexeme_;
    private int    lexemePos_;

    
    ExtendedTclScanner(char[] input) {
	input_  = input;
	token_  = TOK_END;
	eof_    = false;
        pos_    = 0;
        lexeme_ = new char[1024];
        lexemePos_  = 0;
	next();
    }
    
    
    public int token() { return token_; }
    
    public int next() {
	int result  = TOK_ERROR;
	boolean done   = false;
        // Each token starts with an empty lexeme, so lexeme() reports only the current token's
        // text.
        clearLexeme();  // Reset internal lexeme buffer.

	while(!done) {
	    char c;
	    c = nextChar();
	    // At the end of input nextChar returns a space, so eof() must be checked before the switch
	    // to tell it apart from real whitespace.
	    if(eof()) {
		result = TOK_END;
		break;
	    }	        
	    switch(c) {
	    case '$':
		result = TOK_DOLLAR;
		done = true;
		addLexeme(c);
		break;

	    case '0':
	    case '1':
	    case '2':
	    case '3':
	    case '4':
	    case '5':
	    case '6':
	    case '7':
	    case '8':
	    case '9':
		// NUMBER
		while(Character.isDigit(c)) {
		    addLexeme(c);
		    c = nextChar();
		}
		// The loop read one char past the digits, which is put back for the next token; at the end
		// of input nextChar did not advance pos_, so nothing is pushed back.
		if(!eof()) {
		    pushBack();
		}
		result = TOK_DIGITS;
		done   = true;
		break;
		    
	    case '.':
		result = TOK_DOT;
		done   = true;
		addLexeme(c);
		break;
		
	    case ')':
		result = TOK_RPAREN;
		done   = true;
		addLexeme(c);
		break;
		
	    case '(':
		result = TOK_LPAREN;
		done   = true;
		addLexeme(c);
		break;
		
	    case ']':
		result = TOK_RBRACKET;
		done   = true;
		addLexeme(c);
		break;
		
	    case '[':
		result = TOK_LBRACKET;
		done   = true;
		addLexeme(c);
		break;
		
	    case '-':
		result = TOK_MINUS;
		done   = true;
		addLexeme(c);
		break;
		
	    case '+':
		result = TOK_PLUS;
		done   = true;
		addLexeme(c);
		break;
		
	    case '*':
		result = TOK_MULT;
		done   = true;
		addLexeme(c);
		break;

	    case '/':
		result = TOK_DIV;
		done   = true;
		addLexeme(c);
		break;
		
	    case '=':
		// Only "==" is an operator; a lone '=' gives TOK_ERROR, which no parser rule accepts.
		c = nextChar();
		if(c == '=') {
		    result = TOK_EQ;
		    addLexeme('=');
		    addLexeme(c);
		} else {
		    result = TOK_ERROR;
		    pushBack();
		}
		done = true;
		break;
		
	    case '~':
		result = TOK_TWIDDLE;
		done   = true;
		addLexeme(c);
		break;

	    case '!':
		c = nextChar();
		if(c == '=') {
		    result = TOK_NE;
		    addLexeme('!');
		    addLexeme(c);
		} else {
		    result = TOK_ERROR;
		    pushBack();
		}
		done = true;
		break;
		    
	    case '<':
		// scan_ either a LT or LE
		addLexeme(c);
		c = nextChar();
		if(c == '=') {
		    result = TOK_LE;
		    addLexeme(c);
		} else {
		    result = TOK_LT;
		    pushBack();
		}
		done = true;
		break;
		
	    case '>':
		// Scan either a GT or GE
		addLexeme(c);
		c = nextChar();
		if(c == '=') {
		    result = TOK_GE;
		    addLexeme(c);
		} else {
		    result = TOK_GT;
		    pushBack();
		}
		done = true;
		break;

	    case '\'':
		// STRING
		result = TOK_STRING;
		// The quotes are not stored and a backslash makes the next char literal, so 'it\'s' gives
		// the lexeme it's; an unterminated string gives TOK_ERROR.
		while((c = nextChar()) != '\'') {
		    if(c == '\\') {
			c = nextChar();
		    }
		    if(eof()) {
			result = TOK_ERROR;
			break;
		    }
		    addLexeme(c);
		}
		done = true;
		break;
		
	    case '\t':
	    case ' ':
		// Skip whitespace.
		continue;
		
	    // Any other char falls through to the identifier attempt below, and if that fails the
	    // token is TOK_ERROR.
	    default:
                break;
	    }

	    if(!done) {
	        // Identifiers are runs of letters and underscores only, so "a1" scans as identifier
	        // "a" followed by digits "1".
	        if(parseIdent(c)) {
		    String id = lexeme();
		    
		    // Check for reserved attribute names.
		    boolean escaped = (id.charAt(0) == '\\');
                    // The backslash stays in lexeme(); only the local copy used for these checks
                    // drops it.
                    if(escaped) {
                        id = id.substring(1);
                    }
                
                    if(id.equals("_length") ||
		       id.equals("_type_id") ||
		       id.equals("_repos_id") ||
		       id.equals("_d")) {
                        if(!escaped) {
                            // Unescaped reserved names such as "_d" become TOK_IMPLICIT, which the
                            // parser accepts only after '.' in a path.
                            result = TOK_IMPLICIT;
                        }
                        
		    } else if(!escaped) {
                        result = TOK_IDENT;
			// See if the IDENTIFIER is one of the boolean
			// keywords.
			for(int i = 0; i < keywords_.length; i++) {
			    if(id.equals(keywords_[i])) {
				result = TOK_KEYWORD;
				break;
			    }
			}
		    } else {
                        // An escaped non-reserved word is always an identifier, so "\and" is a
                        // name, not the keyword and.
                        result = TOK_IDENT;
                
                    }	
   	        }
		done = true;
	    }
	}
	token_ = result;
	return result;
    }

    // This function is used to back the current input position up
    // one position.
    public void pushBack() {
	// Steps the cursor back one char so the next nextChar() rereads it; callers use it after
	// reading one char beyond a token.
	if(pos_ <= 0) {
            System.err.println("Error: pos_ <= 0");
        }
    
        pos_--;
    }
    
    public String lexeme() { 
        return new String(lexeme_, 0, lexemePos_); 
    }
    
    public boolean eof() { return eof_; }
    
    public char nextChar() {
	char result = ' ';
	// Past the end, pos_ stays put and a space is returned, with eof_ marking that the space is
	// not real input.
	if(pos_ < input_.length) {
	    result = input_[pos_];
            pos_++;
	} else {
	    eof_   = true;
	}
	return result;
    }

    public void clearLexeme() { 
        lexemePos_ = 0;            
    }
    
    public void addLexeme(char c) {
	lexeme_[lexemePos_] = c;
	lexemePos_++;
    }
     
    /**
     * Receives the first char already read; a leading backslash is kept in the lexeme, and the
     * char after it must be a letter or underscore.
     */
    public boolean parseIdent(char c) {
	boolean result = false;

	if(c == '\\') {
            // Handle escaped identifiers.
	    addLexeme(c);
	    c = nextChar();
	}

	if(c != '_' && !Character.isLetter(c)) {
	    result = false;
	} else {
	    while(!eof() && (c == '_' || Character.isLetter(c))) {
	    	addLexeme(c);
	        c = nextChar();
    	    }
	    if(!eof()) {
		    pushBack();
	    }
	    result = true;
        }
	return result;
    }
    
}
