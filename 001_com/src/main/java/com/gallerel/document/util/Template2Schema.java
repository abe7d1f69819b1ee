package com.gallerel.document.util;

import com.gallerel.common.i18n.LocaleManager;
import com.gallerel.common.util.XmlHelper;
import com.gallerel.document.util.templ2schema.Templ2SchemaConverter;
import com.gallerel.document.validation.ContentValidator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.Locale;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 *  Utility to convert an xdiTemplate to an XMLSchema
 *  <p>
 *   <code>usage: java com.gallerel.document.util.Template2Schema <-x <xdiTemplate>> <-s <xmlSchemaOutput>> [-v xmlSourceFile]</code>
 *  <p>
 *  Add -h or -? to print a message describing the usage (help)<br>
 *  Add -v to validate the resulting schema, if an xmlFile is specified, it will also validate the instance document
 * <p>
 *  Multiple output schemas may be specified by using more of the -x & -s parms, however no guarantee that one may import/include another is offered
 *
 */
public class Template2Schema
{
    /**
     * Validating a schema file is a parse against this location; parseForValidation matches it
     * exactly to choose the namespace-qualified schema setting.
     */
    static final String URI_XMLSCHEMA = "http://www.w3.org/2001/XMLSchema.xsd";

    /**
     * On '/' file systems the switch prefix is "-" only. Elsewhere "/" is accepted too, because
     * DELIM2 is always "-". A file name may not start with either prefix, or it is taken for a
     * switch.
     */
    static final String DELIM = (File.separatorChar == '/') ? "-" : "/";
    static final String DELIM2 = "-";
    static final String TEMPLATE_PARM = "x";
    static final String SCHEMA_PARM = "s";
    static final String HELP_PARM = "h";
    static final String HELP2_PARM = "?";
    static final String VALIDATE_PARM = "v";

    /**
     * Message keys are this prefix plus the number, so 1023 looks up
     * "xdi.err.template2schema.1023".
     */
    static final String MSG_STR_PREFIX = "xdi.err.template2schema.";

    static final String VALID_TARGET = "myTemp.target";

    /**
     * These statics hold the state shared by argument parsing, conversion and validation. Entry i
     * of each array belongs to the i-th "-x" pair.
     */
    static Locale _locale = null;
    static int numFiles = 0;
    static Document [] xdiTemplateDoc = null;
    static String [] xdiTemplateName = null;
    static String [] xmlSchemaFileName = null;
    static String [] xmlSourceFileName = null;
    static boolean validate = false;

    /**
     * Validation runs after conversion because it reads the schema files that conversion has just
     * written.
     */
    public static void main (String[] args)
    {
        _locale = initLocale();
        doConversion(args);
        if (validate)
        {
            doValidation();
        }
    }

    /**
     * The statics are reset first so that a repeated call does not reuse arrays or the validate
     * flag from an earlier run.
     */
    private static void doConversion(String[] args)
    {
        validate = false;
        xdiTemplateDoc = null;
        xmlSchemaFileName = null;
        xmlSourceFileName = null;
        String templateStr = null;
        String schemaStr = null;
        FileWriter fwOutput = null;
        String encoding = null;
        try
        {
            // On false the reason has already been printed, so nothing is converted.
            if (!processConversionArguments(args))
            {
                validate = false;
                return;
            }

            Templ2SchemaConverter tsConverter = new Templ2SchemaConverter();
            // The template is serialised in the encoding named by the locale.encoding system
            // property, or UTF-8 if that is unset.
            encoding = System.getProperty(LOCALE_ENCODING);
            if (encoding == null)
            {
                encoding = "UTF-8";
            }
            System.out.println(getMessage(1005));  // blank line
            for (int i=0;i<numFiles;i++)
            {
                templateStr = XmlHelper.nodeToString(xdiTemplateDoc[i], encoding, true);
                schemaStr = tsConverter.convert(templateStr);
                // Each output is written and closed before the next template, so every earlier
                // schema stays on disk if a later one fails. Any exception stops the loop and is
                // reported as message 1008.
                fwOutput = new FileWriter(xmlSchemaFileName[i]);
                fwOutput.write(schemaStr);
                fwOutput.close();
                System.out.println(getMessage(1023, xdiTemplateName[i], xmlSchemaFileName[i]));
            }

        }
        catch (Exception e)
        {
            System.out.println(getMessage(1005));  // blank line
            System.out.println(getMessage(1008, e.getMessage()));
        }
    } // doConversion

