package com.gallerel.jms.selector.ast;

import com.gallerel.jms.selector.ParseException;

import java.io.PrintStream;

import javax.jms.Message;

/**
 * ASTNode
 *
 * ASTNode is a base class for all other nodes in the abstract syntax
 * tree.  All nodes have an eval() method to walk the tree to evalution.
 */
public abstract class ASTNode
{
    // unary node
    public final static int G_UNARY_PLUS		= 1;
    public final static int G_UNARY_MINUS	= 2;
    public final static int G_UNARY_NOT 		= 3;

    // relational operators
    public final static int G_OPERATOR_EQ	= 11;
    public final static int G_OPERATOR_NE	= 12;
    public final static int G_OPERATOR_LT	= 13;
    public final static int G_OPERATOR_LE	= 14;
    public final static int G_OPERATOR_GT	= 15;
    public final static int G_OPERATOR_GE	= 16;

    public ASTLiteral	eval(Message message) throws SelectorException
	{ throw new SelectorException("no implementation"); }

    //
    // Prints the subtree, indenting each level by the given depth
    //
    public void dump(PrintStream out, int indent)
	{ throw new RuntimeException("no implementation"); }

    // 
    // FOR OUTSIDE ROUTINES TO FIGURE OUT LITERAL NODES!
    //
    public boolean isLiteralNode()
	{ return false; }

    //
    // ASTNode factory functions for building special operational nodes.
    //
    static public final ASTNode makeIdentifierNode(String identifier) {
	return new ASTIdentifier(identifier);
    }

    /**
     * Rejects a TRUE or FALSE literal compared with anything but an identifier, then rejects
     * string or boolean literals under any operator other than = and <>; both checks look only at
     * literal operands, so identifiers are checked at evaluation time.
     */
    static public final ASTNode makeRelationalNode(ASTNode lhs, ASTNode rhs, int op) throws ParseException {
	if (lhs.isLiteralNode() && ((ASTLiteral) lhs).isTypeBoolean()
                && !(rhs instanceof ASTIdentifier)) {
            throw new ParseException("TRUE or FALSE can't be identifier");
        } else if (rhs.isLiteralNode() && ((ASTLiteral) rhs).isTypeBoolean()
                       && !(lhs instanceof ASTIdentifier)) {
            throw new ParseException("TRUE or FALSE can't be identifier");
        }

        if (op != ASTNode.G_OPERATOR_EQ && op != ASTNode.G_OPERATOR_NE) {
            if (lhs.isLiteralNode()) {
                if (((ASTLiteral)lhs).isTypeString()) {
                    throw new ParseException("operator not allowed for string");
                } else if(((ASTLiteral)lhs).isTypeBoolean()) {
                    throw new ParseException("operator not allowed for boolean");
                }
            }
            if (rhs.isLiteralNode()) {
                if(((ASTLiteral)rhs).isTypeString()) {
                    throw new ParseException("operator not allowed for string");
                } else if(((ASTLiteral)rhs).isTypeBoolean()) {
                    throw new ParseException("operator not allowed for boolean");
                }
            }
        }

	// The node is built before the folding check so that folding reuses the same eval path as
	// evaluation time and can never give a different answer.
	ASTNode relAST = new ASTRelational(lhs, rhs, op);

	// 
	// If both sides are literals, we can eval now and return the literal
	// in place of the ASTRelational node.
	//
	if (lhs.isLiteralNode() && rhs.isLiteralNode()) {
	    // eval(null) is only reached when both operands are literals, so no identifier lookup
	    // needs the message; an evaluation failure here becomes a parse error.
	    try {
                return relAST.eval(null);
            } catch (SelectorException e) {
                throw new ParseException(e.getMessage());
            }
	}

	return relAST;
    }

