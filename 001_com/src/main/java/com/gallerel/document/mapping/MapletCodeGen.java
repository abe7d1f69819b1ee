package com.gallerel.document.mapping;

import com.gallerel.document.common.XdiSMTErrorHandler;
import com.gallerel.document.common.XdiSMTException;
import com.gallerel.document.common.codebuilder.CodeWriter;
import com.gallerel.document.common.codebuilder.JClass;
import com.gallerel.document.common.codebuilder.JCode;
import com.gallerel.document.common.codebuilder.JMethod;
import com.gallerel.document.common.codebuilder.JParameter;
import com.gallerel.document.common.codebuilder.JVariable;
import com.gallerel.document.common.codebuilder.JVars;
import com.gallerel.document.schema.XdiSchema;
import com.gallerel.document.script.ScriptCompiler;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.Iterator;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;

/**
*  Generate compiled maplet class.
*/

// package access
class MapletCodeGen {
  private static final String[] COMPILER_HEADER = {
              "/*",
              " *----------------------------------------------",
              " *  XdiMapCompiler GENERATED CODE, DO NOT EDIT  ",
              " *----------------------------------------------",
              " */"
         };
  private static final String[] JDOC_MAPLET_CONSTRUCTOR = {"Default constructor."};
  private static final String[] JDOC_MAP_SINGLE = {"Perform mapping of single source document, defined in XdiMaplet."};
  private static final String[] JDOC_MAP_MULTIPLE = {"Perform mapping of multiple source documents, keyed by source document URIs, defined in XdiMaplet."};
  private static final String[] JDOC_MAP_RETURN = {"The generated target document"};
  private static final String[] JDOC_TEXT_RETURN = {"The text value for the node"};
  private static final String[] JDOC_SOURCE_REFERENCE = {"Set the source references (context nodes)"};
  private static final String[] JDOC_LOOP_INSTANCE_RETURN = {"Number of instances of the loop"};
  private static final String[] JDOC_CHOICE_INDEX_RETURN = {"The index of the choice"};
  private static final String[] JDOC_GET_TARGET_SCHEMA = {"Get target schema URI, defined in XdiMaplet."};
  private static final String[] JDOC_TARGET_SCHEMA = {"The target schema URI"};
  private static final String[] JDOC_RESET = {"Reset class fields, prepare for reuse."};
  private static final String[] JDOC_SRC_INST_DOC = {"source instance documents"};
  private static final String[] JDOC_TARGET_INST_DOC = {"target instance document"};
  private static final String[] JDOC_TARGET_ROOT_ELEM = {"targe document root element"};
  private static final String[] JDOC_LOOP_INDEX = {"current loop index"};
  private static final String ELEMENT_VARNAME_PREFIX = "elem";   // var name prefix for element nodes
  private static final String NODE_VARNAME_PREFIX = "node";   // var name prefix for Node
  private static final String LOOPINST_VARNAME_PREFIX = "instances";  // var name prefix for loop instances
  private static final String CHOICEINDEX_VARNAME_PREFIX = "index";  // var name prefix for choice index

  private JClass m_maplet;
  private SchemaNode m_tgtSchemaRoot;  // Target Schema root node
  private MappingSpec m_mapspec;
  private ScriptCompiler m_scriptCompiler;

  private XdiSMTErrorHandler m_errHdl;
  private XdiMapError m_mapErr = new XdiMapError();

  // map instance member variable names
  // variable to hold the generated target doc
  private String m_tgtdocVar;
  private String m_tgtRootVar;  // var target doc root element
  private String m_tgtSchemaVar;  // var target schema URI
  private String m_currentInxVar;  // var current index (loop)

  private int m_level = 0;        // deepest element nesting level
  private int m_textCount = 0;    // getTextValue method count
  private int m_loopCount = 0;    // getLoopInstances method count
  private int m_choiceCount = 0;  // getChoiceIndex method count
  private int m_srcrefCount = 0;  // set source refs methods count

