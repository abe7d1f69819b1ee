/*
 * Holds deployment configuration data through its base class and writes it out as a domain .cfg
 * file. It writes in one of two ways. With no stylesheet, it walks the DOM tree of configScope,
 * configData and comment elements into a brace-and-semicolon text format. When the install names a
 * stylesheet, it serializes the DOM to XML and runs that through an XSLT transformer. addData
 * first rewrites an item whose id matches a generic deployer property, parsing the quoted
 * substitution text into a list. commit writes only when the base class reports a change, creates
 * the config directory, picks the writer and then clears the change flag. restore reads a .cfg
 * file back by handing it to an ArtConfigFile built around this store.
 */
package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.ConfigurationValue;
import com.gallerel.cfg.dd.DeploymentDescriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.SerializerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** This implementation of the <a href="ConfigStore.html">ConfigStore</a>
  * allows an external configuration file to be used, instead of the
  * internal format.</p>
  *
  * <p>If no stylesheet is returned by the install's getStylesheet,
  * then the default mechanism is used which writes out the
  * configuration file in the internal format.</p>
  *
  * <p>If a stylesheet is specified, a transformer is used instead; in this
  * case the XML document is serialized and passed to the transformer,
  * using the stylesheet being specified. The resulting document is
  * written as the configuration file.</p>
  */
