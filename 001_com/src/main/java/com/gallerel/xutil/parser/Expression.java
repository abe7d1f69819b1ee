package com.gallerel.xutil.parser;

import org.apache.log4j.Logger;

/**
 * The top of the parser - an expression may be a function, a variable,
 * a literal or a boolean.
 *
 * @see Function
 */
public class Expression implements Evaluable
{
    Evaluable value;
    VariableResolver resolver;

    private static Logger log = Logger.getLogger(Expression.class);

    /**
     * Parse an expression and build an appropriate sub-objects.
     */
    public Expression(Tokenizer toker, VariableResolver resolver) throws ParseException
    {
        // The resolver is kept so a variable token can be bound to it at parse time; it is not
        // consulted during evaluation here.
        this.resolver = resolver;
        
        log.debug("Constructing Expression for token=" + toker + ", resolver=:" + resolver);

        // With no tokens left, value stays null and evaluate() returns an empty string rather than
        // failing.
        if (toker.hasMoreTokens())
        {
            Token tok = toker.nextToken();
            log.debug("tok=" + tok);
            
            if (tok.type == Token.IDENTIFIER)
            {
                log.debug("tok is Token.IDENTIFIER");
                // Expected an IDENTIFIER followed by OPENPARENS
                if (!toker.hasMoreTokens())
                {
                    throw new ParseException("An identifier must be followed by (");
                }
                // If the next token isn't an OPENPARENS, don't throw it away
                // as it must be used later.
                Token tok2 = toker.peekToken();
                log.debug("tok2=" + tok2);
                
                // Peeked, not consumed, so the open parenthesis is still available for Function to
                // read.
                if (tok2.type != Token.OPENPARENS)
                { 
                    throw new ParseException("An identifier must be followed by (");
                } else
                {
                    log.debug("tok2 is Token.OPENPARENS");

                    // Rebuild the functional expression and hand off to FUNCTION constructor.
                    toker.pushback(tok);
                    value = new Function(toker, resolver);
                }
            } else if (tok.type == Token.LITERAL)
            {
                log.debug("tok is Token.LITERAL");

                // The token itself has the evaluate() method.
                value = (Evaluable) tok;
            } else if (tok.type == Token.VARIABLE)
            {
                log.debug("tok is Token.VARIABLE");

                // The token itself has the evaluate() method.
                ((Variable) tok).setVariableResolver(resolver);
                value = (Evaluable) tok;
            } else if (tok.type == Token.BOOLEAN)
            {
                log.debug("tok is Token.BOOLEAN");
                // A boolean token is wrapped in a Value holding its text, so it evaluates to that
                // text unchanged.
                value = new Value(tok.value);
            }
            log.debug("value=" + value);
            // Covers token types with no branch, such as NUMBER, OPENPARENS or COMMA, appearing
            // where an expression is expected.
            if (value == null)
            {
                throw new ParseException("Bad expression");
            }
        }
    }

    /**
     * Return the value of the expression.
     */
    public String evaluate() throws ParseException
    {
        log.debug("evaluate - value=" + value);
        
        if (value == null) return "";
        return value.evaluate();
    }
}
