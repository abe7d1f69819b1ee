/*
 * Holds the XML transformer's error codes and the helpers that turn a code plus message parameters
 * into a localized message and then into the exception type each caller needs. The numeric band a
 * code falls in sets its severity: 1861 and up is fatal, 1831 to 1860 is an error, and 1810 to
 * 1830 is a warning. The listener-based helpers either throw the built exception or hand it to a
 * listener, while the other helpers always throw. Every message comes from getMessage, which
 * caches the class object in a shared static field the first time it is called.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.i18n.LocaleManager;
import com.gallerel.common.transform.TransformerConfigurationException;

import java.util.Locale;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * All members are static, so callers use the class without holding an instance.
 */
final public class XMLTransformerError
{
  /**
   * Prefix of every message key; getErrorKey appends the decimal error code to it.
   */
  private static String XML_TRANSFORMER_MESSAGE_PREFIX = "xmltransformer.err.";

  /**
   * Codes 1800 to 1806 lie below WARNING, so xsltError and transformError neither throw nor report
   * them.
   */
  public static final int START_MAPPING_TASK_LOG = 1800;
  public static final int START_SCHEMA_MAPPING_TASK_LOG = 1801;
  public static final int END_MAPPING_TASK_LOG = 1802;
  public static final int END_SCHEMA_MAPPING_TASK_LOG = 1803;
  public static final int CONVERTLET_INITIALIZED = 1804;
  public static final int MAPPING_TASK_FAILURE_LOG = 1805;
  public static final int TRANSLET_INITIALIZED = 1806;

  /**
   * Lower bound of the warning band: codes from here up to 1830 go to a listener's warning method
   * and are dropped when no listener is given.
   */
  public static final int WARNING = 1810;
  public static final int CONVERTLET_INITIALIZATION_FAILURE = 1811;
  public static final int INVALID_ADAPTER_TYPE_ERROR = 1812;
  public static final int ELEMENT_UNDECLARED_IN_XDI_TEMPLATE_ERROR = 1813;
  public static final int TRANSLET_INITIALIZATION_FAILURE = 1814;
  public static final int ELEMENT_NOT_FOUND_IN_GRAMMAR_ERROR = 1815;
  public static final int INVLIAD_INSTANCES_ERROR = 1816;
  public static final int EXCEEDED_MAX_LOOP_INSTANCES_ERROR = 1817;
  public static final int NF_SET_INSTANCE_COUNT_FAILURE = 1818;

  /**
   * Lower bound of the error band, 1831 to 1860; also the default code that the
   * XMLTransformerException constructors use when no code is passed.
   */
  public static final int ERROR = 1831;
  public static final int FEATURE_NOT_RECOGNIZED_ERROR = 1832;
  public static final int PROPERTY_NOT_RECOGNIZED_ERROR = 1833;
  public static final int XSLT_EXTFUNCTION_FAILURE = 1834;
  public static final int NF_SET_ATTRIBUTE_FAILURE = 1835;
  public static final int NF_GLOBAL_VARIABLE_FAILURE = 1836;
  public static final int NF_ASSIGN_VARIABLE_FAILURE = 1837;
  public static final int NF_ASSERT_FAILURE = 1838;
  public static final int NF_XREFLOOKUP_FAILURE = 1839;
  public static final int NF_BUSINESS_RULE_FAILURE = 1840;
  public static final int DOM_OPERATION_FAILURE = 1841;
  public static final int ELEMENT_NOT_FOUND_IN_XDI_TEMPLATE_ERROR = 1842;
  public static final int NF_COPY_OF_FAILURE = 1843;