public class ConfigFileStore

  extends AbstractConfigStoreImpl
{
  private static Logger logger
    = Logger.getLogger (ConfigFileStore.class.getName ());

  // the transformer
  private Transformer transformer;
  /**
   * Optional text placed between the config domains directory and the domain name in both output
   * paths; null adds nothing.
   */
  private String prefix;

  /**
   * Another store whose .cfg path is written as an include line at the top of the output; set by
   * the three-argument constructor or by includeConfigFile.
   */
  private ConfigFileStore included;
  /**
   * Raw paths from the array constructor, each emitted as its own include line by writeInternal;
   * null or empty entries are skipped.
   */
  private String [] includedConfigFiles;

  /**
   * Set by writeData when the root scope's last child is a comment, so that writeScope can print
   * it after all nested scopes instead of before them.
   */
  private Node finalComment;

  public
  ConfigFileStore
    (Deployer deployer)

      throws DeployerException
  {
    this (deployer, null, null);
  }

  public
  ConfigFileStore
    (Deployer deployer,
     String prefix)

      throws DeployerException
  {
    this (deployer, prefix, null);
  }

  public
  ConfigFileStore
    (Deployer deployer,
     String [] paths)

      throws DeployerException
  {
    this (deployer, null, null);
    // Assigned after delegating, because the delegated constructor has no parameter for these
    // paths.
    includedConfigFiles = paths;
  }

  public
  ConfigFileStore
    (Deployer deployer,
     String prefix,
     ConfigFileStore included)

      throws DeployerException
  {
    super (deployer);
    this.prefix = prefix;
    this.included = included;
  }

  /**
    * Logs the addition and passes the IOR configuration data to the
    * base implementation.
    *
    * @param    data
    * @exception        DeployerException
    * @see              ConfigData
    */
  public void
  addData(IorConfigData data)

     throws
   DeployerException
  {
        logger.debug ("add iordata to file store with prefix: " + prefix);
        super.addData(data);
  }

  /**
    * addData is overloaded here so we can handle specially the ConfigData whose
    * id names a substitution variable in the deployer's generic properties.
    *
    * @param    data
    *           The configuration item to be added
    * @exception        DeployerException
    * @see              ConfigData
    */
  public void
  addData
    (ConfigData data)

      throws DeployerException
  {
    logger.debug ("add configData to file store with prefix: " + prefix);
    logger.debug ("data id  :" + data.getDataId());
    // The data id is looked up as a key in the deployer's generic properties; a hit replaces the
    // item's value before it reaches the base class.
    String substitution =
      (String)deployer.getProperties().getGeneric(data.getDataId());
    if (substitution != null) {
        logger.debug(data.getDataId() + "found in substition variables");
        ConfigurationValue value = null;
        String type = null;
        // A substitution beginning with [ becomes a list-typed value and anything else a
        // string-typed one; both are parsed by parseSubstValue, so "x" yields the one-item list
        // [x].
        if(substitution.startsWith(ConfigFormats.LIST_LEFT))
            value = new ConfigurationValue(data.getDataId(), "list");
        else
            value = new ConfigurationValue(data.getDataId(), "string");

        value.setValue(parseSubstValue(substitution));
        data.applyUpdate(value);
    }
    // Reached whether or not a substitution was applied.
    super.addData(data);
  }

  public final void
  setPrefix
    (String prefix)
  {
    this.prefix = prefix;
  }

  public final String
  getPath
    ()
  {
      // Builds <configDomainsDir><separator><prefix><domainName>.cfg; for example, prefix local_
      // and domain dev give .../local_dev.cfg.
      String basename =
        deployer.getInstall().getConfigDomainsDir() + File.separator;

    if(prefix != null)
      basename += prefix;

    return basename + deployer.getDeploymentDescriptor().getDomainName() +
      ".cfg";
  }

  public final String
  getDocumentPath
    ()
  {
      // Same layout as getPath but with the .xml extension; within this class it only labels
      // serialization errors in writeExternal.
      String basename =
        deployer.getInstall().getConfigDomainsDir() + File.separator;

      if(prefix != null)
        basename += prefix;
      return basename
      + deployer.getDeploymentDescriptor().getDomainName()
      + ".xml";
  }

  public final void
  includeConfigFile
    (ConfigFileStore store)
  {
    // Replaces any store set by the constructor; only one included store is kept.
    included = store;
  }

  /**
    * Output the configuration file, if anything has changed. If no
    * transformer is available, the configuration file is emitted using
    * an in-built function; otherwise the transformer stylesheet is used
    * to create the document in the configuration file format.</p>
  */
  public void
  commit
    ()

      throws DeployerException
  {
    // The change flag is cleared only after a writer returns normally, so a thrown
    // DeployerException leaves it set.
    if (! hasChanged ())
    {
      if (logger.isDebugEnabled ())
        logger.debug ("Nothing to write.");

      return;
    }

    if (logger.isDebugEnabled ())
      logger.debug ("committing changes to " + getPath ());

    DeploymentDescriptor dd = deployer.getDeploymentDescriptor ();

    // The directory has to exist before either writer opens a FileOutputStream on getPath().
    deployer.getInstall ().createConfigDir (dd);

    // getTransformer returns null when no stylesheet is configured, which selects the internal
    // format.
    if (getTransformer () == null)
      writeInternal ();
    else
      writeExternal ();

    clearChanged ();
  }

  public void
  restore
    ()

      throws DeployerException
  {
    String filename = getPath ();

    // A missing file is only logged here; the FileInputStream below then throws, and that is
    // reported as CFG_FILE_READ.
    if(!(new File (filename)).exists()) {
      logger.error ("File does not exist: " + filename);
    }

    logger.debug ("Restoring: " + filename);

    try
    {
      FileInputStream fis = new FileInputStream (filename);
      restore (fis, filename);
    }
    catch (IOException ie)
    {
      logger.error (ie);
      throw new DeployerException (DeployerException.CFG_FILE_READ,
                                   filename);
    }
  }

  protected void
  restore
    (InputStream is, String szFilename)

      throws DeployerException
  {
    ArtConfigFile cfg = new ArtConfigFile (this);
    // Any exception from parser setup is wrapped as CFG_FILE_READ with its message; handleErrors
    // runs only when createParser returned normally.
    try
    {
        cfg.createParser (is, szFilename, null);
    }
    catch (Exception e)
    {
        logger.error (e);
        throw new DeployerException
            (DeployerException.CFG_FILE_READ, szFilename, e.getMessage ());
    }

      cfg.handleErrors ();
  }

  // this writes the configuration file without using a transformation.
  protected void
  writeInternal
    ()

      throws DeployerException
  {
    String path = getPath();

    if (logger.isDebugEnabled ())
      logger.debug ("Writing configuration to file (internal): " + path);

    try
    {
      FileOutputStream fos = new FileOutputStream (path);
      PrintWriter pw = new PrintWriter (fos);

      // Include lines come first: the included store's path, then each path in
      // includedConfigFiles, and only then the scope content.
      if (included != null)
      {
        // Each include line ends with two explicit newlines plus the one println adds.
        pw.println("include \"" + included.getPath() + "\";\n\n");
      }

      if(includedConfigFiles != null)
          printIncludedFiles(pw);
      // The root scope starts with an empty indent and prints no name or braces of its own.
      writeScope (getRoot (), pw, "");
      // PrintWriter does not throw on write failures, so checkError is tested after closing to
      // turn a failed write into CFG_FILE_WRITE.
      pw.close ();
      fos.close ();
      if (pw.checkError ())
        throw new IOException ("Error writing configuration file");
    }
    catch (IOException i)
    {
        throw new DeployerException
            (DeployerException.CFG_FILE_WRITE, path, i.getMessage ());
    }
  }

/**
  *   print an include line for each non-empty entry of the included files
  */
  private void
  printIncludedFiles
  (PrintWriter pw)
  {
    for(int i = 0; i < includedConfigFiles.length; i++)
    {
        if(includedConfigFiles[i] != null && includedConfigFiles[i].length() > 0)
            pw.println("include \"" + includedConfigFiles[i] + "\";\n\n");
    }
  }



  protected void
  writeScope
    (Element scopeElement, PrintWriter pw, String indent)

      throws IOException
  {
    // The Scope wrapper is used here only for its name and for logging.
    Scope scope = new Scope (scopeElement);
    logger.debug ("writing scope: " + scope);

    // buf carries the indent for this scope's contents. For a named scope it grows by INDENT (five
    // spaces), so data in a grandchild of the root is indented ten spaces.
    StringBuffer buf = new StringBuffer(indent);
    int indentLen = indent.length();
    int indentIncrement = ConfigFormats.INDENT.length();

    // A named scope prints its name, then { on its own line at the outer indent.
    if(scopeElement != getRoot())
    {
        buf.append(scope.getName());
        pw.println(buf.toString());
        buf.setLength(0);
        buf.append(indent);
        buf.append(ConfigFormats.SCOPE_LEFT);
        pw.println(buf.toString());

        // Truncating to indentLen drops the { so buf again holds only the indent before INDENT is
        // added.
        buf.setLength(indentLen);
        buf.append(ConfigFormats.INDENT);
        indentLen += indentIncrement;

    }

    // list the data for this scope
    writeData(scopeElement, pw, buf.toString());

    // write out each child scope, if any
    for(Node n = scopeElement.getFirstChild();
        n != null;
        n = n.getNextSibling())
      {
          // Only configScope children recurse; configData and comment children are written by
          // writeData.
          if (n.getNodeType () == Node.ELEMENT_NODE
              && n.getNodeName ().equals ("configScope"))
              writeScope((Element) n, pw, buf.toString());
      }

    if(scopeElement != getRoot())
    {
        // indentLen was raised by INDENT, so subtracting it restores the outer indent for the
        // closing }; followed by a blank line.
        buf.setLength(indentLen - indentIncrement);
        buf.append(ConfigFormats.SCOPE_RIGHT);
        buf.append(ConfigFormats.SEMICOLON);
        pw.println(buf.toString());
        pw.println();
    } else if (scopeElement == getRoot()) {
        // At the root, the deferred trailing comment is printed after every nested scope.
        writeFinalComment(pw, buf.toString());
    }

  }

  protected boolean
  writeData
    (Element scope, PrintWriter pw, String indent)
  {

    // list the data for this scope
    String name, value;
    Element e;
    StringBuffer buf = new StringBuffer();
    boolean endOfFile = false;

    buf.append(indent);
    // indentIncrement holds the indent's length, and each output line resets buf to it so that
    // only the indent prefix remains.
    int indentIncrement = indent.length();

    for(Node n = scope.getFirstChild (); n != null; n = n.getNextSibling ())
    {
      if(n.getNodeType() == Node.ELEMENT_NODE &&
         n.getNodeName().equals ("configData"))
      {
        e = (Element) n;

        // Each configData becomes indent + id + " = " + value + ";" followed by a blank line, for
        // example: name = "x";
        name = Parser.getChildElementValue (e, "dataId");

        buf.setLength(indentIncrement);
        buf.append(name);
        buf.append(ConfigFormats.CFGSEP);

        writeValues(e, buf);

        buf.append(ConfigFormats.SEMICOLON);
        pw.println(buf.toString());
        pw.println();
      }
      if(n.getNodeType() == Node.ELEMENT_NODE &&
         n.getNodeName().equals ("comment"))
      {
          // A comment with a following sibling is printed in place as #text. The last child
          // comment of the root is instead kept in finalComment for writeScope. A last-child
          // comment of a nested scope reaches neither branch and is not written.
          if (n.getNextSibling() != null) {
              e = (Element) n;
              buf.setLength(indentIncrement);
              value = Parser.getElementValue (e);
              if(value == null)
                  value = "";
              buf.append(ConfigFormats.COMMENT);
              buf.append(value);
              pw.println(buf.toString());
              pw.println();
          } else if (n.getNextSibling() == null && scope == getRoot()) {
              finalComment = n;
              endOfFile = true;
          }
      }

    }
    // True only when the root's trailing comment was deferred; writeScope does not use the result.
    return endOfFile;
  }

  protected void
  writeFinalComment
    (PrintWriter pw, String indent)
  {
      // Prints #text at the given indent when a comment was deferred, and nothing otherwise; a
      // null element value prints just #.
      int scopeLen = indent.length();
      String value;
      StringBuffer buf = new StringBuffer();

      buf.append(indent);

      if(finalComment != null) {
          buf.setLength(scopeLen);
          value = Parser.getElementValue ((Element) finalComment);
          if(value == null)
              value = "";
          buf.append(ConfigFormats.COMMENT);
          buf.append(value);
          pw.println(buf.toString());
          pw.println();
      }
  }

  protected void
  writeValues
    (Element value, StringBuffer buf)
  {
    // Any type other than list or csv_list is written as one quoted value; a missing dataValue
    // gives "".
    String type = Parser.getChildElementValue (value, "dataType");

    if((!type.equals("list")) &&
       (!type.equals ("csv_list")))
    {
      buf.append(ConfigFormats.QUOTE);
      if(Parser.getChildElementValue (value, "dataValue") != null)
          buf.append(Parser.getChildElementValue (value, "dataValue"));
      buf.append(ConfigFormats.QUOTE);
      return;
    }

    // Lists take the form ["a", "b"], with every dataValue child becoming an item.
    buf.append(ConfigFormats.LIST_LEFT);

    int listCount = 0;
    for(Node lit = value.getFirstChild ();
        lit != null;
        lit = lit.getNextSibling())
    {

      if(lit.getNodeType () == Node.ELEMENT_NODE &&
         lit.getNodeName ().equals ("dataValue"))
      {
        Element item = (Element) lit;

        // listCount makes ", " precede every item except the first.
        if(listCount > 0)
          buf.append(ConfigFormats.LISTSEP);

        buf.append(ConfigFormats.QUOTE);
        String listValue = Parser.getElementValue (item);
        if(listValue != null) {
            if(type.equals ("csv_list")) {
                // For csv_list, one dataValue such as a,b is split on commas into separate items
                // "a", "b". A token starting with either address prefix gets only ", " and stays
                // inside the current quotes, so x,iiop:1.2@h becomes "x, iiop:1.2@h".
                StringTokenizer st = new StringTokenizer(listValue,",");
                if(st.hasMoreTokens())
                    buf.append(st.nextToken());

                while(st.hasMoreTokens()) {
                    // Each extra token counts toward listCount, so that a later dataValue still
                    // gets a separator.
                    listCount++;
                    if(st.hasMoreTokens()) {

                        String ref = st.nextToken();
                        // address continuations stay inside the same quoted item
                        if(ref.startsWith ("it_iiops:1.2@") || ref.startsWith("iiop:1.2@")) {
                            buf.append(ConfigFormats.LISTSEP);
                        } else {
                            buf.append(ConfigFormats.QUOTE);
                            buf.append(ConfigFormats.LISTSEP);
                            buf.append(ConfigFormats.QUOTE);
                        }
                        buf.append(ref);
                    }
                }
            } else {
                buf.append(listValue);
            }
        }
        // Closes the quote opened at 498, including the last token of a split csv value.
        buf.append(ConfigFormats.QUOTE);
        listCount++;
      }

    }
    buf.append(ConfigFormats.LIST_RIGHT);
  }

  protected void
  writeExternal
    ()

      throws DeployerException
  {
    String path = getPath();

    if (logger.isDebugEnabled ())
      logger.debug ("Writing configuration to file (external) : " + path);

    String xmlDocument = null;
    try {
        // The DOM is serialized in memory as indented XML declaring UTF-8, then turned into a
        // String and back into bytes at 569 with the platform default charset.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        OutputFormat format = new OutputFormat(getDocument(), "UTF-8", true);
        format.setMethod("xml");
        SerializerFactory.
            getSerializerFactory("xml").makeSerializer(bos, format)
            .asDOMSerializer().serialize(getRoot());
        bos.close();
        xmlDocument = bos.toString();
    } catch(Exception e) {
        // Serialization failures are reported against the .xml document path, though nothing is
        // written there.
        throw new DeployerException
            (DeployerException.CFG_FILE_WRITE, getDocumentPath(), e.getMessage ());
    }

    try
    {
      FileOutputStream fos = new FileOutputStream (path);

      // Only the included store's line is prepended, written as raw bytes before the transformer
      // output into the same stream; includedConfigFiles is not used here.
      if(included != null) {
        String include = "include \"" + included.getPath() + "\";\n\n";
        fos.write(include.getBytes());
      }

      ByteArrayInputStream bis = new ByteArrayInputStream(xmlDocument.getBytes());
      getTransformer ().transform
          (new StreamSource (bis),
           new StreamResult (fos));
      fos.close();

    }
    catch (TransformerException t)
    {
        throw new DeployerException
            (DeployerException.CFG_FILE_WRITE, path, t.getMessage ());

    }
    catch (IOException i)
    {
        throw new DeployerException
            (DeployerException.CFG_FILE_WRITE, path, i.getMessage ());
    }
    logger.debug("Transformed document " + getPath());

  }

  private Transformer
  getTransformer
    ()

      throws DeployerException
  {
    // The transformer is built once and reused; a missing stylesheet is not cached, so the install
    // is asked again on each call.
    if (transformer != null)
      return transformer;

    String path = deployer.getInstall ().getStylesheet ();
    if (path == null || path.length () == 0)
      return null;

    logger.debug ("Using stylesheet: " + path);

    try
    {
        TransformerFactory factory = TransformerFactory.newInstance();
        // The stylesheet path is passed to StreamSource as a system id.
        transformer = factory.newTransformer (new StreamSource (path));
    }
    catch (TransformerConfigurationException t)
    {
        // Stylesheet load failures are reported as PARSE rather than as a write error.
        throw new DeployerException
            (DeployerException.PARSE, t.getMessage ());
    }

    return transformer;
  }




  // parseSubstValue - parses a substitution value of the form "item" or
  // ["item", "item"] and returns the quoted items as a list.
  private List parseSubstValue(String value) throws DeployerException {
    // Trace for ["a", "b"]: the [ is skipped, a is read between the quotes at 1 and 3, then
    // scanning moves to the quote at 6 and b is read, giving [a, b]. An empty string gives an
    // empty list.
    logger.debug("parseSubstValue: "+ value);
    int startOfListItem;
    int endOfListItem;
    String listItem;
    int cnt = 0;
    int curPos = 0;
    List list = new LinkedList();

    // Only one leading [ is skipped; any other text before the first quote fails the check at 639.
    if(value.startsWith("[")) {
        cnt++;
    }

    while(cnt < value.length()) {
        // Every item has to start with a quote; the error carries the offending position and the
        // whole value.
        if(value.charAt(cnt) != '"')
            throw new DeployerException(DeployerException.SUBST_VALUE_PARSE, Integer.toString(cnt), value);
        ++cnt;

        listItem = null;
        startOfListItem = cnt;

        while(cnt < value.length() && value.charAt(cnt) != '"') {
            cnt++;
        }

        // A quote left unterminated at the end of the value fails with the position equal to the
        // length.
        if(cnt == value.length() || value.charAt(cnt) != '"')
            throw new DeployerException(DeployerException.SUBST_VALUE_PARSE, Integer.toString(cnt), value);

        endOfListItem = cnt;
        listItem = value.substring(startOfListItem, endOfListItem);
        logger.debug("parseSubstValue: listItem:" + listItem);
        list.add(listItem);

        cnt++;

        // Whatever lies between items, such as ", " or the closing ], is skipped without being
        // checked.
        while(cnt < value.length()) {
            if(value.charAt(cnt) == '"')
                break;
            cnt++;
        }
    }

    return list;
  }

}