  // temp holding variables
  private String m_currentMethodVar;   // current getTextValue method name

/**
* MapletCodeGen -- constructor
*
* @param  maplet  JClass used to build maplet source code
* @param  targetSchema  XdiSchema for the target document
* @param  mapspec  MappingSpec contains mapping rules
* @param  scriptCompiler  ScriptCompiler used to compile script
* @param  errHdl  XdiSMTErrorHandler used for error processing
*/
  protected MapletCodeGen(JClass maplet, XdiSchema targetSchema, MappingSpec mapspec, ScriptCompiler scriptCompiler, XdiSMTErrorHandler errHdl) {
    m_maplet = maplet;
    m_tgtSchemaRoot = new SchemaNode(targetSchema);
    m_mapspec = mapspec;
    m_scriptCompiler = scriptCompiler;
    m_errHdl = errHdl;

    // instance var values
    m_tgtdocVar = "m_targetDoc";
    m_tgtRootVar = "m_targetDocRoot";
    m_tgtSchemaVar = "m_targetSchema";
    m_currentInxVar = "m_currentInx";
  }

/**
* generateSourceCode -- generate maplet source code
*/
  protected void generateSourceCode() throws XdiMapException {
    JMethod constructor = createMapletConstructor();
    m_maplet.addConstructor(constructor);
    MapInfo mapinfo = m_mapspec.getMapInfo();
    MapSrcDoc[] srcdocs = mapinfo.getSrcDocs();
    JMethod method = createMethodMapSingle(srcdocs);
    m_maplet.addMethod(method);
    method = createMethodMap(srcdocs);
    m_maplet.addMethod(method);
    method = createMethodBuildTarget();
    m_maplet.addMethod(method);
    Iterator items = m_scriptCompiler.getImportClasses();
    while (items.hasNext()) {
      m_maplet.addImport((String)items.next());
    }

  }   // end generateSourceCode

/**
* createMapletSrcFile -- create maplet source file
*/
  protected void createMapletSrcFile() throws XdiMapException {
    String fname = m_maplet.getClassName() + ".java";
System.out.println("maplet source file name = " + fname);
    FileWriter fw = null;
    try {
      fw = new FileWriter(fname);
      CodeWriter cw = new CodeWriter(new BufferedWriter(fw));
      cw.println(COMPILER_HEADER);
      m_maplet.print(cw);
      cw.close();
    }
    catch (Exception e) {
      error(1026, e);
      return;
    }
    finally {
      if (fw != null) {
        try {
          fw.close();
        }
        catch (Exception e) {}
        fw = null;
      }
    }
  }   // end createMapletSrcFile

  protected void compileSource() {
  }

