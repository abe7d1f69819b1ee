package com.gallerel.xutil.parser;

/**
 * A quoted string in an expression, <code>'text'</code> or <code>"text"</code>;
 * it evaluates to the text between the quotes.
 */
class Literal extends Token implements Evaluable
{
    Literal()
    {
        super(Token.LITERAL);
    }

    /**
     * Reads from the opening quote at <code>ix</code> to the matching closing
     * quote and returns the index after it.
     */
    public int consume(StringBuffer string, int ix) throws ParseException
    {
        char quote = string.charAt(ix);
        // There are no escapes: the first matching quote closes the literal and the other quote
        // kind is kept as text, so "it's" yields it's and '' yields an empty string.
        int end = string.toString().indexOf(quote, ix + 1);
        if (end == -1)
        {
            throw new ParseException("Unterminated string starting at position " + ix);
        }
        value = string.substring(ix + 1, end);
        return end + 1;
    }

    public String evaluate()
    {
        return value;
    }
}
