package com.gallerel.jms.selector.ast;

import java.io.PrintStream;

import javax.jms.Message;

/**
 * Relational evaluation tree element.
 * This evaluation element is the result of one of the comparison operators
 * applied to two arithmatical expressions.
 */
public class ASTRelational extends ASTNode {
    private final ASTNode _left;
    private final ASTNode _right;
    private final int _op;

    /**
     * ASTRelational constructor takes the two sides of the operation.
     *
     * @param left   The left hand side of one of the operations.
     * @param right  The right hand side of one of the operations.
     * @param op     The relational operator.
     */
    public ASTRelational(ASTNode left, ASTNode right, int op)
    {
	_left = left; _right = right; _op = op;
    }

    /**
     * Evaluate the comparison value of the Relational
     *
     * @param message  The message object for identifier lookups
     *
     * @return An ASTLiteral object resulting from the evaluation.
     *
     */
    public ASTLiteral eval(Message message) throws SelectorException {
	ASTLiteral	left = _left.eval(message);
	ASTLiteral	right =  _right.eval(message);

	//
	// Two exact numbers are compared as longs; any other pair of
	// numbers is compared as doubles.
	//
	if ((left.isTypeLong() && right.isTypeLong())) {
	    long l = left.getLong();
	    long r = right.getLong();

	    switch (_op) {
		case ASTNode.G_OPERATOR_EQ:
		    if (l == r)
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		case ASTNode.G_OPERATOR_NE:
		    if (l != r)
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		case ASTNode.G_OPERATOR_LT:
		    if (l < r)
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		case ASTNode.G_OPERATOR_LE:
		    if (l <= r)
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		case ASTNode.G_OPERATOR_GT:
		    if (l > r)
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		case ASTNode.G_OPERATOR_GE:
		    if (l >= r)
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		default:
		    throw new SelectorException("no such operator: " + _op);
	    }
	} else if ((left.isTypeDouble() || left.isTypeLong()) &&
	    (right.isTypeDouble() || right.isTypeLong())) {
	  
	    // either can be long or double, use the getDouble result
	    double l = left.getDouble();
	    double r = right.getDouble();

	    switch (_op) {
		case ASTNode.G_OPERATOR_EQ:
		    if (l == r)
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		case ASTNode.G_OPERATOR_NE:
		    if (l != r)
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		case ASTNode.G_OPERATOR_LT:
		    if (l < r)
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		case ASTNode.G_OPERATOR_LE:
		    if (l <= r)
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		case ASTNode.G_OPERATOR_GT:
		    if (l > r)
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		case ASTNode.G_OPERATOR_GE:
		    if (l >= r)
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		default:
		    throw new SelectorException("unknown operator: " + _op);
	    }
	} else if (left.isTypeBoolean() && right.isTypeBoolean()) {
	    boolean l = left.getBoolean();
	    boolean r = right.getBoolean();

	    switch (_op) {
		case ASTNode.G_OPERATOR_EQ:
		    if (l == r)
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		case ASTNode.G_OPERATOR_NE:
		    if (l != r)
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		// no less-than and greater-than compare for boolean!
		default:
		    throw new SelectorException("boolean type not allowed for the op: " + _op);
	    }
	} else if (left.isTypeString() && right.isTypeString()) {
	    String l = left.getString();
	    String r = right.getString();

	    switch (_op) {
		case ASTNode.G_OPERATOR_EQ:
		    if (l.equals(r))
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		case ASTNode.G_OPERATOR_NE:
		    if (!l.equals(r))
			return(ASTLiteral.ASTLiteralTRUE);
		    else
			return(ASTLiteral.ASTLiteralFALSE);

		// no less-than and greater-than compare for string!
		default:
		    throw new SelectorException("string type not allowed for the op: " + _op);
	    }
	}

	//
	// Operands of mismatched or non-comparable types compare as FALSE.
	//
	return(ASTLiteral.ASTLiteralFALSE);
    }

    /**
     * Dumping the parsed tree.
     *
     * @param out	The printstream to print the tree on.
     * @param indent	Indentation level to indicate the tree level
     *
     */
    public void dump(PrintStream out, int indent)
    {
	_left.dump(out, indent + 1);

	for (int i = 0; i < indent; i++)
	    out.print("  ");

	switch (_op) {
	    case ASTNode.G_OPERATOR_EQ:
		out.println("(=)");
		break;

	    case ASTNode.G_OPERATOR_NE:
		out.println("(<>)");
		break;

	    case ASTNode.G_OPERATOR_LT:
		out.println("(<)");
		break;

	    case ASTNode.G_OPERATOR_LE:
		out.println("(<=)");
		break;

	    case ASTNode.G_OPERATOR_GT:
		out.println("(>)");
		break;

	    case ASTNode.G_OPERATOR_GE:
		out.println("(>=)");
		break;

	    default:
		out.println("no such operator:" + _op);
	}

	_right.dump(out, indent + 1);
    }
}
