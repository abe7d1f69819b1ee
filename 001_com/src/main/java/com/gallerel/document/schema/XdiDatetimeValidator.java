/*
 * Checks a datetime string against a format that may list several alternative patterns split by
 * '|' characters. The constructor parses the format once into a list of DatePattern objects built
 * with the shared error helper. validate tries them in order and returns at the first pattern that
 * accepts the value.
 */
package com.gallerel.document.schema;

import java.util.ArrayList;
import java.util.StringTokenizer;

class XdiDatetimeValidator
{
    /**
     * StringTokenizer treats each character here as a delimiter, so a single '|' splits too, and
     * empty alternatives are skipped.
     */
    private static final String PATTERN_DELIM = "||";
    private XdiSchemaError m_error;
    private ArrayList m_patterns;
    private String m_dtformat;

    XdiDatetimeValidator (
        String dtformat,
        XdiSchemaError error
    )
    throws XdiSchemaException
    {
        m_error = error;
        m_dtformat = dtformat;
        parse( dtformat );
    }

    void validate(
        String datetime
    )
    throws XdiSchemaException
    {
        int npatterns = m_patterns.size();
        XdiSchemaException ex = null;
        // try until first success
        for ( int i = 0; i < npatterns; i++ ) {
            try {
                DatePattern pattern = (DatePattern) m_patterns.get(i);
                pattern.validate( datetime );
                return;
            } catch (XdiSchemaException e) {
                // Only the last pattern's exception is kept; earlier failures are dropped.
                if ( i == npatterns - 1 ) {
                    ex = e;
                }
            }
        }
        // Any pattern that passes returns early, so ex stays null only when the format produced no
        // patterns, and then every value is accepted.
        if ( ex == null ) {
            // success
            return;
        }
        // With several patterns, the error reports the value and the whole format instead of one
        // pattern's failure.
        if ( npatterns == 1 ) {
            // a single pattern reports its own error
            throw ex;
        }
        XdiSchemaException se = (XdiSchemaException)
            m_error.createXdiSMTException (
                1829,
                null,
                null,
                new String []{ datetime, m_dtformat },
                null
            );
        throw se;
    }

    private void parse(
        String dtformat
    )
    throws XdiSchemaException
    {
        m_patterns = new ArrayList();
        StringTokenizer tokens = new StringTokenizer (
            dtformat, PATTERN_DELIM
        );
        while ( tokens.hasMoreTokens() ) {
            DatePattern pattern =
                DatePattern.parse( tokens.nextToken(), m_error );
            m_patterns.add( pattern );
        }
    }
}
