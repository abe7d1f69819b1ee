/*
 * Checks whether a text is well formed in a constraint language, without evaluating it. parse()
 * strips an optional "<<OMG 1.0>>" prefix, builds the scanner and calls bool_or, which descends
 * through or, and, comparison, "in", "~", additive, multiplicative, "not" and unary levels. Each
 * method reads the scanner's current token, consumes it with next() when accepted and returns
 * false on a mismatch, and callers stop looping once a level fails. The scanner is created in
 * parse(), so every production relies on parse() running first; the two component fields carry
 * what comp_dot saw back to factor's "default" case.
 */
package com.gallerel.corba.notify.console;

public final class ExtendedTclParser {
    // Members
    private ExtendedTclScanner scan_;
    /**
     * Text to check; the constructor replaces an empty string with "TRUE".
     */
    private String input_;
    /**
     * Set by comp_dot when a path ends in an implicit token; factor's "default" branch clears it
     * before parsing the path and tests it afterwards.
     */
    private boolean lastComponentIsImplicit;
    private String lastComponentValue;

    // Instance methods
    /**
     * Creates a parser for the given string. An empty string is parsed as "TRUE".
     *
     * @param input the text to be parsed
     */
    ExtendedTclParser(final String input) {
        // Substituting "TRUE" makes an empty expression acceptable, because factor matches the
        // TRUE keyword and the scanner then reaches its end.
        if (input.length() == 0) {
            this.input_ = "TRUE";
        } else {
            this.input_ = input;
        }
    }


    /**
     * Trace hook for diagnostics; does nothing by default.
     */
    protected void TRACE(String s) {
    }

    /**
     * Implements the boolean "and" production
     */
    public boolean bool_and() {
        TRACE("bool_and\n");
        boolean r = bool_compare();
        // The "and" keyword is consumed before each further comparison; the loop ends on the first
        // operand that fails, so "a and" returns false.
        while(r && match("and")) {
            scan_.next();
            r = bool_compare();
        }
        return r;
    }

    /**
     * Implements the [Comparison] production
     */
    public boolean bool_compare() {
        TRACE("bool_compare\n");
        boolean r = expr_in();
        if(r) {
            int t = scan_.token();
            // At most one comparison operator is taken, so in "a < b < c" the second "<" is left
            // unconsumed and parse() rejects it as extra input.
            if(t == scan_.TOK_EQ || t == scan_.TOK_NE || t == scan_.TOK_GE
            || t == scan_.TOK_LE || t == scan_.TOK_LT || t == scan_.TOK_GT)
            {
                TRACE("matched comparison operator: "); TRACE(scan_.lexeme()); TRACE("\n");
                scan_.next();
                r = expr_in();
            }
        }
        return r;
    }

    /**
     * Implements the [BooleanOr] production
     */
    public boolean bool_or() {
        TRACE("bool_or\n");
        boolean r = bool_and();
        while(r && match("or")) {
            scan_.next();
            r = bool_and();
        }
        return r;
    }

    /**
     * Implements the array index component production
     */
    public boolean comp_array() {
        TRACE("comp_array\n");
        boolean r = false;
        // Entered on the left bracket, which is skipped; digits and a right bracket must follow,
        // as in "[3]", before comp_ext looks for more.
        scan_.next();
        if(scan_.token() == scan_.TOK_DIGITS) {
            scan_.next();
            if(scan_.token() == scan_.TOK_RBRACKET) {
                scan_.next();
                r = comp_ext();
            }
        }
        return r;
    }

    /**
     * Implements the associative (name in parentheses) component production
     */
    public boolean comp_assoc() {
        TRACE("comp_assoc\n");
        boolean r = false;
        // Entered on the left parenthesis, which is skipped; an identifier and a right parenthesis
        // must follow, as in "(name)".
        scan_.next();
        if(scan_.token() == scan_.TOK_IDENT) {
            scan_.next();
            if(scan_.token() == scan_.TOK_RPAREN) {
                scan_.next();
                r = comp_ext();
            }
        }
        return r;
    }

    /**
     * Implements the component production following a dot
     */
    public boolean comp_dot() {
        TRACE("comp_dot\n");
        boolean r = false;
        int t = scan_.token();
        if(t == scan_.TOK_IDENT) {
            scan_.next();
            r = comp_ext();
        }
        else if(t == scan_.TOK_IMPLICIT) {
            // An implicit token ends the path: comp_ext is not called, and its lexeme is kept for
            // factor's "default" check.
            lastComponentIsImplicit = true;
            lastComponentValue = scan_.lexeme();
            scan_.next();
            r = true;
        }
        else if(t == scan_.TOK_DIGITS) {
            r = comp_pos();
        }
        else if(t == scan_.TOK_LPAREN) {
            // After a dot, a left parenthesis starts a union discriminator such as "(2)" or
            // "(-1)".
            r = union_pos();
        }
        return r;
    }

