package com.gallerel.jdo.query.parser;

public class ASTBlock extends SimpleNode {
  public ASTBlock(int id) {
    super(id);
  }

  /**
   * Double dispatch: the visitor's overload for blocks handles this node.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
