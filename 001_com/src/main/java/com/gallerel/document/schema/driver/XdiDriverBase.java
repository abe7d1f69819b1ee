/*
 * Shared support for the command-line drivers. A static initializer picks the characters that
 * start a directive from the platform file separator and builds a base URI for the working
 * directory. Static helpers set up the locale, recognize directive arguments, load a schema from a
 * URI and average timing runs. Subclasses expand relative system ids against m_baseURI and may
 * change m_ntimes.
 */
package com.gallerel.document.schema.driver;

import com.gallerel.common.i18n.LocaleManager;
import com.gallerel.document.schema.XdiCompiler;
import com.gallerel.document.schema.XdiSchema;
import com.gallerel.document.schema.XdiSchemaException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 *
 * This is a base module for the Command Line Driver classes
 * which includes some common functionality such as supporting
 * code needed to process command line arguments, initializing
 * the module's base URI, etc.
 */

class XdiDriverBase {

  /**
   * Only '-' where the file separator is '/'; elsewhere '/' also starts a directive.
   */
  private static char[] m_directiveStart;

  protected static final String m_baseURI;

  static {

    char fileSeparator = System.getProperty("file.separator").charAt(0);
    if ('/' == fileSeparator) {
      m_directiveStart = new char[] {'-'};
    } else
      m_directiveStart = new char[] {'-', '/'};

    String baseURI = null;
    try {
      // The base is the working-directory URL followed by a final name segment, so it names an
      // entry inside that directory rather than the directory itself.
      baseURI = new File(
                       System.getProperty("user.dir")
                ).toURL().toString() + "whatever";
    } catch (MalformedURLException e) {
      System.err.println(e.getMessage());
      e.printStackTrace();
    } finally {
      // Assigned in finally so the final field is always initialized; it stays null when the URL
      // cannot be built.
      m_baseURI = baseURI;
    }
  }

  protected int m_ntimes = 1; // number of times any particular operation is performed

  static void initLocale(){
    // The locale is configured from system properties only when querying the system locale throws,
    // with en, US, UTF-8 and PST as defaults.
    try {
      LocaleManager.getSystemLocale();
    } catch (Exception e) {
      String LOCALE_LANG      = "locale.language",
             LOCALE_COUNTRY   = "locale.country",
             LOCALE_ENCODING  = "locale.encoding",
             LOCALE_TIME_ZONE = "locale.time.zone";

      String lang = System.getProperty(LOCALE_LANG);
      String country = System.getProperty(LOCALE_COUNTRY);
      String encoding = System.getProperty(LOCALE_ENCODING);
      String timeZone = System.getProperty(LOCALE_TIME_ZONE);

      if (lang==null) lang = "en";
      if (country==null) country = "US";
      if (encoding==null) encoding = "UTF-8";
      if (timeZone==null) timeZone = "PST";

      Properties prop = new Properties();
      prop.setProperty("com.gallerel.common.i18n.language",lang);
      prop.setProperty("com.gallerel.common.i18n.country",country);
      prop.setProperty("com.gallerel.common.i18n.encoding",encoding);
      prop.setProperty("com.gallerel.common.i18n.time_zone",timeZone);

      LocaleManager.init(prop);
    }
  }

  static boolean mayBeDirective(String arg) {
    // An empty argument makes charAt(0) throw StringIndexOutOfBoundsException.
    char initial = arg.charAt(0);
    for (int i=0; i<m_directiveStart.length; i++) {
      if (initial==m_directiveStart[i]) return true;
    }
    return false;
  }

  static boolean mayBeDirective(String arg, String[] tokens) {
    if (!mayBeDirective(arg)) return false;
    // Exactly one prefix character is dropped, so "-in" matches "in" but "--in" does not.
    arg = arg.substring(1);
    for (int i=0; i<tokens.length; i++) {
      if (arg.equalsIgnoreCase(tokens[i]))
        return true;
    }
    return false;
  }

  static XdiSchema createXdiSchemaFromFile(String schemaURI)
                   throws IOException, XdiSchemaException {

    XdiSchema schema = null;
    InputStream is = null;

    try {

      // an XML Schema document is compiled, anything else is read as a serialized schema
      if (XmlSniffer.isXmlFile(schemaURI,
                        "http://www.w3.org/2001/XMLSchema",
                        "schema") ) {

        XdiCompiler compiler = new XdiCompiler();

        is = new URL(schemaURI).openStream();

        schema = compiler.compile(is, schemaURI);
      } else {

        is = new URL(schemaURI).openStream();
        // Anything that is not an XML Schema must be a Java-serialized XdiSchema; on
        // ClassNotFoundException the error is printed and null is returned.
        ObjectInputStream si = new ObjectInputStream(is);
        try {
          schema = (XdiSchema)si.readObject();
        } catch (ClassNotFoundException ce) {
          System.err.println(ce.getMessage());
          ce.printStackTrace();
        }
        si.close();
      }
    } finally {
      // Closes the underlying stream on both branches, including when compiling or reading fails.
      if (is != null)
        is.close();

    }

    return schema;
  }

  /**
   * Uses the population standard deviation. For example {100, 110, 300} has mean 170 and sigma
   * about 92. Run 300 lies 130 away and is dropped, so 100 and 110 give 105.
   */
  static double computeAverage(double[] nums, boolean printDebug) {
    int i=0;
    double sum=0;
    for (; i<nums.length; i++)
      sum+=nums[i];

    double avg = sum/nums.length;

    // compute std dev
    i=0;
    sum=0;
    for (; i<nums.length; i++)
      sum += ((nums[i]-avg)*(nums[i]-avg));
    double sigma = Math.sqrt(sum/nums.length);

    // A single run is returned unchanged, skipping the filter.
    if (nums.length==1) return nums[0];

    // now compute avg for runs that are not outliers
    double val;
    int n_included=0;
    i=0;
    sum=0;
    for (; i<nums.length; i++) {
      // The test is inclusive, so equal runs give sigma 0 and are all kept; any non-empty array
      // keeps at least one run, since sigma is never below the smallest deviation.
      if (Math.abs(nums[i]-avg) <= sigma) {
        n_included++;
        sum += nums[i];
        if (printDebug)
          System.out.println("Include data from run #"+i+": "+
                              new Double(nums[i]).toString());
      } else {
         if (printDebug)
           System.out.println("Exclude data from run #"+i+": "+
                               new Double(nums[i]).toString());
      }
    }
    val = sum/n_included;

    return val;
  }

}
