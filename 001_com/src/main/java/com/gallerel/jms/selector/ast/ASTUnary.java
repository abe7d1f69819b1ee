package com.gallerel.jms.selector.ast;

import java.io.PrintStream;

import javax.jms.Message;

/**
 * Unary evaluation tree element.
 * This evaluation element is the result of a unary operation
 * on an operand.
 */
public class ASTUnary extends ASTNode {
    private final ASTNode _node;
    private final int _op;

    /**
     * ASTUnary constructor takes the operand.
     *
     * @param node   The operand of the operation.
     * @param op     The unary operator.
     */
    public ASTUnary(ASTNode node, int op)
    {
	_node = node; _op = op;
    }

    /**
     * Evaluate the value of the unary
     *
     * @param message  The message object for identifier lookups
     *
     * @return An ASTLiteral object resulting from the evaluation.
     *
     */
    public ASTLiteral eval(Message message) throws SelectorException {
	// Prints the operator before its operand, unlike the binary nodes, which print it between
	// their two children.
	ASTLiteral	lit = _node.eval(message);

	switch (_op) {
	    case ASTNode.G_UNARY_PLUS:
		if (lit.isTypeLong())
		    return(lit);
		else if (lit.isTypeDouble())
		    return(lit);
		else
		    throw new SelectorException(" + is not allowed on non numbers");

	    case ASTNode.G_UNARY_MINUS:
		// Negating Long.MIN_VALUE wraps back to Long.MIN_VALUE; no overflow check is made here.
		if (lit.isTypeLong())
		    return(new ASTLiteral(-(lit.getLong())));
		else if (lit.isTypeDouble())
		    return(new ASTLiteral(-(lit.getDouble())));
		else
		    throw new SelectorException("- is not allowed on non numbers");

	    // NOT NULL stays NULL so that three-valued logic holds; any other non-boolean value is an
	    // error.
	    case ASTNode.G_UNARY_NOT:
		if (lit.isTypeNull())
		    return(ASTLiteral.ASTLiteralNULL);
		else if (!(lit.isTypeBoolean()))
		    throw new SelectorException("NOT only allowed on boolean");

		return(lit.getBoolean() ? ASTLiteral.ASTLiteralFALSE : ASTLiteral.ASTLiteralTRUE);

	    default:
		throw new SelectorException("no such operator: " + _op);
	}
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
	for (int i = 0; i < indent; i++)
	    out.print("  ");

	switch(_op) {
	    case ASTNode.G_UNARY_PLUS:
		out.println("(U+)");
		break;

	    case ASTNode.G_UNARY_MINUS:
		out.println("(U-)");
		break;

	    case ASTNode.G_UNARY_NOT:
		out.println("(NOT)");
		break;

	    default:
		out.println("no such operator:" + _op);
	}

	_node.dump(out, indent + 1);
    }
}
