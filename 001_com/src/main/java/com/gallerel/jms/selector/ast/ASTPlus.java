package com.gallerel.jms.selector.ast;

import java.io.PrintStream;

import javax.jms.Message;

/**
 * Plus evaluation tree element.
 * This evaluation element is the result of applying
 * the Plus operator on two arithmatical expressions. 
 */
public class ASTPlus extends ASTNode {
    private ASTNode	_left;
    private ASTNode	_right;

    /**
     * ASTPlus constructor takes the two sides of the operation.
     *
     * @param left   The left hand side of an PLUS operation.
     * @param right  The right hand side of an PLUS operation.
     */
    public ASTPlus(ASTNode left, ASTNode right)
    {
	_left = left; _right = right;
    }

    /**
     * Evaluate the value of the Plus
     *
     * @param message  The message object for identifier lookups
     *
     * @return An ASTLiteral object resulting from the evaluation.
     *
     */
    public ASTLiteral eval(Message message) throws SelectorException {
	ASTLiteral	left;
	ASTLiteral	right;

	// get the result
	left = _left.eval(message);
	right = _right.eval(message);

	if (left.isTypeLong() && right.isTypeLong()) {
	    long l = left.getLong();
	    long r = right.getLong();

	    // reject sums that would overflow a long
	    if (r > 0) {
		if (l > Long.MAX_VALUE - r)
		    throw new SelectorException("OVERFLOW: " + l + "+" + r);
	    } else
		if (l < Long.MIN_VALUE - r)
		    throw new SelectorException("OVERFLOW: " + l + "+" + r);

	    return(new ASTLiteral(l + r));
	} else {
	    // Mixing a long with a double, or any non-numeric operand, takes this branch; getDouble
	    // decides what a non-number yields.
	    return(new ASTLiteral(left.getDouble() + right.getDouble()));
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
	_left.dump(out, indent + 1);

	for (int i = 0; i < indent; i++)
	    out.print("  ");

	out.println("(+)");

	_right.dump(out, indent + 1);
    }
}