    /**
     * Returns true only when every argument belongs to a group "-x template -s schema [-v
     * xmlFile]". numFiles, the arrays and validate are filled as side effects.
     */
    private static boolean processConversionArguments (String[] args)
    {
        int i = 0;
        int num = 0;
        boolean isOK = false;
        File tempFile = null;

        // This first pass only counts "-x" switches to size the arrays and notes any "-v". A help
        // switch anywhere stops everything.
        numFiles = 0;

        if (args.length == 0)
        {
            printHelp();
            return isOK;
        }

        // See if we're getting a help request, and determine how many files are involved
        for (i=0;i<args.length;i++)
        {
            if (args[i].equals(DELIM+HELP_PARM)
                || args[i].equals(DELIM+HELP2_PARM)
                || args[i].equals(DELIM2+HELP_PARM)
                || args[i].equals(DELIM2+HELP2_PARM))
            {
                printHelp();
                return isOK;
            }
            if (args[i].equals(DELIM+VALIDATE_PARM) || args[i].equals(DELIM2+VALIDATE_PARM))
            {
                validate = true;
            }
            if (args[i].equals(DELIM+TEMPLATE_PARM) || args[i].equals(DELIM2+TEMPLATE_PARM))
            {
               numFiles += 1;
            }
        }

        // See if there are enough args
        if (args.length < 4)
        {
            System.out.println(getMessage(1006));
            for (i=0;i<args.length;i++)
            {
                System.out.print(getMessage(1007, args[i]));
            }
            System.out.println(getMessage(1005));  // blank line
            printHelp();
            return isOK;
        }

        xdiTemplateDoc = new Document[numFiles];
        xdiTemplateName = new String[numFiles];
        xmlSchemaFileName = new String[numFiles];
        if (validate)
        {
            // This array exists only when validating, so doValidation and the loop below touch it
            // only then.
            xmlSourceFileName = new String[numFiles];
        }

        i = 0;
        while (i<args.length)
        {
            // Every group must start with the template switch. Any other token here, including a
            // stray "-v", ends parsing.
            if (!args[i].equals(DELIM+TEMPLATE_PARM) && !args[i].equals(DELIM2+TEMPLATE_PARM))
            {
                // Next arg MUST be xdiTemplate (template name)
                System.out.println(getMessage(1013, args[i], DELIM+TEMPLATE_PARM));
                return isOK;
            }
            // After ++i, i points at the template file name. A missing name, or one that looks
            // like a switch, gives message 1014.
            if (++i<args.length && !args[i].startsWith(DELIM) && !args[i].startsWith(DELIM2))
            {
                // OK, must be filename
                xdiTemplateName[num] = args[i];
                tempFile = new File(args[i]);
                if (!tempFile.isFile())
                {
                    System.out.println(getMessage(1011, args[i]));
                    return isOK;
                }
                // The template is parsed now, so a malformed template fails before any schema is
                // written.
                xdiTemplateDoc[num] = XmlHelper.parse(args[i], false);
                // Next arg MUST be ${SCHEMA_PARM} xmlSchemaOutput (schema name)
                if (++i+1>=args.length)
                {
                    System.out.println(getMessage(1016));
                    return isOK;
                }
                if (!args[i].equals(DELIM+SCHEMA_PARM) && !args[i].equals(DELIM2+SCHEMA_PARM))
                {
                    System.out.println(getMessage(1013, args[i], DELIM+SCHEMA_PARM));
                    return isOK;
                }
                if (++i<args.length && !args[i].startsWith(DELIM) && !args[i].startsWith(DELIM2))
                {
                    // OK, must be filename
                    xmlSchemaFileName[num] = args[i];
                    if (validate)
                    {
                        // See if an xmlFile was also specified
                        if ((i+2)<args.length
                            && (args[i+1].equals(DELIM+VALIDATE_PARM) || args[i+1].equals(DELIM2+VALIDATE_PARM))
                           )
                        {
                            // OK, there must also be an xmlFile
                            i += 2;
                            if (args[i].startsWith(DELIM) || args[i].startsWith(DELIM2))
                            {
                                System.out.println(getMessage(1017));
                                return isOK;
                            }
                            tempFile = new File(args[i]);
                            if (!tempFile.isFile())
                            {
                                System.out.println(getMessage(1018, args[i]));
                                return isOK;
                            }
                            xmlSourceFileName[num] = args[i];
                        }
                        else
                        {
                            xmlSourceFileName[num] = null;
                        }
                    }
                    // i now points past the group's last token, at the next "-x" or the end.
                    num += 1;
                    i += 1;
                }
                else
                {
                    System.out.println(getMessage(1015));
                    return isOK;
                }
            }
            else
            {
                System.out.println(getMessage(1014));
                return isOK;
            }
        }
        isOK = true;
        return isOK;

    } // processConversionArguments

