/*
 * Entry point for evaluating expressions: evaluateExpression tokenizes the input, builds an
 * Expression tree, evaluates it and rejects any leftover tokens. evaluateString copies text
 * through and replaces each {...} segment with the result of evaluateExpression. The resolver set
 * through setVariableResolver is handed to every Expression, so it must be set before evaluating
 * anything that uses variables or value(). Failures are rethrown wrapped with the input text.
 */
package com.gallerel.xutil.parser;

import org.apache.log4j.Logger;

/**
 * A simple recursive descent parser, which handles expressions such as
 * <code>and(equal(value(3),'true'),'true')</code>
 */
public class Parser
{
    private VariableResolver resolver;

    private static Logger log = Logger.getLogger(Parser.class);

    /**
     * Provide a mechanism by which the parser can find the values
     * for any variables found in expressions.
     */
    public void setVariableResolver(VariableResolver resolver)
    {
        this.resolver = resolver;
        log.debug("setting resolver to " + resolver);
        if (resolver != null)
        {
            log.debug("resolver class " + resolver.getClass().getName());
        }
    }

    /**
     * Parse an expression and return the result.
     */
    public String evaluateExpression(String input) throws ParseException
    {
        try 
        {
            Tokenizer toker = new Tokenizer(input);
            Expression expr = new Expression(toker, resolver);
            String result = expr.evaluate();
            // The leftover check runs after evaluation, so a valid expression followed by junk is
            // still fully evaluated before failing.
            if (toker.hasMoreTokens())
            {
                throw new ParseException("Extraneous data after position " + toker.getPosition());
            }
            log.debug("evaluating expression " + input + " result =" + result);
            return result;
        } catch (ParseException ex)
        {
            // This also wraps the trailing-data exception thrown just above.
            throw new ParseException("Failed to evaluate the following expression: " + input, ex);
        }
    }

    /**
     * Evaluate an input string looking for substrings surrounded {}.
     */
    public String evaluateString(String input) throws ParseException
    {
        StringBuffer result = new StringBuffer();

        int pos = 0;
        while (pos < input.length())
        {
            int id = input.indexOf('{', pos);
            if (id == -1)
            {
                result.append(input.substring(pos));
                break;
            }
            result.append(input.substring(pos, id));
            // The first '}' after the '{' closes the segment, so braces cannot nest inside an
            // expression.
            int nid = input.indexOf('}', id);
            if (nid == -1)
            {
                // An unmatched '{' and everything after it are copied unchanged.
                result.append(input.substring(id));
                break;
            }
            try 
            {
                result.append(evaluateExpression(input.substring(id + 1, nid)));
            } catch (ParseException ex)
            {
                throw new ParseException("Failed to evaluate the following string: " + input, ex);
            }
            // Trace: "Hi {value('n')}!" with n bound to Bob appends "Hi ", then "Bob", then
            // resumes after '}' to append "!".
            pos = nid + 1;
        }
        String resultstr = result.toString();
        log.debug("evaluating String " + input + " result =" + resultstr);
        return resultstr;
    }
}
