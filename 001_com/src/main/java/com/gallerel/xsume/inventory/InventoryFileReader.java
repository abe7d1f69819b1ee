/*
 * Reads a whole inventory file once, inside the constructor, through MinML start and end tag
 * callbacks. It builds the products name, a list of product ids in file order and, per product, a
 * map from package to condition. Root and expected packages are kept in separate maps, and every
 * root package is also stored as expected. After construction the getters only look things up in
 * these maps, and a failure while reading turns into an InstallationException.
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

    final static Logger log = Logger.getLogger( InventoryFileReader.class );

    private File inventoryFile;

    /** Name of the products as declared in the products tag. */
    String productsName;
    /** List of productId objects for the products in this InventoryFile. */
    List productIds;
    /** Map of ProductId object to Map of PackageIdentifier objects to
        their condition as a String */
    Map productsRootPackages;
    /** Map of ProductId object to Map of PackageIdentifier objects to
        their condition as a String */
    Map productsExpectedPackages;

    public InventoryFileReader(File inventoryFile) throws InstallationException {
        this.inventoryFile = inventoryFile;
        productIds = new ArrayList();
        productsRootPackages = new HashMap();
        productsExpectedPackages = new HashMap();
        FileInputStream fis = null;
        InputStreamReader isr = null;

        // The callbacks write into this reader's fields and keep their own state for the product
        // being read.
        MinML parser = new MinML() {
                /** Name of the current product as started by the last
                    product tag encountered. This is only set or cleared in
                    the product and /product tags. */
                String products_product_name;
                /** Name of the current product for which root packages are
                    being read. This is only set or cleared in the root and
                    /root tags. */
                String products_product_root;
                // Both maps are replaced at each product start tag, so every product gets its own
                // maps.
                Map rootPackages;
                Map expectedPackages;

                public void startElement( String name, AttributeList alist ) {
                    log.debug("startElement name="+name);
                    // Copied into Properties so attributes can be looked up by name; a repeated
                    // attribute name keeps its last value.
                    Properties atts = new Properties();
                    for (int i=0; i<alist.getLength(); i++)
                        atts.setProperty(alist.getName(i),alist.getValue(i));
                    log.debug("startElement attributes="+atts);

                    if ("products".equals(name))
                        productsName = (String)atts.getProperty("name");

                    else if ("product".equals(name)) {
                        products_product_name = (String)atts.getProperty("name");
                        rootPackages = new HashMap();
                        expectedPackages = new HashMap();
                    }
                    else if ("root".equals(name))
                        products_product_root = products_product_name;
                    
                    else if ("package".equals(name)) {
                        PackageIdentifier packageIdentifier =
                            new PackageIdentifier(atts.getProperty("channel"),
                                                  atts.getProperty("component"),
                                                  atts.getProperty("packagetype"),
                                                  atts.getProperty("version"),
                                                  Integer.parseInt(atts.getProperty("patchlevel")));
                        // Null when the package tag has no "if" attribute.
                        String condition = (String)atts.getProperty("if");
                        // The names are equal only between root and /root of the current product,
                        // because products_product_root is null everywhere else. A package outside
                        // any product leaves products_product_name null, so this call throws and
                        // reading fails. A repeated package overwrites its earlier condition.
                        if (products_product_name.equals(products_product_root)) {
                            rootPackages.put(packageIdentifier, condition);
                            expectedPackages.put(packageIdentifier, condition);
                        }
                        else
                            expectedPackages.put(packageIdentifier, condition);
                    }
                }
                    
                // Text between tags carries no data in this format and is ignored.
                public void characters( char[] ac, int start, int length ) {}

                public void endElement( String name ) {
                    log.debug("endElement name="+name);
                    if ("product".equals(name)) {
                        // The single-argument constructor takes the next value of the shared
                        // counter.
                        ProductId pid = new ProductId(products_product_name);
                        productIds.add(pid);
                        productsRootPackages.put(pid, rootPackages);
                        productsExpectedPackages.put(pid, expectedPackages);
                        products_product_name = null;
                    }
                    else if ("root".equals(name))
                        products_product_root = null;
                }

            };

        try {
            try {
                fis = new FileInputStream(this.inventoryFile);
                isr = new InputStreamReader(fis);
                parser.parse( isr );
            }
            finally {
                if (fis!=null) fis.close();
                if (isr!=null) isr.close();
            }
        }
        catch (Exception ex) {
                // Throw a specific exception.
                throw new InstallationException("Failed to product inventory file " +
                                                inventoryFile.getAbsolutePath(), ex);
        }
    }

    public String getProductsName() {
        return productsName;
    }

    public ProductId[] getProductIds() {
        // Returns a new array each time, in file order.
        return (ProductId[])productIds.toArray(new ProductId[productIds.size()]);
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

    /**
     * An unknown product gives an empty array. The keys come from a HashMap, so their order is not
     * the order in the file.
     */
    private PackageIdentifier[] getPackagesForProduct(ProductId pid, Map productsPackages) {
        if (productsPackages.containsKey(pid))
            return (PackageIdentifier[])((Map)productsPackages.get(pid)).keySet().toArray(new PackageIdentifier[((Map)productsPackages.get(pid)).keySet().size()]);
        else return new PackageIdentifier[0];
    }

    private boolean hasConditionForProductPackage(ProductId pid, PackageIdentifier packageIdentifier, Map productsPackages) {
        String condition = getConditionForProductPackage(pid, packageIdentifier, productsPackages);
        // An absent condition and an empty one both count as no condition.
        return condition!=null && condition.length() > 0;
    }

    /**
     * Gives "" when the product or package is unknown, and null when the package is known but was
     * read with no condition.
     */
    private String getConditionForProductPackage(ProductId pid, PackageIdentifier packageIdentifier, Map productsPackages) {
        if (productsPackages.containsKey(pid)) {
            Map packagesConditions = (Map)productsPackages.get(pid);
            if (packagesConditions.containsKey(packageIdentifier))
                return (String)packagesConditions.get(packageIdentifier);
        }
        return"";
    }

}
