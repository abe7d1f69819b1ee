package com.gallerel.corba.art.configuration.art_config_file;

import com.gallerel.corba.art.configuration.art_config_common.ConfigurationParserIfc;
import com.gallerel.corba.art.configuration.art_config_common.VariableType;

import java.io.InputStream;
import java.util.Vector;

/**
 * Parser of configuration domain files. The grammar is
 * <pre>
 *   ConfigurationFile ::= ( Statement )* &lt;EOF&gt;
 *   Statement         ::= "include" Value ";"
 *                       | &lt;IDENTIFIER&gt; "=" Value ";"
 *                       | &lt;IDENTIFIER&gt; "{" ( Statement )* "}" [ ";" ]
 *   Value             ::= Term ( "+" Term )*
 *   Term              ::= &lt;STRING_LITERAL&gt; | &lt;IDENTIFIER&gt; | &lt;VARIABLE&gt;
 *                       | "[" [ Value ( "," Value )* ] "]"
 * </pre>
 * Every setting and include is reported to the ConfigurationParserIfc given at
 * construction, through nodifyStatement(scope, type, name, value, domain_path):
 * the scope is the names of the enclosing scopes separated by 0x07 (null at the
 * top level), the name keeps its ':'-separated parts, string values come without
 * their quotes, and list values come as their elements separated by newlines.
 * An include is reported with a null scope and name and the file as value.
 * Variables (%{name}) are kept as they are written; they are resolved when the
 * setting is read through the configuration.
 * "+" joins strings, or appends lists. Lists are reported with type LIST;
 * other values with type STRING, unless preserveTypeInfo(true) was called:
 * then an unquoted integer is reported as LONG and an unquoted true or false
 * as BOOLEAN.
 */
public class ConfigurationParser implements ConfigurationParserConstants
{
    private static final char SCOPE_SEPARATOR = '\u0007';
    private static final char LIST_SEPARATOR = '\n';

    public ConfigurationParserTokenManager token_source;
    ASCII_CharStream jj_input_stream;

    /** The last token consumed. */
    public Token token;

    /** The next token (read ahead), if any. */
    public Token jj_nt;

    private String m_domain_path;
    private ConfigurationParserIfc m_source;
    private boolean m_preserve_type_info;

    public ConfigurationParser(InputStream stream, String domain_path, ConfigurationParserIfc source)
    {
        jj_input_stream = new ASCII_CharStream(stream, 1, 1);
        token_source = new ConfigurationParserTokenManager(jj_input_stream);
        token = new Token();
        m_domain_path = domain_path;
        m_source = source;
        m_preserve_type_info = false;
    }

    /**
     * With true, unquoted integers and booleans keep their type (LONG,
     * BOOLEAN) instead of being reported as strings.
     */
    public void preserveTypeInfo(boolean preserve)
    {
        m_preserve_type_info = preserve;
    }

    //
    // Grammar
    //

    public final void ConfigurationFile() throws ParseException
    {
        while (jj_ntk() != EOF)
        {
            Statement(null);
        }
        jj_consume_token(EOF);
    }

    /**
     * One statement inside the scope whose 0x07-separated path is given
     * (null at the top level).
     */
    public final void Statement(String scope) throws ParseException
    {
        switch (jj_ntk())
        {
            case INCLUDE:
            {
                jj_consume_token(INCLUDE);
                Value file = Value();
                jj_consume_token(SEMICOLON);
                m_source.nodifyStatement(null, VariableType.STRING, null, file.text(), m_domain_path);
                break;
            }
            case IDENTIFIER:
            {
                Token name = jj_consume_token(IDENTIFIER);
                switch (jj_ntk())
                {
                    case ASSIGN:
                    {
                        jj_consume_token(ASSIGN);
                        Value value = Value();
                        jj_consume_token(SEMICOLON);
                        report(scope, name.image, value);
                        break;
                    }
                    case LBRACE:
                    {
                        jj_consume_token(LBRACE);
                        String inner = (scope == null) ? name.image : scope + SCOPE_SEPARATOR + name.image;
                        while (jj_ntk() == IDENTIFIER || jj_ntk() == INCLUDE)
                        {
                            Statement(inner);
                        }
                        jj_consume_token(RBRACE);
                        if (jj_ntk() == SEMICOLON)
                        {
                            jj_consume_token(SEMICOLON);
                        }
                        break;
                    }
                    default:
                        throw generateParseException(new int[] { ASSIGN, LBRACE });
                }
                break;
            }
            default:
                throw generateParseException(new int[] { IDENTIFIER, INCLUDE, EOF });
        }
    }