  protected InputStream getCompiledSource() {
    return null;
  }

/**
* createMapletFields -- Create maplet class variables
*
*/
  private  JVariable[] createMapletFields() {
    JVariable[] jvars = new JVariable[5];
    return jvars;
  }

/**
* createMapletConstructor -- create the maplet constructor
*/
  private JMethod createMapletConstructor() {
    JMethod construct = new JMethod(1,
                        m_maplet.getClassName(), null,
                        null, JDOC_MAPLET_CONSTRUCTOR, null);
    JCode body = construct.getBody();
    String tgtschema = "\""+m_mapspec.getTargetSchema()+"\"";
    body.addln(m_tgtSchemaVar+" = "+tgtschema+";");
    return construct;
  }  // end createMapletConstructor

/**
* createMethodMapSingle -- create map method -- single source document
*
* @param  srcdocs  source document info
*
*/
  private JMethod createMethodMapSingle(MapSrcDoc[] srcdocs) throws XdiMapException {
    JParameter[] params = new JParameter[1];
    String paramName = "document";
    params[0] = new JParameter("Document", paramName);

    JMethod map = new JMethod(1, "map", "Document", params, JDOC_MAP_SINGLE, JDOC_MAP_RETURN);
    map.addException("XdiMapException");
    JCode body = map.getBody();
    if (srcdocs == null) {
      try {
        m_mapErr.handleError(1027, null, null, (String[])null, null);
      }
      catch (XdiSMTException e) {
        throw new XdiMapException(e.getMessage());
      }
    }
    if (srcdocs.length != 1) {
      body.addln("try {");
      body.indent();
      body.addln("m_error.handleError(XdiMapError.SINGLE_SRCDOC_ERROR, null, (String[])null);");
      body.unindent();
      body.addln("} catch (XdiSMTException e) {");
      body.indent();
      body.addln("throw new XdiMapException(e.getMessage());");
      body.unindent();
      body.addln("}");
      body.addln("return null;");
    }
    else {
      body.addln("URIResolverDefault uriResolver = m_xcontext.getURIResolver();");
      body.addln("uriResolver.registerSource("+paramName+", \""+srcdocs[0].getName()+"\");");
      body.addln("return buildTarget();");
    }
    return map;
  }  // end createMethodMapSingle

/**
* createMethodMap -- create map method -- multiple source documents
*
* @param  srcdocs  source document info
*
*/
  private JMethod createMethodMap(MapSrcDoc[] srcdocs) throws XdiMapException {
    JParameter[] params = new JParameter[1];
    String paramName = "documents";
    params[0] = new JParameter("HashMap", paramName);

    JMethod map = new JMethod(1, "map", "Document", params, JDOC_MAP_MULTIPLE, JDOC_MAP_RETURN);
    map.addException("XdiMapException");
    JCode body = map.getBody();
    if (srcdocs != null) {
      // build document names array
      body.addln("String[] srcdocs = {");
      for (int i = 0; i < srcdocs.length; i++) {
        body.addln("                \""+srcdocs[i].getName()+"\",");
      }
      body.addln("                   };");
      // validate document names
      body.addln("boolean srcValid = true;");
      body.addln("if ("+paramName+".size() != srcdocs.length)");
      body.indent();
      body.addln("srcValid = false;");
      body.unindent();
      body.addln("else {");
      body.indent();
      body.addln("for (int i = 0; i < srcdocs.length; i++) {");
      body.indent();
      body.addln("if ("+paramName+".containsKey(srcdocs[i]) != true) {");
      body.indent();
      body.addln("srcValid = false;");
      body.addln("break;");
      body.unindent();
      body.addln("}");
      body.unindent();
      body.addln("}");
      body.unindent();
      body.addln("}");
      body.addln("if (srcValid != true) {");
      body.indent();
      body.addln("try {");
      body.indent();
      body.addln("m_error.handleError(XdiMapError.MULTI_SRCDOC_ERROR, null, (String[])null);");
      body.unindent();
      body.addln("} catch (XdiSMTException e) {");
      body.indent();
      body.addln("throw new XdiMapException(e.getMessage());");
      body.unindent();
      body.addln("}");
      body.unindent();
      body.addln("}");
    }
    else {
      try {
        m_mapErr.handleError(1027, null, null, (String[])null, null);
      }
      catch (XdiSMTException e) {
        throw new XdiMapException(e.getMessage());
      }
    }
    // setup URI register
    body.addln("URIResolverDefault uriResolver = m_xcontext.getURIResolver();");
    body.addln("uriResolver.registerSource("+paramName+");");
    body.addln("return buildTarget();");

    return map;
  }  // end createMethodMap

/**
* createMethodBuildTarget -- create build target method
*/
  private JMethod createMethodBuildTarget() throws XdiMapException {
    JMethod build = new JMethod(4, "buildTarget", 
        "Document", null, 
        new String[] {"Build target document."}, 
        new String[] {"The generated target document"});
    build.addException("XdiMapException");
    JCode body = build.getBody();
    body.addln("try {");
    body.indent();
    buildTarget(build);   // add code
    body.unindent();
    body.addln(" } catch (DOMException ex) {");
    body.indent();
    body.addln("throw new XdiMapException(ex);");
    body.unindent();
    body.addln(" } catch (TransformerException ex) {");
    body.indent();
    body.addln("throw new XdiMapException(ex);");
    body.unindent();
    body.addln("}");
    body.addln("return "+m_tgtdocVar+';');

    addLocalVars(build);

    return build;
  }  // end createMethodBuildTarget

/**
* buildTarget -- add builld target code to method
*
* @param  map  JMethod
*/
  private void buildTarget(JMethod map) throws XdiMapException {
    JCode body = map.getBody();
    DOMDocCodeGen.createDocument(body, m_tgtdocVar);
    body.addln();
    processNode(body, m_tgtSchemaRoot, null, m_tgtdocVar, 0);

  } // end buildTarget

/**
* processNode -- process a node 
*
* @param  body  JCode body
*/
  private void processNode(
      JCode body, 
      SchemaNode node,              // current document node
      SchemaNode parent,            // parent of current node
      String parentName,            // name of parent element var
      int level)                    // level of indentation
      throws XdiMapException {
    int type = node.getType();
    boolean ruleMethod = false;
    boolean loopOpen = false;
    boolean switchOpen = false;
    String elemvar = "";
    String destnode = node.getPath();
System.out.println("processNode, destnode = "+destnode);
    MapRule maprule = m_mapspec.findRule(destnode);
    if (maprule != null && maprule.getUsed()) {
System.out.println("process map rule");
      ruleMethod = processMapRule(body, maprule, node);
      loopOpen = node.isMultiple() && maprule.hasLoopInfo();
      switchOpen = type == 6 && maprule.hasChoiceInfo();
    }
    // check if this is the root node (see if it has a parent) 
System.out.println("process current element node");
    if (parent == null) {
      // root node, create doc and root elements
      DOMDocCodeGen.createElement(body, m_tgtSchemaRoot, m_tgtdocVar, m_tgtRootVar, parentName);
      elemvar = m_tgtRootVar;   // var name for current element
    }
    else {
      // process element nodes
      if (type == 1) {
        elemvar = getElementName(level);
        DOMDocCodeGen.createElement(body, node, m_tgtdocVar, elemvar, parentName);
        if (ruleMethod) {
          String nodevar = getNodeName(level);
          DOMDocCodeGen.createTextNode(body, m_tgtdocVar, m_currentMethodVar, nodevar, elemvar);
        }
        if (node.hasAttributes()) {
          processAttributes(body, node, elemvar);
        }
      }
    }
    body.addln();
    // check if children
System.out.println("process children");
    if (node.hasChildNodes()) {
      Iterator items = node.getChildNodes();
      SchemaNode child;
      int i = 0;
      while (items.hasNext()) {
System.out.println("i = "+i);
        child = (SchemaNode)items.next();
        // selection node: each child is a switch case
        if (switchOpen) {
          body.addln("case "+i+':');
          body.indent();
        }
        processNode(body, child, node, elemvar, level+1);
        if (switchOpen) {
          body.addln("break;");
          body.unindent();
        }
        i++;
      }
    }
    if (switchOpen) {
      // close the switch block
      body.unindent();
      body.addln("}");
    }
    if (loopOpen) {
      // close the loop block
      body.unindent();
      body.addln("}");
    }

  }   // end processNode

/**
* processAttributes -- process element attributes
*
* @param  node  node
* @param  elem  elem var name
* @param  body  JCode body
*
*/
  private void processAttributes(JCode body, SchemaNode node, String elem)  throws XdiMapException {
    Iterator items = node.getAttributes();
    SchemaNode cnode; 
    while (items.hasNext()) {
      cnode = (SchemaNode)items.next();
      boolean ruleMethod = false;
      String value = cnode.getFixed();
      if (value == null) {
        MapRule rule = m_mapspec.findRule(cnode.getPath());
        if (rule != null) {
          ruleMethod = processMapRule(body, rule, cnode);
        }
        else {
          value = cnode.getDefault();
        }
      }
      if (value != null) {
        DOMDocCodeGen.createAttrByValue(body, cnode, elem, value);
      }
      else {
        if (ruleMethod) {
          DOMDocCodeGen.createAttrByMethod(body, cnode, elem, m_currentMethodVar);
        }
        else {
          if (cnode.getUsed().equals("required")) {
            error(1020, cnode.getPath()); 
          }
        }
      }
    }
  }  // end processAttributes

/**
* processMapRule -- 
*
* @param  body  JCode body
* @param  rule  MapRule - mapping rule for node
* @param  node  SchemaNode the rule applies to
*
*/
  private boolean processMapRule(JCode body, MapRule rule, SchemaNode node) throws XdiMapException {
    boolean callMethod = false;

    int type = node.getType();

    // process source refs first
    if (rule.hasSrcRefs()) {
System.out.println("has source refs");
      processSrcRefs(rule.getSrcRefs(), body);
    }
System.out.println("finish srcrefs");
    // check if multiple, handle loop
    if (node.isMultiple()) {
System.out.println("node is multiple");
      if (rule.hasLoopInfo()) {
        processLoop(rule.getLoopInfo(), node.getPath(), body);
      }
      else {
        error(1021, node.getPath());
      }
    }
    // check if selection
    if (type == 6) {
      if (rule.hasChoiceInfo()) {
        processChoice(rule.getChoiceInfo(), node.getPath(), body);
      }
      else {
        error(1022, node.getPath());
      }
    }
    // element or attribute, copy src or script
    if (type == 1 || type == 2) {
      // handle copy src or mapping Script
      if (rule.hasCopySrc()) {
        // build method called getTextValue#, with select and jdoc
        m_currentMethodVar = getTextName();
        // create non-static text method 
        JMethod method = createTextMethod(node.getPath());
        m_maplet.addMethod(method);
        try {
        // add method to stylesheet (compiler)
          m_scriptCompiler.compileSelect(method, rule.getCopySrc(), rule.getCopySrcElement());
        }
        catch (TransformerException e) {
          error(1023, e);
        }
        callMethod = true;
      }
      else if (rule.hasScript()) {
        // build method called getTextValue#, with script and jdoc
        m_currentMethodVar = getTextName();
        // create non-static text method 
        JMethod method = createTextMethod(node.getPath());
        m_maplet.addMethod(method);
        try {
          // add method to stylesheet (compiler)
          m_scriptCompiler.compileScript(method, (Element)rule.getScript());
        }
        catch (TransformerException e) {
          error(1024, e);
        }
        callMethod = true;
      }
    }
    return callMethod;
  }  // end processmapRule

/**
* processSrcRefs -- process source references for node
*
* @param  srcrefs  MapSrcRefs - source References
* @param  body  JCode body
*
*/
  private void processSrcRefs(MapSrcRefs srcrefs, JCode body)
                     throws XdiMapException {
    int len = srcrefs.getLength();
    for (int i = 0; i < len; i++) {
      // generate srcref method name
      String name = getSrcRefName();
      // create non-static srcrefs method 
      JMethod method = new JMethod(4, name, "void", 
             null, JDOC_SOURCE_REFERENCE, null);
      m_maplet.addMethod(method);
      // add method to stylesheet (compiler)
      try {
        m_scriptCompiler.compileSetVar(method, srcrefs.getContextName(i), srcrefs.getContextSelect(i), srcrefs.getContextElement(i));
      }
      catch (TransformerException e) {
        error(1025, e);
      }
      // insert call in method
      body.addln(name + "();");      
    }
  }  // end processSrcRefs

/**
* processLoop -- process loop
*
* @param  loopinfo  MapLoopInfo - loop information
* @param body JCode body
*
*/
  private void processLoop(MapLoopInfo loopinfo, String nodepath, JCode body)
                     throws XdiMapException {
    // generate instances var name
    String instanceName = getLoopInstanceName();
    // generate loop method name
    String loopName = getLoopName();
    //* Loop instances method
    String[] jdoc = {"Calculate loop instances for node "+nodepath};
    // create non-static loop instances method 
    JMethod method = new JMethod(4, loopName, "int", 
            null, jdoc, JDOC_LOOP_INSTANCE_RETURN);
    m_maplet.addMethod(method);
    // add method to stylesheet (compiler)
    if (loopinfo.hasScript()) {
      try {
        m_scriptCompiler.compileScript(method, (Element)loopinfo.getScript());
      }
      catch (TransformerException e) {
        error(1024, e);
      }
    }
    else {
      try {
        m_scriptCompiler.compileSelect(method, loopinfo.getInstances(),loopinfo.getInstanceElement());
      }
      catch (TransformerException e) {
        error(1023, e);
      }
    }
    // add loop code to map method
    body.addln(instanceName + " = " + loopName + "();");
    String varname = "i"+m_loopCount;
    body.addln("for (int "+varname+" = 0; "+varname+" < "+instanceName+"; "+varname+"++ ) {");
    body.indent();
    body.addln(m_currentInxVar+" = "+varname+';');
  }  // end processLoop

/**
* processChoice -- process Choice
*
* @param  choiceinfo  MapChoiceInfo - choice information
* @param body JCode body
*
*/
  private void processChoice(MapChoiceInfo choiceinfo, String nodepath, JCode body)
                     throws XdiMapException {
    // generate index var name
    String indexName = getChoiceIndexName();
    // generate choice index method name
    String choiceName = getChoiceName();
    //* Choice index method
    String[] jdoc = {"Calculate choice index for node "+nodepath};
    // create non-static choice index method 
    JMethod method = new JMethod(4, choiceName, "int", 
            null, jdoc, JDOC_CHOICE_INDEX_RETURN);
    m_maplet.addMethod(method);
    // add method to stylesheet (compiler)
    if (choiceinfo.hasScript()) {
      try {
        m_scriptCompiler.compileScript(method, (Element)choiceinfo.getScript());
      }
      catch (TransformerException e) {
        error(1024, e);
      }
    }
    else {
      try {
        m_scriptCompiler.compileSelect(method, choiceinfo.getIndex(),choiceinfo.getIndexElement());
      }
      catch (TransformerException e) {
        error(1023, e);
      }
    }
    // add choice code to map method
    body.addln(indexName + " = " + choiceName + "();");
    // switch( index ) {
    body.addln("switch( "+indexName+" ) {");
    body.indent();
  }  // end processChoice

/**
* addLocalVars -- add local variables to map method
*
* @param  map  JMethod
*/
  private void addLocalVars(JMethod map) {
    JVars jvars;

    // element var
    if (m_level > 0) {
      String[] elemvars = new String[m_level + 1];
      String[] nodevars = new String[m_level + 1];
      for (int i = 0; i <= m_level; i++) {
        elemvars[i] = ELEMENT_VARNAME_PREFIX + i;
        nodevars[i] = NODE_VARNAME_PREFIX + i;
      }
      jvars = new JVars("Element", elemvars);
      map.addVariable(jvars);
      jvars = new JVars("Node", nodevars);
      map.addVariable(jvars);
    }
    // loop var
    if (m_loopCount > 0) {
      String varname;
      JVariable jvar;
      for (int i = 1; i <= m_loopCount; i++) {
        varname = LOOPINST_VARNAME_PREFIX + i;
        jvar = new JVariable(0, "int", varname, "0", null);
        map.addVariable(jvar);
      }
    }
    // choice var(s)
    if (m_choiceCount > 0) {
      String varname;
      JVariable jvar;
      for (int i = 1; i <= m_choiceCount; i++) {
        varname = CHOICEINDEX_VARNAME_PREFIX + i;
        jvar = new JVariable(0, "int", varname, "0", null);
        map.addVariable(jvar);
      }
    }
    return;
  }  // end addLocalVars

/**
* createTextMethod -- create the text method
*
* @param  nodepath  path of the node the text is for
*/
  private JMethod createTextMethod(String nodepath) {
    String jdoc = "Get text value for "+nodepath;
    JMethod method = new JMethod(4, m_currentMethodVar, 
    "String", null, new String[] {jdoc}, JDOC_TEXT_RETURN);
    return method;
  }  // end createTextMethod


/**
* createMethodGetTargetSchema -- get target schema method
*/
  private  JMethod createMethodGetTargetSchema() {
    JMethod jmethod = new JMethod(1,
          "getTargetSchema", "String", null, JDOC_GET_TARGET_SCHEMA, JDOC_TARGET_SCHEMA);
    jmethod.addException("XdiMapException");
    JCode body = jmethod.getBody();
    body.addln("if ("+m_tgtSchemaVar+" == null || "+m_tgtSchemaVar+".length() == 0) {");
    body.indent();
    body.addln("throw new XdiMapException(XdiMapException.NO_TARGET_SCHEMA);");
    body.unindent();
    body.addln("} else {");
    body.indent();
    body.addln("return "+m_tgtSchemaVar+';');
    body.unindent();
    body.addln("}");
    return jmethod;
  }  // end createMethodGetTargetSchema


/**
* getElementName -- get next element name (from nesting level)
*
* @param  level  level of nested element
*/
  private String getElementName(int level) {
    String name =  ELEMENT_VARNAME_PREFIX + level;
    if (m_level < level) {
      m_level = level;
    }
    return name;
  } // end getElementName

/**
* getNodeName -- get next node name (from nesting level)
*
* @param  level  level of nested element
*/
  private String getNodeName(int level) {
    String name =  NODE_VARNAME_PREFIX + level;
    if (m_level < level) {
      m_level = level;
    }
    return name;
  } // end getNodeName

/**
* getTextName -- get next getTextValue method name
*/
  private String getTextName() {
    m_textCount++;
    String name =  "getTextValue" + m_textCount;
    return name;
  }  // end getTextName

/**
* getLoopInstanceName -- get loop instances variable name
*/
  private String getLoopInstanceName() {
    m_loopCount++;
    String name =  LOOPINST_VARNAME_PREFIX + m_loopCount;
    return name;
  }   // end getLoopInstanceName

/**
* getLoopName -- get next loop instances method name
*/
  private String getLoopName() {
    String name =  "getLoopInstances" + m_loopCount;
    return name;
  }  // end getLoopName

/**
* getChoiceIndexName -- get choice index variable name
*/
  private String getChoiceIndexName() {
    m_choiceCount++;
    String name = CHOICEINDEX_VARNAME_PREFIX + m_choiceCount;
    return name;
  }  // end getChoiceIndexName

/**
* getChoiceName -- get next Choice method name
*/
  private String getChoiceName() {
    String name = "getChoiceIndex" + m_choiceCount;
    return name;
  }   // end getChoiceName


/**
* getSrcRefName -- get next source reference method name
*/
  private String getSrcRefName() {
    m_srcrefCount++;
    String name = "setSrcRef" + m_srcrefCount;
    return name;
  }  // end getSrcRefName



/**
* error -- report error 
*
* @param  code  error code
* @param  path  node path for message
*/
  private void  error(int code, String path) throws XdiMapException {
    try {
      m_mapErr.handleError(code, path, path, (String[])null, null);
    }
    catch (XdiSMTException e) {
      throw new XdiMapException(e);
    }
    return;
  }

/**
* error -- report error 
*
* @param  code  error code
* @param  exp  Exception
*/
  private void  error(int code, Exception exp) throws XdiMapException {
    try {
      if (exp != null) {
        if (exp instanceof XdiSMTException) {
          m_mapErr.handleError(code, (XdiSMTException)exp);
        }
        else {
          m_mapErr.handleError(code, exp, null);
        }
      }
    }
    catch (XdiSMTException e) {
      throw new XdiMapException(e);
    }
    return;
  }

}  // end class MapletCodeGen
