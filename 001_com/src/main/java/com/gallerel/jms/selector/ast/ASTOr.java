package com.gallerel.jms.selector.ast;

import java.io.PrintStream;

import javax.jms.Message;

/**
 * Or evaluation tree element.
 * This evaluation element evaluate to True if one of it's operands
 * evaluate to True.
 */
public class ASTOr extends ASTNode {
    private final ASTNode _left;
    private final ASTNode _right;

    /**
     * ASTOr constructor takes the two sides of the operation.
     *
     * @param left   The left hand side of an OR operation.
     * @param right  The right hand side of an OR operation.
     */
    public ASTOr(ASTNode left, ASTNode right)
    {
	_left = left; _right = right;
    }

    /**
     * Evaluate the value of the Or
     *
     * @param message  The message object for identifier lookups
     *
     * @return An ASTLiteral object resulting from the evaluation.
     *
     */
    public ASTLiteral eval(Message message) throws SelectorException {
	ASTLiteral	left;
	ASTLiteral	right;

	left = _left.eval(message);

	//
	// We'll do some short-circuiting here if the left hand
	// side makes it so.
	//
	// TRUE = TRUE OR right-hand;
	if (!left.isTypeNull() && (left.getBoolean()))
	    return(ASTLiteral.ASTLiteralTRUE);

	// only evaluate the right side if the left side was FALSE or NULL
	right = _right.eval(message);
	if (!right.isTypeNull() && (right.getBoolean()))
	    return(ASTLiteral.ASTLiteralTRUE);

	//
	// Neither side is TRUE: the result is unknown (NULL) if either
	// side is NULL, otherwise it is FALSE.
	//
	if (left.isTypeNull() || right.isTypeNull())
	    return(ASTLiteral.ASTLiteralNULL);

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

	out.println("OR");

	_right.dump(out, indent + 1);
    }

}