    /**
     * Only groups with an instance file are validated: first the schema against the XML Schema
     * definition, then the instance against the schema. The first failure ends all validation.
     */
    private static void doValidation ()
    {
        System.out.println(getMessage(1005));  // blank line
        for (int i=0;i<numFiles;i++)
        {
            if (xmlSourceFileName[i]!=null)
            {
                System.out.println(getMessage(1024, xmlSchemaFileName[i], xmlSourceFileName[i]));

                // Parse the (xmlSchemaFileName) schema to ensure that's its a valid one
                try
                {
                    parseForValidation(xmlSchemaFileName[i], URI_XMLSCHEMA);
                }
                catch (Exception e)
                {
                    System.out.println(getMessage(1005));  // blank line
                    System.out.println(getMessage(1019, e.getMessage()));
                    return;
                }
                // Parse the (xmlSourceFileName) document vs the (xmlSchemaFileName) schema
                try
                {
                    parseForValidation(xmlSourceFileName[i], xmlSchemaFileName[i]);
                }
                catch (Exception e)
                {
                    System.out.println(getMessage(1005));  // blank line
                    System.out.println(getMessage(1012, e.getMessage()));
                    return;
                }
                System.out.println(getMessage(1025, xmlSchemaFileName[i], xmlSourceFileName[i]));
            }
        }
    } // doValidation

    /**
     * instPath is the document to parse, and schemaPath is the schema it must conform to.
     */
    private static void parseForValidation (String instPath, String schemaPath) throws Exception
    {
        StringBuffer buf = null;
        String schemaNS = null;
        XMLReader reader = null;
        ValidationErrHandler errorHandler = null;

        boolean enforceSuppliedSchema = true;

        getXMLReader();
        ContentValidator validator = new ContentValidator();
        String newInstPath = null;
        validator.setEnforceSuppliedSchema(enforceSuppliedSchema);
        // Relative schema paths are resolved against the working directory
        if (schemaPath.indexOf(':')<0 && !new File(schemaPath).isAbsolute())
        {
            schemaPath = System.getProperty("user.dir") + File.separatorChar + schemaPath;
        }
        buf = new StringBuffer();
        // Spaces become %20 so the path can act as a URI; for example "/home/u/my schema.xsd"
        // becomes "/home/u/my%20schema.xsd".
        for (int i=0;i<schemaPath.length();i++)
        {
            if (schemaPath.charAt(i)==' ')
            {
                buf.append("%20");
            }
            else
            {
                buf.append(schemaPath.charAt(i));
            }
        }

        schemaPath = buf.toString();

        // The XML Schema definition needs a "namespace location" pair. Generated schemas are bound
        // as no-namespace schemas.
        if (schemaPath.equals(URI_XMLSCHEMA))
        {
            // Need a namespace
            schemaNS = new String("http://www.w3.org/2001/XMLSchema " + schemaPath);
            validator.setExternalSchemas(schemaNS);
        }
        else
        {
            validator.setExternalNoNamespaceSchema(schemaPath);
        }

        reader = getXMLReader();
        reader.setContentHandler(validator);
        errorHandler = new ValidationErrHandler();
        reader.setErrorHandler(errorHandler);

        // Ignore any leading whitespace in the instance document
        newInstPath = stripLeadingWhitespace(instPath);

        reader.parse(new InputSource(newInstPath));
    }

    /**
     * Creates an XMLReader based on the default J2SE SAX parser
     *
     * @return  an XmlReader
 	 * @throws SAXException
 	 */
 	static XMLReader getXMLReader() throws SAXException
    {
        // Namespace awareness is needed for schema elements, and the parser's own DTD validation
        // stays off. Schema checking is left to the content handler.
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
  		factory.setValidating(false);
        XMLReader realParser = null;

        try
        {
		    realParser = factory.newSAXParser().getXMLReader();
		}
        catch (ParserConfigurationException exc)
        {
            // The configuration error is wrapped so callers handle a single exception type.
            throw new SAXException(exc);
        }
		return realParser;
    }

