/*
 * Turns an XML template into an XML Schema document. The template is parsed with XmlHelper, and a
 * schema root carrying the XML Schema namespace is created. buildTree then walks the template's
 * elements depth first. Ordinary nodes become element declarations, while header nodes become bare
 * sequence or choice groups. Attributes whose names are on a suppression list are dropped, and the
 * rest become string attribute declarations whose default is the template's value. Every public
 * convert method suppresses at least the eight control names held in _default.
 */
package com.gallerel.document.util.templ2schema;

import com.gallerel.common.util.XmlHelper;

import java.io.InputStream;
import java.util.ArrayList;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Templ2SchemaConverter
{
  private static final String URI_XMLSCHEMA                  = "http://www.w3.org/2001/XMLSchema";

  // tag and attribute names used in templates and schemas
  private static final String ATTRIBUTE                      = "attribute",
                              BASE                           = "base",
                              CHOICE                         = "choice",
                              COMPLEXTYPE                    = "complexType",
                              DEFAULT                        = "default",
                              ELEMENT                        = "element",
                              EXTENSION                      = "extension",
                              ID                             = "id",
                              LOOP                           = "loop",
                              MAXOCCURS                      = "maxOccurs",
                              MINOCCURS                      = "minOccurs",
                              NAME                           = "name",
                              RETAIN                         = "retain",
                              REQUIRED                       = "required",
                              SCHEMA                         = "schema",
                              SEQUENCE                       = "sequence",
                              SIMPLECONTENT                  = "simpleContent",
                              STRING                         = "string",
                              TRANSACTION_SET                = "transaction_set",
                              TYPE                           = "type",
                              UNBOUNDED                      = "unbounded",
                              USE                            = "use",
                              USED                           = "used",
                              VALUE                          = "value",
                              XDIHEADER                      = "xdiHeader";

  private static final boolean _debug = false;
  
  /**
   * Attribute names every public convert method suppresses, filled once by the constructor. The
   * array-taking convert copies them into a new list instead of appending to this one, so the
   * defaults stay the same across calls.
   */
  private ArrayList _default                  = new ArrayList();
  public Templ2SchemaConverter()
  {
    _default.add(NAME);
    _default.add(ID);
    _default.add(LOOP);
    _default.add(USED);
    _default.add(SEQUENCE);
    _default.add(CHOICE);
    _default.add(RETAIN);
    _default.add(REQUIRED);    
  }

    /*
     * --- public interface ---
     */

  public String convert(String template)
  {
    return convert(template, _default);
  }

  /**
   * Builds a fresh suppression list with the first len caller names followed by the defaults. len
   * must not exceed suppressAttributes.length, or the loop throws ArrayIndexOutOfBoundsException.
   * A name that repeats a default is harmless, because matching only tests membership.
   */
  public String convert(String template, String[] suppressAttributes, int len)
  {
    ArrayList newList = new ArrayList();
    for( int i = 0; i < len; i++ )
    {
      newList.add(suppressAttributes[i]);
    }
    newList.addAll(_default);
    return convert(template, newList);
  }

  /**
   * Runs the same conversion as the String form, but returns the schema DOM instead of serializing
   * it.
   */
  public Document convert(InputStream ins)
  {
    Document tdoc = XmlHelper.parse(ins, false);
    return convert(tdoc, _default);
  }

    /*
     * --- Helper functions ---
     */

  private Document convert(Document tdoc, ArrayList attributes) 
  {
    Element root = tdoc.getDocumentElement();
    // When the template root has exactly one child element, conversion starts at that element
    // instead of the root; whitespace and other non-element nodes around it are not counted.
    Element first = XmlHelper.getFirstChildElement(root);
    Node next = (first == null) ? null : first.getNextSibling();
    while (next != null && next.getNodeType() != Node.ELEMENT_NODE)
      next = next.getNextSibling();
    // For a root with element children a and b, the root itself becomes the top element
    // declaration. For a root whose only element child is a, conversion starts at a, and the root
    // produces nothing.
    if ( first != null && next == null )
      root = first;

    // Create the Schema Document
    Document sdoc  =  XmlHelper.createDocument();
    // The schema root and every element buildTree adds are unprefixed. The xmlns attribute set
    // below is what places them in the XML Schema namespace once the document is serialized.
    Element sroot  =  sdoc.createElement(SCHEMA);

    // Need to add namespace attribute when creating with DOM
    Attr attr = sdoc.createAttribute("xmlns");
    attr.setValue(URI_XMLSCHEMA);
    sroot.setAttributeNodeNS(attr);
    sdoc.appendChild(sroot);
    // buildTree also follows the start node's next element siblings. Neither the document element
    // nor a sole child chosen above has any.
    buildTree(root, sroot, attributes);
    
    return sdoc;
  }
  
  private String convert(String template, ArrayList attributes)
  {
    Document tdoc      =  XmlHelper.parse(template, false);
    Document sdoc      =  convert(tdoc, attributes);    
    return XmlHelper.toXML(sdoc, "UTF-8", false);
  }
  
  /**
   * Converts tnode and then each of its following element siblings into declarations appended
   * under sParentNode. Children are reached through the first child, so one call covers a whole
   * subtree plus the rest of its sibling chain. attList is passed unchanged to every level.
   */
  private void buildTree(Element tnode, Element sParentNode, ArrayList attList) 
  {
    if (tnode == null)
      return;
    
    Element type = null;
    Element group = null;
    NamedNodeMap allAttNodes = tnode.getAttributes();

    if ( !isHeader(tnode) )
    {
      //element
      Element  snode  = XmlHelper.createElement(sParentNode, ELEMENT);
      // getAttribute yields an empty string when the template has no name attribute, so the
      // declaration then gets an empty name.
      String name = tnode.getAttribute(NAME);
      snode.setAttribute(NAME, name);
      // isRetain is true unless retain is exactly "false". A node without a retain attribute
      // therefore gets no minOccurs, and the schema default of one applies.
      if ( !isRetain(tnode) )
      {
        snode.setAttribute(MINOCCURS, "0");
      }

      // Any child element selects a complexType with a sequence; the attributes then
      // go on that complexType after the children are processed, so the declarations follow the
      // sequence.
      if (XmlHelper.getFirstChildElement(tnode) != null)
      {
        type   = XmlHelper.createElement(snode, COMPLEXTYPE);
        group = XmlHelper.createElement(type, SEQUENCE);

        // recur into children
        buildTree(XmlHelper.getFirstChildElement(tnode), group, attList);

        if (allAttNodes != null)
        {
          ArrayList aList = getUnsuppressedList(allAttNodes, attList);
          if ( aList.size() != 0 )
          {
            attachAttr(type, allAttNodes, aList); 
          }
        }        
      } else if (allAttNodes != null) 
      {
        // Example: with the default list, a leaf <field name="amt" currency="USD"/> yields element
        // amt wrapping complexType, simpleContent and an extension with base string. That
        // extension holds an attribute named currency of type string with default USD.
        ArrayList aList = getUnsuppressedList(allAttNodes, attList);
        if ( aList.size() != 0 )
        {
          type  = XmlHelper.createElement(snode, COMPLEXTYPE);
          Element sc = XmlHelper.createElement(type, SIMPLECONTENT);
          Element ext = XmlHelper.createElement(sc, EXTENSION);
          XmlHelper.setAttribute(ext, BASE, STRING);
          attachAttr(ext, allAttNodes, aList);
        } else 
        {
          // Every attribute was suppressed, so the leaf becomes a plain string element.
          XmlHelper.setAttribute(snode, TYPE, STRING);
        }
      } else 
      { 
        XmlHelper.setAttribute(snode, TYPE, STRING);
      }
    } else 
    {
      // header node
      if ( XmlHelper.getBoolAttribute(tnode, CHOICE) ) 
      {
        // A header node emits no element of its own; its children are declared directly inside
        // this group, within the parent's content model.
        group = XmlHelper.createElement(sParentNode, CHOICE);
      } else 
      {
        group = XmlHelper.createElement(sParentNode, SEQUENCE);
        if ( XmlHelper.getBoolAttribute(tnode, LOOP) )
        {
          group.setAttribute(MINOCCURS, "0");
          group.setAttribute(MAXOCCURS, UNBOUNDED);
        }
        if ( isRetain(tnode) )
        {
          // This runs after the loop step, and isRetain is true when retain is absent. So
          // loop="true" without retain="false" ends with minOccurs="1" and maxOccurs="unbounded".
          group.setAttribute(MINOCCURS, "1");
        }
      }
      // recur into children
      buildTree(XmlHelper.getFirstChildElement(tnode), group, attList);    
    } 

    // recur into siblings    
    Node sibling = tnode.getNextSibling();
    // Whitespace, comment and other non-element nodes between siblings are skipped, and the walk
    // continues at the next element sibling.
    while (sibling != null && sibling.getNodeType() != Node.ELEMENT_NODE) {
      sibling = sibling.getNextSibling();
    }
    if (sibling != null) {
      // Siblings are handled by recursion, so n consecutive element siblings nest n calls deep.
      buildTree((Element) sibling, sParentNode, attList);
    }
  }
  
  /**
   * Returns, in the map's order, the names of attributes that do not exactly and case-sensitively
   * equal any entry of attList. found is cleared after each suppressed name, so the next attribute
   * starts unmatched.
   */
  private ArrayList hasUnsuppressedAttr(NamedNodeMap allAttNodes, ArrayList attList)
  {
    int attLen  =  allAttNodes.getLength();
    int suppressedLen = attList.size();
    boolean found = false;
    String suppressed = null;
    ArrayList unsuppressdAtt = new ArrayList();

    for ( int i = 0; i < attLen; i++ )
    {
      Node attribute = allAttNodes.item(i);
      String name = attribute.getNodeName();
      for ( int j = 0; j < suppressedLen; j++ )
      {
         suppressed = (String)attList.get(j);
         if ( name.equals(suppressed) )
         {
            found = true;
            break;
         }
      }
      if (!found)
      {
         // Add to the unsuppressed list
         unsuppressdAtt.add(name);
      } else
      {
         // reset the found local var
         found = false;
      }
    }

    return unsuppressdAtt;
  }
  
  /**
   * Used when no suppression list is given, so every attribute name is returned.
   */
  private ArrayList hasUnsuppressedAttr(NamedNodeMap allAttNodes)
  {
    int attLen  =  allAttNodes.getLength();
    ArrayList unsuppressdAtt = new ArrayList();

    for ( int i = 0; i < attLen; i++ )
    {
      Node attribute = allAttNodes.item(i);
      String name = attribute.getNodeName();
         // Add to the unsuppressed list
      unsuppressdAtt.add(name);
    }

    return unsuppressdAtt;
  }

  /**
   * Adds one attribute declaration under elem for each listed name, typed string and defaulting to
   * the template's value. Each name came from allAttNodes, so getNamedItem finds it.
   */
  private void attachAttr(Element elem, NamedNodeMap allAttNodes, ArrayList aList)
  {
    String name = null;

    int len = aList.size();
    //append to elem an attribute declaration for each listed attribute
    for(int i=0; i<len; i++)
    {
      Element attribute = XmlHelper.createElement(elem, ATTRIBUTE);
      name = (String)aList.get(i);
      Node n = allAttNodes.getNamedItem(name); 
      XmlHelper.setAttribute(attribute, NAME, n.getNodeName());
      XmlHelper.setAttribute(attribute, TYPE, STRING);
      XmlHelper.setAttribute(attribute, DEFAULT, n.getNodeValue());            
    }
  }

  /**
   * A null attList means nothing is suppressed.
   */
  private ArrayList getUnsuppressedList(NamedNodeMap allAttNodes, ArrayList attList)
  {
     ArrayList aList;
     if ( attList != null )
     {
       // call hasUnsuppressedAttr with the list of attributes that need to be suppressed
       aList = hasUnsuppressedAttr(allAttNodes, attList);
     } else
     {
       // call hasUnsuppressedAttr without the list of attributes that need to be suppressed
       aList = hasUnsuppressedAttr(allAttNodes);
     }

     return aList;
  }

  /**
   * A node is a header when any of choice, loop or sequence reads as true and xdiHeader is not
   * exactly "false". An absent xdiHeader yields an empty string, so it does not block the header.
   */
  private boolean isHeader(Element node)
  {
     boolean header = false;

     if ( XmlHelper.getBoolAttribute(node, CHOICE) || XmlHelper.getBoolAttribute(node, LOOP) || XmlHelper.getBoolAttribute(node, SEQUENCE) )
     {
        if ( !node.getAttribute(XDIHEADER).equals("false") ) 
        {
           header = true;
        }
     }

     return header;
  }

  private boolean isRetain(Element node)
  {
     String retain = node.getAttribute(RETAIN);

     if ( retain.equals("false") )
        return false;
     else
	return true;
  }
}
