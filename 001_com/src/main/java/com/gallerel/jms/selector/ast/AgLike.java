/*
 * Implements SQL-style LIKE matching in two passes. prepare rewrites a pattern, turning % and _
 * into private-use marker characters and resolving escapes, and evaluateUsingPrepare walks that
 * marker string against a value. The evaluate methods chain the two; a caller matching one pattern
 * against many values can prepare once and call evaluateUsingPrepare directly. A null from prepare
 * marks an invalid pattern and is reported as no match.
 */
package com.gallerel.jms.selector.ast;

/**
 * Matching of values against LIKE patterns.
 */
public class AgLike
{
    /**
     * Escape used by the two-argument evaluate, where the caller supplies none.
     */
    public static final char	NO_ESCAPE             = '\uE000';

    // private-use markers placed into a prepared pattern
    private static final char	m_LIKE_MATCH_ONE      = '\uE001';
    /**
     * UNTIL opens a % run and UNTIL_END closes the literal text after it. EOS replaces a trailing
     * % and matches whatever is left of the value.
     */
    private static final char	m_LIKE_MATCH_UNTIL    = '\uE002';
    private static final char	m_LIKE_MATCH_UNTIL_END= '\uE003';
    private static final char	m_LIKE_MATCH_EOS      = '\uE004';
    private static final char	m_LIKE_MATCH_KEYS     = '\uE005';

    /**
     * Walker states shared by both passes. prepare starts in state 1, which is m_ANY.
     */
    private static final int	m_ANY			= 1;
    private static final int	m_UNTIL			= 2;
    private static final int	m_PERCENT		= 3;

    /**
     * Two arguments are value and pattern. A third argument supplies the escape as its first
     * character. Any other count prints nothing.
     */
    public static void main(String [] argv)
    {
	if (argv.length == 2)
	    System.out.println(argv[0] + " LIKE " + argv[1] + ": " + evaluate(argv[0], argv[1]));
	else if (argv.length == 3)
	    System.out.println(argv[0] + " LIKE " + argv[1] + " ESCAPE " + argv[2] + ": " + evaluate(argv[0], argv[1], argv[2].charAt(0)));

    }

    private AgLike()
    {
    }

    public static boolean evaluate(String value, String pattern, char escape)
    {
	if (pattern == null)
	    return(false);

	String	pattern_like = prepare(pattern, escape);

	if (pattern_like == null)
	    return(false);

	return(evaluateUsingPrepare(value, pattern_like));
    }

    public static boolean evaluate(String value, String patterns)
    {
	String	prepared = prepare(patterns, NO_ESCAPE);

	if (prepared == null)
	    return(false);

	return(evaluateUsingPrepare(value, prepared));
    }

