package com.gallerel.jdo.query.parser;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Recursive-descent parser for the expression part of the Java grammar, which is what a JDOQL
 * filter is. Each production builds the node of the same name (ASTExpression,
 * ASTConditionalOrExpression, ... ASTPrimaryPrefix, ASTName, ASTLiteral) holding the nodes of its
 * sub-productions, and every node records its first and last token.
 */
public class JavaParser implements JavaParserConstants, JavaParserTreeConstants {
  /**
   * The whole input is tokenized up front. The list is never empty, and its last entry is the only
   * EOF token.
   */
  final List tokens = new ArrayList();
  /**
   * Index of the current token; every token before it has been consumed.
   */
  int p;

  /**
   * Reads the reader to its end here, so input errors surface in the constructor rather than in
   * Filter.
   */
  public JavaParser(Reader reader) throws ParseException {
    try {
      JavaParserTokenManager tm = new JavaParserTokenManager(reader);
      Token t;
      do {
        t = tm.getNextToken();
        // Chains each token to the next, so a node's span can be walked from its first token to
        // its last.
        if (!tokens.isEmpty()) {
          ((Token) tokens.get(tokens.size() - 1)).next = t;
        }
        tokens.add(t);
      } while (t.kind != EOF);
    } catch (IOException ex) {
      // Only the message of the IOException is kept, not its cause.
      throw new ParseException(ex.getMessage());
    }
  }

  /**
   * A whole filter: one expression and nothing after it.
   */
  public SimpleNode Filter() throws ParseException {
    SimpleNode n = Expression();
    // Without this check, trailing input such as the b in "a == 1 b" would be silently dropped.
    if (kind(0) != EOF) {
      throw new ParseException(token(0), "<EOF>");
    }
    return n;
  }

  Token token(int i) {
    // Clamps to the final EOF token, so any lookahead past the end reads EOF instead of going out
    // of bounds.
    int k = Math.min(p + i, tokens.size() - 1);
    return (Token) tokens.get(k);
  }

  int kind(int i) {
    return token(i).kind;
  }

  Token consume(int kind) throws ParseException {
    if (kind(0) != kind) {
      throw new ParseException(token(0), tokenImage[kind]);
    }
    return (Token) tokens.get(p++);
  }

  /**
   * Must run before the node's first token is consumed, or the span starts too late.
   */
  SimpleNode open(SimpleNode n) {
    n.setFirstToken(token(0));
    return n;
  }

  SimpleNode close(SimpleNode n) {
    // Relies on at least one token having been consumed (p >= 1). Every production consumes one or
    // throws.
    n.setLastToken((Token) tokens.get(p - 1));
    return n;
  }

  static void add(SimpleNode parent, SimpleNode child) {
    child.jjtSetParent(parent);
    // Appends at the end, so children stay in parse order.
    parent.jjtAddChild(child, parent.jjtGetNumChildren());
  }

  boolean in(int k, int[] kinds) {
    for (int i = 0; i < kinds.length; i++) {
      if (kinds[i] == k) {
        return true;
      }
    }
    return false;
  }

  public SimpleNode Expression() throws ParseException {
    SimpleNode n = open(new ASTExpression(JJTEXPRESSION));
    add(n, ConditionalExpression());
    // The right side recurses into Expression, so assignment is right-associative: a = b = c nests
    // as a = (b = c).
    if (in(kind(0), new int[] {ASSIGN, STARASSIGN, SLASHASSIGN, REMASSIGN, PLUSASSIGN, MINUSASSIGN,
        LSHIFTASSIGN, RSIGNEDSHIFTASSIGN, RUNSIGNEDSHIFTASSIGN, ANDASSIGN, XORASSIGN, ORASSIGN})) {
      SimpleNode op = open(new ASTAssignmentOperator(JJTASSIGNMENTOPERATOR));
      // The operator node is opened before the skip, so its span is exactly that one token.
      p++;
      add(n, close(op));
      add(n, Expression());
    }
    return close(n);
  }

  SimpleNode ConditionalExpression() throws ParseException {
    SimpleNode n = open(new ASTConditionalExpression(JJTCONDITIONALEXPRESSION));
    add(n, ConditionalOrExpression());
    if (kind(0) == HOOK) {
      consume(HOOK);
      // The middle part is a full Expression and the last a ConditionalExpression, so a ? b : c ?
      // d : e groups as a ? b : (c ? d : e).
      add(n, Expression());
      consume(COLON);
      add(n, ConditionalExpression());
    }
    return close(n);
  }

