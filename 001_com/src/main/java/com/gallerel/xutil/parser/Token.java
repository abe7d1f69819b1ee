/*
 * Base token carrying an integer kind and its text value; subclasses such as Variable override
 * consume to read their own characters from the input. toString renders the token as {KIND,value}
 * for logging.
 */
package com.gallerel.xutil.parser;

/**
 * Represents a token returned from the parser.
 */
public class Token
{
    public static final int IDENTIFIER = 0;
    public static final int LITERAL    = 1;
    public static final int NUMBER     = 2;
    public static final int BOOLEAN    = 3;
    public static final int VARIABLE   = 10;
    
    public static final int OPENPARENS  = 20;
    public static final int CLOSEPARENS = 21;
    public static final int COMMA       = 22;
   
    int type;
    String value;
    
    Token(int type)
    {
        this.type = type;
    }
    
    /**
     * Returns the index just past what was read; the base token reads nothing, so ix comes back
     * unchanged.
     */
    public int consume(StringBuffer string, int ix) throws ParseException
    {
        return ix;
    }
    
    public String toString()
    {
        // A comma token with no value prints "{COMMA,null}"; a kind outside these cases prints an
        // empty name, as "{,value}".
        StringBuffer res = new StringBuffer("{");
        switch(type)
        {
        case IDENTIFIER : res.append("IDENTIFIER");
            break;
        case LITERAL : res.append("LITERAL");
            break;
        case NUMBER : res.append("NUMBER");
            break;
        case BOOLEAN : res.append("BOOLEAN");
            break;
        case VARIABLE : res.append("VARIABLE");
            break;
        case OPENPARENS : res.append("OPENPARENS");
            break;
        case CLOSEPARENS : res.append("CLOSEPARENS");
            break;
        case COMMA : res.append("COMMA");
        }
        res.append(",").append(value).append("}");
        return res.toString();
    }
}