    /**
     * Folds AND at parse time: a FALSE literal on either side makes the whole expression FALSE
     * even when the other side is not a literal; a NULL literal never short-circuits because NULL
     * AND FALSE is still FALSE but NULL AND TRUE is NULL.
     */
    static public final ASTNode makeAndNode(ASTNode lhs, ASTNode rhs) throws ParseException {
	ASTLiteral	lit;

	try {
	    // short circuit: FALSE = FALSE AND xxxxx
	    if (lhs.isLiteralNode()) {
		// Literal nodes evaluate to themselves without a message, so eval(null) is safe to call
		// here.
		lit = lhs.eval(null);
		if (!lit.isTypeNull() && !(lit.getBoolean())) {
		    return (ASTLiteral.ASTLiteralFALSE);
		}
	    }

	    // short circuit: xxxxx AND FALSE = FALSE
	    if (rhs.isLiteralNode()) {
		lit = rhs.eval(null);
		if (!lit.isTypeNull() && !(lit.getBoolean())) {
		    return (ASTLiteral.ASTLiteralFALSE);
		}
	    }

	    // Reached only when neither literal side is FALSE, so ASTAnd decides how TRUE and NULL
	    // combine.
	    ASTNode	andAST = new ASTAnd(lhs, rhs);

	    // if both sides are literals, then we can eval during parsing
	    if (lhs.isLiteralNode() && rhs.isLiteralNode())
		return (andAST.eval(null));

	    return (andAST);
	} catch (SelectorException e) {
	    throw new ParseException(e.getMessage());
	}
    }

    /**
     * Mirror of makeAndNode: a TRUE literal on either side folds the whole OR to TRUE; a NULL
     * literal never folds because NULL OR FALSE is NULL.
     */
    static public final ASTNode makeOrNode(ASTNode lhs, ASTNode rhs) throws ParseException {
	ASTLiteral	lit;

	try {
	    // short circuit: TRUE = TRUE OR xxxxxx
	    if (lhs.isLiteralNode()) {
		lit = lhs.eval(null);
		if (!lit.isTypeNull() && lit.getBoolean())
		    return (ASTLiteral.ASTLiteralTRUE);
	    }

	    // short circuit: xxxxx OR TRUE = TRUE
	    if (rhs.isLiteralNode()) {
		lit = rhs.eval(null);
		if (!lit.isTypeNull() && lit.getBoolean())
		    return (ASTLiteral.ASTLiteralTRUE);
	    }

	    // Reached only when neither literal side is TRUE, so ASTOr decides how FALSE and NULL
	    // combine.
	    ASTNode	orAST = new ASTOr(lhs, rhs);

	    // if both sides are literals, then we can eval during parsing
	    if (lhs.isLiteralNode() && rhs.isLiteralNode())
		return (orAST.eval(null));

	    return (orAST);
	} catch (SelectorException e) {
	    throw new ParseException(e.getMessage());
	}
    }

    /**
     * Arithmetic on two literals is folded now, so a long overflow such as Long.MAX_VALUE + 1 is
     * reported as a ParseException rather than when a message is matched.
     */
    static public final ASTNode makePlusNode(ASTNode lhs, ASTNode rhs) throws ParseException {
	ASTNode plusAST = new ASTPlus(lhs, rhs);

	// 
	// If both sides are literals, we can eval now and return the literal
	// in place of the ASTPlus node.
	//
	if (lhs.isLiteralNode() && rhs.isLiteralNode()) {
	    try {
                return plusAST.eval(null);
            } catch (SelectorException e) {
                throw new ParseException(e.getMessage());
            }
	}

	return plusAST;
    }

    static public final ASTNode makeMinusNode(ASTNode lhs, ASTNode rhs) throws ParseException {
	ASTNode minusAST = new ASTMinus(lhs, rhs);

	// 
	// If both sides are literals, we can eval now and return the literal
	// in place of the ASTMinus node.
	//
	if (lhs.isLiteralNode() && rhs.isLiteralNode()) {
	    try {
                return minusAST.eval(null);
            } catch (SelectorException e) {
                throw new ParseException(e.getMessage());
            }
	}

	return minusAST;
    }

    /**
     * Only one operand exists, so a literal operand alone is enough to fold; applying - or + to a
     * string literal fails here as a parse error.
     */
    static public final ASTNode makeUnaryNode(ASTNode lhs, int unary_op) throws ParseException {
	ASTNode unaryAST = new ASTUnary(lhs, unary_op);

	// 
	// If the left hand side is a literal, we can eval the unary immediately
	// and return a literal in place of the unary node
	//
	if (lhs.isLiteralNode()) {
	    try {
                return unaryAST.eval(null);
            } catch (SelectorException e) {
                throw new ParseException(e.getMessage());
            }
	}

	return unaryAST;
    }

    static public final ASTNode makeMultiplyNode(ASTNode lhs, ASTNode rhs) throws ParseException {
	ASTNode multiplyAST = new ASTMultiply(lhs, rhs);

	// 
	// If both sides are literals, we can eval now and return the literal
	// in place of the ASTMultiply node.
	//
	if (lhs.isLiteralNode() && rhs.isLiteralNode()) {
	    try {
                return multiplyAST.eval(null);
            } catch (SelectorException e) {
                throw new ParseException(e.getMessage());
            }
	}

	return multiplyAST;
    }