  /**
   * Lower bound of the fatal band: every code from here through 1922 is treated as fatal by the
   * severity checks.
   */
  public static final int FATAL_ERROR = 1861;
  public static final int NULL_INPUT_ERROR = 1862;
  public static final int INVALID_INPUT_ERROR = 1863;
  public static final int INVALID_DISABLE_OUTPUT_ESCAPING_ERROR = 1864;
  public static final int INVALID_RULE_DEFINITION_NAME_ERROR = 1865;
  public static final int MAPPING_TASK_CONFIGURATION_ERROR = 1866;
  public static final int NULL_SOURCE_DOCUMENT_PARAM_ERROR = 1867;
  public static final int INVALID_SOURCE_DOCUMENT_PARAM_ERROR = 1868;
  public static final int MAPPING_TASK_FAILURE = 1869;
  public static final int MAPPING_SPEC_RESOLUTION_FAILURE = 1870;
  public static final int XDI_TEMPLATE_RESOLUTION_FAILURE = 1871;
  public static final int XSLT_STYLESHEET_COMPILATION_ERROR = 1872;
  public static final int XML_PARSING_ERROR = 1873;
  public static final int SAX_PARSER_CONFIGURATION_ERROR = 1874;
  public static final int MAPPING_SPEC_COMPILATION_ERROR = 1875;
  public static final int INVALID_TEMPLATE_MAPPING_SPEC_ERROR = 1876;
  public static final int INVALID_XDI_TEMPLATE_ROOT_ELEMENT_ERROR = 1877;
  public static final int TXSET_NOT_FOUNT_IN_MAPPING_SPEC_ERROR = 1878;
  public static final int ROOT_ELEMENT_NOT_FOUND_IN_SCHEMA_ERROR = 1879;
  public static final int NODE_REF_NOT_FOUND_IN_SCHEMA_ERROR = 1880;
  public static final int INVALID_SOURCE_DOCUMENT_ERROR = 1881;
  public static final int ROOT_ELEMENT_NOT_FOUND_IN_TEMPLATE_ERROR = 1882;
  public static final int XDI_TEMPLATE_COMPILATION_ERROR = 1883;
  public static final int XML_SOURCE_TRANSFORMATION_ERROR = 1884;
  public static final int XML_SCHEMA_COMPILATION_FAILURE = 1885;
  public static final int TEMPLATE_TYPE_NOT_RECOGNIZED_ERROR = 1886;
  public static final int ELEMENT_CONTENT_MODEL_RESOLUTION_ERROR = 1887;
  public static final int MAPPING_SPEC_UNITIALIZED_ERROR = 1888;
  public static final int SOURCE_DOCUMENT_NOT_SET_ERROR = 1889;
  public static final int CANNOT_HANDLE_MULTIPLE_SOURCE_DOCS_ERROR = 1890;
  public static final int RESULT_OBJECT_NOT_SET_ERROR = 1891;
  public static final int RESULT_STREAM_NOT_SET_ERROR = 1892;
  public static final int RESULT_SETTING_ERROR = 1893;
  public static final int XSLT_PROCESSING_FAILURE_ERROR = 1894;
  public static final int MAP_FROM_MULTIPLE_LOOP_HIERARCHIES_ERROR = 1895;
  public static final int SOURCE_TEMPLATE_NOT_SET_ERROR = 1896;
  public static final int CHOICE_ELEMENT_HAS_NO_CHILD_ERROR = 1897;
  public static final int DTD_VALIDATION_ERROR = 1898;
  public static final int SCHEMA_VALIDATION_ERROR = 1899;
  public static final int MULTIPLE_DOCUMENT_ELEMENT_ERROR = 1900;
  public static final int MANDATORY_ELEMENT_UNINITIALIZED_ERROR = 1901;
  public static final int SOURCE_DOC_NAME_NOT_SET_ERROR = 1902;
  public static final int RESOURCE_RESOLVER_INSTANTIATION_FAILURE = 1903;
  public static final int RESOURCE_RESOLUTION_ERROR = 1904;
  public static final int SOURCE_DOC_NOT_SPECIFIED_ERROR = 1905;
  public static final int MAP_RULE_NOT_SPECIFIED_ERROR = 1906;
  public static final int INVALID_ELEMENT_DECL_INDEX_ERROR = 1907;
  public static final int SOURCE_DOC_NOT_FOUND_ERROR = 1908;
  public static final int ROOT_ELEMENT_NOT_MATCH_ERROR = 1909;
  public static final int NO_SUCH_CHILD_ELEMENT_ERROR = 1910;
  public static final int NO_SUCH_ATTRIBUTE_ERROR = 1911;
  public static final int ATTRIBUTE_AS_CONTEXT_NODE_ERROR = 1912;
  public static final int XML_DTD_COMPILATION_FAILURE = 1913;
  public static final int INVALID_XPATH_SEARCH_STRING_ERROR = 1914;
  public static final int TARGET_DOC_NOT_SPECIFIED_ERROR = 1915;
  public static final int CANNOT_HANDLE_MULTIPLE_TARGET_DOCS_ERROR = 1916;
  public static final int TARGET_DOC_NAME_NOT_SET_ERROR = 1917;
  public static final int TARGET_DOC_NOT_FOUND_ERROR = 1918;
  public static final int ELEMENTS_NOT_FROM_SAME_DOCUMENT_ERROR = 1919;
  public static final int NF_GET_WFGLOBAL_FAILURE = 1920;
  public static final int NF_SET_WFGLOBAL_FAILURE = 1921;
  public static final int MAXOCCURS_VALUE_OVERFLOW_ERROR = 1922;
  