    /**
     * Only deals with whitespace preceeding the XML prolog.
     * @param  sourcePath   Name of path to XML document
     * @return Name of path to temporary XML doc containing leading whitespace stripped from source.
     */
    static String stripLeadingWhitespace(String sourcePath)
    {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        boolean foundNonWhiteYet = false;
        char c = ' ';
        String sSource = null;
        int i = 0;
        int len = 0;
        String newSource = null;
        File fSourceFile = new File(sourcePath);
        if (fSourceFile != null && fSourceFile.isFile())
        {
            try
            {
                byte[] b = new byte[3072];
                fis = new FileInputStream(sourcePath);  // may throw exception

                ByteArrayOutputStream sb = new ByteArrayOutputStream(3072);
                int read;
                while((read = fis.read(b)) != -1) // may throw exception
                {
                    sb.write(b, 0, read);
                    i += read;
                }
                sSource = sb.toString();
                len = sSource.length();
                i = 0;
                while (i<len && !foundNonWhiteYet)
                {
                    c = sSource.charAt(i);
                    if (c == ' ' || c == '\n' || c == '\t' || c == '\r')
                    {
                        i += 1;
                    }
                    else
                    {
                        foundNonWhiteYet = true;
                    }
                }
                // i is index of next non-white char
                if (i==0)
                {
                    // No leading whitespace
                    return sourcePath;
                }
                else
                {
                    // The stripped copy always goes to the same file in the working directory, so
                    // each call overwrites the previous copy.
                    File fTargetFile = new File(System.getProperty("user.dir") + File.separatorChar + VALID_TARGET);
                    if (fTargetFile != null)
                    {
                        fTargetFile.deleteOnExit();  // Don't need target once execution has completed
                        newSource = sSource.substring(i);
                        b = newSource.getBytes();

                        // This is a relative name, so it resolves to the same working-directory
                        // file as fTargetFile.
                        fos = new FileOutputStream(VALID_TARGET);  // May throw an exception
                        fos.write(b);
                        return VALID_TARGET;
                    }
                    else
                    {
                        // No target file, use the source as is
                          return sourcePath;
                    }
                }
            }
            catch (Exception e)
            {
                // Couldn't read the source or write the target, use the source as is
                return sourcePath;
            }
            finally
            {
                // Either stream may still be null here; the resulting exception is swallowed.
                try { fis.close(); } catch (Exception e){};
                try { fos.close(); } catch (Exception e){};
            }
        }
        else
        {
            // Couldn't open the input file
            return sourcePath;
        }
    } // stripLeadingWhitespace

    private static void printHelp(){
        System.out.println(getMessage(1005));  // blank line
        System.out.println(getMessage(1001));
        System.out.println(getMessage(1002, DELIM+TEMPLATE_PARM, DELIM+SCHEMA_PARM, DELIM+VALIDATE_PARM));
        System.out.println(getMessage(1003, DELIM+TEMPLATE_PARM, DELIM+SCHEMA_PARM, DELIM+VALIDATE_PARM));
        System.out.println(getMessage(1004, DELIM+HELP_PARM));
        System.out.println(getMessage(1005));  // blank line
    }

    private static String LOCALE_LANG = "locale.language";
    private static String LOCALE_COUNTRY = "locale.country";
    private static String LOCALE_ENCODING = "locale.encoding";
    private static String LOCALE_TIME_ZONE = "locale.time.zone";

    /**
     * Utility to intialize the locale, needed because system must be able to output messages,
     * and doesn't know any better default
     * @return properly initialized java.util.Locale for the XDI product.
     */
    public static Locale initLocale()
    {
        Locale loc = null;
        try
        {
            loc = LocaleManager.getSystemLocale();
        }
        catch(Exception e)
        {
            // need to initialize ourselves
            String lang = System.getProperty(LOCALE_LANG);
            String country = System.getProperty(LOCALE_COUNTRY);
            String encoding = System.getProperty(LOCALE_ENCODING);
            String timeZone = System.getProperty(LOCALE_TIME_ZONE);
            if (lang == null) { lang = "en"; }
            if (country == null) { country = "US"; }
            if (encoding == null) { encoding = "UTF-8"; }
            if (timeZone == null) { timeZone = "PST"; }
            Properties prop = new Properties();
            prop.setProperty("com.gallerel.common.i18n.language", lang);
            prop.setProperty("com.gallerel.common.i18n.country", country);
            prop.setProperty("com.gallerel.common.i18n.encoding", encoding);
            prop.setProperty("com.gallerel.common.i18n.time_zone", timeZone);
            LocaleManager.init(prop);
            loc = LocaleManager.getSystemLocale();
        }
        return loc;
    } // initLocale

