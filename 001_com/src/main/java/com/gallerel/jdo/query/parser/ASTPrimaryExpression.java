package com.gallerel.jdo.query.parser;

/**
 * A PrimaryPrefix followed by zero or more PrimarySuffix children.
 */
public class ASTPrimaryExpression extends SimpleNode {
  public ASTPrimaryExpression(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTPrimaryExpression overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
