/*
 * Turns a tagged operation extension element into a TaggedOperation and passes it to the enclosing
 * WSDL binding handler. startKnownElement builds the object from the element's attributes and
 * rejects a discriminatorStyle value that TaggedOperation does not accept. endKnownElement then
 * hands the finished object up, so a start must come before the end of the same element.
 */
package com.gallerel.webservices.wsdl.handlers.ext.tagged;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.tagged.TaggedOperation;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import java.util.Arrays;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

public class TaggedOperationHandler extends DefaultXMLElementHandler
{
  static Category log = Category.getInstance(TaggedOperationHandler.class.getName());

  /**
   * Null until this element's start tag is seen; each new start replaces it with a fresh object.
   */
  TaggedOperation taggedOperation = null;

  public TaggedOperationHandler(XMLProcessor proc, QName name, XMLElementHandler parent)
  {
    super(proc, name, parent);
  }

  public void startKnownElement(QName name, Attributes atts)
    throws XMLElementHandlerException
  {
    // Only this handler's own element name is processed; any other name reaching this method is
    // ignored.
    if(_qname.equals(name))
    {
      taggedOperation = new TaggedOperation(name);
      for(int i=0; i<atts.getLength(); i++)
      {
        String lName = atts.getLocalName(i);
        String val = atts.getValue(i);
        // Only discriminatorStyle is validated; a valid discriminatorStyle and every other
        // attribute are stored unchanged as properties keyed by local name.
        if("discriminatorStyle".equals(lName) &&
            !TaggedOperation.isValidDicriminatorStyle(val))
        {
          throw new XMLElementHandlerException(this,
            val + " is not a valid value for " + "discriminatorStyle" + " in element " + _qname + ". Valid values are " + Arrays.asList(TaggedOperation.getValidDiscriminatorStyles()).toString());
        }
        taggedOperation.setProperty(lName, val);
      }
    }
  }

  public void endKnownElement(QName name)
    throws XMLElementHandlerException
  {
    if(_qname.equals(name))
    {
      // With no enclosing handler, or one that is not a WSDLBindingHandler, the built operation is
      // not delivered anywhere.
      if(_enclosing != null && _enclosing instanceof WSDLBindingHandler)
      {
        ((WSDLBindingHandler)_enclosing).extensorCallback(taggedOperation);
      }
    }
  }
}
