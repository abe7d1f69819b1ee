package com.gallerel.jms.selector;

/**
 * Thrown by SelectorParserTokenManager for text that matches no token.
 */
public class TokenMgrError extends Error
{
    static final int LEXICAL_ERROR = 0;
    static final int INVALID_LEXICAL_STATE = 2;

    /**
     * Holds the reason passed in, such as LEXICAL_ERROR or INVALID_LEXICAL_STATE.
     */
    int errorCode;

    public TokenMgrError(String message, int reason)
    {
        super(message);
        errorCode = reason;
    }

    public TokenMgrError(boolean EOFSeen, int lexState, int errorLine, int errorColumn,
                         String errorAfter, char curChar, int reason)
    {
        // At end of input the message shows <EOF>; otherwise it shows the quoted character and its
        // code, e.g. "#" (35).
        this("Lexical error at line " + errorLine + ", column " + errorColumn + ".  Encountered: "
             + (EOFSeen ? "<EOF> " : ("\"" + curChar + "\"") + " (" + (int)curChar + "), ")
             + "after : \"" + errorAfter + "\"", reason);
    }
}
