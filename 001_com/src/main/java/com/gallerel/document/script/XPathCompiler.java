/*
 * Translates one XPath select expression or match pattern at a time into Java statements appended
 * to the body of a generated method. compileXPath runs the Xalan parser and copies the resulting
 * op map and token queue into the inherited OpMap fields. compile then walks that map recursively
 * from position 0, dispatching on each op code to a method that first compiles its children and
 * then emits one assignment. Most of these methods return the name of a local XValue variable that
 * holds their result in the generated code, and a parent reads its children through those names.
 * Temporary names are recycled through the m_varNames stack once their values have been consumed,
 * and a few helper locals are declared lazily once per method. setJMethod must run before any code
 * is emitted, and reset must run before switching to another method, because the counter, the pool
 * and the cached helper names all belong to the current JMethod.
 */
package com.gallerel.document.script;

import com.gallerel.document.common.codebuilder.JCode;
import com.gallerel.document.common.codebuilder.JMethod;
import com.gallerel.document.common.codebuilder.JVariable;
import com.gallerel.document.xpath.NamespaceResolver;

import javax.xml.transform.TransformerException;

import org.apache.xalan.templates.FuncDocument;
import org.apache.xalan.templates.FuncFormatNumb;
import org.apache.xml.utils.QName;
import org.apache.xml.utils.StringVector;
import org.apache.xpath.compiler.FunctionTable;
import org.apache.xpath.compiler.OpCodes;
import org.apache.xpath.compiler.OpMap;
import org.apache.xpath.compiler.XPathParser;
import org.apache.xpath.functions.Function;
import org.apache.xpath.objects.XNumber;
import org.apache.xpath.objects.XString;
import org.w3c.dom.Element;

/**
 * Compiles XPath expressions into generated Java code
 * <p>This class provides the engine for turning XPath expressions into
 * Java statements added to the methods of a generated script.
 *
 * @see com.gallerel.document.script.ScriptCompiler
 */
class XPathCompiler extends OpMap {

    /**
     * Element names that compileSetVar compares against the resolved tag of the declaring element:
     * a match on NF_VARIABLE makes the variable assignable, and NF_GLOBAL or CONTEXT makes it
     * global. CONTEXT has a null namespace, so it matches an unprefixed context tag, because
     * getQName builds a QName with a null namespace for any name without a prefix.
     */
    private static QName NF_VARIABLE = new QName("http://www.gallerel.com/xmlns/xslt/200104/NF", "variable");
    private static QName NF_GLOBAL   = new QName("http://www.gallerel.com/xmlns/xslt/200104/NF", "global");
    private static QName CONTEXT     = new QName(null, "context");
    private static QName XSL_VARIABLE = new QName("http://www.w3.org/XSL/Transform", "variable");
    
    /** 
     *  The ScriptCompiler that instantiated this XPathCompiler
     */
    private ScriptCompiler m_owner = null;
    
    /**
     *  the cache of available variable names
     */
    private StringVector m_varNames = null;
    
    /**
     * The method currently receiving the compiled XPath code
     */
    private JMethod m_jmethod = null;
    
    /**
     * The number of local XValue variables created so far
     */
    private int m_numVars;
    
    /**
     * The name of the current xvar reference
     */
    private String m_xvarRef = null;
    
    /**
     * The name of the current QName reference
     */
    private String m_qnameRef = null;

    /**
     *  The name of the string buffer reference
     */
    private String m_sbRef = null;

    /**
     *  true if extra XPath functions have been installed
     */
    private static boolean m_xpathFuncInited = false;

    /**
     * Creates a new XPathCompiler with the given ScriptCompiler as its owner
     */
    protected XPathCompiler(ScriptCompiler owner) {
        // The owner supplies the error handler, the namespace resolver, the import list and the
        // variable registry, so every later method depends on it being present.
        if (owner==null)
            throw new IllegalArgumentException("Owner ScriptCompiler is null");
        
        // The pool starts empty and the counter at 0, so the first generated local of a method is
        // localXValue1.
        m_varNames = new StringVector();
        m_numVars = 0;
        m_owner = owner;

        // Installing these into Xalan's static FunctionTable lets the parser give document() and
        // format-number() function IDs. compileFunction later recognizes them in its default
        // branch by the class of the table entry rather than by a fixed ID constant.
        if (!m_xpathFuncInited)
        {
          synchronized (this) {
            FunctionTable.installFunction("document", new FuncDocument());
            FunctionTable.installFunction("format-number", new FuncFormatNumb());
          }
        }
    }

    /**
     * Returns the local variable name containing the XValue result 
     */
    protected String compileXPath(boolean isSelect, String xpath, Element ctxNode) 
        throws TransformerException {
            
        // The handler receives this class's own argument errors and is also handed to the Xalan
        // parser and compiler as their error listener, so syntax errors in the expression reach
        // the same place.
        ScriptCompileErrorHandler handler = m_owner.getErrorHandler();
        
        if ((xpath == null) || (xpath.trim().length() == 0))
            handler.illegalArgumentError(1103, null, null, null);
        
        if (ctxNode == null)
            handler.illegalArgumentError(1104, null, null, null);
            
        XPathParser parser = new XPathParser(handler, null);
        org.apache.xpath.compiler.Compiler compiler = new org.apache.xpath.compiler.Compiler(handler, null);
        // Namespace prefixes in the expression are resolved through the owner's resolver, with
        // ctxNode set as its context node before parsing starts.
        NamespaceResolver resolver = m_owner.getNamespaceResolver();
        resolver.setNSContextNode(ctxNode);
        // A select is parsed with the expression grammar and a pattern with the match-pattern
        // grammar; the resulting op map starts with OP_XPATH or OP_MATCHPATTERN respectively, and
        // compile unwraps both.
        if (isSelect)
            parser.initXPath(compiler, xpath, resolver);
        else
            parser.initMatchPattern(compiler, xpath, resolver);
        
        // Copying the pattern, tokens and map into the inherited OpMap fields lets
        // getFirstChildPos, getNextOpPos and the direct m_opMap and m_tokenQueue reads below walk
        // this expression. Each call overwrites the previous expression, so code generation for
        // one expression must finish before the next one starts.
        super.m_currentPattern = compiler.getPatternString();
        super.m_tokenQueue = compiler.getTokenQueue();
        super.m_opMap = compiler.getOpMap();
        
        parser = null;
        compiler = null;
        // Position 0 holds the root op, and the name returned is the local that holds the whole
        // expression's value.
        return compile(0, ctxNode);
    }
    
    /**
     * Generates the code returning the result of an XPath select
     *
     * @param jmethod The JMethod currently being implemented
     * @param xpath The XPath expression to be evaluated
     * @param nsContext The context node from which namespace prefixes
     * referenced in the XPath might be resolved
     */ 
    protected void compileSelect(JMethod jmethod, String xpath, Element nsContext) 
        throws TransformerException, IllegalArgumentException {
            
        if (jmethod == null)
            m_owner.getErrorHandler().illegalArgumentError(1102,
                                                           null, null, null);
        
        // setJMethod has to run before compileXPath, because getVarName and the helper-name
        // methods declare their locals on m_jmethod.
        setJMethod(jmethod);

        // The value's local is handed to addReturn, which converts it to the method's declared
        // return type.
        addReturn(compileXPath(true, xpath, nsContext), m_jmethod);
    }
    
    /**
     * Generates the code returning the result of an XPath match pattern
     *
     * @param jmethod The JMethod currently being implemented
     * @param xpath The XPath expression to be evaluated
     * @param nsContext The context node from which namespace prefixes
     * referenced in the XPath might be resolved
     */ 
    protected void compileMatch(JMethod jmethod, String xpath, Element nsContext) 
        throws TransformerException, IllegalArgumentException {
        
        if (jmethod == null)
            m_owner.getErrorHandler().illegalArgumentError(1102,
                                                           null, null, null);
            
        setJMethod(jmethod);
        addReturn(compileXPath(false, xpath, nsContext), m_jmethod);
    }
    
