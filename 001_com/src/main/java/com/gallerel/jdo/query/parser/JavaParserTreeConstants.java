package com.gallerel.jdo.query.parser;

/**
 * Ids and names of the syntax node types.
 */
public interface JavaParserTreeConstants
{
  /**
   * Each id is the index of its name in jjtNodeName: JJTTYPE = 26 matches "Type",
   * JJTPOSTFIXEXPRESSION = 50 matches "PostfixExpression", JJTARGUMENTLIST = 59 matches
   * "ArgumentList". Changing a number here makes SimpleNode.toString print the wrong name.
   */
  public int JJTTYPE = 26;
  public int JJTPRIMITIVETYPE = 27;
  public int JJTNAME = 29;
  public int JJTEXPRESSION = 31;
  public int JJTASSIGNMENTOPERATOR = 32;
  public int JJTCONDITIONALEXPRESSION = 33;
  public int JJTCONDITIONALOREXPRESSION = 34;
  public int JJTCONDITIONALANDEXPRESSION = 35;
  public int JJTINCLUSIVEOREXPRESSION = 36;
  public int JJTEXCLUSIVEOREXPRESSION = 37;
  public int JJTANDEXPRESSION = 38;
  public int JJTEQUALITYEXPRESSION = 39;
  public int JJTINSTANCEOFEXPRESSION = 40;
  public int JJTRELATIONALEXPRESSION = 41;
  public int JJTSHIFTEXPRESSION = 42;
  public int JJTADDITIVEEXPRESSION = 43;
  public int JJTMULTIPLICATIVEEXPRESSION = 44;
  public int JJTUNARYEXPRESSION = 45;
  public int JJTPREINCREMENTEXPRESSION = 46;
  public int JJTPREDECREMENTEXPRESSION = 47;
  public int JJTUNARYEXPRESSIONNOTPLUSMINUS = 48;
  public int JJTPOSTFIXEXPRESSION = 50;
  public int JJTCASTEXPRESSION = 51;
  public int JJTPRIMARYEXPRESSION = 52;
  public int JJTPRIMARYPREFIX = 53;
  public int JJTPRIMARYSUFFIX = 54;
  public int JJTLITERAL = 55;
  public int JJTBOOLEANLITERAL = 56;
  public int JJTNULLLITERAL = 57;
  public int JJTARGUMENTS = 58;
  public int JJTARGUMENTLIST = 59;

  /**
   * SimpleNode.toString looks names up by node id, so every entry must keep its position.
   * Inserting or removing one shifts all later names away from their ids.
   */
  public String[] jjtNodeName = {
    "CompilationUnit",
    "PackageDeclaration",
    "ImportDeclaration",
    "TypeDeclaration",
    "ClassDeclaration",
    "UnmodifiedClassDeclaration",
    "ClassBody",
    "NestedClassDeclaration",
    "ClassBodyDeclaration",
    "MethodDeclarationLookahead",
    "InterfaceDeclaration",
    "NestedInterfaceDeclaration",
    "UnmodifiedInterfaceDeclaration",
    "InterfaceMemberDeclaration",
    "FieldDeclaration",
    "VariableDeclarator",
    "VariableDeclaratorId",
    "VariableInitializer",
    "ArrayInitializer",
    "MethodDeclaration",
    "MethodDeclarator",
    "FormalParameters",
    "FormalParameter",
    "ConstructorDeclaration",
    "ExplicitConstructorInvocation",
    "Initializer",
    "Type",
    "PrimitiveType",
    "ResultType",
    "Name",
    "NameList",
    "Expression",
    "AssignmentOperator",
    "ConditionalExpression",
    "ConditionalOrExpression",
    "ConditionalAndExpression",
    "InclusiveOrExpression",
    "ExclusiveOrExpression",
    "AndExpression",
    "EqualityExpression",
    "InstanceOfExpression",
    "RelationalExpression",
    "ShiftExpression",
    "AdditiveExpression",
    "MultiplicativeExpression",
    "UnaryExpression",
    "PreIncrementExpression",
    "PreDecrementExpression",
    "UnaryExpressionNotPlusMinus",
    "CastLookahead",
    "PostfixExpression",
    "CastExpression",
    "PrimaryExpression",
    "PrimaryPrefix",
    "PrimarySuffix",
    "Literal",
    "BooleanLiteral",
    "NullLiteral",
    "Arguments",
    "ArgumentList",
    "AllocationExpression",
    "ArrayDimsAndInits",
    "Statement",
    "LabeledStatement",
    "Block",
    "BlockStatement",
    "LocalVariableDeclaration",
    "EmptyStatement",
    "StatementExpression",
    "SwitchStatement",
    "SwitchLabel",
    "IfStatement",
    "WhileStatement",
    "DoStatement",
    "ForStatement",
    "ForInit",
    "StatementExpressionList",
    "ForUpdate",
    "BreakStatement",
    "ContinueStatement",
    "ReturnStatement",
    "ThrowStatement",
    "SynchronizedStatement",
    "TryStatement",
  };
}