  interface Operand {
    SimpleNode parse() throws ParseException;
  }

  /**
   * operand ( op operand )* for the left-associative binary levels.
   */
  SimpleNode binary(SimpleNode n, int[] operators, Operand operand) throws ParseException {
    // Looping instead of recursing keeps the level flat and left-to-right: a - b - c gives one
    // node with three operand children.
    open(n);
    add(n, operand.parse());
    while (in(kind(0), operators)) {
      // The operator token gets no node; only the parent's span records which one it was.
      p++;
      add(n, operand.parse());
    }
    return close(n);
  }

  SimpleNode ConditionalOrExpression() throws ParseException {
    return binary(new ASTConditionalOrExpression(JJTCONDITIONALOREXPRESSION), new int[] {SC_OR},
      new Operand() { public SimpleNode parse() throws ParseException { return ConditionalAndExpression(); } });
  }

  SimpleNode ConditionalAndExpression() throws ParseException {
    return binary(new ASTConditionalAndExpression(JJTCONDITIONALANDEXPRESSION), new int[] {SC_AND},
      new Operand() { public SimpleNode parse() throws ParseException { return InclusiveOrExpression(); } });
  }

  SimpleNode InclusiveOrExpression() throws ParseException {
    return binary(new ASTInclusiveOrExpression(JJTINCLUSIVEOREXPRESSION), new int[] {BIT_OR},
      new Operand() { public SimpleNode parse() throws ParseException { return ExclusiveOrExpression(); } });
  }

  SimpleNode ExclusiveOrExpression() throws ParseException {
    return binary(new ASTExclusiveOrExpression(JJTEXCLUSIVEOREXPRESSION), new int[] {XOR},
      new Operand() { public SimpleNode parse() throws ParseException { return AndExpression(); } });
  }

  SimpleNode AndExpression() throws ParseException {
    return binary(new ASTAndExpression(JJTANDEXPRESSION), new int[] {BIT_AND},
      new Operand() { public SimpleNode parse() throws ParseException { return EqualityExpression(); } });
  }

  SimpleNode EqualityExpression() throws ParseException {
    return binary(new ASTEqualityExpression(JJTEQUALITYEXPRESSION), new int[] {EQ, NE},
      new Operand() { public SimpleNode parse() throws ParseException { return InstanceOfExpression(); } });
  }

  SimpleNode InstanceOfExpression() throws ParseException {
    SimpleNode n = open(new ASTInstanceOfExpression(JJTINSTANCEOFEXPRESSION));
    add(n, RelationalExpression());
    // Only one instanceof is taken. A second one stops the expression, and Filter then rejects it
    // at the EOF check.
    if (kind(0) == INSTANCEOF) {
      consume(INSTANCEOF);
      add(n, Type());
    }
    return close(n);
  }

  SimpleNode RelationalExpression() throws ParseException {
    return binary(new ASTRelationalExpression(JJTRELATIONALEXPRESSION), new int[] {LT, GT, LE, GE},
      new Operand() { public SimpleNode parse() throws ParseException { return ShiftExpression(); } });
  }

  SimpleNode ShiftExpression() throws ParseException {
    return binary(new ASTShiftExpression(JJTSHIFTEXPRESSION), new int[] {LSHIFT, RSIGNEDSHIFT, RUNSIGNEDSHIFT},
      new Operand() { public SimpleNode parse() throws ParseException { return AdditiveExpression(); } });
  }

  SimpleNode AdditiveExpression() throws ParseException {
    return binary(new ASTAdditiveExpression(JJTADDITIVEEXPRESSION), new int[] {PLUS, MINUS},
      new Operand() { public SimpleNode parse() throws ParseException { return MultiplicativeExpression(); } });
  }

  SimpleNode MultiplicativeExpression() throws ParseException {
    return binary(new ASTMultiplicativeExpression(JJTMULTIPLICATIVEEXPRESSION), new int[] {STAR, SLASH, REM},
      new Operand() { public SimpleNode parse() throws ParseException { return UnaryExpression(); } });
  }