    /**
     *
     * Creates instantiation of an XVariable and pushes it onto the 
     * variable stack
     *
     */ 
    protected void compileSetVar(JMethod jmethod, String varName, String xpath, Element nsContext)
        throws TransformerException, IllegalArgumentException {
        
        if (jmethod == null)
            m_owner.getErrorHandler().illegalArgumentError(1102,
                                                           null, null, null);
        if ((varName == null) || (varName.trim().length() == 0))
            m_owner.getErrorHandler().illegalArgumentError(1106,
                                                           null, null, null);
            
        setJMethod(jmethod);
        
        // The value expression is compiled first, so its statements come before the XVariable
        // construction that refers to its result local.
        String xvalueRef = compileXPath(true, xpath, nsContext);
        // varName may carry a prefix, which is resolved against the same element that supplied the
        // XPath's namespaces.
        QName varQName = getQName(varName, nsContext);
        
        boolean isGlobal = false;
        boolean isAssignable = false;
                        
        // The flags come from nsContext's own tag, so nsContext serves both as the namespace
        // context and as the element that declares the variable. An unprefixed tag resolves to a
        // null namespace.
        String tagName = nsContext.getTagName();
        QName elemQName = getQName(tagName, nsContext);
        if (elemQName.equals(NF_VARIABLE))
            isAssignable = true;
        else if (elemQName.equals(NF_GLOBAL) || elemQName.equals(CONTEXT))
            isGlobal = true;
        
        // The variable is registered with the owner at compile time, before any code for it is
        // emitted.
        m_owner.addXVariable(varQName, isGlobal);
        
        String xvarRef = getXVarRefName();
        m_owner.addImport("org.apache.xml.utils.QName");
        JCode body = m_jmethod.getBody();
        // For an unprefixed variable x whose value is in localXValue1, declared by an assignable
        // element, the emitted pair reads localXVar = new XVariable(new QName(null, "x"),
        // localXValue1, true); followed by
        // getXContext().getVariableStack().pushVariable(localXVar, false);
        body.add(xvarRef);
        body.add(" = new XVariable(new QName(");
        body.add(toJavaLiteral(varQName.getNamespaceURI()));
        body.add(", ");
        body.add(toJavaLiteral(varQName.getLocalName()));
        body.add(")");
        body.add(", ");
        body.add(xvalueRef);
        body.add(", ");
        body.add(String.valueOf(isAssignable));
        body.addln(");");
        body.add("getXContext().getVariableStack().pushVariable(");
        body.add(xvarRef);
        body.add(", ");
        body.add(String.valueOf(isGlobal));
        body.addln(");");
    }

    /**
     * Emits a return statement that converts the XValue local to the method's declared return
     * type. When the type is null or void, nothing is written, and the value simply stays in its
     * local.
     */
    protected void addReturn(String xvalueRef, JMethod jmethod) 
        throws TransformerException, IllegalArgumentException {
            
        if (jmethod == null)
            m_owner.getErrorHandler().illegalArgumentError(1102,
                                                           null, null, null);
        
        String returnType = jmethod.getReturnType();
        
        if (returnType != null && !returnType.equals("void")) {
            JCode body = jmethod.getBody();
            // Interning lets the chain below compare with == against string literals, which Java
            // interns. Without it, an equal but separately built type string would fall through to
            // the error branch.
            returnType = returnType.intern();
            body.add("return ");

            if (returnType == "XValue")
                body.add(xvalueRef);
            else if (returnType == "double") {
                body.add(xvalueRef);
                body.add(".toNum()");
            }
            else if (returnType == "Double" || returnType == "XNumber") {
                body.add("new ");
                body.add(returnType);
                body.add("(");
                body.add(xvalueRef);
                body.add(".toNum())");
            }
            else if (returnType == "boolean") {
                body.add(xvalueRef);
                body.add(".toBool()");
            }
            else if (returnType == "Boolean" || returnType == "XBoolean") {
                body.add("new ");
                body.add(returnType);
                body.add("(");
                body.add(xvalueRef);
                body.add(".toBool())");
            }
            else if (returnType == "String") {
                body.add(xvalueRef);
                body.add(".toStr()");
            }
            else if (returnType == "char[]"){
                body.add(xvalueRef);
                body.add(".toStr().toCharArray()");
            }
            else if (returnType == "byte[]"){
                body.add(xvalueRef);
                body.add(".toStr().getBytes()");
            }
            else if (returnType == "DocumentFragment" || returnType == "Node") {
                body.add(xvalueRef);
                body.add(".toRTFragment(getXContext())");
            }
            else if (returnType == "NodeIterator") {
                body.add(xvalueRef);
                body.add(".toNodeSet(getXContext())");
            }
            else if (returnType == "NodeList") {
                body.add(xvalueRef);
                body.add(".toNodeList(getXContext())");
            }
            else if (returnType == "XObject") {
                body.add(xvalueRef);
                body.add(".toXObject()");
            }
            else if (returnType == "Object") {
                body.add(xvalueRef);
                body.add(".toObject()");
            }
            else if (returnType == "XString") {
                body.add("new XString(");
                body.add(xvalueRef);
                body.add(".toStr())");
            }
            else if (returnType == "XRTreeFrag") {
                body.add("new XRTreeFrag(");
                body.add(xvalueRef);
                body.add(".toRTFragment(getContext()))");
            }
            else if (returnType == "XNodeSet") {
                body.add("new XNodeSet(");
                body.add(xvalueRef);
                body.add(".toNodeSet(getContext()))");
            }
            else if (returnType == "int" || returnType == "long" || returnType == "short") {
                body.add("(");
                body.add(returnType);
                body.add(")");
                body.add("(");
                body.add(xvalueRef);
                body.add(".toNum())");
            }
            else
                m_owner.getErrorHandler().error(1011, 
                                                returnType, null, null);
            body.addln(";");
        }
    }

    /**
     * Returns a free local XValue name. When the pool is not empty, it takes the most recently
     * released name. Otherwise it declares a new localXValueN on the current method: with an empty
     * pool and m_numVars at 2, the counter becomes 3 and localXValue3 is declared and returned.
     * m_jmethod must be set before the first call.
     */
    protected  String getVarName() {
        if (m_varNames.size() > 0)
            return m_varNames.pop();
        
        m_numVars++;
        String newVarName = "localXValue" + m_numVars;
        String initVal = null;
        JVariable jvar = new JVariable(4, "XValue", newVarName, initVal, null);
        m_jmethod.addVariable(jvar);
        return newVarName;
    }

    /**
     * Splits a possibly prefixed name at its first colon and resolves the prefix through the
     * owner's resolver against nsContext. For "nf:global" the prefix is nf and the local part is
     * global. For "x" there is no prefix, and a QName with a null namespace is built from the
     * whole trimmed string. qname must not be null, since it is trimmed first.
     */
    protected QName getQName(String qname, Element nsContext)
        throws TransformerException {
            
        qname = qname.trim();
        String prefix = "";
        String localName = qname;
        
        int index = qname.indexOf(':');
        
        if (index >= 0) {
            prefix = qname.substring(0, index);
            localName = qname.substring(index+1);
        }
        
        String nsURI = null;
        
        if (prefix.length() == 0)
            return new QName(nsURI, qname);
        
        NamespaceResolver resolver = m_owner.getNamespaceResolver();
        nsURI = resolver.getNamespaceForPrefix(prefix, nsContext);
        
        // A prefix the resolver cannot map is reported with the prefix as the detail.
        if (nsURI == null)
            m_owner.getErrorHandler().error(1020,
                                            prefix, null, null);
        return new QName(nsURI, prefix, localName);
    }

