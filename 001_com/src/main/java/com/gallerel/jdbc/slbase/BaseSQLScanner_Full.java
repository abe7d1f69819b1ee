package com.gallerel.jdbc.slbase;

/**
 * Splits SQL text into the tokens BaseSQLParser_Full reads: identifiers and keywords, delimited
 * identifiers, string literals, the special characters the grammar names, comments, runs of
 * whitespace and the end of the text. Any other run of characters (operators such as "=" or
 * "<=") comes back as TOKEN_UNKNOWN. Concatenating the values of all tokens gives the text back.
 */
class BaseSQLScanner_Full
    extends BaseSQLScanner
{
    public static final int TOKEN_UNKNOWN = 1;
    public static final int TOKEN_IDENTIFIER = 2;
    public static final int TOKEN_DELIMITED_IDENTIFIER = 3;
    public static final int TOKEN_STRING_LITERAL = 4;
    public static final int TOKEN_SPECIAL_CHARACTER = 5;
    public static final int TOKEN_COMMENT = 6;
    public static final int TOKEN_WHITESPACE = 7;
    public static final int TOKEN_END_OF_SQL = 8;

    /**
     * Each of these characters is a token by itself. "?" marks a parameter, and "{" and "}"
     * enclose escapes.
     */
    private static final String SPECIAL_CHARACTERS = "(),.;?{}";

    /**
     * Index of the next character to read.
     */
    private int scanPosition = 0;

    /**
     * The single token object handed out by every getNextToken call; a caller must copy type and
     * value before asking for the next token.
     */
    private final BaseSQLToken cachedToken = new BaseSQLToken();

    /**
     * Resets the position, so a reused scanner starts at the beginning of the new text.
     */
    public void setup(String stream, char string_delim, char quoted_id_delim)
    {
        super.setup(stream, string_delim, quoted_id_delim);
        scanPosition = 0;
    }

    public int getPosition()
    {
        return scanPosition;
    }

    /**
     * Lets the parser go back to a value taken from getPosition. The next token is then scanned
     * afresh from there.
     */
    public void setPosition(int pos)
    {
        scanPosition = pos;
    }

    private static boolean isWhiteSpace(char c)
    {
        // Every control character counts as whitespace too.
        return c <= 0x20;
    }

    private static boolean isIdentifierChar(char c)
    {
        // Character.isLetterOrDigit also accepts letters and digits outside ASCII.
        return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#' || c == '@';
    }

    /**
     * Tells whether the character at i continues an unknown run. The run stops before anything
     * that would start another token, so "a<=b" scans as "a", "<=", "b", and "=--x" as "="
     * followed by a comment.
     */
    private boolean startsOther(int i)
    {
        char c = SQL.charAt(i);
        if (isWhiteSpace(c) || isIdentifierChar(c) || SPECIAL_CHARACTERS.indexOf(c) >= 0
            || c == stringLiteralDelimitor || c == delimitedIdentifierDelimitor)
            return false;
        return !SQL.startsWith("--", i) && !SQL.startsWith("/*", i);
    }

    /**
     * Index after a quoted run that opens at start with quote; a doubled quote stands for one
     * quote inside. An unclosed run goes to the end of the text.
     */
    private int endOfQuoted(int start, char quote)
    {
        // "'it''s' x" scanned from 0 ends at 7, so the doubled quote stays inside the literal.
        int i = start + 1;
        while (i < SQL.length())
        {
            if (SQL.charAt(i) == quote)
            {
                if (i + 1 < SQL.length() && SQL.charAt(i + 1) == quote)
                    i += 2;
                else
                    return i + 1;
            }
            else
                i++;
        }
        return i;
    }

    public BaseSQLToken getNextToken()
    {
        int start = scanPosition;
        int end;
        int type;
        int length = SQL.length();

        // Returned again, with an empty value, on every later call.
        if (start >= length)
        {
            cachedToken.type = TOKEN_END_OF_SQL;
            cachedToken.value = "";
            return cachedToken;
        }

        char c = SQL.charAt(start);
        if (SQL.startsWith("--", start))
        {
            // The newline stays out of the comment and starts the next whitespace token. Without a
            // newline, the comment runs to the end of the text.
            end = SQL.indexOf('\n', start);
            if (end < 0)
                end = length;
            type = TOKEN_COMMENT;
        }
        else if (SQL.startsWith("/*", start))
        {
            end = SQL.indexOf("*/", start + 2);
            end = end < 0 ? length : end + 2;
            type = TOKEN_COMMENT;
        }
        else if (c == stringLiteralDelimitor)
        {
            end = endOfQuoted(start, c);
            type = TOKEN_STRING_LITERAL;
        }
        else if (c == delimitedIdentifierDelimitor)
        {
            end = endOfQuoted(start, c);
            type = TOKEN_DELIMITED_IDENTIFIER;
        }
        else if (isWhiteSpace(c))
        {
            // A run of whitespace becomes one token.
            end = start + 1;
            while (end < length && isWhiteSpace(SQL.charAt(end)))
                end++;
            type = TOKEN_WHITESPACE;
        }
        else if (SPECIAL_CHARACTERS.indexOf(c) >= 0)
        {
            // Each character is its own token, so "((" gives two tokens.
            end = start + 1;
            type = TOKEN_SPECIAL_CHARACTER;
        }
        else if (isIdentifierChar(c))
        {
            end = start + 1;
            while (end < length && isIdentifierChar(SQL.charAt(end)))
                end++;
            type = TOKEN_IDENTIFIER;
        }
        else
        {
            end = start + 1;
            while (end < length && startsOther(end))
                end++;
            type = TOKEN_UNKNOWN;
        }

        // The value is the exact substring, which keeps the text rebuildable from its tokens.
        scanPosition = end;
        cachedToken.type = type;
        cachedToken.value = SQL.substring(start, end);
        return cachedToken;
    }
}
