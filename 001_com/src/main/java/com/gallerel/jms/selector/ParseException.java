package com.gallerel.jms.selector;

/**
 * Thrown when selector text does not follow the selector grammar, or when a node factory in
 * ASTNode rejects the operands it is given.
 */
public class ParseException extends Exception
{
    /**
     * Carries only a message; callers write any position into it.
     */
    public ParseException(String message)
    {
        super(message);
    }
}
