package com.gallerel.corba.art.configuration.art_config_file;

/**
 * One token of a configuration file, as the token manager hands it to the
 * parser.
 */
public class Token
{
    /** Kind of the token, one of the constants in ConfigurationParserConstants. */
    public int kind;

    /** Position of the first and last character of the token. */
    public int beginLine, beginColumn, endLine, endColumn;

    /** The text of the token. */
    public String image;

    /** Next token of the input, filled in once the parser has read ahead. */
    public Token next;

    /** Comment read just before this token, if any (chained through specialToken). */
    public Token specialToken;

    public String toString()
    {
        return image;
    }

    /**
     * ofKind is not used; the caller sets kind.
     */
    public static final Token newToken(int ofKind)
    {
        return new Token();
    }
}
