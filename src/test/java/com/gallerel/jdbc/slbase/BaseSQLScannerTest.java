package com.gallerel.jdbc.slbase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BaseSQLScannerTest {

    @Test
    public void splitsStatementIntoTokensThatGiveTheTextBack() {
        String sql = "SELECT \"my \"\"col\"\"\", x1 FROM t -- note\nWHERE s = 'it''s' AND a<=? /* c */;";
        BaseSQLScanner_Full scanner = new BaseSQLScanner_Full();
        scanner.setup(sql, '\'', '"');
        StringBuilder types = new StringBuilder();
        StringBuilder text = new StringBuilder();
        BaseSQLToken tok;
        while ((tok = scanner.getNextToken()).type != BaseSQLScanner_Full.TOKEN_END_OF_SQL) {
            types.append(tok.type);
            text.append(tok.value);
        }
        // SELECT ws "my ""col""" , ws x1 ws FROM ws t ws comment newline WHERE ws s ws = ws 'it''s'
        // ws AND ws a <= ? ws comment ;
        assertEquals("27357272727672727174727215765", types.toString());
        assertEquals(sql, text.toString());
    }

    @Test
    public void commentEndingInTwoAsterisksKeepsLaterParameters() throws Exception {
        // parameters-and-escapes level, which uses BaseSQLScanner_ParametersAndEscapes
        BaseSQL s = new BaseSQL("SELECT a /* note **/ FROM t WHERE b = ?", BaseSQL.PROCESS_PARAMS, '"', null, null);
        assertEquals(1, s.getParameterCount());
    }

    @Test
    public void verbSkipsALeadingComment() throws Exception {
        BaseSQL s = new BaseSQL("/* note */ SELECT a FROM t WHERE b = ?", BaseSQL.PROCESS_PARAMS, '"', null, null);
        assertEquals("select", s.getVerb());
    }

    @Test
    public void rewindsToASavedPosition() {
        BaseSQLScanner_Full scanner = new BaseSQLScanner_Full();
        scanner.setup("a.b", '\'', '"');
        assertEquals("a", scanner.getNextToken().value);
        int saved = scanner.getPosition();
        assertEquals(".", scanner.getNextToken().value);
        scanner.setPosition(saved);
        BaseSQLToken tok = scanner.getNextToken();
        assertEquals(BaseSQLScanner_Full.TOKEN_SPECIAL_CHARACTER, tok.type);
        assertEquals("b", scanner.getNextToken().value);
    }
}
