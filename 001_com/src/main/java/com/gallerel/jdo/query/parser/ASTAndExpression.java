package com.gallerel.jdo.query.parser;

public class ASTAndExpression extends SimpleNode {
  public ASTAndExpression(int id) {
    super(id);
  }

  /**
   * Double dispatch: the visitor's overload for and-expressions handles this node.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
