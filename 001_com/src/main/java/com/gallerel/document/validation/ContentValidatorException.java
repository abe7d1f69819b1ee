package com.gallerel.document.validation;

import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;

/**
 * A validation error of the content validator: a parse exception that also tells the error
 * domain (the specification the rule comes from) and where in the document it happened, as an
 * XPath and as path text.
 */
public class ContentValidatorException extends SAXParseException
{
   private final String domain;
   private final String xPath;
   private final String pathText;

   /**
    * Domain, XPath and path text are stored as given, null included. Line, column and ids come
    * from the locator.
    */
   public ContentValidatorException(String domain, String message, Locator locator,
                                    String xPath, String pathText)
   {
      super(message, locator);
      this.domain   = domain;
      this.xPath    = xPath;
      this.pathText = pathText;
   }

   /**
    * The domain as given; callers compare it with the domain literals by identity.
    */
   public String getDomain()
   {
      return domain;
   }

   public String getXPath()
   {
      return xPath;
   }

   public String getPathText()
   {
      return pathText;
   }
}
