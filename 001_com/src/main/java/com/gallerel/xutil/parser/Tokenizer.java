package com.gallerel.xutil.parser;

import java.util.LinkedList;

/**
 * Splits an expression into tokens: identifiers (function names), the
 * booleans <code>true</code> and <code>false</code>, numbers, quoted literals,
 * variables (<code>$name</code>), parentheses and commas. White space between
 * tokens is skipped. Tokens read ahead or pushed back are returned first.
 */
public class Tokenizer
{
    private static final char VARIABLE_MARKER = '$';

    private StringBuffer input;
    private int pos;
    /**
     * Read-ahead and pushed-back tokens, served before the input. Both go in at the front, so
     * tokens pushed back one after another come out in reverse order.
     */
    private LinkedList pending = new LinkedList();

    public Tokenizer(String input)
    {
        this.input = new StringBuffer(input);
    }

    /**
     * True if another token follows.
     */
    public boolean hasMoreTokens()
    {
        if (!pending.isEmpty())
        {
            return true;
        }
        // Skipping white space moves pos, so calling this alone can change getPosition.
        skipWhitespace();
        return pos < input.length();
    }

    /**
     * The next token, which is consumed.
     *
     * @throws ParseException at the end of the input or on a character that
     *         starts no token
     */
    public Token nextToken() throws ParseException
    {
        if (!pending.isEmpty())
        {
            return (Token) pending.removeFirst();
        }
        skipWhitespace();
        if (pos >= input.length())
        {
            throw new ParseException("Unexpected end of expression");
        }
        char ch = input.charAt(pos);
        Token token;
        if (ch == '(')
        {
            token = new Token(Token.OPENPARENS);
            token.value = "(";
            pos++;
            return token;
        }
        if (ch == ')')
        {
            token = new Token(Token.CLOSEPARENS);
            token.value = ")";
            pos++;
            return token;
        }
        if (ch == ',')
        {
            token = new Token(Token.COMMA);
            token.value = ",";
            pos++;
            return token;
        }
        if (ch == '\'' || ch == '"')
        {
            token = new Literal();
        }
        else if (ch == VARIABLE_MARKER)
        {
            token = new Variable();
        }
        else if (Character.isDigit(ch))
        {
            // Digits only, with no sign, point or exponent: "1.5" gives the number 1, and the next
            // call fails on the '.'.
            int end = pos;
            while (end < input.length() && Character.isDigit(input.charAt(end)))
            {
                end++;
            }
            token = new Token(Token.NUMBER);
            token.value = input.substring(pos, end);
            pos = end;
            return token;
        }
        else if (Character.isLetter(ch))
        {
            // An identifier starts with a letter and goes on with letters, digits and underscores;
            // a leading underscore falls through to the error below.
            int end = pos;
            while (end < input.length()
                   && (Character.isLetterOrDigit(input.charAt(end)) || input.charAt(end) == '_'))
            {
                end++;
            }
            String word = input.substring(pos, end);
            // Only the exact words true and false are booleans; "True" and "trueish" are
            // identifiers.
            boolean bool = word.equals("true") || word.equals("false");
            token = new Token(bool ? Token.BOOLEAN : Token.IDENTIFIER);
            token.value = word;
            pos = end;
            return token;
        }
        else
        {
            throw new ParseException("Unexpected character '" + ch + "' at position " + pos);
        }
        // Literal and Variable read their own text from the quote or marker onward and return the
        // index after it.
        pos = token.consume(input, pos);
        return token;
    }

    /**
     * The next token, left in place for the following <code>nextToken</code>.
     */
    public Token peekToken() throws ParseException
    {
        // At the end of the input this throws rather than returning null, so call hasMoreTokens
        // first.
        Token token = nextToken();
        pending.addFirst(token);
        return token;
    }

    /**
     * Puts a token back so that <code>nextToken</code> returns it again.
     */
    public void pushback(Token token)
    {
        pending.addFirst(token);
    }

    /**
     * The position in the input after the tokens read so far.
     */
    public int getPosition()
    {
        // Peeked and pushed-back tokens are not subtracted, so after peekToken this already points
        // past the peeked token.
        return pos;
    }

    private void skipWhitespace()
    {
        while (pos < input.length() && Character.isWhitespace(input.charAt(pos)))
        {
            pos++;
        }
    }

    public String toString()
    {
        return "Tokenizer[" + input + " at " + pos + "]";
    }
}