  /**
   * Maps an input-checking code to the matching standard unchecked exception.
   */
  static void inputError(int errorCode, String[] parameters)
    throws NullPointerException, IllegalArgumentException
  {
    // Only these two codes throw. Any other code falls through and the method returns without
    // effect, so passing XML_PARSING_ERROR here does nothing.
    if (errorCode == NULL_INPUT_ERROR)
      throw new NullPointerException(XMLTransformerError.getMessage(errorCode, parameters));
    if (errorCode == INVALID_INPUT_ERROR)
      throw new IllegalArgumentException(XMLTransformerError.getMessage(errorCode, parameters));
    return;
  }

  static void xsltError(ErrorListener errorListener, int errorCode, String[] parameters, Exception e)
    throws TransformerException
  {
    // The cause's stack trace is printed only in debug mode, before it is wrapped.
    if (XMLTransformer._debug && e != null) // Don't loose any information.
      e.printStackTrace();

    // The cause is attached only when one is present, so a null e yields an exception with just
    // the localized message.
    TransformerException te =
      (e == null) ? new TransformerException(XMLTransformerError.getMessage(errorCode, parameters))
                  : new TransformerException(XMLTransformerError.getMessage(errorCode, parameters), e); 

    // The checks must run from the highest band down, since every fatal code also passes the ERROR
    // test. Example: 1873 is at least 1861, so it goes to fatalError when a listener exists and is
    // thrown when there is none.
    if(errorCode >= FATAL_ERROR) // Anything that is 1861 and above.
    {
      if (errorListener == null)
        throw te;
      // Whether processing stops depends on the listener. If fatalError returns instead of
      // throwing, this method returns normally.
      errorListener.fatalError(te);
    }
    else if(errorCode >= ERROR) // Anything that is 1831 to 1860.
    {
      if (errorListener == null)
        throw te;
      errorListener.error(te);
    }
    else if (errorCode >= WARNING) // Anything that is 1810 to 1830.
      if (errorListener != null)
        errorListener.warning(te);

    return;
  }

  /**
   * Always ends by throwing a TransformerConfigurationException, either one recovered from t or a
   * new one.
   */
  static void configError(int errorCode, String[] parameters, Throwable t)
    throws TransformerConfigurationException
  {
    if (XMLTransformer._debug && t != null) // Don't loose any information.
      t.printStackTrace();

    TransformerConfigurationException tce = null;
    // Reuses a TransformerConfigurationException if t is one, or if it sits directly inside a
    // SAXException or javax TransformerException. Only one level of nesting is checked, so an
    // existing exception is not wrapped again under a new message.
    if (t instanceof TransformerConfigurationException)
    {
      tce = (TransformerConfigurationException)t;
    }
    else if (t instanceof SAXException)
    {
      Exception ss = ((SAXException)t).getException();
      if (ss != null && ss instanceof TransformerConfigurationException)
        tce = (TransformerConfigurationException)ss;
    }
    else if (t instanceof TransformerException)
    {
      Throwable tt = ((TransformerException)t).getException();
      if (tt != null && tt instanceof TransformerConfigurationException)
        tce = (TransformerConfigurationException)tt;
    }
    // A new exception is built only when nothing was reused. It carries the code's message and t
    // as its cause, and t may be null.
    if (tce == null)
      tce = new TransformerConfigurationException(XMLTransformerError.getMessage(errorCode, parameters), t);

    throw tce;

  }

