package com.gallerel.jdo.query.parser;

public class ASTArgumentList extends SimpleNode {
  public ASTArgumentList(int id) {
    super(id);
  }

  /**
   * Double dispatch: the visitor's overload for argument lists handles this node.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
