/*
 * Parses an inventory XML file in its constructor and keeps two maps per product, each from
 * package identifier to condition: one for root packages and one for all expected packages. A
 * MinML callback handler tracks the current product and whether parsing is inside its root
 * element. When the product element closes, the handler stores both maps under a new ProductId.
 * The public getters only read these maps afterwards. Lookups need the ProductId instances
 * returned by getProductIds, because each carries a counter-assigned id.
 */
package com.gallerel.xsume.inventory;

import com.gallerel.xsume.api.InstallationException;
import com.gallerel.xsume.api.PackageIdentifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.xml.sax.AttributeList;

import uk.co.wilson.xml.MinML;

public class InventoryFileReader {

  final static Logger LOG = Logger.getLogger(InventoryFileReader.class);

  private File inventoryFile;

  /**
   * Name attribute of the products element, or null if the file has none.
   */
  String productsName;

  /**
   * ProductIds in the order in which their product elements closed in the file.
   */
  List productIds;

  /**
   * Maps each ProductId to a map from PackageIdentifier to its condition string; the condition is
   * null where the package had no if attribute.
   */
  Map productsRootPackages;

  /**
   * Same shape as productsRootPackages, but it covers every package of a product, root packages
   * included.
   */
  Map productsExpectedPackages;

//
// CONSTRUCTOR
//
  public InventoryFileReader(File file) throws InstallationException {
    inventoryFile = file;
    productIds = new ArrayList();
    productsRootPackages = new HashMap();
    productsExpectedPackages = new HashMap();

    // The handler's fields carry state between callbacks: the current product name, a marker that
    // is set while inside root, and the two maps being filled for that product.
    MinML parser = new MinML() {
      Map rootPackages;
      Map expectedPackages;

      public void startElement(String name, AttributeList alist) {
        LOG.debug("startElement name=" + name);
        Properties atts = new Properties();
        for (int i = 0; i < alist.getLength(); i++) {
          atts.setProperty(alist.getName(i), alist.getValue(i));
        }
        LOG.debug("startElement attributes=" + atts);

        if ("products".equals(name)) {
          productsName = atts.getProperty("name");
        }
        else if ("product".equals(name)) {
          productsProductName = atts.getProperty("name");
          // New maps are made for each product, so entries from one product never carry into the
          // next.
          rootPackages = new HashMap();
          expectedPackages = new HashMap();
        }
        else if ("root".equals(name)) {
          // Copying the product name marks the root section; package handling compares the two
          // names to decide whether a package is a root package.
          productsProductRoot = productsProductName;
        }
        else if ("package".equals(name)) {
          // A missing or non-numeric patchlevel makes Integer.parseInt throw
          // NumberFormatException.
          PackageIdentifier packageIdentifier = new PackageIdentifier(atts.getProperty("channel"),
              atts.getProperty("component"),
              atts.getProperty("packagetype"),
              atts.getProperty("version"),
              Integer.parseInt(atts.getProperty("patchlevel")));
          String condition = atts.getProperty("if");

          // Listing the same package twice keeps only the last condition, because the maps are
          // keyed by PackageIdentifier.
          if (productsProductName.equals(productsProductRoot)) {
            rootPackages.put(packageIdentifier, condition);
            expectedPackages.put(packageIdentifier, condition);
          }
          else {
            expectedPackages.put(packageIdentifier, condition);
          }

        }
      }

      public void characters(char[] ch, int start, int length) {
      }

      String productsProductName;

      String productsProductRoot;

      public void endElement(String name) {
        LOG.debug("endElement name=" + name);
        if ("product".equals(name)) {
          // Each ProductId gets the next counter value, so two products with the same name stay
          // distinct keys.
          ProductId pid = new ProductId(productsProductName);
          productIds.add(pid);
          productsRootPackages.put(pid, rootPackages);
          productsExpectedPackages.put(pid, expectedPackages);
          productsProductName = null;
        }
        else if ("root".equals(name)) {
          // Clearing the marker makes any later packages in the same product count as expected
          // packages only.
          productsProductRoot = null;
        }
      }
    };
    FileInputStream fis = null;
    InputStreamReader isr = null;
    try {
      // Any exception that reaches the catch, whether from opening, parsing or closing, is wrapped
      // in an InstallationException that names the file.
      try {
        fis = new FileInputStream(inventoryFile);
        isr = new InputStreamReader(fis);
        parser.parse(isr);
      }
      finally {
        if (fis != null) {
          fis.close();
        }
        if (isr != null) {
          isr.close();
        }
      }
    }
    catch (Exception ex) {
      throw new InstallationException("Failed to product inventory file " +
                                      inventoryFile.getAbsolutePath(), ex);
    }
  }

  public String getProductsName() {
    return productsName;
  }

  public ProductId[] getProductIds() {
    return (ProductId[]) productIds.toArray(new ProductId[productIds.size()]);
  }

  public PackageIdentifier[] getProductRootPackages(ProductId pid) {
    return getPackagesForProduct(pid, productsRootPackages);
  }

  public PackageIdentifier[] getProductExpectedPackages(ProductId pid) {
    return getPackagesForProduct(pid, productsExpectedPackages);
  }

  public boolean hasConditionForProductRootPackage(ProductId pid, PackageIdentifier rootPackage) {
    return hasConditionForProductPackage(pid, rootPackage, productsRootPackages);
  }

  public String getConditionForProductRootPackage(ProductId pid, PackageIdentifier rootPackage) {
    return getConditionForProductPackage(pid, rootPackage, productsRootPackages);
  }

  public boolean hasConditionForProductExpectedPackage(ProductId pid, PackageIdentifier expectedPackage) {
    return hasConditionForProductPackage(pid, expectedPackage, productsExpectedPackages);
  }

  public String getConditionForProductExpectedPackage(ProductId pid, PackageIdentifier expectedPackage) {
    return getConditionForProductPackage(pid, expectedPackage, productsExpectedPackages);
  }

//
// Private Methods
//
  private PackageIdentifier[] getPackagesForProduct(ProductId pid, Map productsPackages) {
    // Returns the keys of the product's map, so the order follows the HashMap and not the file; an
    // unknown product yields an empty array.
    if (productsPackages.containsKey(pid)) {
      return (PackageIdentifier[]) ((Map) productsPackages.get(pid)).keySet().toArray(new PackageIdentifier[((Map) productsPackages.get(pid)).keySet().size()]);
    }
    else {

      return new PackageIdentifier[0];
    }
  }

  private boolean hasConditionForProductPackage(ProductId pid, PackageIdentifier packageIdentifier,
                                                Map productsPackages) {
    String condition = getConditionForProductPackage(pid, packageIdentifier, productsPackages);
    // Treats both null (a listed package without an if attribute) and the empty string (an unknown
    // product or package) as having no condition.
    return condition != null && condition.length() > 0;
  }

  /**
   * A listed package without an if attribute yields null, while an unknown product or package
   * yields the empty string, so callers of the get methods must allow for both.
   */
  private String getConditionForProductPackage(ProductId pid, PackageIdentifier packageIdentifier,
                                               Map productsPackages) {

    if (productsPackages.containsKey(pid)) {
      Map packagesConditions = (Map) productsPackages.get(pid);

      if (packagesConditions.containsKey(packageIdentifier)) {
        return (String) packagesConditions.get(packageIdentifier);
      }
    }

    return "";
  }

}
