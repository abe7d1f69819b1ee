/*
 * Splits a constraint expression into tokens one at a time. The constructor reads the first token.
 * Each call to next reads the following token and returns its code, which token() also holds,
 * while lexeme() returns its text. Scanning uses a single position index into the input, together
 * with a one-character pushBack that undoes lookahead. The code -1 marks text that could not be
 * scanned.
 */
package com.gallerel.corba.trading.trader;

/**
 * This class translates raw constraint expression strings into
 * tokens. The text of the current token is available from lexeme().
 *
 */

final class Scanner 
{
    Scanner(String input) 
    {
	input_ = input;
	pos_ = 0;
	token_ = 0;
	eof_ = false;
	// Input starting with "<<" must begin with the exact header "<<OMG 1.0>>", whose 11 characters
	// are skipped. Any other "<<" prefix leaves token_ at -1 and reads no token.
	if (input_.startsWith("<<")) 
	{
	    if (input_.startsWith("<<OMG 1.0>>")) 
	    {
		pos_ = 11;
		next();
	    }
	    else
	    {
		token_ = -1;
	    }
	}
	else
	{
	    next();
	}
    }
    
    private void
    addLexeme(char c) 
    {
	lexeme_ += c;
    }
    
    private void
    clearLexeme() 
    {
	lexeme_ = "";
    }
    
    private boolean
    eof() 
    {
	return eof_;
    }
    
    String
    lexeme() 
    {
	return lexeme_;
    }
    
    int
    next() 
    {
	// -1 is kept when no case matches, for example when an unrecognised character is consumed.
	int result = -1;
	boolean done = false;
	
	clearLexeme();
	
	do 
	{
	    char c = nextChar();
	    
	    if (eof()) 
	    {
		result = T_EOF;
		break;
	    }
	    switch (c) 
	    {
	    // Only spaces and tabs are skipped. In a do-while, continue jumps to the !done test, which
	    // is still false, so the loop reads the next character.
	    case ' ':
		continue;
	    case '\t':
		continue;
	    // A quoted string's lexeme excludes both quotes. Reaching the end of input before a
	    // closing quote returns -1.
	    case '\'':
		result = T_STRING;
		while ((c = nextChar()) != '\'') 
		{
		    // A backslash makes the following character literal. For example, the input 'it\'s'
		    // produces the lexeme it's.
		    if (c == '\\')
			c = nextChar();
		    if (eof()) 
                    {
			result = -1;
			break;
		    }
		    else 
                    {
			addLexeme(c);
		    }
		}
		done = true;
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
	    {
		// Digits only, so "12.5" scans as NUMBER "12", DOT, NUMBER "5". The first non-digit is
		// pushed back unless input has ended.
		while (Character.isDigit(c)) 
		{
		    addLexeme(c);
		    c = nextChar();
		}
		if (!eof())
		    pushBack();
		result = T_NUMBER;
		done = true;
	    }
	    break;
	    case '(':
		result = T_LEFT_PAREN;
		done = true;
		addLexeme(c);
		break;
	    case ')':
		result = T_RIGHT_PAREN;
		done = true;
		addLexeme(c);
		break;
	    case '[':
		result = T_LEFT_BRACE;
		done = true;
		addLexeme(c);
		break;
	    case ']':
		result = T_RIGHT_BRACE;
		done = true;
		addLexeme(c);
		break;
	    case '+':
		result = T_PLUS;
		done = true;
		addLexeme(c);
		break;
	    case '-':
		result = T_MINUS;
		done = true;
		addLexeme(c);
		break;
	    case '*':
		result = T_TIMES;
		done = true;
		addLexeme(c);
		break;
	    case '/':
		result = T_DIVIDE;
		done = true;
		addLexeme(c);
		break;
	    case '~':
		result = T_NOT;
		done = true;
		addLexeme(c);
		break;

	    // "!" and "=" are valid only as the first half of "!=" and "=="; either on its own returns
	    // -1 and the peeked character is pushed back.
	    case '!' : 
	    {
		char peek = nextChar();
		if (peek == '=')
		{
		    result = T_NE;
		    addLexeme(c);
		    addLexeme(peek);
		}
		else
		{
		    result = -1;   
		    pushBack();
		}
		done = true;
	    }
	    break; 

	    case '=' :
	    {
		char peek = nextChar();
		if (peek == '=')
		{
		    result = T_EQ;
		    addLexeme(c);
		    addLexeme(peek);
		}
		else
		{
		    result = -1;   
		    pushBack();
		}
		done = true;
	    }
	    break;

	    // "<" and ">" look one character ahead to choose between LT/LE and GT/GE. The extra
	    // character is pushed back when it is not "=".
	    case '<' :
	    {
		addLexeme(c);
		char peek = nextChar();
		if (peek == '=')
		{
		    result = T_LE;
		    addLexeme(peek);
		}
		else
		{
		    result = T_LT;
		    pushBack();
		}
		done = true;
	    }
	    break;

	    case '>' :
	    {
		addLexeme(c);
		char peek = nextChar();
		if (peek == '=')
		{
		    result = T_GE;
		    addLexeme(peek);
		}
		else
		{
		    result = T_GT;
		    pushBack();
		}
		done = true;
	    }
	    break;

	    case '.':
		result = T_DOT;
		done = true;
		addLexeme(c);
		break;
	    } 
	    
	    if (!done) 
	    {
		// see if we have a word (identifier or keyword)
		if (parseIdent(c)) 
		{
		    int n;
		    String lexeme;
		    
		    // get rid of leading '\'
		    if (lexeme_.charAt(0) == '\\')
			lexeme = lexeme_.substring(1);
		    else
			lexeme = lexeme_;
		    
		    // is it a keyword?
		    
		    result = T_IDENTIFIER;
		    for (n = 0; n < keywords_.length; n++) 
		    {
			if (lexeme.equals(keywords_[n])) 
			{
			    result = T_KEYWORD;
			    break;
			}
		    }
		    
		}
		done = true;
	    }
	} 
	while (!done);
	token_ = result;
	return result;
    }
    
