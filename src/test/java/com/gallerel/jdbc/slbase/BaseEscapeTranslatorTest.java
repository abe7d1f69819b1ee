package com.gallerel.jdbc.slbase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BaseEscapeTranslatorTest {

    private static String translate(String sql) throws Exception {
        BaseSQL s = new BaseSQL(sql, BaseSQL.PROCESS_FULL | BaseSQL.PROCESS_ESCAPES, '"',
                                new BaseEscapeTranslator(), null);
        // Trimmed; whitespace around the formatted text is not what is checked.
        return s.getFormatted().trim();
    }

    @Test
    public void translatesEscapesInAStatement() throws Exception {
        assertEquals("SELECT UCASE(name) FROM t WHERE d = DATE '2001-07-04' AND ts < TIMESTAMP '2001-07-04 13:05:09'",
                     translate("SELECT {fn UCASE(name)} FROM t WHERE d = {d '2001-07-04'} AND ts < {ts '2001-07-04 13:05:09'}"));
        assertEquals("SELECT a FROM t WHERE n LIKE 'a!%' ESCAPE '!'",
                     translate("SELECT a FROM t WHERE n LIKE 'a!%' {escape '!'}"));
    }

    @Test
    public void translatesAnEscapeThatFollowsAnother() throws Exception {
        // Two adjacent escapes: both must be translated, leaving one space between them.
        assertEquals("SELECT UCASE(a) LCASE(b) FROM t",
                     translate("SELECT {fn UCASE(a)}{fn LCASE(b)} FROM t"));
    }

    @Test
    public void callEscapeMakesTheStatementACall() throws Exception {
        BaseSQL s = new BaseSQL("{call proc(?, 'x')}", BaseSQL.PROCESS_FULL | BaseSQL.PROCESS_ESCAPES, '"',
                                new BaseEscapeTranslator(), null);
        // The call escape loses its braces and becomes a CALL statement.
        assertEquals("CALL proc(?, 'x')", s.getFormatted().trim());
        assertEquals(BaseSQL.SQL_DML_CALL, s.getType());
        // Only the ? counts as a parameter; the quoted 'x' does not.
        assertEquals(1, s.getParameterCount());
    }
}
