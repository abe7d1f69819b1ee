package com.gallerel.jdo.query.parser;

/**
 * ~ and ! leave no node; the child is a UnaryExpression, Cast or Postfix.
 */
public class ASTUnaryExpressionNotPlusMinus extends SimpleNode {
  public ASTUnaryExpressionNotPlusMinus(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTUnaryExpressionNotPlusMinus overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
