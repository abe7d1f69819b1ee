package com.gallerel.jms.selector;

import com.gallerel.jms.selector.ast.ASTNode;
import com.gallerel.jms.selector.ast.SelectorException;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Parser for JMS message selectors. It reads the tokens of SelectorParserTokenManager and builds
 * the tree through the ASTNode factory functions, which fold literal operands as they go.
 *
 * Precedence, loosest first: OR, AND, NOT, comparison (= <> < <= > >=, [NOT] BETWEEN,
 * [NOT] LIKE with ESCAPE, [NOT] IN, IS [NOT] NULL), + and -, * and /, unary + and -.
 */
public class SelectorParser implements SelectorParserConstants
{
    private final SelectorParserTokenManager token_source;
    /**
     * Always the next unconsumed token; the constructor reads the first one.
     */
    private Token token;

    public SelectorParser(String selector)
    {
        token_source = new SelectorParserTokenManager(
            new ASCII_UCodeESC_CharStream(new StringReader(selector), 1, 1));
        // The first token is read here, so a lexical error can already come from the constructor;
        // parse catches it.
        token = token_source.getNextToken();
    }

    /**
     * Parses a whole selector. Grammar, lexical and operand errors all come back as
     * SelectorException.
     */
    public static ASTNode parse(String selector) throws SelectorException
    {
        try {
            SelectorParser parser = new SelectorParser(selector);
            ASTNode node = parser.orExpression();
            // Rejects trailing text, e.g. the b in "a = 1 b".
            parser.consume(EOF);
            return node;
        } catch (ParseException e) {
            throw new SelectorException(e, e.getMessage());
        } catch (TokenMgrError e) {
            throw new SelectorException(e, e.getMessage());
        }
    }

    /**
     * Returns the matched token and moves on. On a mismatch nothing is consumed.
     */
    private Token consume(int kind) throws ParseException
    {
        if (token.kind != kind)
            throw new ParseException("Encountered \"" + token.image + "\" at line "
                                     + token.beginLine + ", column " + token.beginColumn
                                     + ". Was expecting: " + tokenImage[kind]);
        Token t = token;
        token = token_source.getNextToken();
        return t;
    }

    private boolean accept(int kind)
    {
        if (token.kind != kind)
            return false;
        token = token_source.getNextToken();
        return true;
    }

    private ASTNode orExpression() throws ParseException
    {
        ASTNode node = andExpression();
        // Left-associative: "a OR b OR c" becomes or(or(a, b), c).
        while (accept(OR))
            node = ASTNode.makeOrNode(node, andExpression());
        return node;
    }

    private ASTNode andExpression() throws ParseException
    {
        ASTNode node = notExpression();
        while (accept(AND))
            node = ASTNode.makeAndNode(node, notExpression());
        return node;
    }

    private ASTNode notExpression() throws ParseException
    {
        // NOT applies to a whole comparison, and "NOT NOT a" nests two nodes.
        if (accept(NOT))
            return ASTNode.makeUnaryNode(notExpression(), ASTNode.G_UNARY_NOT);
        return comparison();
    }

    /**
     * At most one operator joins two operands. In "a = b = c" the second = is left over and fails
     * at consume(EOF) or at the closing parenthesis.
     */
    private ASTNode comparison() throws ParseException
    {
        ASTNode lhs = additive();
        int op;
        switch (token.kind) {
        case EQ: op = ASTNode.G_OPERATOR_EQ; break;
        case NE: op = ASTNode.G_OPERATOR_NE; break;
        case LT: op = ASTNode.G_OPERATOR_LT; break;
        case LE: op = ASTNode.G_OPERATOR_LE; break;
        case GT: op = ASTNode.G_OPERATOR_GT; break;
        case GE: op = ASTNode.G_OPERATOR_GE; break;
        case IS:
            accept(IS);
            boolean isNot = accept(NOT);
            consume(NULL);
            return ASTNode.makeIsNode(lhs, isNot);
        default:
            // This NOT belongs to BETWEEN, LIKE or IN; a leading NOT was already taken by
            // notExpression.
            boolean not = accept(NOT);
            if (accept(BETWEEN)) {
                ASTNode low = additive();
                // The bounds are additive expressions, so this AND is never read as the logical
                // one. "a BETWEEN 1 AND 2 AND b" is and(between(a, 1, 2), b).
                consume(AND);
                return ASTNode.makeBetweenNode(lhs, low, additive(), not);
            }
            if (accept(LIKE)) {
                // Pattern and escape must be string literals; escape is null when absent.
                String pattern = string(consume(STRING_LITERAL));
                String escape = accept(ESCAPE) ? string(consume(STRING_LITERAL)) : null;
                return ASTNode.makeLikeNode(lhs, ASTNode.makeLiteralNode(new String[] {pattern, escape}), not);
            }
            if (accept(IN)) {
                consume(LPAREN);
                ArrayList list = new ArrayList();
                // At least one string literal is required, and numbers are not accepted.
                list.add(string(consume(STRING_LITERAL)));
                while (accept(COMMA))
                    list.add(string(consume(STRING_LITERAL)));
                consume(RPAREN);
                return ASTNode.makeInNode(lhs, (String[])list.toArray(new String[list.size()]), not);
            }
            // A NOT followed by none of BETWEEN, LIKE or IN is a syntax error.
            if (not)
                throw new ParseException("Encountered \"" + token.image + "\" after NOT at line "
                                         + token.beginLine + ", column " + token.beginColumn
                                         + ". Was expecting BETWEEN, LIKE or IN");
            // No comparison follows, so the operand is returned as is.
            return lhs;
        }
        // Only the operator token is skipped here; the switch cases above read nothing.
        token = token_source.getNextToken();
        return ASTNode.makeRelationalNode(lhs, additive(), op);
    }

