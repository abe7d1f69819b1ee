/*
 * Writes an inventory as XML through a single XmlWriter that is opened lazily on the given file: a
 * products element holding product elements, each with a root element of package tags. Callers
 * drive the nesting themselves: writeProductsName, then for each product writeProduct,
 * writeRootPackages and writeEndProduct, then writeEndProducts and closeFile. Each start method
 * opens a tag that only the matching end method closes. The element and attribute names written
 * here are the ones InventoryFileReader reads back.
 */
package com.gallerel.xsume.inventory;

import com.gallerel.xsume.api.PackageIdentifier;
import com.gallerel.xsume.util.XmlWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

public class InventoryFileHandler {
  private static Logger log = Logger.getLogger(InventoryFileHandler.class);

  File inventoryFile;

  XmlWriter xmlWriter;

//
// Constructors
//
  public InventoryFileHandler(File file) {
    inventoryFile = file;
  }

//
// Private methods
//
  private XmlWriter getXmlWriter() {
    if (xmlWriter == null) {
      try {
        xmlWriter = new XmlWriter(new PrintWriter(new FileOutputStream(inventoryFile)));
      }
      catch (FileNotFoundException e) {
        log.error("Problem creating XmlWriter for " + inventoryFile.getAbsolutePath() + " exception " +
                  e.getMessage());
      }
    }

    return xmlWriter;
  }

//
// Public methods
//
  public void closeFile() {
    log.debug("Closing file " + inventoryFile.getAbsolutePath());
    getXmlWriter().close();
  }

  public void writeProductsName(String name) {
    log.debug("Writing products tag with name=" + name);
    getXmlWriter().startTag("products", new String[] { "name", name });
  }

  public void writeProduct(String name) {
    log.debug("Writing product tag with name=" + name);
    getXmlWriter().startTag("product", new String[] { "name", name });
  }

  /**
   * Packages written inside the root element are read back as both root packages and expected
   * packages of the current product.
   */
  public void writeRootPackages(PackageIdentifier[] packageIdentifiers) {
    log.debug("Writing root packages");
    getXmlWriter().startTag("root");
    for (int i = 0; i < packageIdentifiers.length; i++) {
      writePackageIdentifier(packageIdentifiers[i]);
    }
    getXmlWriter().endTag("root");
  }

  /**
   * The conditions array is indexed in parallel with packageIdentifiers, so it must be at least as
   * long; a null or empty entry writes that package without an if attribute.
   */
  public void writeRootPackages(PackageIdentifier[] packageIdentifiers, String[] conditions) {
    log.debug("Writing root packages with conditions");
    getXmlWriter().startTag("root");
    for (int i = 0; i < packageIdentifiers.length; i++) {
      writePackageIdentifier(packageIdentifiers[i], conditions[i]);
    }
    getXmlWriter().endTag("root");
  }

  /**
   * Attributes are passed as name/value pairs in one flat array; patchlevel is written as its
   * decimal string, which the reader parses back with Integer.parseInt.
   */
  public void writePackageIdentifier(PackageIdentifier packageIdentifier) {
    log.debug("Writing packageIdentifier " + packageIdentifier);
    getXmlWriter().emptyTag("package",
                     new String[] {
                     "channel", packageIdentifier.getChannel(),
                     "component", packageIdentifier.getComponent(),
                     "packagetype", packageIdentifier.getPackagetype(),
                     "version", packageIdentifier.getVersion(),
                     "patchlevel", String.valueOf(packageIdentifier.getPatchlevel())});

  }

  /**
   * The if attribute is added only for a non-empty condition, so an empty condition is never
   * written and reads back as a missing attribute.
   */
  public void writePackageIdentifier(PackageIdentifier packageIdentifier,
                                     String condition) {
    log.debug("Writing packageIdentifier " + packageIdentifier + " with condition "
              + condition);
    if (condition != null && condition.length() != 0) {
      getXmlWriter().emptyTag("package",
                       new String[] {"channel",
                       packageIdentifier.getChannel(),
                       "component",
                       packageIdentifier.getComponent(),
                       "packagetype",
                       packageIdentifier.getPackagetype(),
                       "version",
                       packageIdentifier.getVersion(),
                       "patchlevel",
                       String.valueOf(packageIdentifier.getPatchlevel()),
                       "if", condition});
    }
    else {
      writePackageIdentifier(packageIdentifier);
    }
  }

  public void writeEndProduct() {
    log.debug("Writing end of product");
    getXmlWriter().endTag("product");
  }

  public void writeEndProducts() {
    log.debug("Writing end of products");
    getXmlWriter().endTag("products");
  }

}
