package com.gallerel.jdo.query.parser;

/**
 * A trailing ++ or -- is only in the span, not a child.
 */
public class ASTPostfixExpression extends SimpleNode {
  public ASTPostfixExpression(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTPostfixExpression overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
