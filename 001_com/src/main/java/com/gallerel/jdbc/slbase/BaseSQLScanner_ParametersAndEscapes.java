/*
 * Splits a SQL string into tokens (parameter markers, braces, string literals, comments,
 * whitespace runs and other text), so a "?" or brace inside a literal or comment is not reported
 * as a parameter or brace. getNextToken drives a state machine one character at a time. Each
 * state's processChar appends to a shared buffer and then either switches state through
 * setNextState or finishes the token through setEndOfToken, which ends the loop. A state that
 * meets the first character of the next token calls pushBackLastChar so that character is read
 * again. Past the end of the SQL, '\0' is fed in and every state treats it as end of input.
 */
package com.gallerel.jdbc.slbase;

class BaseSQLScanner_ParametersAndEscapes
    extends BaseSQLScanner
{

    /**
     * Token type codes stored in BaseSQLToken.type; TOKEN_UNKNOWN covers ordinary SQL text, a lone
     * "/" or "-", and an unterminated literal or block comment.
     */
    public static final int TOKEN_UNKNOWN = 1;
    public static final int TOKEN_STRING_LITERAL = 2;
    public static final int TOKEN_PARAMETER = 3;
    public static final int TOKEN_LEFT_BRACE = 4;
    public static final int TOKEN_RIGHT_BRACE = 5;
    public static final int TOKEN_COMMENT = 6;
    public static final int TOKEN_WHITESPACE = 7;
    public static final int TOKEN_END_OF_SQL = 8;

    /**
     * State IDs accepted by setNextState; an ID with no case there leaves the current state
     * unchanged.
     */
    static final int STATE_START = 1;
    static final int STATE_MAYBE_C_CPP_COMMENT = 2;
    static final int STATE_C_COMMENT = 3;
    static final int STATE_MAYBE_END_OF_C_COMMENT = 4;
    static final int STATE_MAYBE_SQL_COMMENT = 5;
    static final int STATE_REST_OF_LINE_COMMENT = 6;
    static final int STATE_STRING_LITERAL = 10;
    static final int STATE_MAYBE_END_OF_STRING_LITERAL = 11;
    static final int STATE_WHITESPACE = 13;
    static final int STATE_UNKNOWN = 14;


    int currentStateID;
    /**
     * The state whose processChar gets the next character; getNextToken resets it to the start
     * state on each call.
     */
    BaseSQLScannerState currentState;
    /**
     * Index of the last character read. It starts at -1 so the first increment in getNextToken
     * reads index 0, and it may run past the end of the SQL, where reads yield '\0'.
     */
    int scanPosition = -1;


    /**
     * Stays null until a state calls setEndOfToken; getNextToken loops while it is null.
     */
    BaseSQLToken nextToken;

    /**
     * The one token object returned by every getNextToken call, so a caller must copy its type and
     * value before asking for the next token.
     */
    BaseSQLToken cachedToken;


    // processing member variables
    StringBuffer currentTokenValue = new StringBuffer();

    // states
    BaseSQLScannerState stateStart;
    /**
     * Each state object is created on first use by setNextState and then kept and reused for every
     * later token.
     */
    BaseSQLScannerState stateMaybeCOrCPPComment;
    BaseSQLScannerState stateCComment;
    BaseSQLScannerState stateMaybeEndOfCComment;
    BaseSQLScannerState stateMaybeSQLComment;
    BaseSQLScannerState stateRestOfLineComment;
    BaseSQLScannerState stateStringLiteral;
    BaseSQLScannerState stateMaybeEndOfStringLiteral;
    BaseSQLScannerState stateWhiteSpace;
    BaseSQLScannerState stateUnknown;

    void addToCurrentToken(char currentChar)
    {
        currentTokenValue.append(currentChar);
    }

    /**
     * The state classes hold no fields and act only through the parent passed in, so one instance
     * of each can serve every token.
     */
    abstract class BaseSQLScannerState
    {
        abstract void processChar(char currentChar,
                                 BaseSQLScanner_ParametersAndEscapes parent);
    }

    class BaseSQLScannerStartState
    extends BaseSQLScannerState

    {
        BaseSQLScannerStartState()
        {
        }

        /**
         * Picks the token kind from its first character. "?", "{" and "}" each form a complete
         * one-character token at once, while "/", "-", the literal delimiter, whitespace and
         * anything else start a longer token that later states finish.
         */
        void processChar(char currentChar,
                         BaseSQLScanner_ParametersAndEscapes parent)
        {
            if (currentChar == '?')
            {
                parent.addToCurrentToken(currentChar);
                parent.setEndOfToken(TOKEN_PARAMETER);

            }

            else if (currentChar == '{')
            {
                parent.addToCurrentToken(currentChar);
                parent.setEndOfToken(TOKEN_LEFT_BRACE);

            }

            else if (currentChar == '}')
            {
                parent.addToCurrentToken(currentChar);
                parent.setEndOfToken(TOKEN_RIGHT_BRACE);

            }

            // Set end of expression
            else if (currentChar == '\0')
            {
                // The buffer is empty here, so END_OF_SQL carries an empty value; reads past the
                // end keep giving '\0', so later calls return END_OF_SQL again.
                parent.setEndOfToken(TOKEN_END_OF_SQL);

            }

             // Could be beginning of C/CPP style comment
            else if (currentChar == '/')
            {
                parent.addToCurrentToken(currentChar);
                parent.setNextState(STATE_MAYBE_C_CPP_COMMENT);

            }

            // Could be beginning of SQL style comment
            else if (currentChar == '-')
            {
                // The "-" is held until the next character shows whether it opens a "--" comment.
                parent.addToCurrentToken(currentChar);
                parent.setNextState(STATE_MAYBE_SQL_COMMENT);

            }

            // String literal
            else if (currentChar == parent.stringLiteralDelimitor)
            {
                parent.addToCurrentToken(currentChar);
                parent.setNextState(STATE_STRING_LITERAL);
            }

            // Whitespace
            else if (parent.isWhiteSpace(currentChar))
            {
                parent.addToCurrentToken(currentChar);
                parent.setNextState(STATE_WHITESPACE);
            }

            else
            {
                parent.addToCurrentToken(currentChar);
                parent.setNextState(STATE_UNKNOWN);
            }
        }
    }

    class BaseSQLScannerMaybeCOrCPPCommentState
    extends BaseSQLScannerState
    {

        BaseSQLScannerMaybeCOrCPPCommentState()
        {
        }

        void processChar(char currentChar,
                         BaseSQLScanner_ParametersAndEscapes parent)
        {
           // If the "/" is followed by a character that starts its own token, the "/" alone
           // becomes an UNKNOWN token and that character is pushed back, so in "/?" the "?" is
           // still reported as a parameter.
           if (currentChar == '?' || currentChar == '{' ||
                currentChar == '}' ||
                currentChar == parent.stringLiteralDelimitor ||
                parent.isWhiteSpace(currentChar))
           {
               parent.pushBackLastChar();
               parent.setEndOfToken(TOKEN_UNKNOWN);

           }

           else if (currentChar == '\0')
           {
               // A trailing "/" is returned as UNKNOWN; no push back is needed because the
               // position is already past the end and the next read is '\0' again.
               parent.setEndOfToken(TOKEN_UNKNOWN);

           }

           else if (currentChar == '*')
           {
               parent.addToCurrentToken(currentChar);
               parent.setNextState(STATE_C_COMMENT);

           }

            // Rest of line comment
           else if (currentChar == '/')
           {
               parent.addToCurrentToken(currentChar);
               parent.setNextState(STATE_REST_OF_LINE_COMMENT);

           }

           else
           {
               // Any other character, as in "/2", makes the "/" part of an ordinary UNKNOWN run.
               parent.addToCurrentToken(currentChar);
               parent.setNextState(STATE_UNKNOWN);
           }
        }
    }

    class BaseSQLScannerCCommentState
    extends BaseSQLScannerState
    {

        BaseSQLScannerCCommentState()
        {
        }

        void processChar(char currentChar,
                         BaseSQLScanner_ParametersAndEscapes parent)
        {

            if (currentChar == '*')
            {
                parent.addToCurrentToken(currentChar);
                parent.setNextState(STATE_MAYBE_END_OF_C_COMMENT);

            }

            else if (currentChar == '\0')
            {
                parent.setEndOfToken(TOKEN_UNKNOWN);

            }

            else
            {

                parent.addToCurrentToken(currentChar);
            }

        }
    }

    class BaseSQLScannerMaybeEndOfCCommentState
    extends BaseSQLScannerState
    {

        BaseSQLScannerMaybeEndOfCCommentState()
        {
        }

        void processChar(char currentChar,
                         BaseSQLScanner_ParametersAndEscapes parent)
        {

            if (currentChar == '/')
            {
                parent.addToCurrentToken(currentChar);
                parent.setEndOfToken(TOKEN_COMMENT);
            }

            else if (currentChar == '\0')
            {
                parent.setEndOfToken(TOKEN_UNKNOWN);

            }

            else
            {
                parent.addToCurrentToken(currentChar);
                if (currentChar != '*')
                {
                    parent.setNextState(STATE_C_COMMENT);
                }
            }

        }
    }

    class BaseSQLScannerMaybeSQLCommentState
    extends BaseSQLScannerState
    {

        BaseSQLScannerMaybeSQLCommentState()
        {
        }

        void processChar(char currentChar,
                         BaseSQLScanner_ParametersAndEscapes parent)
        {
           // The same split as after "/": in "-?" the "-" becomes an UNKNOWN token and the "?" is
           // pushed back to be read as a parameter.
           if (currentChar == '?' || currentChar == '{' ||
                currentChar == '}' ||
                currentChar == parent.stringLiteralDelimitor ||
                parent.isWhiteSpace(currentChar))
           {
               parent.pushBackLastChar();
               parent.setEndOfToken(TOKEN_UNKNOWN);

           }

           else if (currentChar == '\0')
           {
               parent.setEndOfToken(TOKEN_UNKNOWN);

           }

           else if (currentChar == '-')
           {
               parent.addToCurrentToken(currentChar);
               parent.setNextState(STATE_REST_OF_LINE_COMMENT);

           }

           else
           {
               // Other characters, as in "-1", join an ordinary UNKNOWN run.
               parent.addToCurrentToken(currentChar);
               parent.setNextState(STATE_UNKNOWN);
           }
        }
    }

    class BaseSQLScannerRestOfLineCommentState
    extends BaseSQLScannerState
    {

        BaseSQLScannerRestOfLineCommentState()
        {
        }

        void processChar(char currentChar,
                         BaseSQLScanner_ParametersAndEscapes parent)
        {
           // The newline is kept inside the comment token; at end of input the comment is returned
           // without one.
           if (currentChar == '\n')
           {
               parent.addToCurrentToken(currentChar);
               parent.setEndOfToken(TOKEN_COMMENT);

           }

           else if (currentChar == '\0')
           {
               parent.setEndOfToken(TOKEN_COMMENT);

           }

           else
           {
               parent.addToCurrentToken(currentChar);
           }
        }
    }

    class BaseSQLScannerStringLiteralState
    extends BaseSQLScannerState
    {

        BaseSQLScannerStringLiteralState()
        {
        }

        void processChar(char currentChar,
                         BaseSQLScanner_ParametersAndEscapes parent)
        {
           // A delimiter either closes the literal or is the first half of a doubled delimiter;
           // the next character decides which.
           if (currentChar == parent.stringLiteralDelimitor)
           {
               parent.addToCurrentToken(currentChar);
               parent.setNextState(STATE_MAYBE_END_OF_STRING_LITERAL);

           }

           else if (currentChar == '\0')
           {
               // An unterminated literal is returned as UNKNOWN.
               parent.setEndOfToken(TOKEN_UNKNOWN);

           }

           else
           {
               parent.addToCurrentToken(currentChar);
           }

        }
    }

    class BaseSQLScannerMaybeEndOfStringLiteralState
    extends BaseSQLScannerState
    {
        BaseSQLScannerMaybeEndOfStringLiteralState()
        {
        }

        void processChar(char currentChar,
                         BaseSQLScanner_ParametersAndEscapes parent)
        {
           // A doubled delimiter is an escaped delimiter and the literal goes on. With ' as the
           // delimiter, 'it''s' is one STRING_LITERAL token whose value keeps both quotes of the
           // pair.
           if (currentChar == parent.stringLiteralDelimitor)
           {
               parent.addToCurrentToken(currentChar);
               parent.setNextState(STATE_STRING_LITERAL);
           }

           else if (currentChar == '\0')
           {
               parent.setEndOfToken(TOKEN_STRING_LITERAL);

           }

           else
           {
               // Any other character ends the literal just after its closing delimiter; that
               // character is pushed back to start the next token.
               parent.pushBackLastChar();
               parent.setEndOfToken(TOKEN_STRING_LITERAL);

           }
       }

    }

    class BaseSQLWhiteSpaceState
    extends BaseSQLScannerState
    {
        BaseSQLWhiteSpaceState()
        {
        }

        void processChar(char currentChar,
                         BaseSQLScanner_ParametersAndEscapes parent)
        {
            if (parent.isWhiteSpace(currentChar))
            {
                parent.addToCurrentToken(currentChar);
            }

            else
            {
                // The first non-whitespace character, including the end marker '\0', is pushed
                // back so the next call starts with it.
                parent.pushBackLastChar();
                parent.setEndOfToken(TOKEN_WHITESPACE);

            }
        }
    }

    class BaseSQLScannerUnknownState
    extends BaseSQLScannerState
    {
        BaseSQLScannerUnknownState()
        {
        }

        void processChar(char currentChar,
                         BaseSQLScanner_ParametersAndEscapes parent)
        {
            if (currentChar == '?' || currentChar == '{' ||
                currentChar == '}' ||
                currentChar == parent.stringLiteralDelimitor ||
                parent.isWhiteSpace(currentChar))
            {
                parent.pushBackLastChar();
                parent.setEndOfToken(TOKEN_UNKNOWN);

            }

            else if (currentChar == '\0')
            {
                parent.setEndOfToken(TOKEN_UNKNOWN);

            }

            else
            {
                parent.addToCurrentToken(currentChar);
            }
        }
    }

    /**
     * Returns the token that starts just after the current position. Each call begins in the start
     * state with an empty buffer and reads characters until some state calls setEndOfToken.
     */
    public BaseSQLToken getNextToken()
    {
        nextToken = null;
        setNextState(STATE_START);

        char currentChar;
        while (nextToken == null)
        {
            scanPosition++;
            // Positions at or past the SQL length read as '\0', the end-of-input marker every
            // state checks for.
            if (scanPosition > SQL.length() - 1)
            {
                // set current character to null to signify we
                // have reached end of string
                currentChar = '\0';

            }
            else
            {
                currentChar = SQL.charAt(scanPosition);
            }
            // put character through the current state machine
            // processChar will ensure nextToken gets set
            // when a complete token is assembled
            currentState.processChar(currentChar, this);
        }
        // This is the shared cachedToken, overwritten by the next call.
        return nextToken;
    }

    /**
     * Index of the last character consumed so far; once the end is reached it is at or beyond the
     * SQL length.
     */
    public int getPosition()
    {
        return scanPosition;
    }

    /**
     * Every character from 0x01 to 0x20 counts as whitespace, so tabs, newlines and other control
     * characters join whitespace runs; '\0' is left out because it marks end of input.
     */
    protected boolean isWhiteSpace(char currentChar)
    {
        if (currentChar <= 0x20 & currentChar != 0x0)
        {
            return true;
        }
        return false;
    }


    /**
     * Steps back one character so the main loop reads the character that ended this token again,
     * as the first character of the next one; each call here is followed by setEndOfToken.
     */
    void pushBackLastChar()
    {
        scanPosition--;
    }

    /**
     * Publishes the buffered text as the finished token and clears the buffer for the next one;
     * setting nextToken non-null is what stops getNextToken's loop.
     */
    void setEndOfToken(int tokenType)
    {

        // Token object is created once and reused
        if (cachedToken == null)
        {
            cachedToken = new BaseSQLToken();
        }

        nextToken = cachedToken;
        nextToken.type = tokenType;
        nextToken.value = currentTokenValue.toString();
        currentTokenValue.setLength(0);
    }


    /**
     * Makes the state for stateID current, creating its object the first time that state is
     * needed.
     */
    void setNextState(int stateID)
    {

        // states are created once and cached
        switch (stateID)
        {
            case STATE_START:
                if (stateStart == null)
                {
                    stateStart = new BaseSQLScannerStartState();
                }

                currentState = stateStart;
                break;

            case STATE_MAYBE_C_CPP_COMMENT:
                if (stateMaybeCOrCPPComment == null)
                {
                    stateMaybeCOrCPPComment = new BaseSQLScannerMaybeCOrCPPCommentState();
                }

                currentState = stateMaybeCOrCPPComment;
                break;

            case STATE_C_COMMENT:
                if (stateCComment == null)
                {
                    stateCComment = new BaseSQLScannerCCommentState();
                }

                currentState = stateCComment;
                break;

            case STATE_MAYBE_END_OF_C_COMMENT:
                if (stateMaybeEndOfCComment == null)
                {
                    stateMaybeEndOfCComment = new BaseSQLScannerMaybeEndOfCCommentState();
                }

                currentState = stateMaybeEndOfCComment;
                break;

            case STATE_MAYBE_SQL_COMMENT:
                if (stateMaybeSQLComment == null)
                {
                    stateMaybeSQLComment = new BaseSQLScannerMaybeSQLCommentState();
                }

                currentState = stateMaybeSQLComment;
                break;

            case STATE_REST_OF_LINE_COMMENT:
                if (stateRestOfLineComment == null)
                {
                    stateRestOfLineComment = new BaseSQLScannerRestOfLineCommentState();
                }

                currentState = stateRestOfLineComment;
                break;

            case STATE_STRING_LITERAL:
                if (stateStringLiteral == null)
                {
                    stateStringLiteral = new BaseSQLScannerStringLiteralState();
                }

                currentState = stateStringLiteral;
                break;

            case STATE_MAYBE_END_OF_STRING_LITERAL:
                if (stateMaybeEndOfStringLiteral == null)
                {
                    stateMaybeEndOfStringLiteral = new BaseSQLScannerMaybeEndOfStringLiteralState();
                }

                currentState = stateMaybeEndOfStringLiteral;
                break;

            case STATE_WHITESPACE:
                if (stateWhiteSpace == null)
                {
                    stateWhiteSpace = new BaseSQLWhiteSpaceState();
                }

                currentState = stateWhiteSpace;
                break;

            case STATE_UNKNOWN:
                if (stateUnknown == null)
                {
                    stateUnknown = new BaseSQLScannerUnknownState();
                }

                currentState = stateUnknown;
                break;
        }
    }

    public void setPosition(int newPosition)
    {
        // The next getNextToken reads from newPosition + 1; for example setPosition(-1) restarts
        // the scan at the first character.
        scanPosition = newPosition;
    }
}
