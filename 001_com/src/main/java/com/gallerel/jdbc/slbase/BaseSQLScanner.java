/*
 * Base for tokenizers over SQL text. setup stores the text and its string-literal and
 * delimited-identifier delimiters, and subclasses return tokens and move the read position.
 */
package com.gallerel.jdbc.slbase;

public abstract class BaseSQLScanner
{
    protected String SQL;
    char stringLiteralDelimitor, delimitedIdentifierDelimitor;

    /**
     * Returns the next token in the SQL text.
     */
    public abstract BaseSQLToken getNextToken();


    public abstract void setPosition(int pos);

    public abstract int getPosition();

    public void setup(String stream, char string_delim, char quoted_id_delim)
    {
        SQL = stream;
        stringLiteralDelimitor = string_delim;
        delimitedIdentifierDelimitor = quoted_id_delim;
    }
}