    public static boolean evaluateUsingPrepare(String value, String pattern)
    {
	if ((null == value) || (null == pattern))
	    return(false);

	int	valuelen = value.length();
	int	patternlen = pattern.length();
	// Stays 0 while running, becomes 2 once an EOS marker accepts the rest of the value, and
	// becomes 3 on a mismatch.
	int	quitreason = 0;

	// 0 <running>
	// 2 <done>
	// 3 <no-match>

	int	state = m_ANY;	// we'll start off in ANY status for pattern search

	int	pat;
	int	val;
	int	pos;
	int	probe;

	for (pat = 0, val = 0;
	     (pat < patternlen) && (val < valuelen) && (quitreason == 0);
	    ) {
	    switch (state) {
		case m_ANY:
		    if (pattern.charAt(pat) == m_LIKE_MATCH_ONE) {	// matches a single character
			pat++;
			val++;
		    } else if (pattern.charAt(pat) == m_LIKE_MATCH_UNTIL) {	// group-match
			pat++;
			state = m_UNTIL;
		    } else if (pattern.charAt(pat) == m_LIKE_MATCH_EOS) {
			quitreason = 2;
		    } else if (pattern.charAt(pat) != value.charAt(val)) {
			quitreason = 3;
		    } else {
			pat++; val++;
		    }
		    break;

		// After a %, the literal run is tried at val, and on failure val slides by one. Example:
		// value xab against %b (UNTIL, b, UNTIL_END) fails at x and at a, then matches b at val 2,
		// leaving pat and val both at their ends.
		case m_UNTIL:
		    // try to match the literal run after the % at the current value position
		    for (pos = pat, probe = val; (probe < valuelen && pattern.charAt(pos) != m_LIKE_MATCH_UNTIL_END && value.charAt(probe) == pattern.charAt(pos)); probe++, pos++);

		    if (pattern.charAt(pos) == m_LIKE_MATCH_UNTIL_END) {
			// A run that ends the pattern must also end the value, so matching keeps sliding
			// unless the value is used up here.
			if ((pos + 1 < patternlen) || (probe == valuelen)) {
			    pat = pos + 1;
			    val = probe;
			    state = m_ANY;
			} else {
			    val++;
			}
		    } else if (probe >= valuelen) {
			quitreason = 3;
		    } else {
			val++;
		    }
		    break;
	    }
	}

	// A trailing % still unread when the value ran out still matches, as in ab LIKE ab%.
	if (pat < patternlen &&
	    pattern.charAt(pat) == m_LIKE_MATCH_EOS) { // $
	    pat++;
	}

	// Succeed when both strings are fully consumed or an EOS marker was reached.
	if ((!(pat < patternlen || val < valuelen)) || (quitreason == 2)) {
	    return(true);
	}

	return(false);
    }

    public static String prepare(String input, char escapechar) {
	if (null == input)
	    return("");

	int	len = input.length();
	StringBuffer	output = new StringBuffer();

	// 1 inbody
	// 3 with pattern matching
	int	state = 1;

	for (int i=0; i<len; i++) {
	    switch (state) {
		case m_ANY:
		    // An escape makes the next character literal. An escape as the last character makes
		    // the pattern invalid.
		    if (input.charAt(i) == escapechar) {
			if (++i >= len)
			    return(null);			// invalid pattern!

			output.append(input.charAt(i));	// append the NEXT character
		    } else if (input.charAt(i) == '%') {
			output.append(m_LIKE_MATCH_UNTIL);
			state = m_PERCENT;
		    } else if (input.charAt(i) == '_') {
			output.append(m_LIKE_MATCH_ONE);
		    } else {
			output.append(input.charAt(i));	// just append
		    }
		    break;

		case m_PERCENT:
		    if (input.charAt(i) == escapechar) {
			if (++i >= len)
			    return(null);			// invalid pattern!

			output.append(input.charAt(i));	// append the NEXT character
		    } else if (input.charAt(i) == '%') {
			if (input.charAt(i - 1) == m_LIKE_MATCH_UNTIL)
			    return(null);	// a marker character in the input is invalid here
			output.append(m_LIKE_MATCH_UNTIL_END);
			output.append(m_LIKE_MATCH_UNTIL);
		    } else if (input.charAt(i) == '_') { // "%_" means the any-char is does not affect %
			// %_ closes the current run and drops back to plain matching.
			output.append(m_LIKE_MATCH_UNTIL_END);
			output.append(m_LIKE_MATCH_ONE);
			state = m_ANY;
		    } else {
			output.append(input.charAt(i));	// just append
		    }
		    break;
	    }
	}

	// Example: ab% becomes a, b, EOS, while a%b becomes a, UNTIL, b, UNTIL_END so that its run is
	// closed.
	if (state == m_PERCENT) {	// ended with a percent
	    if (output.charAt(output.length() - 1) == m_LIKE_MATCH_UNTIL)
		output.setCharAt(output.length() - 1, m_LIKE_MATCH_EOS);	// set it as end-of-string
	    else
		output.append(m_LIKE_MATCH_UNTIL_END);
	}

	return(output.toString());
    }

}
