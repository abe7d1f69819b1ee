/*
 * Carries a schema error's code, XPath and message values to the superclass. Location and context
 * details are attached afterwards through setters and read back through getters: line, column,
 * character count, node id, DOM node, occurs context and element position. The column, position
 * and DOM-node setters are package-private, so only classes in this package can set them.
 */
package com.gallerel.document.schema;

import com.gallerel.document.common.XdiSMTException;

import org.w3c.dom.Node;

/**
 * <p>
 * XdiSchemaException - Indicating something that is schema-related occurred during translation.
 * </p>
 * 
 */
public class XdiSchemaException extends XdiSMTException
{
  /**
   * Default Constructor.
   */
  public XdiSchemaException()
  {

  }

  XdiSchemaException(final int code, final String xPath, final String[] vals)
  {
	  // The XPath is passed as both the path and the text, so the text defaults to the path.
	  super(code, xPath, xPath, vals);
  }

  XdiSchemaException(final int code, final String xPath, final String text, final String[] vals)
  {
	  super(code, xPath, text, vals);
  }

  XdiSchemaException(final int code, final String xPath, final String r1, final String r2, final String r3)
  {
	  this(code, xPath, xPath, r1, r2, r3);
  }

  XdiSchemaException(final int code, final String xPath, final String text, final String r1, final String r2, final String r3)
  {
    // The superclass first receives null values; the array built below replaces them through
    // setValues.
    super(code, xPath, text, null);

    String[] vals = null;

    // The array length follows the last non-null argument, and earlier nulls are kept. For
    // example, r1="a", r2=null, r3="c" gives ["a", null, "c"], while all three null leaves vals
    // null.
    if (r3 != null)
    {
      vals = new String[3];
      vals[0] = r1;
      vals[1] = r2;
      vals[2] = r3;
    }
    else if (r2 != null)
    {
      vals = new String[2];
      vals[0] = r1;
      vals[1] = r2;
    }
    else if (r1 != null)
    {
      vals = new String[1];
      vals[0] = r1;
    }

    setValues(vals);
  }

  public int getLineNumber()
  {
    return _line;
  }

  public int getColumnNumber()
  {
    return _column;
  }

  public int getRowNumber()
  {
    return _column;
  }

  public int getPosition()
  {
    return _ccnt;
  }

  public String getText()
  {
    return _text;
  }

  public String getValue()
  {
    return _value;
  }

  public String getName()
  {
    return _name;
  }

  public int getNode()
  {
    return _node;
  }

  public Node getDomNode()
  {
    return _domnode;
  }

  public XdiOccursContext getOccursInfo()
  {
    return _occursInfo;
  }

  public int getElementPosition()
  {
    return _pos;
  }

  public void setLineNumber( final int line )
  {
    _line = line;
  }

  void setColumnNumber( final int column )
  {
    _column = column;
  }

  void setPosition( final int ccnt )
  {
    _ccnt = ccnt;
  }

  public void setText( final String text )
  {
    _text = text;
  }

  public void setValue( final String value )
  {
    _value = value;
  }

  public void setName( final String name )
  {
    _name = name;
  }

  public void setNode( final int node )
  {
    _node = node;
  }

  void setDomNode( final Node node )
  {
    _domnode = node;
  }

  public void setOccursInfo( final XdiOccursContext context )
  {
    _occursInfo = context;
  }

  public void setElementPosition( final int pos )
  {
    _pos = pos;
  }

  private int _line;
  private int _column;
  /**
   * The character count and node id start at -1, not 0, until a setter assigns them.
   */
  private int _ccnt = -1;
  private String _value = null;
  private String _text = null;
  private String _name = null;
  private int _node = -1;
  private int _pos = 0;
  private Node _domnode = null;
private XdiOccursContext _occursInfo = null;
}//END CLASS
