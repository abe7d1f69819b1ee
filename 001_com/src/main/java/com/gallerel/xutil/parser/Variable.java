package com.gallerel.xutil.parser;

/**
 * The handler for finding the values of variables.
 */
public class Variable extends Token implements Evaluable
{
    private VariableResolver resolver;

    /**
     * Classify as a variable
     */
    public Variable()
    {
        super(Token.VARIABLE);
    }

    /**
     * Set the resolver that will be used to evaluate variables.
     */
    public void setVariableResolver(VariableResolver resolver)
    {
        this.resolver = resolver;
    }

    /**
     * Parse the input and find the variable name.
     */
    public int consume(StringBuffer string, int ix) throws ParseException
    {
        StringBuffer value = new StringBuffer();
        int i;
        // Starts one past ix, skipping the leading marker character, which is not part of the
        // name.
        for (i = ix + 1; i < string.length(); i++)
        {
            char ch = string.charAt(i);
            // Names are letters, digits, dots and hyphens; a marker followed directly by another
            // character gives an empty name.
            if (!Character.isLetterOrDigit(ch) && ch != '.' && ch != '-')
            {
                break;
            }
            value.append(ch);
        }
        this.value = value.toString();
        // Returns the index of the first character not consumed, or the buffer length at the end.
        return i;
    }

    /**
     * Look-up the variable name in the variable resolver.
     */
    public String evaluate()
    {
        // Requires setVariableResolver to have been called with a non-null resolver first.
        return resolver.resolve(value);
    }
}
