package com.gallerel.corba.trading.trader;

import java.io.PrintStream;

import org.omg.CORBA.ORB;

/**
 * A binary operator of the constraint language: "or", "and", the comparisons, "in", "~" and the
 * arithmetic operators. The operator is the scanner's token code.
 */
final class BinaryNode extends Node
{
    /**
     * These codes are the constraint scanner's token codes, passed straight through by Constraint.
     * EQ through GE must stay consecutive, because parseCompare treats every code from 4 to 9 as a
     * comparison.
     */
    static final int OR = 1;
    static final int AND = 2;
    static final int EQ = 4;
    static final int NE = 5;
    static final int LT = 6;
    static final int LE = 7;
    static final int GT = 8;
    static final int GE = 9;
    static final int IN = 10;
    static final int TWIDDLE = 11;
    static final int PLUS = 12;
    static final int MINUS = 13;
    static final int TIMES = 14;
    static final int DIVIDE = 15;

    BinaryNode(ORB orb, int token, Node left, Node right)
    {
        orb_ = orb;
        token_ = token;
        left_ = left;
        right_ = right;
    }

    /**
     * TYPE_UNKNOWN, a type not known until an offer is evaluated, is accepted everywhere and
     * checked at evaluation. Comparisons allow mixed numeric types. For "in" only the right side
     * is checked, since it is always an identifier.
     */
    boolean checkTypes()
    {
        if (!left_.checkTypes() || !right_.checkTypes())
            return false;
        int l = left_.type();
        int r = right_.type();
        switch (token_)
        {
        case OR:
        case AND:
            return (l == TYPE_BOOLEAN || l == TYPE_UNKNOWN) && (r == TYPE_BOOLEAN || r == TYPE_UNKNOWN);
        case EQ: case NE: case LT: case LE: case GT: case GE:
            return l == TYPE_UNKNOWN || r == TYPE_UNKNOWN || l == r
                || (numericType(l) && numericType(r));
        case TWIDDLE:
            return (l == TYPE_STRING || l == TYPE_UNKNOWN) && (r == TYPE_STRING || r == TYPE_UNKNOWN);
        case IN:
            return r == TYPE_UNKNOWN;
        case PLUS: case MINUS: case TIMES: case DIVIDE:
            return (numericType(l) || l == TYPE_UNKNOWN) && (numericType(r) || r == TYPE_UNKNOWN);
        default:
            return false;
        }
    }

    int type()
    {
        switch (token_)
        {
        case PLUS: case MINUS: case TIMES: case DIVIDE:
            return TYPE_NUMBER;
        default:
            return TYPE_BOOLEAN;
        }
    }

    /**
     * A null result means the expression is undefined for this offer (a property it names is
     * missing, or the operands do not fit the operator).
     */
    Value evaluate(PropertyList props)
    {
        // Undefined operands give three-valued results. "undefined or TRUE" is TRUE, "FALSE or
        // undefined" is FALSE, and "undefined or FALSE" is undefined. "FALSE and undefined" is
        // FALSE, while "TRUE and undefined" and "undefined and FALSE" are undefined. The right
        // side is not evaluated when the left decides.
        if (token_ == OR || token_ == AND)
        {
            Value l = left_.evaluate(props);
            boolean lv = l != null && l.kind() == Value.KIND_BOOLEAN && l.get_boolean();
            if (token_ == OR && lv)
                return new Value(true);
            if (token_ == AND && l != null && l.kind() == Value.KIND_BOOLEAN && !lv)
                return new Value(false);
            Value r = right_.evaluate(props);
            if (r == null || r.kind() != Value.KIND_BOOLEAN)
                return token_ == OR ? (l == null ? null : new Value(false)) : null;
            if (l == null)
                return token_ == OR && r.get_boolean() ? new Value(true) : null;
            return new Value(r.get_boolean());
        }

        Value l = left_.evaluate(props);
        Value r = right_.evaluate(props);
        // Every other operator is undefined when either operand is.
        if (l == null || r == null)
            return null;
        try
        {
            switch (token_)
            {
            case EQ: case NE: case LT: case LE: case GT: case GE:
                // Operands of different kinds make a comparison undefined, not false, so "!=" is
                // undefined too.
                if (!Value.comparable(l, r))
                    return null;
                switch (token_)
                {
                case EQ: return new Value(l.equals(r));
                case NE: return new Value(!l.equals(r));
                case LT: return new Value(l.lessThan(r));
                case LE: return new Value(l.lessThanEqual(r));
                case GT: return new Value(l.greaterThan(r));
                default: return new Value(l.greaterThanEqual(r));
                }
            case TWIDDLE:
                // left ~ right: the right string is found in the left one
                if (l.kind() != Value.KIND_STRING || r.kind() != Value.KIND_STRING)
                    return null;
                return new Value(l.twiddle(r));
            case IN:
                return r.contains(orb_, l);
            case PLUS:
                return l.add(r);
            case MINUS:
                return l.subtract(r);
            case TIMES:
                return l.multiply(r);
            default:
                // Division by zero is undefined instead of raising an exception.
                if (r.zero())
                    return null;
                return l.divide(r);
            }
        }
        catch (RuntimeException ex)
        {
            // Any runtime failure inside a Value operation makes this node undefined, so the offer
            // simply fails to match.
            return null;
        }
    }

    void print(PrintStream out)
    {
        out.println("BinaryNode: " + token_);
        left_.print(out);
        right_.print(out);
    }

    private ORB orb_;
    private int token_;
    private Node left_;
    private Node right_;
}
