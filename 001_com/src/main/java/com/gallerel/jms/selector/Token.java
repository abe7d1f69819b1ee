package com.gallerel.jms.selector;

/**
 * One token of selector text, as SelectorParserTokenManager returns it.
 */
public class Token
{
    /**
     * kind holds one of the token kinds SelectorParserTokenManager assigns; image holds the
     * matched text.
     */
    public int kind;
    public int beginLine;
    public int beginColumn;
    public int endLine;
    public int endColumn;
    public String image;

    /**
     * Returns the matched text, so a token prints as it appeared in the selector.
     */
    public String toString()
    {
        return image;
    }

    public static final Token newToken(int ofKind)
    {
        return new Token();
    }
}