  /**
   * Like configError, this reuses an existing exception, and like xsltError, it then dispatches by
   * severity band to the project's own listener type.
   */
  static void transformError(com.gallerel.common.transform.ErrorListener errorListener, int errorCode,
                             String[] parameters, Throwable t)
    throws com.gallerel.common.transform.TransformerException
  {
    if (XMLTransformer._debug && t != null) // Don't loose any information.
      t.printStackTrace();

    com.gallerel.common.transform.TransformerException te = null;
    // Unwraps a project TransformerException one level from t, a SAXException or a javax
    // TransformerException, so a failure already reported keeps its original message and cause.
    if (t instanceof com.gallerel.common.transform.TransformerException)
    {
      te = (com.gallerel.common.transform.TransformerException)t;
    }
    else if (t instanceof SAXException)
    {
      Exception ss = ((SAXException)t).getException();
      if (ss != null && ss instanceof com.gallerel.common.transform.TransformerException)
        te = (com.gallerel.common.transform.TransformerException)ss;
    }
    else if (t instanceof TransformerException)
    {
      Throwable tt = ((TransformerException)t).getException();
      if (tt != null && tt instanceof com.gallerel.common.transform.TransformerException)
        te = (com.gallerel.common.transform.TransformerException)tt;
    }
    if (te == null)
      te = new com.gallerel.common.transform.TransformerException(XMLTransformerError.getMessage(errorCode, parameters), t);

    // A reused exception keeps its own message, but the severity band is still chosen from
    // errorCode, not from the reused exception.
    if(errorCode >= FATAL_ERROR) // Anything that is 1861 and above.
    {
      if (errorListener == null)
        throw te;
      errorListener.fatalError(te);
    }
    else if(errorCode >= ERROR) // Anything that is 1831 to 1860.
    {
      if (errorListener == null)
        throw te;
      errorListener.error(te);
    }
    else if (errorCode >= WARNING) // Anything that is 1810 to 1830.
      if (errorListener != null)
        errorListener.warning(te);

    return;
  }

  /**
   * Always throws a SAXException, preferring one already nested inside either TransformerException
   * type over building a new one.
   */
  static void saxError(int errorCode, String[] parameters, Exception e)
    throws SAXException
  {
    if (XMLTransformer._debug && e != null) // Don't loose any information.
      e.printStackTrace();

    SAXException se = null;
    // Only the two TransformerException types are searched; a SAXException passed as e is wrapped
    // in a new one rather than rethrown as it is.
    if (e instanceof com.gallerel.common.transform.TransformerException)
    {
      Throwable te = ((com.gallerel.common.transform.TransformerException)e).getException();
      if (te != null && te instanceof SAXException)
        se = (SAXException)te;
    }
    else if (e instanceof TransformerException)
    {
      Throwable te = ((TransformerException)e).getException();
      if (te != null && te instanceof SAXException)
        se = (SAXException)te;
    }
    if (se == null)
      se = new SAXException(XMLTransformerError.getMessage(errorCode, parameters), e);

    throw se;
  }

  /**
   * Always throws an XMLTransformerException carrying the code and the business and internal
   * flags, which callers read to classify the failure.
   */
  public static void mappingTaskError(int errorCode, String[] parameters, boolean isBusiness,
                                      boolean isInternal, Throwable tt)
    throws XMLTransformerException
  {
    // Unlike the other helpers, this prints the cause's trace whenever it is present, whatever the
    // debug flag says.
    if (tt != null)
      tt.printStackTrace();

    // XMLTransformerException extends RuntimeException, so callers need not declare it. The code
    // is stored so getCode can return it later.
    XMLTransformerException te = new XMLTransformerException(errorCode, XMLTransformerError.getMessage(errorCode, parameters), tt);
    te.setBusiness(isBusiness);
    te.setInternal(isInternal);
    throw te;
  }

  /**
   * Resolves a code to localized text, using the transformer's default locale and this class as
   * the context for the bundle lookup.
   */
  public static String getMessage(int errorCode, String[] parameters)
  {
    Locale l = XMLTransformerUtil.getDefaultLocale();
    // Lazily fills xmlTransformerErrorClass on the first call and reuses it after that. The class
    // is loaded by name through loadClass.
    return LocaleManager.get( l,
                              xmlTransformerErrorClass ==
                              null ? (xmlTransformerErrorClass =
                              loadClass("com.gallerel.document.transform.xml.XMLTransformerError")) :
                              xmlTransformerErrorClass,
                              getErrorKey( errorCode ),
                              parameters );
  }

  /**
   * Builds the message key. Example: errorCode 1862 gives the key "xmltransformer.err.1862".
   */
  private static String getErrorKey( int errorCode )
  {
    StringBuffer sb = new StringBuffer();
    sb.append(XML_TRANSFORMER_MESSAGE_PREFIX).append(String.valueOf(errorCode));
    return sb.toString();
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so getMessage needs no
   * throws clause; a missing class surfaces as an Error.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Cache used by getMessage; it is null until the first message lookup fills it.
   */
  static Class xmlTransformerErrorClass;
}
