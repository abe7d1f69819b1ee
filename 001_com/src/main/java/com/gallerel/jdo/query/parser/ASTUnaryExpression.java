package com.gallerel.jdo.query.parser;

/**
 * Also wraps an unsigned operand, so one exists even without + or -.
 */
public class ASTUnaryExpression extends SimpleNode {
  public ASTUnaryExpression(int id) {
    super(id);
  }

  /**
   * The sign, if any, is the first token, not a child.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