  SimpleNode UnaryExpression() throws ParseException {
    // A sign recurses into UnaryExpression, so - - x nests two nodes.
    if (kind(0) == PLUS || kind(0) == MINUS) {
      SimpleNode n = open(new ASTUnaryExpression(JJTUNARYEXPRESSION));
      p++;
      add(n, UnaryExpression());
      return close(n);
    }
    // ++ and -- apply to a PrimaryExpression only, not to another unary expression.
    if (kind(0) == INCR || kind(0) == DECR) {
      SimpleNode n = open(kind(0) == INCR
        ? (SimpleNode) new ASTPreIncrementExpression(JJTPREINCREMENTEXPRESSION)
        : new ASTPreDecrementExpression(JJTPREDECREMENTEXPRESSION));
      p++;
      add(n, PrimaryExpression());
      return close(n);
    }
    // Even an unsigned operand gets a UnaryExpression wrapper, so visitors always find this level
    // in the tree.
    SimpleNode n = open(new ASTUnaryExpression(JJTUNARYEXPRESSION));
    add(n, UnaryExpressionNotPlusMinus());
    return close(n);
  }

  SimpleNode UnaryExpressionNotPlusMinus() throws ParseException {
    SimpleNode n = open(new ASTUnaryExpressionNotPlusMinus(JJTUNARYEXPRESSIONNOTPLUSMINUS));
    if (kind(0) == TILDE || kind(0) == BANG) {
      p++;
      add(n, UnaryExpression());
    } else if (castAhead()) {
      add(n, CastExpression());
    } else {
      add(n, PostfixExpression());
    }
    return close(n);
  }

  /**
   * Shared by castAhead and Type so both accept the same primitive keywords.
   */
  static final int[] PRIMITIVES = {BOOLEAN, CHAR, BYTE, SHORT, INT, LONG, FLOAT, DOUBLE};

  /**
   * "(" primitive type, or "(" Name ("[" "]")* ")" followed by something that starts an operand.
   */
  boolean castAhead() {
    // Moves no tokens, because p is never changed. Reads past the end see EOF, so the loops below
    // always stop.
    if (kind(0) != LPAREN) {
      return false;
    }
    // A primitive after "(" always means a cast, as in (int) x.
    if (in(kind(1), PRIMITIVES)) {
      return true;
    }
    if (kind(1) != IDENTIFIER) {
      return false;
    }
    int i = 2;
    // Walks a dotted name such as (a.b.C[][]) without building nodes.
    while (kind(i) == DOT && kind(i + 1) == IDENTIFIER) {
      i += 2;
    }
    while (kind(i) == LBRACKET && kind(i + 1) == RBRACKET) {
      i += 2;
    }
    if (kind(i) != RPAREN) {
      return false;
    }
    // + and - are not in this list, so (a) - b stays a subtraction rather than a cast of -b.
    return in(kind(i + 1), new int[] {TILDE, BANG, LPAREN, IDENTIFIER, THIS, SUPER, NEW,
      INTEGER_LITERAL, FLOATING_POINT_LITERAL, CHARACTER_LITERAL, STRING_LITERAL, TRUE, FALSE, NULL});
  }

  SimpleNode CastExpression() throws ParseException {
    SimpleNode n = open(new ASTCastExpression(JJTCASTEXPRESSION));
    consume(LPAREN);
    add(n, Type());
    consume(RPAREN);
    // The operand is a full UnaryExpression, so (int) -x is accepted.
    add(n, UnaryExpression());
    return close(n);
  }

  SimpleNode PostfixExpression() throws ParseException {
    SimpleNode n = open(new ASTPostfixExpression(JJTPOSTFIXEXPRESSION));
    add(n, PrimaryExpression());
    // A postfix ++ or -- is consumed without a node of its own.
    if (kind(0) == INCR || kind(0) == DECR) {
      p++;
    }
    return close(n);
  }

  SimpleNode PrimaryExpression() throws ParseException {
    SimpleNode n = open(new ASTPrimaryExpression(JJTPRIMARYEXPRESSION));
    add(n, PrimaryPrefix());
    // For a.b(c)[0].d, Name takes a.b and then three suffixes follow: (c), [0] and .d.
    while (kind(0) == DOT || kind(0) == LBRACKET || kind(0) == LPAREN) {
      add(n, PrimarySuffix());
    }
    return close(n);
  }

