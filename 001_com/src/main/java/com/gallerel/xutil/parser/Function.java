/*
 * Parses one function call of the form name(arg, ...) into a name and a list of argument
 * Expressions, then computes its string result by name when evaluated. The constructor expects the
 * tokenizer to sit on the identifier, which Expression pushes back before handing over. Each
 * argument is itself an Expression, so calls nest recursively, and Expression hands the same
 * resolver down to every level. Fixed-arity names are checked while parsing, but an unknown name
 * fails only when evaluate runs.
 */
package com.gallerel.xutil.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handler for a function.
 */
class Function implements Evaluable
{
    private String name;
    private List args = new ArrayList();
    private VariableResolver resolver;
    private static Logger log = Logger.getLogger(Function.class);

    /**
     * Build a function by parsing the expression.
     */
    public Function(Tokenizer toker, VariableResolver resolver) throws ParseException
    {
        // Reads the identifier that Expression pushed back, so the name is taken from the same
        // token Expression already saw.
        name = toker.nextToken().value;
        this.resolver = resolver;

        // We have the name of the function, so expect a ( and then look for terms
        if (toker.nextToken().type != Token.OPENPARENS)
        {
            throw new ParseException("Functions must be of the form fn()");
        }
        while (true)
        {
            // Peeking rather than consuming lets an empty call like fn() end at once while leaving
            // the close parenthesis to be read at 131's break path.
            Token token = toker.peekToken();
            if (token.type == Token.CLOSEPARENS)
            {
                break;
            }
            // Each argument consumes exactly one term, which may itself be a nested call.
            args.add(new Expression(toker, resolver));
            if (!toker.hasMoreTokens())
            {
                throw new ParseException("Expected , or ) at position " + toker.getPosition());
            }
            // After each argument a comma or close parenthesis must follow; for concat('a','b')
            // this reads COMMA, then CLOSEPARENS, leaving two args.
            Token next = toker.nextToken();
            if (next.type == Token.COMMA)
            {
                continue;
            } else if (next.type == Token.CLOSEPARENS)
            {
                break;
            } else
            {
                throw new ParseException("Arguments must be separated with commas, found a " + next + " token instead");
            }
        }
        // concat is absent from both checks, so it accepts any number of arguments, including
        // none.
        if ((name.equals("equal") || name.equals("contains") || name.equals("and") || name.equals("or")) && args.size() != 2)
        {
            throw new ParseException(name + "() takes two arguments");
        }
        if ((name.equals("uppercase") || name.equals("lowercase") || name.equals("value") || name.equals("sysprop") || name.equals("not")) && args.size() != 1)
        {
            throw new ParseException(name + "() takes one argument");
        }
    }

    /**
     * Evaluate the expression at the specified arg.
     */
    private String evalArg(int ix) throws ParseException
    {
        // Arguments are evaluated afresh on every call; nothing is cached.
        return ((Evaluable) args.get(ix)).evaluate();
    }

    /**
     * Run the function and return the value.
     */
    public String evaluate() throws ParseException
    {
        String result = null;
        if (name.equals("equal"))
        {
            log.debug("Evaluate args are 0:" + evalArg(0) + " 1:" + evalArg(1));
            // String.equals is case-sensitive, so equal('A','a') gives "false".
            result = String.valueOf(evalArg(0).equals(evalArg(1)));
        } else if (name.equals("concat"))
        {
            StringBuffer it = new StringBuffer();
            for (Iterator i = args.iterator(); i.hasNext();)
            {
                Evaluable e = (Evaluable) i.next();
                it.append(e.evaluate());
            }
            result = it.toString();
        } else if (name.equals("uppercase"))
        {
            result = evalArg(0).toUpperCase();
        } else if (name.equals("lowercase"))
        {
            result = evalArg(0).toLowerCase();
        } else if (name.equals("contains"))
        {
            // Yields "true" when the second string occurs in the first, e.g. contains('abc','b')
            // finds index 1.
            result = String.valueOf(evalArg(0).indexOf(evalArg(1)) != -1);
        } else if (name.equals("value"))
        {
            // The argument's result is treated as a variable name and looked up in the resolver.
            result = resolver.resolve(evalArg(0));
        } else if (name.equals("sysprop"))
        {
            result = resolver.getSystemProperty(evalArg(0));
        } else if (name.equals("and"))
        {
            // Boolean.valueOf is true only for "true" in any case, so any other string counts as
            // false; && skips the second argument when the first is false.
            result = String.valueOf(Boolean.valueOf(evalArg(0)).booleanValue() && Boolean.valueOf(evalArg(1)).booleanValue());
        } else if (name.equals("or"))
        {
            result = String.valueOf(Boolean.valueOf(evalArg(0)).booleanValue() || Boolean.valueOf(evalArg(1)).booleanValue());
        } else if (name.equals("not"))
        {
            result = String.valueOf(!Boolean.valueOf(evalArg(0)).booleanValue());
        }
        log.debug("Evaluate for name=" + name + " result=" + result);
        // result stays null only when no name matched.
        if (result != null)
        {
            return result;
        }
        throw new ParseException("Unrecognized function: " + name + "()");
    }
}