    private ASTNode additive() throws ParseException
    {
        ASTNode node = multiplicative();
        while (true) {
            if (accept(PLUS))
                node = ASTNode.makePlusNode(node, multiplicative());
            else if (accept(MINUS))
                node = ASTNode.makeMinusNode(node, multiplicative());
            else
                return node;
        }
    }

    private ASTNode multiplicative() throws ParseException
    {
        ASTNode node = unary();
        while (true) {
            if (accept(STAR))
                node = ASTNode.makeMultiplyNode(node, unary());
            else if (accept(SLASH))
                node = ASTNode.makeDivideNode(node, unary());
            else
                return node;
        }
    }

    private ASTNode unary() throws ParseException
    {
        if (accept(PLUS))
            return ASTNode.makeUnaryNode(unary(), ASTNode.G_UNARY_PLUS);
        if (accept(MINUS))
            return ASTNode.makeUnaryNode(unary(), ASTNode.G_UNARY_MINUS);
        return primary();
    }

    private ASTNode primary() throws ParseException
    {
        Token t = token;
        switch (t.kind) {
        case LPAREN:
            accept(LPAREN);
            ASTNode node = orExpression();
            consume(RPAREN);
            return node;
        case IDENTIFIER:
            accept(IDENTIFIER);
            return ASTNode.makeIdentifierNode(t.image);
        case INTEGER_LITERAL:
            accept(INTEGER_LITERAL);
            String digits = t.image;
            // Long.decode rejects the L suffix but understands 0x hex and leading-0 octal, e.g.
            // "0x1FL" gives 31. A value beyond the long range becomes a ParseException.
            if (digits.endsWith("l") || digits.endsWith("L"))
                digits = digits.substring(0, digits.length() - 1);
            try {
                return ASTNode.makeLiteralNode(Long.decode(digits).longValue());
            } catch (NumberFormatException e) {
                throw new ParseException("bad integer literal " + t.image);
            }
        case FLOATING_POINT_LITERAL:
            accept(FLOATING_POINT_LITERAL);
            // Double.parseDouble also accepts an f, F, d or D suffix.
            return ASTNode.makeLiteralNode(Double.parseDouble(t.image));
        case STRING_LITERAL:
            accept(STRING_LITERAL);
            return ASTNode.makeLiteralNode(string(t));
        case TRUE:
            accept(TRUE);
            return ASTNode.makeLiteralNode(true);
        case FALSE:
            accept(FALSE);
            return ASTNode.makeLiteralNode(false);
        case NULL:
            accept(NULL);
            // The no-argument form stands for the NULL literal.
            return ASTNode.makeLiteralNode();
        default:
            throw new ParseException("Encountered \"" + t.image + "\" at line " + t.beginLine
                                     + ", column " + t.beginColumn);
        }
    }

    /** The text of a string literal: the quotes dropped and each doubled quote made single. */
    private static String string(Token t)
    {
        String s = t.image;
        StringBuffer out = new StringBuffer();
        // For example, 'it''s' gives it's: after a quote, the next character, its double, is
        // skipped.
        for (int i = 1; i < s.length() - 1; ++i) {
            char c = s.charAt(i);
            out.append(c);
            if (c == '\'')
                ++i;
        }
        return out.toString();
    }
}
