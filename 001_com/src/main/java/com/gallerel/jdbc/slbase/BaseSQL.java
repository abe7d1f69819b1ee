/*
 * Wraps one SQL statement, or a queue of batched statements, by parsing it into a node tree and
 * answering questions about it from that tree. processSQL drives every load: it picks a parser by
 * processing level and text content, resets cached state, translates escapes, then classifies the
 * statement into one of the SQL_ type codes. The query and rewrite methods walk the same tree
 * through helper objects, and most of them swallow SQLException and fall back to null, an empty
 * string, zero or false. In batch mode, nextBatchStatement replaces the current statement with the
 * next queued one and reprocesses it.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;
import java.util.Vector;

public final class BaseSQL
{
  /**
   * Bit flags combined in processLevel; in buildSQLTree, PROCESS_FULL takes priority over the
   * other two.
   */
  public static final int PROCESS_NONE = 0;
  public static final int PROCESS_PARAMS = 1;
  public static final int PROCESS_ESCAPES = 2;
  public static final int PROCESS_FULL = 4;
  /**
   * Codes returned by getType; resultType sets them from a call escape or from the statement verb.
   */
  public static final int SQL_UNKNOWN = 0;
  public static final int SQL_DML_SELECT = 1;
  public static final int SQL_DDL_CREATE_TABLE = 2;
  public static final int SQL_DML_CALL = 3;
  public static final int SQL_DML_INSERT_TABLE = 4;
  public static final int SQL_DML_UPDATE_TABLE = 5;
  private String originalSQL;
  BaseEscapeTranslator escapeTranslator;
  private int processLevel;
  private char quote;
  private int type;
  private BaseSQLTreeNode treeRoot;
  private Vector createTableColumnSpecificationNodes;
  private BaseSQLListPartManipulator selectListManipulator;
  private boolean hasEscape = false;
  private boolean firstEscapeWasCall = false;
  private boolean firstThingWasEscape = false;
  private boolean hasParameter = false;
  /**
   * A value of -1 means not yet counted; processSQL resets it so each loaded statement is counted
   * once, on demand.
   */
  private int parameterCount = -1;
  private boolean isBatch = false;
  private Vector originalSQLs;
  /**
   * Position of the next queued statement that nextBatchStatement will load; clearBatch sets it
   * back to 0.
   */
  private int currentBatch = 0;
  private BaseExceptions exceptions;
  /**
   * These update root nodes are set only through the package-private setters further down, and
   * they feed getUpdateTableSpecification and getUpdateColumnSpecification.
   */
  private BaseSQLTreeNode updateTableRootNode;
  private BaseSQLTreeNode updateNamesRootNode;
  private BaseSQLTreeNode updateValuesRootNode;
  private BaseSQLTreeNode updateNameValuesRootNode;
  /**
   * Cached manipulator vectors for the INSERT name and value lists; processSQL clears them so that
   * each new statement rebuilds them.
   */
  private Vector updateNames;
  private int updateNamesCount;
  private Vector updateValues;
  private int updateValuesCount;
  private BaseSQLListPartManipulator updateNameValues;
  private int updateNamesValuesCount;

  /**
   * Batch constructor: nothing is parsed yet, so originalSQL stays null until nextBatchStatement
   * loads a queued entry.
   */
  public BaseSQL(char quote, BaseEscapeTranslator escapeTranslator, BaseExceptions exceptions)
    throws SQLException
  {
    this.quote = quote;
    this.escapeTranslator = escapeTranslator;
    this.exceptions = exceptions;
    this.isBatch = true;
  }

  /**
   * Parses immediately, so originalSQL must be non-null, because the escape and marker checks call
   * indexOf on it.
   */
  public BaseSQL(String originalSQL, int processLevel, char quote, BaseEscapeTranslator escapeTranslator, BaseExceptions exceptions)
    throws SQLException
  {
    this.originalSQL = originalSQL;
    this.processLevel = processLevel;
    this.quote = quote;
    this.escapeTranslator = escapeTranslator;
    this.exceptions = exceptions;
    processSQL();
  }

  /**
   * The text is stored raw and parsed only when nextBatchStatement reaches it, so parse errors
   * surface there rather than here.
   */
  public void addToBatch(String sql, int level)
  {
    if (this.originalSQLs == null)
      this.originalSQLs = new Vector();
    BaseBatchSubStatement statement = new BaseBatchSubStatement();
    statement.originalSQL = sql;
    statement.processLevel = level;
    this.originalSQLs.addElement(statement);
  }

  /**
   * The queue vector is created by addToBatch, so this method and clearBatch need at least one
   * earlier addToBatch call.
   */
  public int batchSize()
  {
    return this.originalSQLs.size();
  }

  /**
   * Concatenates node values in order, skipping null values and stopping before the first node
   * equal to stopValue; for example, values "price", " ", "=", "?" with stop "=" give "price ". A
   * null stopValue joins every node.
   */
  public String buildFromParts(Vector nodes, String stopValue)
  {
    StringBuffer buffer = new StringBuffer();
    int count = nodes.size();
    Object unused = null;
    for (int j = 0; j < count; j++) {
      BaseSQLTreeNode node = (BaseSQLTreeNode)nodes.elementAt(j);
      if (node.value != null) {
        if ((stopValue != null) && (stopValue.equals(node.value)))
        {
          break;
        }
        buffer.append(node.value);
      }
    }
    return buffer.toString();
  }

  /**
   * Picks the simplest parser that suffices. A level with the 4 bit always uses the full parser.
   * Otherwise, the parameter bit with a '?' in the text, or the escape bit with a '{', selects the
   * parameters-and-escapes parser, and anything else passes through. For example, level 1 with
   * "select 1" has no '?', so it passes through.
   */
  private void buildSQLTree()
    throws SQLException
  {
    Object parser = null;
    int i = 0;
    this.hasParameter = containsParameterMarker();
    this.hasEscape = containsEscape();
    if ((this.processLevel & 0x4) != 0)
      i = 4;
    else if ((((this.processLevel & 0x1) != 0) && (this.hasParameter)) || (((this.processLevel & 0x2) != 0) && (this.hasEscape)))
      i = 1;
    else
      i = 0;
    if (i == 0)
      parser = new BaseSQLParser_PassThrough();
    else if (i == 1)
      parser = new BaseSQLParser_ParametersAndEscapes();
    else
      parser = new BaseSQLParser_Full();
    ((BaseSQLParser)parser).setUp(this, this.exceptions);
    this.treeRoot = ((BaseSQLParser)parser).parse(this.originalSQL, this.quote);
  }

  public void clearBatch()
  {
    this.originalSQLs.setSize(0);
    this.currentBatch = 0;
  }

  private boolean containsEscape()
  {
    // Looks for the '{' character anywhere in the raw text, including inside quoted literals.
    if (this.originalSQL.indexOf(123) == -1) {
      return false;
    }
    return true;
  }

  private boolean containsParameterMarker()
  {
    // Looks for '?' with the same plain character search over the raw text.
    if (this.originalSQL.indexOf(63) == -1) {
      return false;
    }
    return true;
  }

  public void dumpTree()
    throws SQLException
  {
    BaseSQLTreePreOrderTraverser traverser = new BaseSQLTreePreOrderTraverser();
    traverser.setExceptions(this.exceptions);
    traverser.traverse(this.treeRoot);
  }

  /**
   * Reads from the manipulator list built by getCreateTableColumnSpecificationCount; before that
   * call, or on an SQLException, it returns null.
   */
  public Vector getCreateTableColumnSpecification(int index)
  {
    try {
      if (this.createTableColumnSpecificationNodes == null) {
        return null;
      }
      return getFirstTopLevelParenExpListElement(this.createTableColumnSpecificationNodes, index);
    }
    catch (SQLException e) {
    }
    return null;
  }

  /**
   * Rebuilds the manipulator list on every call and is the only place that creates it, so it must
   * run before any get or set of a column specification. Statements that are not CREATE TABLE give
   * -1, and parse errors give 0.
   */
  public int getCreateTableColumnSpecificationCount()
  {
    int i = -1;
    if (getType() != 2) {
      return -1;
    }
    try {
      this.createTableColumnSpecificationNodes = new Vector();
      i = getFirstTopLevelParenExpListCount(this.treeRoot, this.createTableColumnSpecificationNodes); } catch (SQLException e) {
      i = 0;
    }
    return i;
  }

  /**
   * Appends a fresh manipulator to the caller's vector; the element accessors below always read
   * index 0, so only the first manipulator ever added to a given vector is used by them.
   */
  public int getFirstTopLevelParenExpListCount(BaseSQLTreeNode node, Vector manipulators)
    throws SQLException
  {
    BaseSQLParenExpListManipulator manipulator = new BaseSQLParenExpListManipulator();
    manipulators.addElement(manipulator);
    return manipulator.countElements(node, this.exceptions);
  }

  public int getFirstTopLevelParenExpListCount(Vector manipulators)
    throws SQLException
  {
    return getFirstTopLevelParenExpListCount(this.treeRoot, manipulators);
  }

  public Vector getFirstTopLevelParenExpListElement(Vector manipulators, int index)
    throws SQLException
  {
    return ((BaseSQLListManipulator)manipulators.elementAt(0)).getElement(index);
  }

  public Vector getFirstTopLevelParenExpListElementNodes(Vector manipulators, int index)
    throws SQLException
  {
    return ((BaseSQLListManipulator)manipulators.elementAt(0)).getElementNodes(index);
  }

  public String getFormatted() {
    BaseSQLStringGenerator generator = null;
    try {
      generator = new BaseSQLStringGenerator();
      return generator.generateSQL(this.treeRoot, false, this.exceptions);
    } catch (SQLException e) {
    }
    return "";
  }

  public String getOriginal()
  {
    return this.originalSQL;
  }

  /**
   * The count stays cached until processSQL resets it; if counting throws, 0 is returned and the
   * cache stays at -1, so a later call tries again.
   */
  public int getParameterCount()
  {
    try {
      if (this.parameterCount == -1) {
        BaseSQLParameterProcessor processor = new BaseSQLParameterProcessor();
        this.parameterCount = processor.getParameterCount(this.treeRoot, this.exceptions);
      }
      return this.parameterCount;
    } catch (SQLException e) {
    }
    return 0;
  }

  /**
   * On first use, the manipulator is created through the count method; statements that are not
   * SELECT give null.
   */
  public Vector getSelectColumnSpecification(int index)
    throws SQLException
  {
    if ((this.selectListManipulator == null) && (getSelectColumnSpecificationCount() == -1)) {
      return null;
    }
    return this.selectListManipulator.getElement(index);
  }

  /**
   * Each call builds a new manipulator over the current tree and keeps it for later get and set
   * calls.
   */
  public int getSelectColumnSpecificationCount()
    throws SQLException
  {
    int i = -1;
    if (getType() != 1) {
      return -1;
    }
    this.selectListManipulator = new BaseSQLListPartManipulator();
    i = this.selectListManipulator.countElements(this.treeRoot, this.exceptions);

    return i;
  }

  // Returns null when the FROM clause lists more than one table.
  public String getSingleTableFromSpecification()
    throws SQLException
  {
    String str = null;
    if (getType() == 1) {
      BaseSQLFromSpecificationGenerator generator = new BaseSQLFromSpecificationGenerator();
      generator.generate(this.treeRoot, this.exceptions);
      int count = generator.getSpecificationObjectCount();
      if (count > 0) {
        str = "";
        boolean appending = true;
        // nameParity is the index parity at which a '.' or ':' separator is expected: odd
        // normally, even when the first part itself starts with one. The first part at that parity
        // that is not a separator stops appending. For example, parts "sales", ".", "orders", "o"
        // give "sales.orders", because index 3 is odd and not a separator.
        int nameParity = 1;
        for (int index = 0; index < count; index++) {
          String part = generator.getSpecificationObject(index);
          char first = part.charAt(0);
          if ((index == 0) && ((first == '.') || (first == ':')))
            nameParity = 0;
          if ((index % 2 == nameParity) && ((first != '.') && (first != ':'))) appending = false;
          // This check runs for every part, so a later ',' or '"' part still returns null even
          // after appending has stopped.
          if ((first == ',') || (first == '"'))
            return null;
          if (appending)
            str = str + part;
        }
      }
    }
    return str;
  }

  /**
   * Walks back from the index-th parameter node past any nodes of type 20 and returns the value of
   * the first other node, or null if none precedes it; an SQLException returns an empty string
   * instead.
   */
  public String getStringPreceedingParameter(int index)
  {
    try {
      BaseSQLTreeNode node = null;
      String str = null;
      BaseSQLParameterProcessor processor = new BaseSQLParameterProcessor();
      node = processor.getParameter(index, this.treeRoot, this.exceptions).getPrevious();
      while ((node != null) && (node.type == 20))
      {
        node = node.getPrevious();
      }
      if (node != null)
        str = node.value;
      return str;
    } catch (SQLException e) {
    }
    return "";
  }

  public int getType()
  {
    return this.type;
  }

  public String getUpdateColumnSpecification(int parameterIndex)
  {
    try {
      // For UPDATE, elements of the name-value list are scanned in order, counting those that hold
      // a node of type 18; the element that brings the count to parameterIndex is cut at its first
      // "=" node. The manipulator is built once and then reused.
      if (this.type == 5) {
        if ((this.updateNameValuesRootNode != null) && (this.updateNameValues == null))
        {
          this.updateNameValues = new BaseSQLListPartManipulator();
          this.updateNamesValuesCount = this.updateNameValues.countElements(this.updateNameValuesRootNode, this.exceptions);
        }

        if (parameterIndex <= this.updateNamesValuesCount) {
          int found = 0;
          Vector nodes = null;
          int index = 0;
          // nodes is cleared after every element that does not reach the target count, so a list
          // with too few matches leaves it null and the method returns null.
          while ((found < parameterIndex) && (index < this.updateNamesValuesCount)) {
            nodes = this.updateNameValues.getElementNodes(index);
            if (selectColumnSpecificationContainsNode(nodes, 18)) {
              found++;
            }
            index++;
            if (found < parameterIndex) {
              nodes = null;
            }
          }
          if (nodes != null) {
            return buildFromParts(nodes, "=");
          }
        }
      }
      else if ((this.type == 4) && (this.updateValuesRootNode != null)) {
        if (this.updateNames == null) {
          this.updateNames = new Vector();
          this.updateNamesCount = getFirstTopLevelParenExpListCount(this.updateNamesRootNode, this.updateNames);
        }
        if (this.updateValues == null) {
          this.updateValues = new Vector();
          this.updateValuesCount = getFirstTopLevelParenExpListCount(this.updateValuesRootNode, this.updateValues);
        }

        // For INSERT, valueIndex ends one past the position of the parameterIndex-th value element
        // that holds a type-18 node, and the name at that same position is returned. For example,
        // if elements 0 and 2 hold such nodes and parameterIndex is 2, valueIndex ends at 3 and
        // the third name is built; if only two names were listed, "3" is returned instead.
        int valueIndex = 0;
        int found = 0;
        Vector nodes = null;
        // A parameterIndex of 0, or one above the value count, skips the loop, leaving valueIndex
        // at 0 and yielding null.
        if (parameterIndex <= this.updateValuesCount) {
          while (found < parameterIndex) {
            nodes = getFirstTopLevelParenExpListElementNodes(this.updateValues, valueIndex++);
            if (nodes == null) {
              return null;
            }
            if (selectColumnSpecificationContainsNode(nodes, 18)) {
              found++;
            }
          }
        }
        if (valueIndex != 0) {
          if (valueIndex > this.updateNamesCount) {
            return Integer.toString(valueIndex);
          }
          return buildFromParts(getFirstTopLevelParenExpListElementNodes(this.updateNames, valueIndex - 1), null);
        }
      }
    }
    catch (SQLException e) {
    }
    return null;
  }

  /**
   * Regenerates text from the table node captured for UPDATE; returns null when no node was set or
   * generation throws.
   */
  public String getUpdateTableSpecification() {
    String str = null;
    try {
      if (this.updateTableRootNode != null) {
        BaseSQLStringGenerator generator = new BaseSQLStringGenerator();
        str = generator.generateSQL(this.updateTableRootNode, false, this.exceptions);
      }
    }
    catch (SQLException e) {
    }
    return str;
  }

  /**
   * Uses the same generator as getFormatted but with its flag set to true; resultType compares
   * this output against verb words.
   */
  public String getVerb()
  {
    try {
      BaseSQLStringGenerator generator = new BaseSQLStringGenerator();
      return generator.generateSQL(this.treeRoot, true, this.exceptions);
    } catch (SQLException e) {
    }
    return "";
  }

  public boolean hasGroupBy()
  {
    return lookForSelectNodeType(10);
  }

  public boolean hasHaving()
  {
    return lookForSelectNodeType(13);
  }

  public boolean hasSetOperation()
  {
    return lookForSelectNodeType(11);
  }

  public boolean isBatch()
  {
    return this.isBatch;
  }

  /**
   * Searches only SELECT trees; any other statement type, or an SQLException during the search,
   * gives false.
   */
  protected boolean lookForSelectNodeType(int nodeType)
  {
    boolean found = false;
    if (getType() == 1) {
      BaseSQLTreeNodeSearch search = new BaseSQLTreeNodeSearch();
      try {
        if (search.search(this.treeRoot, nodeType, this.exceptions) != null)
          found = true;
      }
      catch (SQLException e) {
      }
    }
    return found;
  }

  /**
   * Loads the queued entry at currentBatch into originalSQL and processLevel, then reprocesses it;
   * the cursor advances only after processSQL succeeds, so a parse failure leaves it on the
   * failing entry.
   */
  public boolean nextBatchStatement()
    throws SQLException
  {
    boolean result = false;
    if ((this.originalSQLs != null) && (this.currentBatch < this.originalSQLs.size())) {
      BaseBatchSubStatement statement = (BaseBatchSubStatement)this.originalSQLs.elementAt(this.currentBatch);
      this.originalSQL = statement.originalSQL;
      this.processLevel = statement.processLevel;
      processSQL();
      this.currentBatch += 1;
      result = true;
    }
    return result;
  }

  /**
   * Order matters: buildSQLTree sets hasEscape, the flags must be cleared before translateEscapes
   * can set firstEscapeWasCall, and resultType reads that flag last.
   */
  void processSQL()
    throws SQLException
  {
    buildSQLTree();
    this.firstThingWasEscape = false;
    this.firstEscapeWasCall = false;
    this.parameterCount = -1;
    this.updateNames = null;
    this.updateValues = null;
    if ((this.escapeTranslator != null) && (this.hasEscape))
    {
      translateEscapes(this.escapeTranslator);
    }

    resultType();
  }

  /**
   * A call escape takes precedence over the verb; otherwise the verb is matched
   * case-insensitively. Only the call and select cases return true, and verbs that match nothing
   * fall to SQL_UNKNOWN.
   */
  public boolean resultType()
    throws SQLException
  {
    boolean bool = false;
    String str = getVerb();
    if (this.firstEscapeWasCall) {
      bool = true;
      this.type = 3;
    }
    else if (str.equalsIgnoreCase("select")) {
      bool = true;
      this.type = 1;
    } else if (str.equalsIgnoreCase("create table")) {
      bool = false;
      this.type = 2;
    } else if (str.equalsIgnoreCase("insert")) {
      bool = false;
      this.type = 4;
    } else if (str.equalsIgnoreCase("update")) {
      bool = false;
      this.type = 5;
    } else {
      bool = false;
      this.type = 0;
    }
    return bool;
  }

  /**
   * Linear scan for any node of the given type; an empty vector gives false.
   */
  public boolean selectColumnSpecificationContainsNode(Vector nodes, int nodeType)
  {
    int i = nodes.size();
    for (int j = 0; j < i; j++) {
      if (nodeType == ((BaseSQLTreeNode)nodes.elementAt(j)).type) {
        return true;
      }
    }
    return false;
  }

  /**
   * Case-insensitive match of value against each string in the vector; value must be non-null.
   */
  public boolean selectColumnSpecificationContainsValue(Vector values, String value)
  {
    int i = values.size();
    for (int j = 0; j < i; j++) {
      if (value.equalsIgnoreCase((String)values.elementAt(j))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Does nothing until getCreateTableColumnSpecificationCount has built the manipulators, and
   * swallows any SQLException.
   */
  public void setCreateTableColumnSpecification(int index, String specification)
  {
    try {
      if (this.createTableColumnSpecificationNodes != null)
        setFirstTopLevelParenExpListElement(this.createTableColumnSpecificationNodes, index, specification);
    }
    catch (SQLException e) {
    }
  }

  public void setFirstTopLevelParenExpListElement(Vector manipulators, int index, String value)
    throws SQLException
  {
    ((BaseSQLListManipulator)manipulators.elementAt(0)).setElement(index, value + " ", this.exceptions);
  }

  /**
   * Any SQLException from the processor is swallowed, so the caller gets no signal when the value
   * could not be set.
   */
  public void setParameter(int index, String value)
  {
    try {
      BaseSQLParameterProcessor processor = new BaseSQLParameterProcessor();
      processor.setParameterValue(this.treeRoot, index, value, this.exceptions);
    }
    catch (SQLException e) {
    }
  }

  /**
   * Returns without change for statements that are not SELECT; like the create-table setter, it
   * appends one space to the replacement text.
   */
  public void setSelectColumnSpecification(int index, String specification)
    throws SQLException
  {
    if ((this.selectListManipulator == null) && (getSelectColumnSpecificationCount() == -1)) {
      return;
    }
    this.selectListManipulator.setElement(index, specification + " ", this.exceptions);
  }

  void setUpdateNameValuesNode(BaseSQLTreeNode updateNameValuesRootNode)
  {
    this.updateNameValuesRootNode = updateNameValuesRootNode;
  }

  void setUpdateNamesNode(BaseSQLTreeNode updateNamesRootNode)
  {
    this.updateNamesRootNode = updateNamesRootNode;
  }

  void setUpdateTableNode(BaseSQLTreeNode updateTableRootNode)
  {
    this.updateTableRootNode = updateTableRootNode;
  }

  void setUpdateValuesNode(BaseSQLTreeNode updateValuesRootNode)
  {
    this.updateValuesRootNode = updateValuesRootNode;
  }

  /**
   * Rewrites escapes inside the tree; if the processor reports its first escape as kind 6 or 7,
   * resultType later classifies the statement as a call.
   */
  private void translateEscapes(BaseEscapeTranslator translator)
    throws SQLException
  {
    BaseSQLEscapeProcessor processor = new BaseSQLEscapeProcessor();
    processor.processEscapes(this.treeRoot, translator, this.exceptions);
    if ((processor.firstEscape == 7) || (processor.firstEscape == 6))
      this.firstEscapeWasCall = true;
  }

  /**
   * One queued batch entry: the raw SQL text and the processing level used to parse it.
   */
  class BaseBatchSubStatement
  {
    String originalSQL;
    int processLevel;

    BaseBatchSubStatement()
    {
    }
  }
}