    private char
    nextChar() 
    {
	char result = 0;
	// Reading past the end returns character 0 and sets eof_. The flag is never cleared, so every
	// later next call returns T_EOF.
	if (pos_ < input_.length()) 
	{
	    result = input_.charAt(pos_);
	    pos_++;
	}
	else
	{
	    eof_ = true;
	}
	return result;
    }
    
    private boolean
    parseIdent(char c) 
    {
	boolean result;
	// if preceeded with \ then copy and move to next char
	if (c == '\\' ) 
	{
	    addLexeme(c);
	    c = nextChar();
	}
	
	// An identifier starts with a letter or underscore and continues with letters, digits and
	// underscores. When it fails to start, the character is not pushed back.
	if (c == '_' || Character.isLetter(c)) 
	{
	    while (!eof() && (c == '_' || Character.isLetterOrDigit(c))) 
	    {
		addLexeme(c);
		c = nextChar();
	    }
	    if (!eof())
		pushBack();
	    result = true;
	}
	else
	{
	    result = false;
	}
	return result;
    }
    
    void
    pushBack() 
    {
	// Undoes a single nextChar. Backing up past the start of input throws a RuntimeException.
	if (pos_ <= 0)
	    throw new RuntimeException();
	pos_--;
    }
    
    int
    token() 
    {
	return token_;
    }
    
    // token codes
    private static final int T_EOF = 0;
    private static final int T_EQ = 4;
    private static final int T_NE = 5;
    private static final int T_LT = 6;
    private static final int T_LE = 7;
    private static final int T_GT = 8;
    private static final int T_GE = 9;
    private static final int T_NOT = 11;
    private static final int T_PLUS = 12;
    private static final int T_MINUS = 13;
    private static final int T_TIMES = 14;
    private static final int T_DIVIDE = 15;
    private static final int T_STRING = 18;
    private static final int T_IDENTIFIER = 20;
    private static final int T_LEFT_PAREN = 21;
    private static final int T_RIGHT_PAREN = 22;
    private static final int T_LEFT_BRACE = 23;
    private static final int T_RIGHT_BRACE = 24;
    private static final int T_KEYWORD = 25;
    private static final int T_NUMBER = 26;
    private static final int T_DOT = 27;

    private String input_;
    private int pos_;
    private int token_;
    private String lexeme_;
    private boolean eof_;
    private static String[] keywords_ = {
        "min", "max", "with", "random", "first",
        "and", "or", "not", "in", "exist", "TRUE", "FALSE"};
}
