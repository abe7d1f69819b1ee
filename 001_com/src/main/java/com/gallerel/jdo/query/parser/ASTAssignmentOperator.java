package com.gallerel.jdo.query.parser;

public class ASTAssignmentOperator extends SimpleNode {
  public ASTAssignmentOperator(int id) {
    super(id);
  }

  /**
   * Double dispatch: the visitor's overload for assignment operators handles this node.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
