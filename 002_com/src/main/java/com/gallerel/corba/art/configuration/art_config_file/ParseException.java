package com.gallerel.corba.art.configuration.art_config_file;

/**
 * A configuration file that does not follow the grammar. It carries the last
 * token read successfully, the token sequences that were expected next and the
 * images of all token kinds, so that callers (ConfigFile.getMessage) can say
 * what was found and what was expected.
 */
public class ParseException extends Exception
{
    /**
     * True when built by the parser with the token information below.
     */
    protected boolean specialConstructor;

    /** The last token consumed without error; its next is the offending token. */
    public Token currentToken;

    /** Each entry is a sequence of token kinds that would have been accepted. */
    public int[][] expectedTokenSequences;

    /** Images of all token kinds, from ConfigurationParserConstants. */
    public String[] tokenImage;

    protected String eol = System.getProperty("line.separator", "\n");

    public ParseException(Token currentTokenVal, int[][] expectedTokenSequencesVal, String[] tokenImageVal)
    {
        super("");
        specialConstructor = true;
        currentToken = currentTokenVal;
        expectedTokenSequences = expectedTokenSequencesVal;
        tokenImage = tokenImageVal;
    }

    public String getMessage()
    {
        if (!specialConstructor)
        {
            return super.getMessage();
        }
        String expected = "";
        int maxSize = 0;
        for (int i = 0; i < expectedTokenSequences.length; i++)
        {
            if (maxSize < expectedTokenSequences[i].length)
            {
                maxSize = expectedTokenSequences[i].length;
            }
            for (int j = 0; j < expectedTokenSequences[i].length; j++)
            {
                expected += tokenImage[expectedTokenSequences[i][j]] + " ";
            }
            // A sequence not ending in EOF (kind 0) gets "..." since more may follow.
            if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0)
            {
                expected += "...";
            }
            expected += eol + "    ";
        }
        String retval = "Encountered \"";
        Token tok = currentToken.next;
        // Shows as many tokens, from the offending one, as the longest expected sequence, and
        // stops at EOF. The parser passes single-kind sequences, so only one token is shown.
        for (int i = 0; i < maxSize; i++)
        {
            if (i != 0)
            {
                retval += " ";
            }
            if (tok.kind == 0)
            {
                retval += tokenImage[0];
                break;
            }
            retval += add_escapes(tok.image);
            tok = tok.next;
        }
        // currentToken.next must be set; the position given is that of the offending token.
        retval += "\" at line " + currentToken.next.beginLine + ", column " + currentToken.next.beginColumn + "." + eol;
        if (expectedTokenSequences.length == 1)
        {
            retval += "Was expecting:" + eol + "    ";
        }
        else
        {
            retval += "Was expecting one of:" + eol + "    ";
        }
        retval += expected;
        return retval;
    }

    /**
     * Replaces unprintable characters by their escaped (or unicode escaped)
     * form in the given string.
     */
    protected String add_escapes(String str)
    {
        return TokenMgrError.addEscapes(str);
    }
}