    /**
     * Terms joined by "+".
     */
    public final Value Value() throws ParseException
    {
        Value result = Term();
        while (jj_ntk() == PLUS)
        {
            jj_consume_token(PLUS);
            result = result.concat(Term());
        }
        return result;
    }

    public final Value Term() throws ParseException
    {
        switch (jj_ntk())
        {
            case STRING_LITERAL:
                return new Value(unquote(jj_consume_token(STRING_LITERAL).image));
            case IDENTIFIER:
            {
                Value value = new Value(jj_consume_token(IDENTIFIER).image);
                value.m_unquoted = true;
                return value;
            }
            case VARIABLE:
                return new Value(jj_consume_token(VARIABLE).image);
            case LBRACKET:
            {
                jj_consume_token(LBRACKET);
                Value list = new Value(new Vector());
                if (jj_ntk() != RBRACKET)
                {
                    list = list.concat(Value());
                    while (jj_ntk() == COMMA)
                    {
                        jj_consume_token(COMMA);
                        list = list.concat(Value());
                    }
                }
                jj_consume_token(RBRACKET);
                return list;
            }
            default:
                throw generateParseException(new int[] { STRING_LITERAL, IDENTIFIER, VARIABLE, LBRACKET });
        }
    }

    //
    // Reporting
    //

    private void report(String scope, String name, Value value)
    {
        int type = VariableType.STRING;
        if (value.is_list())
        {
            type = VariableType.LIST;
        }
        else if (m_preserve_type_info && value.m_unquoted)
        {
            if (value.m_string.matches("-?[0-9]+"))
            {
                type = VariableType.LONG;
            }
            else if (value.m_string.equals("true") || value.m_string.equals("false"))
            {
                type = VariableType.BOOLEAN;
            }
        }
        m_source.nodifyStatement(scope, type, name, value.text(), m_domain_path);
    }

    /**
     * Drops the surrounding quotes of a string literal and the backslash of
     * each escaped quote.
     */
    private static String unquote(String image)
    {
        String body = image.substring(1, image.length() - 1);
        StringBuffer buf = new StringBuffer(body.length());
        for (int i = 0; i < body.length(); i++)
        {
            char c = body.charAt(i);
            if (c == '\\' && i + 1 < body.length() && body.charAt(i + 1) == '"')
            {
                continue;
            }
            buf.append(c);
        }
        return buf.toString();
    }

    /**
     * A parsed value: a string, or a list of strings.
     */
    public static final class Value
    {
        private String m_string;
        private Vector m_list;
        /** A single unquoted word (not joined with anything). */
        private boolean m_unquoted;

        Value(String s)
        {
            m_string = s;
        }

        Value(Vector list)
        {
            m_list = list;
        }

        boolean is_list()
        {
            return m_list != null;
        }

        /**
         * Strings are joined; when either side is a list, the result is the
         * list with the other side's element(s) appended.
         */
        Value concat(Value other)
        {
            if (!is_list() && !other.is_list())
            {
                return new Value(m_string + other.m_string);
            }
            Vector result = new Vector();
            add_to(result);
            other.add_to(result);
            return new Value(result);
        }

        private void add_to(Vector v)
        {
            if (is_list())
            {
                v.addAll(m_list);
            }
            else
            {
                v.addElement(m_string);
            }
        }

        /**
         * The string, or the list elements separated by newlines (null for an
         * empty list).
         */
        String text()
        {
            if (!is_list())
            {
                return m_string;
            }
            if (m_list.isEmpty())
            {
                return null;
            }
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < m_list.size(); i++)
            {
                if (i != 0)
                {
                    buf.append(LIST_SEPARATOR);
                }
                buf.append((String) m_list.elementAt(i));
            }
            return buf.toString();
        }
    }

    //
    // Token handling
    //

    private final int jj_ntk()
    {
        if ((jj_nt = token.next) == null)
        {
            jj_nt = token.next = token_source.getNextToken();
        }
        return jj_nt.kind;
    }

    private final Token jj_consume_token(int kind) throws ParseException
    {
        if (jj_ntk() == kind)
        {
            token = token.next;
            return token;
        }
        throw generateParseException(new int[] { kind });
    }

    /**
     * The next token is none of the expected kinds.
     */
    private ParseException generateParseException(int[] expected_kinds)
    {
        int[][] exptokseq = new int[expected_kinds.length][];
        for (int i = 0; i < expected_kinds.length; i++)
        {
            exptokseq[i] = new int[] { expected_kinds[i] };
        }
        return new ParseException(token, exptokseq, tokenImage);
    }
}