    /**
     * Implements the optional continuation of a component
     */
    public boolean comp_ext() {
        TRACE("comp_ext\n");
        // Starts true because a continuation is optional; any other token ends the component
        // without being consumed.
        boolean r = true;
        int t = scan_.token();
        if(t == scan_.TOK_DOT) {
            scan_.next();
            r = comp_dot();
        }
        else if(t == scan_.TOK_LBRACKET) {
            r = comp_array();
        }
        else if(t == scan_.TOK_LPAREN) {
            r = comp_assoc();
        }
        return r;
    }

    /**
     * Implements the positional component production
     */
    public boolean comp_pos() {
        TRACE("comp_pos\n");
        // comp_dot has already seen the digits token, so it is simply skipped here.
        scan_.next();
        boolean r = comp_ext();
        return r;
    }

    /**
     * Implements the [Component] production
     */
    public boolean component() {
        TRACE("component\n");
        boolean r = false;
        int t = scan_.token();
        // Unlike comp_ext, a component must start with one of these four tokens; any other token
        // returns false.
        if(t == scan_.TOK_DOT) {
            scan_.next();
            r = comp_dot();
        }
        else if(t == scan_.TOK_LBRACKET) {
            r = comp_array();
        }
        else if(t == scan_.TOK_LPAREN) {
            r = comp_assoc();
        }
        else if(t == scan_.TOK_IDENT) {
            scan_.next();
            r = comp_ext();
        }
        return r;
    }

    /**
     * Implements the [Exponent] production
     */
    public boolean exponent() {
        boolean r = true;
        // The exponent letter arrives as an identifier; once it is accepted, a sign followed by
        // digits is required, so "1e+5" passes while a missing sign or missing digits fails.
        if(scan_.token() == scan_.TOK_IDENT
        && (scan_.lexeme().equals("e") || scan_.lexeme().equals("E")))
        {
            scan_.next();
            if(scan_.token() == scan_.TOK_PLUS || scan_.token() == scan_.TOK_MINUS) {
                scan_.next();
                if(scan_.token() == scan_.TOK_DIGITS) {
                    scan_.next();
                }
                else {
                    r = false;
                }
            }
            else {
                r = false;
            }
        }
        return r;
    }

    /**
     * Implements the [AdditiveExpr] production
     */
    public boolean expr() {
        TRACE("expr\n");
        boolean r = term();
        if(r) {
            // For "a + b - c" this consumes term, "+", term, "-", term, and stops at the first
            // term that fails.
            while(r && (scan_.token() == scan_.TOK_PLUS || scan_.token() == scan_.TOK_MINUS)) {
                int t = scan_.token();
                scan_.next();
                r = term();
            }
        }
        return r;
    }

    /**
     * Implements the [Membership] production
     */
    public boolean expr_in() {
        TRACE("expr_in\n");
        boolean r = expr_twiddle();
        if(r && match("in")) {
            int t = scan_.token();
            // next() returns the new current token; a "$" selects a component path, anything else
            // must be a plain identifier.
            t = scan_.next();
            if(t == scan_.TOK_DOLLAR) {
                scan_.next();
                r = component();
            }
            else {
                r = ident();
            }
        }
        return r;
    }

    /**
     * Implements the [RegularExpr] production
     */
    public boolean expr_twiddle() {
        TRACE("expr_twiddle\n");
        boolean r = expr();
        // At most one "~" is accepted between two additive expressions.
        if(r && scan_.token() == scan_.TOK_TWIDDLE) {
            scan_.next();
            r = expr();
        }
        return r;
    }

    /**
     * Implements the [UnaryExpr] production
     */
    public boolean factor() {
        TRACE("factor\n");
        boolean r = false;
        int t = scan_.token();
        if(t == scan_.TOK_LPAREN) {
            scan_.next();
            r = bool_or();
            // The closing parenthesis is required; a nested expression that parses but is not
            // followed by ")" still fails.
            if(r && (scan_.token() == scan_.TOK_RPAREN)) {
                scan_.next();
            }
            else {
                r = false;
            }
        }
        else if(match("exist")) {
            scan_.next();
            if(scan_.token() == scan_.TOK_DOLLAR) {
                scan_.next();
                r = component();
            }
            else {
                r = ident();
            }
        }
        else if(match("default")) {
            scan_.next();
            if(scan_.token() == scan_.TOK_DOLLAR) {
                scan_.next();
                // Clearing the flag keeps an earlier path from satisfying the check; "default"
                // succeeds only when the path ends in the implicit component "_d", and without a
                // following "$" r stays false.
                lastComponentIsImplicit = false;
                r = component();
                if(r && lastComponentIsImplicit && lastComponentValue.equals("_d")) {
                    r = true;
                }
                else {
                    r = false;
                }
            }
        }
        else if(match("TRUE")) {
            scan_.next();
            r = true;
        }
        else if(match("FALSE")) {
            scan_.next();
            r = true;
        }
        else if(t == scan_.TOK_DOT || t == scan_.TOK_DIGITS) {
            r = number();
        }
        else if(t == scan_.TOK_MINUS || t == scan_.TOK_PLUS) {
            scan_.next();
            r = number();
        }
        else if(t == scan_.TOK_STRING) {
            r = string();
        }
        else if(t == scan_.TOK_DOLLAR) {
            scan_.next();
            r = component();
        }
        else if(t == scan_.TOK_IDENT) {
            r = ident();
        }
        return r;
    }