    /**
     * Folding 1 / 0 turns an evaluation failure into a parse error.
     */
    static public final ASTNode makeDivideNode(ASTNode lhs, ASTNode rhs) throws ParseException {
	ASTNode divideAST = new ASTDivide(lhs, rhs);

	// 
	// If both sides are literals, we can/should eval now and return the literal
	// in place of the ASTDivide node.
	//
	if (lhs.isLiteralNode() && rhs.isLiteralNode()) {
	    try {
                return divideAST.eval(null);
            } catch (SelectorException e) {
                throw new ParseException(e.getMessage());
            }
	}

	return divideAST;
    }

    /**
     * Folded when the value being matched is a literal, whatever the pattern operand is.
     */
    static public final ASTNode makeLikeNode(ASTNode lhs, ASTNode rhs, boolean notFlag) throws ParseException {
	ASTNode			likeAST = new ASTLike(lhs, rhs, notFlag);

	// a literal left hand side can be evaluated during parsing
	if (lhs.isLiteralNode()) {
	    try {
		return likeAST.eval(null);
	    } catch (SelectorException e) {
                throw new ParseException(e.getMessage());
            }
	}

	return likeAST;
    }

    /**
     * Range bounds that are literals must be long or double, so BETWEEN 'a' AND 'z' is rejected
     * while the selector is parsed; non-literal bounds are only checked at evaluation.
     */
    static public final ASTNode makeBetweenNode(ASTNode lhs, ASTNode rhs1, ASTNode rhs2, boolean notFlag) throws ParseException {
	ASTNode betweenAST = new ASTBetween(lhs, rhs1, rhs2, notFlag);

        if (rhs1.isLiteralNode()) {
            ASTLiteral l = (ASTLiteral)rhs1;
            if (!l.isTypeDouble() && !l.isTypeLong()) {
                throw new ParseException("between operands must be arithmetic expressions");
            }
        }
        if (rhs2.isLiteralNode()) {
            ASTLiteral l = (ASTLiteral)rhs2;
            if (!l.isTypeDouble() && !l.isTypeLong()) {
                throw new ParseException("between operands must be arithmetic expressions");
            }
        }

	// literal operands can be evaluated during parsing
	if (lhs.isLiteralNode() && rhs1.isLiteralNode() && rhs2.isLiteralNode()) {
	    try {
		return betweenAST.eval(null);
	    } catch (SelectorException e) {
		throw new ParseException(e.getMessage());
	    }
	}

	return betweenAST;
    }

    /**
     * The list is kept as plain strings, so only the tested operand can be a node.
     */
    static public final ASTNode makeInNode(ASTNode lhs, String [] strings, boolean notFlag) throws ParseException {
	ASTNode			inAST = new ASTIn(lhs, strings, notFlag);

	// a literal left hand side can be evaluated during parsing
	if (lhs.isLiteralNode()) {
	    try {
		return inAST.eval(null);
	    } catch (SelectorException e) {
                throw new ParseException(e.getMessage());
            }
	}

	return inAST;
    }

    static public final ASTNode makeIsNode(ASTNode lhs, boolean notFlag) throws ParseException {
	ASTNode			isAST = new ASTIs(lhs, notFlag);

	// a literal operand can be evaluated during parsing
	if (lhs.isLiteralNode()) {
	    try {
		return isAST.eval(null);
	    } catch (SelectorException e) {
                throw new ParseException(e.getMessage());
            }
	}

	return isAST;
    }

    // LITERAL OPERATIONAL NODES!
    static public final ASTNode makeLiteralNode() {
	return ASTLiteral.ASTLiteralNULL;
    }

    static public final ASTNode makeLiteralNode(long integer) {
	return new ASTLiteral(integer);
    }

    static public final ASTNode makeLiteralNode(double dbl) {
	return new ASTLiteral(dbl);
    }

    static public final ASTNode makeLiteralNode(String string) {
	return new ASTLiteral(string);
    }

    static public final ASTNode makeLiteralNode(boolean bool) {
	if (bool)
	    return ASTLiteral.ASTLiteralTRUE;
	else
	    return ASTLiteral.ASTLiteralFALSE;
    }

    static public final ASTNode makeLiteralNode(String[] stringlist) {
	return new ASTLiteral(stringlist);
    }
}
