package com.gallerel.jdo.query.parser;

/**
 * Its one child is a PrimaryExpression, not a full unary expression.
 */
public class ASTPreIncrementExpression extends SimpleNode {
  public ASTPreIncrementExpression(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTPreIncrementExpression overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
