package com.gallerel.jdo.query.parser;

/**
 * *, / and % leave no node; tell them apart from the tokens.
 */
public class ASTMultiplicativeExpression extends SimpleNode {
  public ASTMultiplicativeExpression(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTMultiplicativeExpression overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
