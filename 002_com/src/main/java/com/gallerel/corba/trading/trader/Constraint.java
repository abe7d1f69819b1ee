package com.gallerel.corba.trading.trader;

import org.omg.CORBA.ORB;

/**
 * Parses a constraint (or preference) expression of the OMG constraint language into a Node tree
 * and evaluates it against the properties of an offer.
 *
 * <pre>
 * expr    := or
 * or      := and ("or" and)*
 * and     := compare ("and" compare)*
 * compare := in (("==" | "!=" | "<" | "<=" | ">" | ">=") in)?
 * in      := twiddle ("in" identifier)?
 * twiddle := sum ("~" sum)?
 * sum     := term (("+" | "-") term)*
 * term    := factor (("*" | "/") factor)*
 * factor  := "not" factor | "exist" identifier | "-" factor | "+" factor | "(" or ")"
 *          | identifier | number | string | "TRUE" | "FALSE"
 * </pre>
 * An empty constraint matches every offer.
 */
final class Constraint
{
    /**
     * These codes are shared with the scanner and BinaryNode. Codes 5 to 8, unnamed here, are the
     * other comparisons and must lie between T_EQ and T_GE.
     */
    private static final int T_EOF = 0;
    private static final int T_NOT = 3;
    private static final int T_EQ = 4;
    private static final int T_GE = 9;
    private static final int T_IN = 10;
    private static final int T_TWIDDLE = 11;
    private static final int T_PLUS = 12;
    private static final int T_MINUS = 13;
    private static final int T_TIMES = 14;
    private static final int T_DIVIDE = 15;
    private static final int T_EXIST = 16;
    private static final int T_STRING = 18;
    private static final int T_IDENTIFIER = 20;
    private static final int T_LEFT_PAREN = 21;
    private static final int T_RIGHT_PAREN = 22;
    private static final int T_KEYWORD = 25;
    private static final int T_NUMBER = 26;
    private static final int T_DOT = 27;

    Constraint(ORB orb)
    {
        orb_ = orb;
    }

    /**
     * Returns false when the text is not a well-formed, well-typed boolean expression.
     */
    boolean parse(String text)
    {
        if (!parseExpression(text))
            return false;
        // An empty constraint leaves no tree and matches every offer.
        if (root_ == null)
            return true;
        // The whole expression must be boolean or unknown, so "1 + 2" is rejected.
        int t = root_.type();
        return t == Node.TYPE_BOOLEAN || t == Node.TYPE_UNKNOWN;
    }

    /**
     * Parses an expression of any type (a preference's "min"/"max" operand).
     */
    boolean parseExpression(String text)
    {
        // Cleared first so a failed parse leaves no earlier tree behind. Null text fails; blank
        // text succeeds with no tree.
        root_ = null;
        if (text == null)
            return false;
        if (text.trim().length() == 0)
            return true;
        scanner_ = new Scanner(text);
        try
        {
            Node n = parseOr();
            // Leftover tokens are an error; for example, "a == 1 2" stops before "2".
            if (scanner_.token() != T_EOF)
                return false;
            if (!n.checkTypes())
                return false;
            root_ = n;
            return true;
        }
        catch (IllegalArgumentException ex)
        {
            // Parse errors are signalled as IllegalArgumentException. That includes
            // NumberFormatException from numbers too large for Long.parseLong.
            return false;
        }
        finally
        {
            // The scanner lives in a field, so one Constraint must not parse on two threads at
            // once.
            scanner_ = null;
        }
    }

    /**
     * True when the offer satisfies the constraint; an expression that is undefined for the offer
     * does not.
     */
    boolean evaluate(PropertyList pl)
    {
        if (root_ == null)
            return true;
        Value v = root_.evaluate(pl);
        // A non-boolean result, possible after parseExpression, counts as not satisfied.
        return v != null && v.kind() == Value.KIND_BOOLEAN && v.get_boolean();
    }

    /**
     * The expression's value for the offer, or null when undefined.
     */
    Value value(PropertyList pl)
    {
        return root_ == null ? null : root_.evaluate(pl);
    }

    private Node parseOr()
    {
        Node n = parseAnd();
        // "or" and "and" group to the left: "a or b or c" is (a or b) or c.
        while (isKeyword("or"))
        {
            scanner_.next();
            n = new BinaryNode(orb_, BinaryNode.OR, n, parseAnd());
        }
        return n;
    }

    private Node parseAnd()
    {
        Node n = parseCompare();
        while (isKeyword("and"))
        {
            scanner_.next();
            n = new BinaryNode(orb_, BinaryNode.AND, n, parseCompare());
        }
        return n;
    }

    private Node parseCompare()
    {
        Node n = parseIn();
        int t = scanner_.token();
        // At most one comparison. In "a < b < c" the second "<" is left unread, and the
        // end-of-text check then fails.
        if (t >= T_EQ && t <= T_GE)
        {
            scanner_.next();
            n = new BinaryNode(orb_, t, n, parseIn());
        }
        return n;
    }

    private Node parseIn()
    {
        Node n = parseTwiddle();
        if (isKeyword("in"))
        {
            // The right side of "in" must be a bare property name, not a literal.
            if (scanner_.next() != T_IDENTIFIER)
                throw new IllegalArgumentException();
            Node seq = new IdentNode(orb_, ident());
            scanner_.next();
            n = new BinaryNode(orb_, T_IN, n, seq);
        }
        return n;
    }