  SimpleNode PrimaryPrefix() throws ParseException {
    SimpleNode n = open(new ASTPrimaryPrefix(JJTPRIMARYPREFIX));
    switch (kind(0)) {
    case INTEGER_LITERAL:
    case FLOATING_POINT_LITERAL:
    case CHARACTER_LITERAL:
    case STRING_LITERAL:
    case TRUE:
    case FALSE:
    case NULL:
      add(n, Literal());
      break;
    case THIS:
      // "this" gets no child node; visitors must check the prefix's tokens.
      consume(THIS);
      break;
    case SUPER:
      // super.name gets no child node; the identifier is only in the span.
      consume(SUPER);
      consume(DOT);
      consume(IDENTIFIER);
      break;
    case LPAREN:
      consume(LPAREN);
      // A full Expression is parsed inside the parentheses, so an assignment is allowed there.
      add(n, Expression());
      consume(RPAREN);
      break;
    case IDENTIFIER:
      // Name is greedy, so a.b.c becomes one ASTName rather than a name followed by suffixes.
      add(n, Name());
      break;
    default:
      // This text is reported as what was expected at the offending token.
      throw new ParseException(token(0), "a literal, a name, \"this\", \"super\" or \"(\"");
    }
    return close(n);
  }

  SimpleNode PrimarySuffix() throws ParseException {
    SimpleNode n = open(new ASTPrimarySuffix(JJTPRIMARYSUFFIX));
    if (kind(0) == DOT) {
      consume(DOT);
      // Handles Outer.this: Name stops before ".this" because its loop needs an identifier after
      // the dot.
      if (kind(0) == THIS) {
        consume(THIS);
      } else {
        consume(IDENTIFIER);
      }
    } else if (kind(0) == LBRACKET) {
      consume(LBRACKET);
      add(n, Expression());
      consume(RBRACKET);
    } else {
      // Only reached on "(", because PrimaryExpression loops only on ".", "[" or "(".
      add(n, Arguments());
    }
    return close(n);
  }

  SimpleNode Literal() throws ParseException {
    SimpleNode n = open(new ASTLiteral(JJTLITERAL));
    // Only reached from PrimaryPrefix on a literal kind, so the else branch covers number, char
    // and string tokens.
    if (kind(0) == TRUE || kind(0) == FALSE) {
      SimpleNode b = open(new ASTBooleanLiteral(JJTBOOLEANLITERAL));
      p++;
      add(n, close(b));
    } else if (kind(0) == NULL) {
      SimpleNode b = open(new ASTNullLiteral(JJTNULLLITERAL));
      p++;
      add(n, close(b));
    } else {
      // These literals get no child; their value has to be read from the token.
      p++;
    }
    return close(n);
  }

  SimpleNode Arguments() throws ParseException {
    SimpleNode n = open(new ASTArguments(JJTARGUMENTS));
    consume(LPAREN);
    // An empty call such as f() gets no ArgumentList child at all.
    if (kind(0) != RPAREN) {
      SimpleNode list = open(new ASTArgumentList(JJTARGUMENTLIST));
      add(list, Expression());
      while (kind(0) == COMMA) {
        consume(COMMA);
        add(list, Expression());
      }
      add(n, close(list));
    }
    consume(RPAREN);
    return close(n);
  }

  /**
   * IDENTIFIER ("." IDENTIFIER)*, taking a dotted path as one name.
   */
  SimpleNode Name() throws ParseException {
    SimpleNode n = open(new ASTName(JJTNAME));
    consume(IDENTIFIER);
    // The kind(1) check leaves "." followed by "this" for PrimarySuffix.
    while (kind(0) == DOT && kind(1) == IDENTIFIER) {
      consume(DOT);
      consume(IDENTIFIER);
    }
    return close(n);
  }

  SimpleNode Type() throws ParseException {
    SimpleNode n = open(new ASTType(JJTTYPE));
    if (in(kind(0), PRIMITIVES)) {
      SimpleNode t = open(new ASTPrimitiveType(JJTPRIMITIVETYPE));
      p++;
      add(n, close(t));
    } else {
      add(n, Name());
    }
    // Array brackets add no node; the dimensions show only in the span.
    while (kind(0) == LBRACKET) {
      consume(LBRACKET);
      consume(RBRACKET);
    }
    return close(n);
  }
}