    /**
     * Writes a string as a Java string literal for the generated source, or null when it is null.
     */
    private static String toJavaLiteral(String s) {
        // A null string becomes the Java keyword null, which lets namespace URIs that are absent
        // pass straight into generated QName constructors.
        if (s == null)
            return "null";
        StringBuffer sb = new StringBuffer("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Quotes and backslashes are preceded by a backslash so that they stay inside the
            // literal.
            if (c == '"' || c == '\\')
                sb.append('\\').append(c);
            else if (c < 0x20 || c == 0x7f) {
                String oct = Integer.toOctalString(c);
                sb.append('\\');
                for (int j = oct.length(); j < 3; j++)
                    sb.append('0');
                sb.append(oct);
            }
            else if (c > 0x7f) {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++)
                    sb.append('0');
                sb.append(hex);
            }
            else
                sb.append(c);
        }
        return sb.append('"').toString();
    }

    /**
     * Declares the single shared XVariable local on first use in a method and returns the cached
     * name after that. reset forgets the name so that the next method declares its own.
     */
    protected String getXVarRefName() {
        if (m_xvarRef == null) {
            m_xvarRef = "localXVar";
            String initVal = null;
            JVariable jvar = new JVariable(4, "XVariable", m_xvarRef, initVal, null);
            m_jmethod.addVariable(jvar);
        }
        return m_xvarRef;
    }
    
    /**
     * Same lazy scheme for the shared QName local used by variable lookups; the QName import is
     * added the first time the local is needed.
     */
    protected String getQNameRefName() {
        if (m_qnameRef == null) {
            m_qnameRef = "localQName";
            
            m_owner.addImport("org.apache.xml.utils.QName");
            
            String initVal = null;
            JVariable jvar = new JVariable(4, "QName", m_qnameRef, initVal, null);
            m_jmethod.addVariable(jvar);
        }
        return m_qnameRef;
    }
    
    /**
     * Same lazy scheme for the StringBuffer local that compileConcat builds its result in.
     */
    protected String getStringBufferRefName() {
        if (m_sbRef == null) {
            m_sbRef = "strBuffer";
            String initVal = null;
            JVariable jvar = new JVariable(4, "StringBuffer", m_sbRef, initVal, null);
            m_jmethod.addVariable(jvar);
        }
        return m_sbRef;
    }

    /**
     * Points code generation at jmethod and adds the imports the emitted statements rely on. It
     * also declares TransformerException on the method so that the generated body may propagate
     * it. It does not clear the pool, the counter or the cached helper names, which is why reset
     * must come before a switch to a different method.
     */
    protected void setJMethod(JMethod jmethod) {
        m_jmethod = jmethod;
        
        m_owner.addImport("org.w3c.dom.*");
        m_owner.addImport("org.w3c.dom.traversal.*");
        m_owner.addImport("org.apache.xpath.objects.*");
        m_owner.addImport("com.gallerel.document.xpath.*");
        m_owner.addImport("javax.xml.transform.*");
        
        m_jmethod.addException("TransformerException");
    }

    /**
     * Clears all per-method state: the pool is emptied, the counter returns to 0 so that the next
     * method's locals start again at localXValue1, and the helper names are forgotten so that they
     * are declared again.
     */
    protected void reset() {
        while (m_varNames.size() > 0)
            m_varNames.pop();
        
        m_jmethod = null;
        m_numVars = 0;
        m_xvarRef = null;
        m_qnameRef = null;
        m_sbRef = null;
    }

    /**
     * Dispatches on the op code at opPos. In Xalan's op map, each op occupies a code slot, then a
     * length slot, then its children, which is why wrappers such as OP_XPATH skip two positions to
     * reach their single child.
     */
    private String compile(int opPos, Element nsContext)
        throws TransformerException {
            
        int opCode = super.m_opMap[opPos];
        
        switch (opCode) {
            case OpCodes.OP_XPATH:
                return compile(opPos+2, nsContext);
                
            case OpCodes.OP_OR:
                return compileOr(opPos, nsContext);
                
            case OpCodes.OP_AND:
                return compileAnd(opPos, nsContext);
                
            case OpCodes.OP_NOTEQUALS:
                return compileNotEquals(opPos, nsContext);
                         
            case OpCodes.OP_EQUALS:
                return compileEquals(opPos, nsContext);
                
            case OpCodes.OP_LTE:
                return compileLte(opPos, nsContext);
                
            case OpCodes.OP_LT:
                return compileLt(opPos, nsContext);
                
            case OpCodes.OP_GTE:
                return compileGte(opPos, nsContext);
                
            case OpCodes.OP_GT:
                return compileGt(opPos, nsContext);
                
            case OpCodes.OP_PLUS:
                return compilePlus(opPos, nsContext);
                
            case OpCodes.OP_MINUS:
                return compileMinus(opPos, nsContext);
                
            case OpCodes.OP_MULT:
                return compileMult(opPos, nsContext);
                
            case OpCodes.OP_DIV:
                return compileDiv(opPos, nsContext);
                
            case OpCodes.OP_MOD:
                return compileMod(opPos, nsContext);
                
            case OpCodes.OP_NEG:
                return compileNeg(opPos, nsContext);
               
            case OpCodes.OP_STRING:
                return compileString(opPos, nsContext);
                
            case OpCodes.OP_BOOL:
                return compileBool(opPos, nsContext);
                
            case OpCodes.OP_NUMBER:
                return compileNumber(opPos, nsContext);
                
            case OpCodes.OP_UNION:
                return compileUnion(opPos, nsContext);
                
            case OpCodes.OP_LITERAL:
                return compileLiteral(opPos, nsContext);
                
            case OpCodes.OP_VARIABLE:
                return compileVariable(opPos, nsContext);
                
            case OpCodes.OP_GROUP:
                return compileGroup(opPos, nsContext);
                
            case OpCodes.OP_EXTFUNCTION:
                return compileExtFunction(opPos, nsContext);
              
            case OpCodes.OP_FUNCTION:
                return compileFunction(opPos, nsContext);
                
            case OpCodes.OP_ARGUMENT:
                return compileArgument(opPos, nsContext);
                
            case OpCodes.OP_NUMBERLIT:
                return compileNumberLit(opPos, nsContext);
                
            case OpCodes.OP_LOCATIONPATH:
                return compileLocationPath(opPos, nsContext);
                
            case OpCodes.OP_PREDICATE:
                return null;
                
            case OpCodes.OP_MATCHPATTERN:
                return compileMatchPattern(opPos+2, nsContext);
                
            case OpCodes.OP_LOCATIONPATHPATTERN:
                return compileLocationPathPattern(opPos, nsContext);
                
            // An op code without a case is reported with its numeric value as the detail, and null
            // is returned.
            default:
                m_owner.getErrorHandler().error(1012, 
                                                String.valueOf(opCode), null, null);
        }
        return null;
    }
    
    /**
     * Emits the code for both operands, then an if/else. When the left value is false, the result
     * is the right value converted to a boolean XValue; otherwise it is the constant
     * XBooleanValue.XTRUE. For a or b the generated lines read roughly: if
     * (!localXValue1.toBool()) localXValue3 = localXValue2.toXValueType(XValue.BOOLEAN,
     * getXContext()); else localXValue3 = XBooleanValue.XTRUE;
     */
    private String compileOr(int opPos, Element nsContext)
        throws TransformerException {
            
        int leftOpPos = OpMap.getFirstChildPos( opPos );
        int rightOpPos = getNextOpPos( leftOpPos );
        String xvalueLeftRef = compile(leftOpPos, nsContext);
        String xvalueRightRef = compile(rightOpPos, nsContext);
        
        // The result name is taken only after both operands are compiled, and the operands go back
        // to the pool only after that, so the result can never reuse either operand's name within
        // this statement.
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add("if (!");
        body.add(xvalueLeftRef);
        body.addln(".toBool())");
        body.indent();
        body.add(xvalueRetRef);
        body.add(" = ");
        body.add(xvalueRightRef);
        body.addln(".toXValueType(XValue.BOOLEAN, getXContext());");
        body.unindent();
        body.addln("else");
        body.indent();
        body.add(xvalueRetRef);
        body.addln(" = XBooleanValue.XTRUE;");
        body.unindent();
        
        // Released names become candidates for later getVarName calls, since their values are no
        // longer needed once this statement has read them. Because pop takes the last name pushed,
        // the right operand's local is reused first.
        m_varNames.push(xvalueLeftRef);
        m_varNames.push(xvalueRightRef);
        return xvalueRetRef;
    }
    
    /**
     * Mirror of compileOr: when the left value is true, the result is the right value as a
     * boolean; otherwise it is XBooleanValue.XFALSE.
     */
    private String compileAnd(int opPos, Element nsContext)
        throws TransformerException { 
        
        int leftOpPos = OpMap.getFirstChildPos( opPos );
        int rightOpPos = getNextOpPos( leftOpPos );
        
        String xvalueLeftRef = compile(leftOpPos, nsContext);
        String xvalueRightRef = compile(rightOpPos, nsContext);
        
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add("if (");
        body.add(xvalueLeftRef);
        body.addln(".toBool())");
        body.indent();
        body.add(xvalueRetRef);
        body.add(" = ");
        body.add(xvalueRightRef);
        body.addln(".toXValueType(XValue.BOOLEAN, getXContext());");
        body.unindent();
        body.addln("else");
        body.indent();
        body.add(xvalueRetRef);
        body.addln(" = XBooleanValue.XFALSE;");
        body.unindent();
        
        m_varNames.push(xvalueLeftRef);
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }
    
    /**
     * All comparison ops share one shape: both operands are compiled, then the result local is set
     * to XValue.getXValue of the boolean returned by the matching XValue method, here notEquals,
     * and the operand locals are released.
     */
    private String compileNotEquals(int opPos, Element nsContext)
        throws TransformerException {
            
        int leftOpPos = OpMap.getFirstChildPos( opPos );
        int rightOpPos = getNextOpPos( leftOpPos );
        String xvalueLeftRef = compile(leftOpPos, nsContext);
        String xvalueRightRef = compile(rightOpPos, nsContext);
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        body.add(xvalueLeftRef);
        body.add(".notEquals(");
        body.add(xvalueRightRef);
        body.addln("));");
        
        m_varNames.push(xvalueLeftRef);
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }
    
    private String compileEquals(int opPos, Element nsContext)
        throws TransformerException { 
            
        int leftOpPos = OpMap.getFirstChildPos( opPos );
        int rightOpPos = getNextOpPos( leftOpPos );
        String xvalueLeftRef = compile(leftOpPos, nsContext);
        String xvalueRightRef = compile(rightOpPos, nsContext);
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        body.add(xvalueLeftRef);
        body.add(".equals(");
        body.add(xvalueRightRef);
        body.addln("));");
        
        m_varNames.push(xvalueLeftRef);
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }

    /**
     * Same shape, using lessThanOrEqual; the left operand is the receiver, so a <= b keeps its
     * operand order in the generated call.
     */
    private String compileLte(int opPos, Element nsContext)
        throws TransformerException {
        
        int leftOpPos = OpMap.getFirstChildPos( opPos );
        int rightOpPos = getNextOpPos( leftOpPos );
        String xvalueLeftRef = compile(leftOpPos, nsContext);
        String xvalueRightRef = compile(rightOpPos, nsContext);
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        body.add(xvalueLeftRef);
        body.add(".lessThanOrEqual(");
        body.add(xvalueRightRef);
        body.addln("));");
        
        m_varNames.push(xvalueLeftRef);
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }
    
    private String compileLt(int opPos, Element nsContext)
        throws TransformerException {
            
        int leftOpPos = OpMap.getFirstChildPos( opPos );
        int rightOpPos = getNextOpPos( leftOpPos );
        String xvalueLeftRef = compile(leftOpPos, nsContext);
        String xvalueRightRef = compile(rightOpPos, nsContext);
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        body.add(xvalueLeftRef);
        body.add(".lessThan(");
        body.add(xvalueRightRef);
        body.addln("));");
        
        m_varNames.push(xvalueLeftRef);
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }
    
    private String compileGte(int opPos, Element nsContext)
        throws TransformerException {
            
        int leftOpPos = OpMap.getFirstChildPos( opPos );
        int rightOpPos = getNextOpPos( leftOpPos );
        String xvalueLeftRef = compile(leftOpPos, nsContext);
        String xvalueRightRef = compile(rightOpPos, nsContext);
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        body.add(xvalueLeftRef);
        body.add(".greaterThanOrEqual(");
        body.add(xvalueRightRef);
        body.addln("));");
        
        m_varNames.push(xvalueLeftRef);
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }
    
    private String compileGt(int opPos, Element nsContext)
        throws TransformerException {
            
        int leftOpPos = OpMap.getFirstChildPos( opPos );
        int rightOpPos = getNextOpPos( leftOpPos );
        String xvalueLeftRef = compile(leftOpPos, nsContext);
        String xvalueRightRef = compile(rightOpPos, nsContext);
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        body.add(xvalueLeftRef);
        body.add(".greaterThan(");
        body.add(xvalueRightRef);
        body.addln("));");
        
        m_varNames.push(xvalueLeftRef);
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }
    
    /**
     * Arithmetic ops convert both operands to numbers and apply the Java operator to them in the
     * generated source, wrapping the result in an XValue.
     */
    private String compilePlus(int opPos, Element nsContext)
        throws TransformerException{
   
        // Trace of 1 + 2 with an empty pool: the literals get localXValue1 and localXValue2 and
        // the sum gets localXValue3. The emitted line is localXValue3 =
        // XValue.getXValue(localXValue1.toNum() + localXValue2.toNum()); after which names 1 and 2
        // return to the pool.
        int leftOpPos = OpMap.getFirstChildPos( opPos );
        int rightOpPos = getNextOpPos( leftOpPos );
        String xvalueLeftRef = compile(leftOpPos, nsContext);
        String xvalueRightRef = compile(rightOpPos, nsContext);
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        body.add(xvalueLeftRef);
        body.add(".toNum() + ");
        body.add(xvalueRightRef);
        body.addln(".toNum());");
        
        m_varNames.push(xvalueLeftRef);
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }
    
    private String compileMinus(int opPos, Element nsContext)
        throws TransformerException{
            
        int leftOpPos = OpMap.getFirstChildPos( opPos );
        int rightOpPos = getNextOpPos( leftOpPos );
        String xvalueLeftRef = compile(leftOpPos, nsContext);
        String xvalueRightRef = compile(rightOpPos, nsContext);
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        body.add(xvalueLeftRef);
        body.add(".toNum() - ");
        body.add(xvalueRightRef);
        body.addln(".toNum());");
        
        m_varNames.push(xvalueLeftRef);
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }
    
    /**
     * Continuing (1 + 2) * 3 from the plus trace: the literal 3 pops localXValue2 and the product
     * pops localXValue1, which emits localXValue1 = XValue.getXValue(localXValue3.toNum() *
     * localXValue2.toNum()); so five statements share three locals.
     */
    private String compileMult(int opPos, Element nsContext)
        throws TransformerException {
            
        int leftOpPos = OpMap.getFirstChildPos( opPos );
        int rightOpPos = getNextOpPos( leftOpPos );
        String xvalueLeftRef = compile(leftOpPos, nsContext);
        String xvalueRightRef = compile(rightOpPos, nsContext);
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        body.add(xvalueLeftRef);
        body.add(".toNum() * ");
        body.add(xvalueRightRef);
        body.addln(".toNum());");
        
        m_varNames.push(xvalueLeftRef);
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }
    
    /**
     * Division is Java double division, so 1 div 0 yields Infinity and 0 div 0 yields NaN in the
     * generated code.
     */
    private String compileDiv(int opPos, Element nsContext)
        throws TransformerException {
        
        int leftOpPos = OpMap.getFirstChildPos( opPos );
        int rightOpPos = getNextOpPos( leftOpPos );
        String xvalueLeftRef = compile(leftOpPos, nsContext);
        String xvalueRightRef = compile(rightOpPos, nsContext);
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        body.add(xvalueLeftRef);
        body.add(".toNum() / ");
        body.add(xvalueRightRef);
        body.addln(".toNum());");
        
        m_varNames.push(xvalueLeftRef);
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }
    
    /**
     * Java's % on doubles keeps the sign of the dividend: 5 mod 2 is 1.0, -5 mod 2 is -1.0 and 5.5
     * mod 2 is 1.5.
     */
    private String compileMod(int opPos, Element nsContext)
        throws TransformerException {
            
        int leftOpPos = OpMap.getFirstChildPos( opPos );
        int rightOpPos = getNextOpPos( leftOpPos );
        String xvalueLeftRef = compile(leftOpPos, nsContext);
        String xvalueRightRef = compile(rightOpPos, nsContext);
        
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        body.add(xvalueLeftRef);
        body.add(".toNum() % ");
        body.add(xvalueRightRef);
        body.addln(".toNum());");
        
        m_varNames.push(xvalueLeftRef);
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }
    
    /**
     * Unary minus has one child, found at the first child position; that child's local is released
     * once the negated value has been written.
     */
    private String compileNeg(int opPos, Element nsContext)
        throws TransformerException {
        
        opPos = OpMap.getFirstChildPos( opPos );
        String xvalueRightRef = compile(opPos, nsContext);
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(-");
        body.add(xvalueRightRef);
        body.addln(".toNum());");
        
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }
    
    /**
     * Op-level conversions wrap a single child and convert its value with toXValueType, passing
     * the runtime XPath context along; compileBool and compileNumber below follow the same
     * pattern.
     */
    private String compileString(int opPos, Element nsContext)
        throws TransformerException {
        
        opPos = OpMap.getFirstChildPos( opPos );
        String xvalueRightRef = compile(opPos, nsContext);
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = ");
        body.add(xvalueRightRef);
        body.addln(".toXValueType(XValue.STRING, getXContext());");
        
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }
    
    private String compileBool(int opPos, Element nsContext)
        throws TransformerException {
        
        opPos = OpMap.getFirstChildPos( opPos );
        String xvalueRightRef = compile(opPos, nsContext);
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = ");
        body.add(xvalueRightRef);
        body.addln(".toXValueType(XValue.BOOLEAN, getXContext());");
        
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }

    private String compileNumber(int opPos, Element nsContext)
        throws TransformerException {
        
        opPos = OpMap.getFirstChildPos( opPos );
        String xvalueRightRef = compile(opPos, nsContext);
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = ");
        body.add(xvalueRightRef);
        body.addln(".toXValueType(XValue.NUMBER, getXContext());");
        
        m_varNames.push(xvalueRightRef);
        
        return xvalueRetRef;
    }

    /**
     * A literal op stores, in its first child slot, an index into the token queue, where the
     * parser left an XString. The string is re-emitted as a Java literal, so the XPath literal
     * 'a"b' becomes localXValue1 = XValue.getXValue("a\"b"); Literals have no child locals, so
     * nothing is released.
     */
    private String compileLiteral(int opPos, Element nsContext)
        throws TransformerException {

        opPos = OpMap.getFirstChildPos( opPos );
        XString xstr = (XString) super.m_tokenQueue[super.m_opMap[opPos]];
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        body.add(toJavaLiteral(xstr.str()));
        body.addln(");");
        return xvalueRetRef;
    }
    
    private String compileNumberLit(int opPos, Element nsContext)
        throws TransformerException {
            
        opPos = OpMap.getFirstChildPos( opPos );
        // Number literals use the same token-queue indirection, with an XNumber in the queue.
        XNumber xnum = (XNumber) super.m_tokenQueue[super.m_opMap[opPos]];
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        // String.valueOf on the double gives a valid Java double literal, such as 3.0 for 3 or
        // 1.5E10 for 15000000000.
        body.add(String.valueOf(xnum.num()));
        body.addln(");");
        return xvalueRetRef;
    }
    
    /**
     * A variable reference stores two token-queue indices after its header: first the namespace
     * URI, or OpCodes.EMPTY when the name has no prefix, then the local name.
     */
    private String compileVariable(int opPos, Element nsContext) 
        throws TransformerException{
        
        opPos = OpMap.getFirstChildPos( opPos );
        
        int nsPos = super.m_opMap[opPos];
        String nsURI = null;
        
        if (nsPos != OpCodes.EMPTY)
            nsURI = (String) super.m_tokenQueue[nsPos];
        
        String localName = (String) super.m_tokenQueue[super.m_opMap[opPos+1]];
        QName qname = new QName(nsURI, localName);
        
        // An undeclared name is reported with the QName's string form, no code is emitted, and the
        // caller receives null instead of a local name.
        if (!m_owner.varIsDeclared(qname)) { 
            m_owner.getErrorHandler().error(1019, 
                                            qname.toString(), null, null);
            return null; 
        }

        String xvalueRetRef = getVarName();

        JCode body = m_jmethod.getBody();
        
        // The name is rebuilt in the shared localQName local and then looked up on the runtime
        // variable stack, for example localQName = new QName(null, "x"); followed by localXValue1
        // = getXContext().getVariableStack().getVariableValue(localQName);
        String qnameRef = getQNameRefName();
        body.add(qnameRef);
        body.add(" = new QName(");
        body.add(toJavaLiteral(nsURI));
        body.add(", ");
        body.add(toJavaLiteral(localName));
        body.addln(");");

        body.add(xvalueRetRef);
        body.add(" = getXContext().getVariableStack().");
        body.add("getVariableValue(");
        body.add(qnameRef);
        body.addln(");");
        return xvalueRetRef;
    }

    /**
     * Dispatches a built-in call by its function ID. The slot after the header holds the ID and
     * the arguments follow it. Each helper compiles its arguments in order and checks that its
     * scan landed exactly on endFunc.
     */
    private String compileFunction(int opPos, Element nsContext)
        throws TransformerException {
        
        // endFunc is the last slot covered by the op's length entry. A call at position 10 whose
        // length slot holds 4 spans positions 10 to 13, so endFunc is 13. After the ID at 12, the
        // first argument would start at 13, so reaching endFunc immediately means no arguments
        // were given.
        int endFunc = opPos + super.m_opMap[opPos+1] - 1;
        opPos = OpMap.getFirstChildPos( opPos );
        int funcID = super.m_opMap[opPos];
        opPos++;
        
        // A function ID of -1 is reported without further detail.
        if (funcID != -1) {
            switch (funcID) {
                case FunctionTable.FUNC_BOOLEAN:
                    return compileBoolean(opPos, endFunc, nsContext);
                    
                case FunctionTable.FUNC_CEILING:
                    return compileCeiling(opPos, endFunc, nsContext);
                    
                case FunctionTable.FUNC_CONCAT:
                    return compileConcat(opPos, endFunc, nsContext);
                    
                case FunctionTable.FUNC_CONTAINS:
                    return compileContains(opPos, endFunc, nsContext);
                    
                case FunctionTable.FUNC_COUNT:
                    return compileCount(opPos, endFunc, nsContext);
                    
                case FunctionTable.FUNC_CURRENT:
                    return compileCurrent(opPos, endFunc, nsContext);
                  
                // document and format-number are installed functions,
                // handled in the default case
                    
                case FunctionTable.FUNC_EXT_FUNCTION_AVAILABLE:
                    return compileExtFunctionAvailable(opPos, endFunc, nsContext);
                    
                case FunctionTable.FUNC_EXT_ELEM_AVAILABLE:
                    return compileExtElementAvailable(opPos, endFunc, nsContext);
                    
                case FunctionTable.FUNC_FALSE:
                    return compileFalse(opPos, endFunc, nsContext);
                   
                case FunctionTable.FUNC_FLOOR:
                    return compileFloor(opPos, endFunc, nsContext);
                  
                case FunctionTable.FUNC_GENERATE_ID:
                    return compileGenerateId(opPos, endFunc, nsContext);
                 
                case FunctionTable.FUNC_ID:
                    return compileId(opPos, endFunc, nsContext);
               
                case FunctionTable.FUNC_KEY:
                    return compileKey(opPos, endFunc, nsContext);
               
                case FunctionTable.FUNC_LANG:
                    return compileLang(opPos, endFunc, nsContext);
               
                case FunctionTable.FUNC_LAST:
                    return compileLast(opPos, endFunc, nsContext);
               
                case FunctionTable.FUNC_LOCAL_PART:
                    return compileLocalPart(opPos, endFunc, nsContext);
               
                case FunctionTable.FUNC_QNAME:
                    return compileQName(opPos, endFunc, nsContext);
                
                case FunctionTable.FUNC_NAMESPACE:
                    return compileNamespace(opPos, endFunc, nsContext);
                
                case FunctionTable.FUNC_NORMALIZE_SPACE:
                    return compileNormalizeSpace(opPos, endFunc, nsContext);
                
                case FunctionTable.FUNC_NOT:
                    return compileNot(opPos, endFunc, nsContext);
               
                case FunctionTable.FUNC_NUMBER:
                    return compileNumber(opPos, endFunc, nsContext);
              
                case FunctionTable.FUNC_POSITION:
                    return compilePosition(opPos, endFunc, nsContext);
              
                case FunctionTable.FUNC_ROUND:
                    return compileRound(opPos, endFunc, nsContext);
                
                case FunctionTable.FUNC_STARTS_WITH:    
                    return compileStartsWith(opPos, endFunc, nsContext);

                case FunctionTable.FUNC_STRING:
                    return compileString(opPos, endFunc, nsContext);
                 
                case FunctionTable.FUNC_STRING_LENGTH:
                    return compileStringLength(opPos, endFunc, nsContext);
                
                case FunctionTable.FUNC_SUBSTRING:
                    return compileSubstring(opPos, endFunc, nsContext);
                   
                case FunctionTable.FUNC_SUBSTRING_AFTER:
                    return compileSubstringAfter(opPos, endFunc, nsContext);
                    
                case FunctionTable.FUNC_SUBSTRING_BEFORE:
                    return compileSubstringBefore(opPos, endFunc, nsContext);
                   
                case FunctionTable.FUNC_SUM:
                    return compileSum(opPos, endFunc, nsContext);
                   
                case FunctionTable.FUNC_SYSTEM_PROPERTY:
                    return compileSystemProperty(opPos, endFunc, nsContext);
                  
                case FunctionTable.FUNC_TRANSLATE:
                    return compileTranslate(opPos, endFunc, nsContext);
                  
                case FunctionTable.FUNC_TRUE:
                    return compileTrue(opPos, endFunc, nsContext);
                  
                case FunctionTable.FUNC_UNPARSED_ENTITY_URI:
                    return compileUnparsedEntityURI(opPos, endFunc, nsContext);
                  
                default:
                    
                    // An ID that matches no case is looked up in the table. The installed document
                    // and format-number entries are recognized by their class, and anything else
                    // is reported.
                    Function func = FunctionTable.getFunction(funcID);
                    
                    if (func instanceof FuncDocument) {
                        func = null;
                        return compileDocument(opPos, endFunc, nsContext);
                    }
                
                    if (func instanceof FuncFormatNumb) {
                        func = null;
                        return compileFormatNumb(opPos, endFunc, nsContext);
                    }

                    m_owner.getErrorHandler().error(1014, 
                                                    null, null, null);
            }
        } else
            m_owner.getErrorHandler().error(1013, 
                                            null, null, null);
        return null;
    }
    
    /**
     * Single-argument helpers share one shape. Each compiles the argument and steps past it with
     * getNextOpPos. When that step does not land on endFunc, it reports an arity error carrying
     * the XPath signature and the expected count. It then emits the conversion and releases the
     * argument's local.
     */
    private String compileBoolean(int opPos, int endFunc, Element nsContext) 
        throws TransformerException {
        
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015, 
                                            "boolean boolean(object)", "1", null);
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = ");
        body.add(xvalueArg0Ref);
        body.addln(".toXValueType(XValue.BOOLEAN, getXContext());");
                
        m_varNames.push(xvalueArg0Ref);
        
        return xvalueRetRef;
    }
    
    private String compileCeiling(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        // The generated code uses Math.ceil: ceiling(1.2) gives 2.0 and ceiling(-1.2) gives -1.0.
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015, 
                                            "number ceiling(number)", "1", null);
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(Math.ceil(");
        body.add(xvalueArg0Ref);
        body.addln(".toNum()));");
                
        m_varNames.push(xvalueArg0Ref);
        
        return xvalueRetRef;
    }
    
    /**
     * Builds the result in the shared strBuffer local. The buffer is re-created, each argument's
     * string value is appended in order, and the final string is wrapped as an XValue, so
     * concat('a', 'b', 'c') emits three appends and yields "abc".
     */
    private String compileConcat(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        int pos = opPos;
        int numArgs = 0;
        String xvalueArgRef = null;
        String strBufRef = getStringBufferRefName();
                
        JCode body = m_jmethod.getBody();
        
        body.add(strBufRef);
        body.addln(" = new StringBuffer();");
        
        // The loop walks sibling arguments with getNextOpPos until it reaches endFunc, so any
        // number of arguments is accepted here and only the lower bound is checked afterwards.
        for (pos=opPos; pos < endFunc; pos = getNextOpPos(pos)) {
            xvalueArgRef = compile(pos, nsContext);
            
            body.add(strBufRef);
            body.add(".append(");
            body.add(xvalueArgRef);
            body.addln(".toStr());");
            
            // Each argument's local can be released inside the loop because its append statement
            // has already been emitted, so the next argument may reuse it.
            m_varNames.push(xvalueArgRef);
            numArgs++;
        }
        
        // Fewer than two arguments is reported with the signature and the minimum count of 2.
        if (numArgs < 2)
            m_owner.getErrorHandler().error(1017, 
                                            "string concat(string, string, string*)", "2", null);
       
        String xvalueRetRef = getVarName();
        
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        body.add(strBufRef);
        body.addln(".toString());");
        // Once its string has been taken, the buffer local is set back to null.
        body.add(strBufRef);
        body.add(" = null;");
        
        return xvalueRetRef;
    }
    
    /**
     * Two required string arguments; both locals are released after the XFunction.contains call
     * has been written.
     */
    private String compileContains(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        String xvalueArg1Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015, 
                                            "boolean contains(string, string)", "2", null);
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.contains(");
        body.add(xvalueArg0Ref);
        body.add(".toStr(), ");
        body.add(xvalueArg1Ref);
        body.addln(".toStr());");
                
        m_varNames.push(xvalueArg0Ref);
        m_varNames.push(xvalueArg1Ref);
        
        return xvalueRetRef;
    }
    
    /**
     * The argument is converted to a node set and passed to XFunction.count.
     */
    private String compileCount(int opPos, int endFunc, Element nsContext) 
       throws TransformerException {
       
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015,
                                            "number count(node-set)", "1", null);
       
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.count(");
        body.add(xvalueArg0Ref);
        body.addln(".toNodeSet());");
                
        m_varNames.push(xvalueArg0Ref);
        
        return xvalueRetRef;
    }
    
    /**
     * Zero-argument helpers only check that the first argument slot already equals endFunc.
     * current() maps to the runtime context's current node.
     */
    private String compileCurrent(int opPos, int endFunc, Element nsContext) 
        throws TransformerException {
           
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015,
                                            "node-set current()", "0", null);
            
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.addln(" = XValue.getXValue(getXContext().getCurrentNode());");
        
        return xvalueRetRef;
    }
    
    private String compileDocument(int opPos, int endFunc, Element nsContext) 
        throws TransformerException
    {
        return "";
    }
    
    private String compileExtElementAvailable(int opPos, int endFunc, Element nsContext) 
        throws TransformerException
    {
        return "";
    }
    
    /**
     * false() becomes a constant XValue built from the Java literal false.
     */
    private String compileFalse(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
           
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015,
                                            "boolean false()", "0", null);
            
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.addln(" = XValue.getXValue(false);");
        
        return xvalueRetRef;
    }
    
    private String compileFloor(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015, 
                                            "number floor(number)", "1", null);
        
        String xvalueRetRef = getVarName();
       
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(Math.floor(");
        body.add(xvalueArg0Ref);
        body.addln(".toNum()));");
                
        m_varNames.push(xvalueArg0Ref);
                
        return xvalueRetRef;
    }
    
    private String compileFormatNumb(int opPos, int endFunc, Element nsContext) 
        throws TransformerException {
        
        return "";
    }
    
    private String compileExtFunctionAvailable(int opPos, int endFunc, Element nsContext) 
        throws TransformerException {
        
        return "";
    }
    
    /**
     * With an optional argument, the argument is compiled only when its slot lies before endFunc,
     * and the equality check afterwards catches a second argument. Without an argument,
     * generate-id uses the runtime context node; with one, it uses the first node of the
     * argument's node set.
     */
    private String compileGenerateId(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = null;
        
        if (opPos < endFunc) {
            xvalueArg0Ref = compile(opPos, nsContext);
            opPos = getNextOpPos(opPos);
        }
       
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1016,
                                            "string generate-id(node-set?)", "0", "1");
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.generateId(");
        if (xvalueArg0Ref == null)
            body.addln("getXContext().getContextNode());");
        else {
            body.add(xvalueArg0Ref);
            body.addln(".toNodeSet().nextNode());");
            m_varNames.push(xvalueArg0Ref);
        }
        return xvalueRetRef;
    }
    
    private String compileId(int opPos, int endFunc, Element nsContext) 
        throws TransformerException {
        
        return "";
    }
    
    private String compileKey(int opPos, int endFunc, Element nsContext) 
        throws TransformerException {
        
        return "";
    }
    
    /**
     * The language string and the runtime context are passed to XFunction.lang.
     */
    private String compileLang(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015, 
                                            "boolean lang(string)", "1", null);
       
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.lang(");
        body.add(xvalueArg0Ref);
        body.addln(".toStr(), getXContext());");
        
        m_varNames.push(xvalueArg0Ref);
                
        return xvalueRetRef;
    }
    
    /**
     * last() reads the context size from the runtime context.
     */
    private String compileLast(int opPos, int endFunc, Element nsContext) 
        throws TransformerException {
           
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015,
                                            "number last()", "0", null);
            
        String xvalueRetRef = getVarName();
       
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.addln(" = XValue.getXValue(getXContext().getContextSize());");
        
        return xvalueRetRef;
    }
    
    /**
     * local-name() follows the generate-id pattern: the context node when called without an
     * argument, otherwise the first node of the argument's node set.
     */
    private String compileLocalPart(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = null;
        
        if (opPos < endFunc) {
            xvalueArg0Ref = compile(opPos, nsContext);
            opPos = getNextOpPos(opPos);
        }
               
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1016, 
                                            "string local-name(node-set?)", "0", "1");
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.localName(");
        
        if (xvalueArg0Ref == null)
            body.addln("getXContext().getContextNode());");
        else {
            body.add(xvalueArg0Ref);
            body.addln(".toNodeSet().nextNode());");
            m_varNames.push(xvalueArg0Ref);
        }
                
        return xvalueRetRef;
    }
    
    /**
     * name() uses the same optional-argument pattern, delegating to XFunction.name.
     */
    private String compileQName(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = null;
        
        if (opPos < endFunc) {
            xvalueArg0Ref = compile(opPos, nsContext);
            opPos = getNextOpPos(opPos);
        }
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1016,
                                            "string name(node-set?)", "0", "1");
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.name(");
        
        if (xvalueArg0Ref == null)
            body.addln("getXContext().getContextNode());");
        else {
            body.add(xvalueArg0Ref);
            body.addln(".toNodeSet().nextNode());");
            m_varNames.push(xvalueArg0Ref);
        }
                
        return xvalueRetRef;
    }

    /**
     * namespace-uri() also passes the runtime context as a second argument, in both the
     * zero-argument and the one-argument form.
     */
    private String compileNamespace(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = null;
        
        if (opPos < endFunc) {
            xvalueArg0Ref = compile(opPos, nsContext);
            opPos = getNextOpPos(opPos);
        }
       
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1016, 
                                            "string namespace-uri(node-set?)", "0", "1");
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.namespaceURI(");
        
        if (xvalueArg0Ref == null)
            body.addln("getXContext().getContextNode(), getXContext());");
        else {
            body.add(xvalueArg0Ref);
            body.addln(".toNodeSet().nextNode(), getXContext());");
            m_varNames.push(xvalueArg0Ref);
        }
                
        return xvalueRetRef;
    }
    
    /**
     * Without an argument, only the runtime context is passed to XFunction.normalizeSpace; with
     * one, the argument's string value is passed instead.
     */
    private String compileNormalizeSpace(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = null;
        
        if (opPos < endFunc) {
            xvalueArg0Ref = compile(opPos, nsContext);
            opPos = getNextOpPos(opPos);
        }
                
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1016, 
                                            "string normalize-space(string?)", "0", "1");
        
        String xvalueRetRef = getVarName();
              
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.normalizeSpace(");
        
        if (xvalueArg0Ref == null)
            body.addln("getXContext());");
        else {
            body.add(xvalueArg0Ref);
            body.addln(".toStr());");
            m_varNames.push(xvalueArg0Ref);
        }
                
        return xvalueRetRef;
    }

    /**
     * The argument's boolean value is negated in the generated code, so not(1 = 1) yields a false
     * XValue.
     */
    private String compileNot(int opPos, int endFunc, Element nsContext) 
        throws TransformerException {
        
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015, 
                                            "boolean not(boolean)", "1", null);
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(!");
        body.add(xvalueArg0Ref);
        body.addln(".toBool());");
                
        m_varNames.push(xvalueArg0Ref);
        
        return xvalueRetRef;
    }
    
    /**
     * Overload of the op-level compileNumber, chosen by its extra endFunc parameter. Without an
     * argument, the runtime context node is first wrapped as an XValue, so both forms end in the
     * same toXValueType call.
     */
    private String compileNumber(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
            
        String xvalueArg0Ref = null;
        
        if (opPos < endFunc) {
            xvalueArg0Ref = compile(opPos, nsContext);
            opPos = getNextOpPos(opPos);
        }
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1016,
                                            "number number(object?)", "0", "1");
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = ");
        
        if (xvalueArg0Ref == null)
            body.add("XValue.getXValue(getXContext().getContextNode())");
        else {
            body.add(xvalueArg0Ref);
            m_varNames.push(xvalueArg0Ref);
        }
        body.addln(".toXValueType(XValue.NUMBER, getXContext());");
                
        return xvalueRetRef;
    }
    
    /**
     * position() reads the context position from the runtime context.
     */
    private String compilePosition(int opPos, int endFunc, Element nsContext) 
        throws TransformerException {
          
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015,
                                            "number position()", "0", null);
            
        String xvalueRetRef = getVarName();
               
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.addln(" = XValue.getXValue(getXContext().getContextPosition());");
        
        return xvalueRetRef;
    }
    
    /**
     * Rounding is delegated to XFunction.round, applied to the argument's number.
     */
    private String compileRound(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015, 
                                            "number round(number)", "1", null);
       
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.round(");
        body.add(xvalueArg0Ref);
        body.addln(".toNum());");
        
        m_varNames.push(xvalueArg0Ref);
        
        return xvalueRetRef;
    }
    
    /**
     * Uses Java String.startsWith on both string values, so starts-with('abc', 'ab') is true and
     * any string starts with the empty string.
     */
    private String compileStartsWith(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        String xvalueArg1Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015, 
                                            "boolean starts-with(string, string)", "2", null);
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XValue.getXValue(");
        body.add(xvalueArg0Ref);
        body.add(".toStr().startsWith(");
        body.add(xvalueArg1Ref);
        body.addln(".toStr()));");
                
        m_varNames.push(xvalueArg0Ref);
        m_varNames.push(xvalueArg1Ref);
        
        return xvalueRetRef;
    }
    
    /**
     * string() mirrors number(): with no argument, the context node is wrapped and then converted
     * to the STRING type.
     */
    private String compileString(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = null;
        
        if (opPos < endFunc) {
            xvalueArg0Ref = compile(opPos, nsContext);
            opPos = getNextOpPos(opPos);
        }
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1016,
                                            "string string(object?)", "0", "1");
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = ");
        
        if (xvalueArg0Ref == null)
            body.add("XValue.getXValue(getXContext().getContextNode())");
        else {
            body.add(xvalueArg0Ref);
            m_varNames.push(xvalueArg0Ref);
        }
        
        body.addln(".toXValueType(XValue.STRING, getXContext());");
                
        return xvalueRetRef;
    }
    
    /**
     * Like normalize-space: the runtime context alone when no argument is given, otherwise the
     * argument's string value.
     */
    private String compileStringLength(int opPos, int endFunc, Element nsContext) 
        throws TransformerException {
        
        String xvalueArg0Ref = null;
        
        if (opPos != endFunc) {
            xvalueArg0Ref = compile(opPos, nsContext);
            opPos = getNextOpPos(opPos);
        }
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1016, 
                                            "number string-length(object?)", "0", "1");
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.stringLength(");
        
        if (xvalueArg0Ref == null)
            body.addln("getXContext());");
        else {
            body.add(xvalueArg0Ref);
            body.addln(".toStr());");
            m_varNames.push(xvalueArg0Ref);
        }
                
        return xvalueRetRef;
    }
    
    /**
     * Two required arguments and an optional third. substring(s, 2) emits XFunction.substring with
     * the string and start number only, and substring(s, 2, 3) adds the length's number as a third
     * argument.
     */
    private String compileSubstring(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        String xvalueArg1Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        String xvalueArg2Ref = null;
        
        if (opPos < endFunc) {
            xvalueArg2Ref = compile(opPos, nsContext);
            opPos = getNextOpPos(opPos);
        }
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1016, 
                                            "string substring(string, number, number?)", "2", "3");
        
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.substring(");
        body.add(xvalueArg0Ref);
        body.add(".toStr(), ");
        body.add(xvalueArg1Ref);
        body.add(".toNum()");
        
        if (xvalueArg2Ref == null)
            body.addln(");");
        else {
            body.add(", ");
            body.add(xvalueArg2Ref);
            body.addln(".toNum());");
            m_varNames.push(xvalueArg2Ref);
        }
        // The optional length local is pushed before the string and start locals, so later
        // getVarName calls pop the start's local first.
        m_varNames.push(xvalueArg0Ref);
        m_varNames.push(xvalueArg1Ref);
        
        return xvalueRetRef;
    }
    
    /**
     * Both string values go to XFunction.substringAfter, and both locals are released once the
     * call has been written.
     */
    private String compileSubstringAfter(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        String xvalueArg1Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
         
        if (opPos != endFunc)
        m_owner.getErrorHandler().error(1015, 
                                        "string substring-after(string, string)", "2", null);
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.substringAfter(");
        body.add(xvalueArg0Ref);
        body.add(".toStr(), ");
        body.add(xvalueArg1Ref);
        body.addln(".toStr());");
                
        m_varNames.push(xvalueArg0Ref);
        m_varNames.push(xvalueArg1Ref);
        
        return xvalueRetRef;
    }
    
    /**
     * Same two-argument shape, delegating to XFunction.substringBefore.
     */
    private String compileSubstringBefore(int opPos, int endFunc, Element nsContext) 
        throws TransformerException {
        
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        String xvalueArg1Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015, 
                                            "string substring-before(string, string)", "2", null);
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.substringBefore(");
        body.add(xvalueArg0Ref);
        body.add(".toStr(), ");
        body.add(xvalueArg1Ref);
        body.addln(".toStr());");
        
        m_varNames.push(xvalueArg0Ref);
        m_varNames.push(xvalueArg1Ref);
        
        return xvalueRetRef;
    }
    
    /**
     * The argument's node set goes to XFunction.sum.
     */
    private String compileSum(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015, 
                                            "number sum(node-set)", "1", null);
       
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.sum(");
        body.add(xvalueArg0Ref);
        body.addln(".toNodeSet());");
        
        m_varNames.push(xvalueArg0Ref);
        
        return xvalueRetRef;
    }
    
    /**
     * The property name and the runtime context go to XFunction.systemProperty, whose returned
     * XValue becomes the result unchanged.
     */
    private String compileSystemProperty(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015, 
                                            "object system-property(string)", "1", null);
        
        String xvalueRetRef = getVarName();
        
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.systemProperty(");
        body.add(xvalueArg0Ref);
        body.addln(".toStr(), getXContext());");
        
        m_varNames.push(xvalueArg0Ref);
        
        return xvalueRetRef;
    }
    
    /**
     * Three required strings; all three locals are released afterwards with the third pushed last,
     * so it is the first to be reused.
     */
    private String compileTranslate(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
        
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        String xvalueArg1Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        String xvalueArg2Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015, 
                                            "string translate(string, string, string)", "3", null);
        
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.translate(");
        body.add(xvalueArg0Ref);
        body.add(".toStr(), ");
        body.add(xvalueArg1Ref);
        body.add(".toStr(), ");
        body.add(xvalueArg2Ref);
        body.addln(".toStr());");
        
        m_varNames.push(xvalueArg0Ref);
        m_varNames.push(xvalueArg1Ref);
        m_varNames.push(xvalueArg2Ref);
        
        return xvalueRetRef;
    }
    
    /**
     * true() becomes a constant XValue built from the Java literal true.
     */
    private String compileTrue(int opPos, int endFunc, Element nsContext)
        throws TransformerException {
           
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015,
                                            "boolean true()", "0", null);
            
        String xvalueRetRef = getVarName();
                
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.addln(" = XValue.getXValue(true);");
        return xvalueRetRef;
    }
    
    /**
     * The entity name's string and the runtime context go to XFunction.unparsedEntityURI.
     */
    private String compileUnparsedEntityURI(int opPos, int endFunc, Element nsContext) 
        throws TransformerException {
        
        String xvalueArg0Ref = compile(opPos, nsContext);
        opPos = getNextOpPos(opPos);
        
        if (opPos != endFunc)
            m_owner.getErrorHandler().error(1015, 
                                            "string unparsed-entity-uri(string)", "1", null);
        
        String xvalueRetRef = getVarName(); 
               
        JCode body = m_jmethod.getBody();
        body.add(xvalueRetRef);
        body.add(" = XFunction.unparsedEntityURI(");
        body.add(xvalueArg0Ref);
        body.addln(".toStr(), getXContext());");
        
        m_varNames.push(xvalueArg0Ref);
        
        return xvalueRetRef;
    }

    private String compileExtFunction(int opPos, Element nsContext)
        throws TransformerException {
        
        return "";
    }

    /**
     * Argument wrappers carry one child after their two header slots and add no code of their own;
     * the child's local is returned as it is.
     */
    private String compileArgument(int opPos, Element nsContext)
        throws TransformerException {
        
        return compile(opPos+2, nsContext);
    }
    
    private String compilePredicate(int opPos, Element nsContext)
        throws TransformerException {
        
        return compile(opPos+2, nsContext);
    }
    
    /**
     * Parentheses only affect parsing, so a group returns its inner expression's local unchanged.
     */
    private String compileGroup(int opPos, Element nsContext)
        throws TransformerException {
        
        return compile(opPos+2, nsContext);
    }
    
    private String compileUnion(int opPos, Element nsContext)
        throws TransformerException {
        
        return "";
    }
    
    private String compileLocationPath(int opPos, Element nsContext)
        throws TransformerException {
        
        return "";
    }
    
    private String compileMatchPattern(int opPos, Element nsContext)
        throws TransformerException {
        return "";
    }
    
    private String compileLocationPathPattern(int opPos, Element nsContext)
        throws TransformerException {
        return "";
    }
}