    private Node parseTwiddle()
    {
        Node n = parseSum();
        // At most one "~" per level; a second needs parentheses.
        if (scanner_.token() == T_TWIDDLE)
        {
            scanner_.next();
            n = new BinaryNode(orb_, T_TWIDDLE, n, parseSum());
        }
        return n;
    }

    private Node parseSum()
    {
        Node n = parseTerm();
        // Left-associative: "8 - 2 - 1" is (8 - 2) - 1, giving 5.
        while (scanner_.token() == T_PLUS || scanner_.token() == T_MINUS)
        {
            int op = scanner_.token();
            scanner_.next();
            n = new BinaryNode(orb_, op, n, parseTerm());
        }
        return n;
    }

    private Node parseTerm()
    {
        Node n = parseFactor();
        while (scanner_.token() == T_TIMES || scanner_.token() == T_DIVIDE)
        {
            int op = scanner_.token();
            scanner_.next();
            n = new BinaryNode(orb_, op, n, parseFactor());
        }
        return n;
    }

    private Node parseFactor()
    {
        int t = scanner_.token();
        switch (t)
        {
        case T_LEFT_PAREN:
        {
            scanner_.next();
            Node n = parseOr();
            if (scanner_.token() != T_RIGHT_PAREN)
                throw new IllegalArgumentException();
            scanner_.next();
            return n;
        }
        case T_PLUS:
        case T_MINUS:
        {
            // A unary sign takes only a factor, so "-2 * 3" is (-2) * 3.
            scanner_.next();
            return new UnaryNode(orb_, t, parseFactor());
        }
        case T_IDENTIFIER:
        {
            Node n = new IdentNode(orb_, ident());
            scanner_.next();
            return n;
        }
        case T_STRING:
        {
            Node n = new LiteralNode(orb_, scanner_.lexeme());
            scanner_.next();
            return n;
        }
        case T_NUMBER:
        // A leading dot starts a number such as ".5".
        case T_DOT:
            return parseNumber();
        case T_KEYWORD:
        {
            String word = scanner_.lexeme();
            if (word.equals("TRUE") || word.equals("FALSE"))
            {
                scanner_.next();
                return new LiteralNode(orb_, word.equals("TRUE"));
            }
            // "not" takes only a factor, so "not a == b" parses as (not a) == b.
            if (word.equals("not"))
            {
                scanner_.next();
                return new UnaryNode(orb_, T_NOT, parseFactor());
            }
            if (word.equals("exist"))
            {
                if (scanner_.next() != T_IDENTIFIER)
                    throw new IllegalArgumentException();
                Node n = new UnaryNode(orb_, T_EXIST, new IdentNode(orb_, ident()));
                scanner_.next();
                return n;
            }
            // Any other keyword where an operand is expected, such as "and", is an error.
            throw new IllegalArgumentException();
        }
        default:
            throw new IllegalArgumentException();
        }
    }

    /**
     * digits, digits "." digits, or "." digits; an exponent follows as e/E and digits.
     */
    private Node parseNumber()
    {
        // The number arrives as several tokens and is rebuilt as text. For example, 1 . 5 e - 3
        // becomes "1.5e-3", which is 0.0015.
        StringBuffer text = new StringBuffer();
        boolean real = false;
        if (scanner_.token() == T_NUMBER)
        {
            text.append(scanner_.lexeme());
            scanner_.next();
        }
        if (scanner_.token() == T_DOT)
        {
            real = true;
            text.append('.');
            // "1." is accepted and parses as 1.0.
            if (scanner_.next() == T_NUMBER)
            {
                text.append(scanner_.lexeme());
                scanner_.next();
            }
        }
        // An exponent is taken only after digits or a dot, so a lone "e5" stays an identifier.
        if (scanner_.token() == T_IDENTIFIER && text.length() > 0
            && scanner_.lexeme().matches("[eE][0-9]*"))
        {
            // "1e" followed by "-5" or "+5"
            real = true;
            String exp = scanner_.lexeme();
            text.append(exp);
            scanner_.next();
            // A bare "e" needs a sign and digits as the next tokens. A plus sign is dropped: "1e"
            // "+" "5" gives "1e5".
            if (exp.length() == 1)
            {
                int sign = scanner_.token();
                if ((sign != T_PLUS && sign != T_MINUS) || scanner_.next() != T_NUMBER)
                    throw new IllegalArgumentException();
                text.append(sign == T_MINUS ? "-" : "").append(scanner_.lexeme());
                scanner_.next();
            }
        }
        String s = text.toString();
        if (s.equals(".") || s.length() == 0)
            throw new IllegalArgumentException();
        if (real)
            return new LiteralNode(orb_, Double.parseDouble(s));
        // Values up to Integer.MAX_VALUE become int literals and larger ones long, so 2147483648
        // is a long.
        long l = Long.parseLong(s);
        if (l <= Integer.MAX_VALUE)
            return new LiteralNode(orb_, (int)l);
        return new LiteralNode(orb_, l);
    }

    private boolean isKeyword(String word)
    {
        // Keywords are case-sensitive: "OR" is not the keyword "or".
        return scanner_.token() == T_KEYWORD && scanner_.lexeme().equals(word);
    }

    private String ident()
    {
        String s = scanner_.lexeme();
        // A leading backslash is dropped, so "\in" names a property called in.
        return s.startsWith("\\") ? s.substring(1) : s;
    }

    private ORB orb_;
    private Scanner scanner_;
    private Node root_;
}