    /**
     * Implements the [UnaryNot] production
     */
    public boolean factor_not() {
        TRACE("factor_not\n");
        boolean r = false;
        // Only one "not" is consumed; a second one reaches factor, which has no "not" branch and
        // returns false.
        if(match("not")) {
            scan_.next();
            r = factor();
        }
        else {
            r = factor();
        }
        return r;
    }

    /**
     * Implements the [Ident] production
     */
    public boolean ident() {
        TRACE("ident\n");
        // A wrong token is traced and false is returned without consuming it.
        if(scan_.token() != scan_.TOK_IDENT) {
            TRACE("ERROR: scan_.token() != ExtendedTclScanner.TOK_IDENT\n");
            return false;
        }
        boolean r = true;
        scan_.next();
        return r;
    }

    /**
     * Implements the [Mantissa] production
     */
    public boolean mantissa() {
        // Every part is optional, but digits must come before or after the "." for the method
        // to succeed.
        boolean r = false;
        // Traces: "12" and ".5" succeed; "12." succeeds with the dot consumed; "." alone fails
        // even though the dot was consumed.
        if(scan_.token() == scan_.TOK_DIGITS) {
            scan_.next();
            r = true;
        }
        if(scan_.token() == scan_.TOK_DOT) {
            scan_.next();
            if(scan_.token() == scan_.TOK_DIGITS) {
                scan_.next();
                r = true;
            }
        }
        return r;
    }

    /**
     * Returns true if the current token is the given keyword.
     */
    public boolean match(String s) {
        boolean r = false;
        // Only keyword tokens compare their lexeme, so an identifier spelled like a keyword never
        // matches.
        if(scan_.token() == scan_.TOK_KEYWORD) {
            r = s.equals(scan_.lexeme());
        }
        if(r) {
            TRACE("* matched ");TRACE(s);TRACE("\n");
        }
        return r;
    }

    /**
     * Implements the [Number] production
     */
    public boolean number() {
        TRACE("number\n");
        boolean r = mantissa();
        if(r) {
            r = exponent();
        }
        return r;
    }

    /**
     * Top-level interface to the parser, called by client.
     */
    public boolean parse() {
        String tex = input_;
        // Text beginning with "<<" must begin with exactly "<<OMG 1.0>>"; those 11 characters are
        // cut off before scanning.
        if(tex.startsWith("<<")) {
            if(!tex.startsWith("<<OMG 1.0>>")) {
                return false;
            }
            tex = tex.substring(11);
        }
        scan_ = new ExtendedTclScanner(tex.toCharArray());
        boolean r = bool_or();
        // Even when the grammar succeeded, leftover tokens make the whole parse fail.
        if(scan_.token() != scan_.TOK_END) {
            TRACE("extra input: "); TRACE(scan_.lexeme()); TRACE("\n");
            return false;
        }
        return r;
    }

    /**
     * Implements the [StringLit] production
     */
    public boolean string() {
        TRACE("string\n");
        // Unlike ident, a token mismatch is only traced and is not treated as a failure.
        if(scan_.token() != scan_.TOK_STRING) {
            TRACE("ERROR: scan_.token() != ExtendedTclScanner.TOK_STRING\n");
        }
        boolean r = true;
        // The current token is consumed whatever it is, and true is returned.
        scan_.next();
        return r;
    }

    /**
     * Implements the [Term] production
     */
    public boolean term() {
        TRACE("term\n");
        boolean r = factor_not();
        if(r) {
            while(r && (scan_.token() == scan_.TOK_MULT || scan_.token() == scan_.TOK_DIV)) {
                int t = scan_.token();
                scan_.next();
                r = factor_not();
            }
        }
        return r;
    }

    /**
     * Implements the union discriminator component production
     */
    public boolean union_pos() {
        TRACE("union_pos\n");
        boolean r = true;
        // The left parenthesis is skipped; digits, signed digits or a string may follow, and any
        // other token leaves r true, so "()" is accepted.
        scan_.next();
        int t = scan_.token();
        if(t == scan_.TOK_DIGITS) {
            scan_.next();
        }
        else if(t == scan_.TOK_MINUS || t == scan_.TOK_PLUS) {
            scan_.next();
            if(scan_.token() == scan_.TOK_DIGITS) {
                scan_.next();
            }
            else {
                r = false;
            }
        }
        else if(t == scan_.TOK_STRING) {
            scan_.next();
        }
        if(r) {
            if(scan_.token() == scan_.TOK_RPAREN) {
                scan_.next();
                r = comp_ext();
            }
            else {
                r = false;
            }
        }
        return r;
    }
}
