/*
 * Converts a parsed JDO query filter and its ordering string into SQL select text with ? markers,
 * plus the list of values to bind to them. The class is the invocation handler behind a
 * JavaParserVisitor proxy, so every visitor call arrives at invoke. invoke walks the node's
 * tokens: tokens outside child nodes are rewritten into SQL by print(Token), and each child is
 * sent back through the proxy. Identifiers resolve against the candidate class, or against the
 * class reached by the last reference navigation, which is held on the parser stack. Each such
 * navigation is recorded as a join. toString then assembles the select, from, where and order by
 * clauses, so it must run after the filter has been visited.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.pc.PersistenceCapableHelperSingleton;
import com.gallerel.jdo.pc.PersistenceCapableInternal;
import com.gallerel.jdo.query.Detail;
import com.gallerel.jdo.query.parser.JavaParserVisitor;
import com.gallerel.jdo.query.parser.SimpleNode;
import com.gallerel.jdo.query.parser.Token;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.EmptyStackException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.StringTokenizer;

import javax.jdo.Extent;
import javax.jdo.JDOFatalUserException;

import org.apache.log4j.Category;

public class ParserVisitorHandler
implements InvocationHandler
{
  static final Category log = Category.getInstance(
    ParserVisitorHandler.class);

  /**
   * Filter text in SQL form, built token by token in print(Token); toString wraps it in
   * parentheses as the first where condition.
   */
  final StringBuffer query = new StringBuffer();

  final Detail queryDetail;

  final Stack parse = new Stack();

  /**
   * Navigations through persistent references, found in the filter and in the ordering. Each one
   * adds both of its classes to the from list and a condition that the master column equals the
   * detail primary key.
   */
  final Collection foreignKeyRelationships = new HashSet();

  /**
   * Class reached by the last identifier that named a persistent reference. The next identifier,
   * or a token of kind 91, pops it; when the stack is empty the candidate class is used instead.
   */
  final Stack parser = new Stack();

  /**
   * Values to bind, in the same order as the ? markers written into query.
   */
  final List preparedStatementParameters = new LinkedList();

  Class foreignKeyRelationship;

  /**
   * Set by startsWith, endsWith or contains. While set, tokens of kind 75 and 76 are blanked and
   * the next literal or parameter value is wrapped in %; a kind 76 token clears both flags.
   */
  boolean startsWith;
  boolean endsWith;

  public ParserVisitorHandler(final Detail queryDetail)
  {
    this.queryDetail = queryDetail;

    if (log.isDebugEnabled())
      log.debug("parser visitor handler, filter: [" +
        queryDetail.getFilter() + ']');
  }

  public ParserVisitorHandler(final Detail queryDetail,
    final PersistenceCapableDetail detail)
  {
    this.queryDetail = queryDetail;
  }

  /**
   * Returns the live list, which is filled only while the filter is visited. Bind element n to
   * JDBC index n+1.
   */
  public List getPreparedStatementParameters()
  {
    return preparedStatementParameters;
  }

  /**
   * Needs the filter visited first, because query and foreignKeyRelationships must already be
   * filled when the where and from clauses are built.
   */
  public String toString()
  {
    final StringBuffer select = new StringBuffer();
    select.append("select ");
    select.append(PersistenceCapableHelperSingleton.getInstance(
      queryDetail.getCandidateClass()).getTableName());
    select.append('.');
    select.append(PersistenceCapableHelperSingleton.getInstance(
      queryDetail.getCandidateClass()).getPrimaryKeyName());

    if (queryDetail.getOrdering() != null)
    {
      select.append(", ");

      // First ordering pass adds the ordered columns to the select list. Each declaration needs a
      // space between its dotted path and its direction, since the path is cut at indexOf(' ').
      final StringTokenizer orderingDeclarations =
        new StringTokenizer(queryDetail.getOrdering(), ",", false);

      while (orderingDeclarations.hasMoreTokens())
      {
        final String orderingDeclaration =
          orderingDeclarations.nextToken().trim();
        final StringTokenizer javaExpression = new StringTokenizer(
          orderingDeclaration.substring(0, orderingDeclaration.indexOf(' ')), ".", false);
        final Stack navigation = new Stack();

        while (javaExpression.hasMoreTokens())
        {
          Class cl;

          // The first path segment resolves against the candidate class, because the stack is
          // empty; each later segment resolves against the class pushed by the segment before it.
          try
          {
            cl = (Class) navigation.pop();
          }

          catch (final EmptyStackException ex)
          {
            cl = ((Extent) queryDetail.getCandidates()).getCandidateClass();
          }

          final String field = javaExpression.nextToken();
          Class fieldType;
          try
          {
            fieldType = getDeclaredFieldType(cl, field);
          }
          catch (final NoSuchFieldException ex)
          {
            throw new JDOFatalUserException(field +
              ", not found in: " + cl.getName(), ex);
          }

          // A persistent reference writes no column: it records the join and moves on to the
          // referenced class. Example: 'owner.name ascending' records candidate→Owner via owner,
          // then appends ownerTable.nameColumn.
          if (PersistenceCapableInternal.class.isAssignableFrom(fieldType))
          {
            foreignKeyRelationships.add(new ForeignKeyRelationship(
              cl, field, fieldType));

            navigation.push(fieldType);

            continue;
          }

          select.append(PersistenceCapableHelperSingleton.getInstance(cl).getTableName());
          select.append('.');
          select.append(PersistenceCapableHelperSingleton.getInstance(cl).getFieldName(field));
        }

        if (orderingDeclarations.hasMoreTokens())
          select.append(", ");
      }
    }

    select.append(" from ");

    // Holds the candidate class plus both sides of each relationship. The set drops repeats, and
    // its iteration order decides the order of the tables.
    final Collection tables = new HashSet();
    tables.add(queryDetail.getCandidateClass());
    Iterator i = foreignKeyRelationships.iterator();
    while (i.hasNext())
    {
      final ForeignKeyRelationship
        relationship = (ForeignKeyRelationship)i.next();
      tables.add(relationship.getMaster());
      tables.add(relationship.getDetail());
    }
    i = tables.iterator();

    while (i.hasNext())
    {
      select.append(PersistenceCapableHelperSingleton.getInstance((Class)i.next()).getTableName());
      if (i.hasNext())
        select.append(",");
    }

    // Join conditions are written whenever the filter produced text or a navigation added a table.
    if (query.length() > 0 || !foreignKeyRelationships.isEmpty())
    {
      select.append(" where ");
      if (query.length() > 0)
        select.append("(" + query.toString() + ")");
      i = foreignKeyRelationships.iterator();

      if (query.length() > 0 && i.hasNext())
        select.append(" and ");

      while (i.hasNext())
      {
        final ForeignKeyRelationship
          relationship = (ForeignKeyRelationship)i.next();
        // Join condition: the master table's column for the reference field equals the detail
        // table's primary key.
        select.append(PersistenceCapableHelperSingleton.getInstance(relationship.getMaster()).getTableName());
        select.append('.');
        select.append(PersistenceCapableHelperSingleton.getInstance(relationship.getMaster()).getFieldName(relationship.getMasterField()));
        select.append('=');

        select.append(PersistenceCapableHelperSingleton.getInstance(relationship.getDetail()).getTableName());
        select.append('.');
        select.append(PersistenceCapableHelperSingleton.getInstance(relationship.getDetail()).getPrimaryKeyName());

        if (i.hasNext())
          select.append(" and ");
      }
    }

    // Second ordering pass writes the same paths for order by. A navigation segment writes the
    // referenced table's name and a dot; the final segment writes its column.
    if (queryDetail.getOrdering() != null)
    {
      select.append(" order by ");

      final StringTokenizer orderingDeclarations =
        new StringTokenizer(queryDetail.getOrdering(), ",", false);

      while (orderingDeclarations.hasMoreTokens())
      {
        final String orderingDeclaration =
          orderingDeclarations.nextToken().trim();
        final int space = orderingDeclaration.indexOf(' ');
        final StringTokenizer javaExpression = new StringTokenizer(
          orderingDeclaration.substring(0, space), ".", false);
        final Stack navigation = new Stack();

        while (javaExpression.hasMoreTokens())
        {
          Class cl;

          try
          {
            cl = (Class) navigation.pop();
          }

          catch (final EmptyStackException ex)
          {
            cl = ((Extent) queryDetail.getCandidates()).getCandidateClass();
          }

          final String field = javaExpression.nextToken();
          Class fieldType;
          try
          {
            fieldType = getDeclaredFieldType(cl, field);
          }
          catch (final NoSuchFieldException ex)
          {
            throw new JDOFatalUserException(field + ", not found in: " +
              cl.getName(), ex);
          }

          if (PersistenceCapableInternal.class.isAssignableFrom(
            fieldType))
          {
            navigation.push(fieldType);

            select.append(PersistenceCapableHelperSingleton.getInstance(fieldType).getTableName());
            select.append('.');
          }
          else
          {
            select.append(PersistenceCapableHelperSingleton.getInstance(cl).getFieldName(field));
          }
        }

        select.append(' ');

        final String ordering =
          orderingDeclaration.substring(space + 1).trim();

        // After trimming, only the exact words ascending and descending are accepted; anything
        // else aborts the whole conversion.
        if (ordering.equals("ascending"))
          select.append("asc");
        else
         if (ordering.equals("descending"))
           select.append("desc");
        else
          throw new JDOFatalUserException(
            "Invalid ordering, found: " + ordering +
            ", must be either 'ascending' or 'descending'");

        if (orderingDeclarations.hasMoreTokens())
          select.append(", ");
      }
    }

    if (log.isDebugEnabled())
    {
      log.debug("filter: [" + queryDetail.getFilter() + "], converted into SQL as: [" + select.toString() + "]");
    }

    return select.toString();
  }

  /**
   * Prints a node's tokens in source order. The dummy token whose next is firstToken lets the loop
   * start at that token. Tokens between children are printed here, each child is visited through
   * the proxy, and the walk resumes after the child's last token. The tail, up to the node's own
   * last token, is printed at the end.
   */
  Object print(final JavaParserVisitor visitor,
    final SimpleNode node, final Map parameters)
  {
   Token firstToken = node.getFirstToken();
   Token t = new Token();
   t.next = firstToken;

   int ord = 0;

   while (ord < node.jjtGetNumChildren())
   {
     final SimpleNode n = (SimpleNode) node.jjtGetChild(ord);

     while ((t = t.next) != n.getFirstToken())
     {
       print(t, parameters);
     }

     n.jjtAccept(visitor, parameters);
     t = n.getLastToken();
     ++ord;
   }

   while (t != node.getLastToken())
   {
     print(t = t.next, parameters);
   }

   // Returning the map gives every visitor call the same result object.
   return parameters;
  }

  protected void print(final Token t, final Map parameters)
  {
    // The token belongs to the compiled filter, which runs again: its image is put back at the end.
    final String image = t.image;
    // JavaCC special tokens before t are written first: the chain is walked back to its earliest
    // token, then forward by next.
    Token tt = t.specialToken;
    if (tt != null)
    {
      while (tt.specialToken != null) tt = tt.specialToken;
      while (tt != null)
      {
        query.append(addUnicodeEscapes(tt.image));
        tt = tt.next;
      }
    }

    // translate the parser's token kinds into their SQL form
    if (t.kind == 96)
    {
      t.image = "and";
    }
    else
    if (t.kind == 95)
    {
      t.image = "or";
    }
    else
    if (t.kind == 91)
    {
      try
      {
        // When a navigation is pending, the token becomes table.primaryKey= of the class on the
        // parser stack; otherwise it is a plain =.
        final Class cl = (Class) parser.pop();
        t.image = PersistenceCapableHelperSingleton.getInstance(cl).getTableName();

        t.image = t.image + '.';
        t.image = t.image + PersistenceCapableHelperSingleton.getInstance(cl).getPrimaryKeyName();
        t.image = t.image + '=';
      }

      catch (final EmptyStackException ex)
      {
        t.image = "=";
      }
    }
    else
    if (t.kind == 75)
    {
      // Blanked only while a like is being built; the kind 76 branch below also clears the flags,
      // so they cover a single call.
      if ((startsWith) || (endsWith))
      {
        t.image = "";
      }
    }
    else
    if (t.kind == 76)
    {
      if ((startsWith) || (endsWith))
      {
        t.image = "";
        startsWith = false;
        endsWith = false;
      }
    }
    else
    if (t.kind == 71)
    {
      // Drops the image's first and last characters and binds the rest. Example: the image 'Jo'
      // (quotes included) binds Jo% under startsWith, %Jo under endsWith and %Jo% under contains.
      t.image = t.image.substring(1, t.image.length()-1);

      if (endsWith)
        t.image = '%' + t.image;
      if (startsWith)
        t.image = t.image + '%';

      preparedStatementParameters.add(t.image);
      t.image = "?";
    }
    else
    if (t.kind == 72)
    {
      if (log.isDebugEnabled())
      {
        log.debug("JavaParserConstants.IDENTIFIER");
        log.debug("t.image: [" + t.image +"]");
      }

      // A name found in parameters is bound as a value rather than written as a column.
      if (parameters.containsKey(t.image))
      {
        if (log.isDebugEnabled())
          log.debug("[" + t.image +
            "], is a parameter with value: [" +
            ((ParameterWithValue) parameters.get(t.image)).getValue() + "]");

        Object value = ((ParameterWithValue) parameters.get(t.image)).getValue();
        // Inside startsWith, endsWith or contains the value gets its '%' as a literal does.
        if (endsWith)
          value = "%" + value;
        if (startsWith)
          value = value + "%";
        preparedStatementParameters.add(value);
        t.image = "?";
      }
      else
      {
        Class cl;

        try
        {
          cl = (Class) parser.pop();
        }

        catch (final EmptyStackException ex)
        {
          cl = ((Extent) queryDetail.getCandidates()).getCandidateClass();
        }

        try
        {
          final Class fieldType = getDeclaredFieldType(cl, t.image);

          // Reference field: record the join and push the referenced class. Returning here means
          // nothing is written for this token.
          if (PersistenceCapableInternal.class.isAssignableFrom(
            fieldType))
          {
            final Class master = cl;
            final Class detail = fieldType;

            foreignKeyRelationships.add(new ForeignKeyRelationship(
              master, t.image, detail));
            parser.push(fieldType);
            return;
          }

          // Removes the dot that a preceding navigation left, so owner.name comes out as
          // ownerTable.nameColumn.
          while (query.length() > 0 &&
            query.charAt(query.length() - 1) == '.')
          {
            query.deleteCharAt(query.length() - 1);
          }
          query.append(PersistenceCapableHelperSingleton.getInstance(cl).getTableName());
          query.append('.');
          foreignKeyRelationship = null;
          t.image = PersistenceCapableHelperSingleton.getInstance(cl).getFieldName(t.image);
        }
        catch (final NoSuchFieldException ex) {
       // Not a field: startsWith, endsWith and contains turn the call into like, drop the dot
       // before it and set the flags. Any other name is fatal.
       if (t.image.equals("startsWith")) {
      if (query.charAt(query.length() - 1) == '.') {
     query.deleteCharAt(query.length() - 1);
      }
      startsWith = true;
      t.image = " like ";
  } else
  if (t.image.equals("endsWith")) {
      if (query.charAt(query.length() - 1) == '.') {
     query.deleteCharAt(query.length() - 1);
      }
      endsWith = true;
      t.image = " like ";
  } else
  if (t.image.equals("contains")) {
      if (query.charAt(query.length() - 1) == '.') {
     query.deleteCharAt(query.length() - 1);
      }
      startsWith = true;
      endsWith = true;
      t.image = " like ";
  } else {
          throw new JDOFatalUserException(
            t.image + ", not found in: "+ cl.getName(), ex);
      }
        }
      }
    }

    // Every path except reference navigation ends here.
    query.append(addUnicodeEscapes(t.image));
    t.image = image;
  }

  /**
   * Searches cl, then each superclass in turn, using getDeclaredField, so private fields are found
   * too. It gives up with NoSuchFieldException once the next superclass is Object.
   */
  Class getDeclaredFieldType(final Class cl,
    final String name)
    throws NoSuchFieldException
  {
    try
    {
      return cl.getDeclaredField(name).getType();
    }
    catch (final NoSuchFieldException ex)
    {
      if (cl.getSuperclass().equals(Object.class))
        throw ex;
      else
        return getDeclaredFieldType(cl.getSuperclass(), name);
    }
  }

  private String addUnicodeEscapes(final String str)
  {
    final StringBuffer retval = new StringBuffer();
    char ch;
    for (int i = 0; i < str.length(); i++)
    {
      ch = str.charAt(i);
      if ((ch >= 0x20) && (ch <= 0x7e))
        retval.append(ch);
      else if ((ch == 0x9) || (ch == 0xa) || (ch == 0xd) || (ch == 0xc)) // Handle some common escapes ...
        retval.append(ch);
      else
      {
        String s = "0000" + Integer.toString(ch, 16);
        retval.append("\\u");
        retval.append(s.substring(s.length() - 4, s.length()));
      }
    }

    return retval.toString();
  }

  /**
   * Every JavaParserVisitor method lands here whatever its name. args[0] must be the node and
   * args[1] the map of ParameterWithValue entries keyed by parameter name.
   */
  public Object invoke(final Object proxy, final Method method,
    final Object[] args)
  {
    final SimpleNode node = (SimpleNode)args[0];
    final Map parameters = (Map)args[1];
    return print((JavaParserVisitor)proxy, node, parameters);
  }
}
