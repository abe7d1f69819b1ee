/*
 * Reads the patchlevel attribute from a version XML stream and returns it as an int. The MinML
 * handler passes every start tag's attributes to setAttributes, so each element overwrites
 * patchlevel and the last one read decides it. Text and end tags are ignored. The no-argument
 * constructor starts from patchlevel 0.
 */
package com.gallerel.xsume.dom.versioninfo;

import com.gallerel.xsume.dom.DomException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.xml.sax.AttributeList;

import uk.co.wilson.xml.MinML;

public class VersionInfo {

  private static Logger log =
    Logger.getLogger(VersionInfo.class);
  private MinML parser;
  String patchlevel;

  public VersionInfo() {
    this.patchlevel = "0";
  }

  public VersionInfo(InputStream in) throws DomException {

    parser = new MinML(){
      public void startElement(String name, AttributeList alist) {
        Properties atts = new Properties();
        for(int i=0; i<alist.getLength(); i++) {
          atts.setProperty(alist.getName(i), alist.getValue(i));
        }
        VersionInfo.this.setAttributes(atts);
      }

      public void characters(char[] ch, int start, int length){
      }

      public void endElement(String name) {
      }
    };

    try {
      parser.parse(new InputStreamReader(in));
    } catch(Exception ex) {
      throw new DomException("Failed to parse channel info inputstream", ex);
    }

  }


  /**
   *<!ATTLIST version 
   <patchlevel>  CDATA #REQUIRED
   >
   */
  protected void setAttributes(Properties atts){
    // A missing attribute sets null, which getPatchlevel turns into 0.
    this.patchlevel = atts.getProperty("patchlevel");
  };

  public int getPatchlevel() {
    try {
      return Integer.parseInt(patchlevel);
    }
    catch (Exception ex) {
      log.error("Failed to parse patchlevel", ex);
      // Null or non-numeric values, such as 1a, are logged and read as 0.
      return 0;
    }

  }
}
