package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 * Translates the JDBC escape clauses of a statement into SQL. The escape processor hands over
 * each escape as its text, braces included, with its kind (see BaseEscape); the translation
 * replaces the escape in the statement. This base translator gives the SQL-92 forms:
 * {d 'x'} DATE 'x', {t 'x'} TIME 'x', {ts 'x'} TIMESTAMP 'x', {fn f(a)} f(a),
 * {call p(a)} and {? = call p(a)} CALL p(a), {oj ...} the join itself, {escape 'c'} ESCAPE 'c'.
 * A driver whose database needs other forms extends it.
 */
public class BaseEscapeTranslator
{
    protected BaseWarnings warnings;
    protected BaseExceptions exceptions;
    protected BaseImplStatement implStatement;

    private String translation;
    private String newWhere;
    private boolean translatedToEscape;

    public void setWarnings(BaseWarnings warnings)
    {
        this.warnings = warnings;
    }

    public void setExceptions(BaseExceptions exceptions)
    {
        this.exceptions = exceptions;
    }

    public void setImplStatement(BaseImplStatement implStatement)
    {
        this.implStatement = implStatement;
    }

    public String getTranslation()
    {
        return translation;
    }

    /**
     * A new WHERE clause for the statement (an outer join escape may need one), or null to keep
     * it.
     */
    public String getNewWhere()
    {
        return newWhere;
    }

    /**
     * True when the last translation is itself an escape, which must not be translated again.
     */
    public boolean wasTranslatedToEscape()
    {
        return translatedToEscape;
    }

    public void translateEscape(int kind, String escapeText, String where) throws SQLException
    {
        // Reset on every call, so the getters never report the outcome of an earlier escape.
        newWhere = null;
        translatedToEscape = false;
        // The braces and the spaces around them go first: "{d '2001-02-03'}" becomes "d
        // '2001-02-03'", which case 2 turns into "DATE '2001-02-03'".
        String body = escapeText.trim();
        if (body.startsWith("{"))
            body = body.substring(1);
        if (body.endsWith("}"))
            body = body.substring(0, body.length() - 1);
        body = body.trim();

        switch (kind)
        {
            // The kind alone picks the keyword. afterKeyword drops that many characters without
            // checking that they match it.
            case 1:
                translation = "TIME " + afterKeyword(body, "t");
                break;
            case 2:
                translation = "DATE " + afterKeyword(body, "d");
                break;
            case 3:
                translation = "TIMESTAMP " + afterKeyword(body, "ts");
                break;
            case 4:
                translation = afterKeyword(body, "fn");
                break;
            case 5:
                translation = afterKeyword(body, "oj");
                break;
            case 6:
                translation = "CALL " + afterKeyword(body, "call");
                break;
            case 7:
                // "? = call p(...)": the result is the procedure's return value
                int call = body.toLowerCase().indexOf("call");
                if (call < 0)
                    throw syntaxError(escapeText);
                translation = "CALL " + body.substring(call + 4).trim();
                break;
            case 8:
                translation = "ESCAPE " + afterKeyword(body, "escape");
                break;
            default:
                throw syntaxError(escapeText);
        }
    }

    /**
     * The body must be at least as long as the keyword, or substring throws
     * StringIndexOutOfBoundsException instead of an SQLException.
     */
    private static String afterKeyword(String body, String keyword)
    {
        return body.substring(keyword.length()).trim();
    }

    private SQLException syntaxError(String escapeText)
    {
        // Needs setExceptions first. 42000 is the standard SQLState class for a syntax error, and
        // message 6036 gets the whole escape text as its one argument.
        return exceptions.getException(6036, new String[] { escapeText }, "42000");
    }
}