    /**
     * Returns a localized message tied to the current locale. If no locales can be found
     * for message, locale is ignored and any message for the appropriate key is returned.
     * @param num Key whose value is to be returned
     * @return String localized message for number, empty string if unable to retrieve message
     */
    static String getMessage(int num)
    {
    	return getMessage(_locale, num, "", "", "");
    }

    /**
     * Returns a localized message tied to the current locale. If no locales can be found
     * for message, locale is ignored and any message for the appropriate key is returned.
     * @param num Key whose value is to be returned
     * @param val1 String to be inserted in first variable position in the message
     * @return String localized message for number, empty string if unable to retrieve message
     */
	static String getMessage(int num, String val1)
	{
		return getMessage(_locale, num, val1, "", "");
	}

   /**
     * Returns a localized message tied to the input locale. If no locales can be found
     * for message, locale is ignored and any message for the appropriate key is returned.
     * @param loc Locale
     * @param num Key whose value is to be returned
     * @param val1 int to be inserted in first variable position in the message
     * @return String localized message for number, empty string if unable to retrieve message
     */
    public static String getMessage(Locale loc, int num, int val1, String val2)
    {
        int int1 = val1;
        String str1 = Integer.toString(int1);
    // The int is passed on as its decimal text, so 5 fills the first slot as "5".
    return getMessage(loc, num, str1, val2, "");
    }

   /**
     * Returns a localized message tied to the input locale. If no locales can be found
     * for message, locale is ignored and any message for the appropriate key is returned.
     * @param loc Locale
     * @param num Key whose value is to be returned
     * @param val1 int to be inserted in first variable position in the message
     * @return String localized message for number, empty string if unable to retrieve message
     */
    public static String getMessage(Locale loc, int num, int val1, String val2, String val3)
    {
        int int1 = val1;
        String str1 = Integer.toString(int1);
        return getMessage(loc, num, str1, val2, val3);
    }

   /**
     * Returns a localized message tied to the current locale. If no locales can be found
     * for message, locale is ignored and any message for the appropriate key is returned.
     * @param num Key whose value is to be returned
     * @param val1 String to be inserted in first variable position in the message
     * @param val2 String to be inserted in second variable position in the message
     * @return String localized message for key, empty string if unable to retrieve message
     */
	static String getMessage(int num, String val1, String val2)
	{
		return getMessage(_locale, num, val1, val2, "");
	}

	   /**
	     * Returns a localized message tied to the current locale. If no locales can be found
	     * for message, locale is ignored and any message for the appropriate key is returned.
	     * @param num Key whose value is to be returned
	     * @param val1 String to be inserted in first variable position in the message
	     * @param val2 String to be inserted in second variable position in the message
	     * @param val3 String to be inserted in third variable position in the message
	     * @return String localized message for key, empty string if unable to retrieve message
	     */
		static String getMessage(int num, String val1, String val2, String val3)
		{
			return getMessage(_locale, num, val1, val2, val3);
		}

	   /**
     * Returns a localized message tied to the input locale. If no locales can be found
     * for message, locale is ignored and any message for the appropriate key is returned.
     * @param loc Locale
     * @param num Key whose value is to be returned
     * @param val1 String to be inserted in first variable position in the message
     * @param val2 String to be inserted in second variable position in the message
     * @param val3 String to be inserted in third variable position in the message
     * @return String localized message for key, empty string if unable to retrieve message
     */
    static String getMessage(Locale loc, int num, String val1, String val2, String val3)
    {
        Class cls = null;
        try
        {
            // The class is looked up by name to locate the message resources. If the lookup fails,
            // cls is null and LocaleManager receives null.
            cls = Class.forName("com.gallerel.document.util.Template2Schema");
        }
        catch (ClassNotFoundException cnfe)
        {
            cls = null;
            System.out.println("ClassNotFoundException = "+cnfe.getMessage());
        }
        String key = MSG_STR_PREFIX+num;
        String [] tokens = new String[3];
        tokens[0] = val1;
        tokens[1] = val2;
        tokens[2] = val3;
        return LocaleManager.get(loc, cls, key, tokens);
    } // getMessage

} // Template2Schema
