/*
 * Builds Product objects from a product inventory file, one per product id, and holds them for
 * retrieval. addProducts opens a reader for the file and generateProducts turns each entry into a
 * Product whose root and expected package lists are filtered by per-package conditions. Conditions
 * are evaluated by a Parser bound to the installation's variable resolver, so without an
 * installation every listed package is kept. Products accumulate across addProducts calls while
 * the reader is replaced on each call.
 */
package com.gallerel.xsume.api;

import com.gallerel.xsume.inventory.InventoryFileReader;
import com.gallerel.xsume.inventory.ProductId;
import com.gallerel.xutil.parser.ParseException;
import com.gallerel.xutil.parser.Parser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ProductFactory {

    private static final Logger LOG = Logger.getLogger(ProductFactory.class);
    /**
     * Selectors for which package list to read; any value other than ROOT_PACKAGES is treated as
     * the expected list.
     */
    private static final int ROOT_PACKAGES = 1;
    private static final int EXPECTED_PACKAGES = 2;

    Installation installation;
    Parser parser;
    /**
     * Grows across addProducts calls and is never cleared.
     */
    List products;
    InventoryFileReader inventoryFileReader;


    /**
     * With no installation, getParser returns null and no package conditions are evaluated.
     */
    public ProductFactory() {
        this(null);
    }

    public ProductFactory(Installation installation) {
        products = new ArrayList();
        LOG.debug("Creating ProductFactory with installation "+installation);
        this.installation = installation;
    }

    /**
     *
     * @param productInventoryFile a product description file containing products defined in an installation.
     * @throws InstallationException
     */
    public void addProducts(File productInventoryFile) throws InstallationException {
        LOG.debug("Adding products defined in product inventory file "+productInventoryFile);
        // The reader must be set before generateProducts, which reads all product data through it.
        inventoryFileReader = new InventoryFileReader(productInventoryFile);
        generateProducts();
    }

    /**
     * Copies into a new array, so callers cannot change the stored list.
     */
    public Product[] getProducts() {
        return (Product[]) products.toArray(new Product[products.size()]);
    }

    private void generateProducts() {
        String productsName  = inventoryFileReader.getProductsName();
        ProductId[] productIds = inventoryFileReader.getProductIds();
        for(int i=0; i<productIds.length; i++) {
            // The name joins the products name and the id's name with one space and trims the
            // ends, so "Suite" and "Server" give "Suite Server", and a blank part leaves no stray
            // space.
            Product product = new Product(new StringBuffer().append(productsName).append(" ").append(productIds[i].getName()).toString().trim(), getRootPackagesInInstallation(productIds[i]), getExpectedPackagesInInstallation(productIds[i]), installation);
            LOG.debug("Adding "+product);
            products.add(product);
        }
    }

    private PackageIdentifier [] getRootPackagesInInstallation(ProductId productId) {
        return getPackagesInInstallation(productId, ROOT_PACKAGES);
    }

    private PackageIdentifier [] getExpectedPackagesInInstallation(ProductId productId) {
        return getPackagesInInstallation(productId, EXPECTED_PACKAGES);
    }

    /**
     * Keeps the listed packages whose conditions pass, preserving the order the reader returns.
     */
    private PackageIdentifier [] getPackagesInInstallation(ProductId productId, int type) {
        List packages = new ArrayList();
        PackageIdentifier [] allPackages = getAllPackagesInInstallation(productId, type);
        for(int i=0; i< allPackages.length; i++) {
            if (isConditionSatisfiedForPackage(productId, allPackages[i], type)) {
                packages.add(allPackages[i]);
            }
        }
        return  (PackageIdentifier [])packages.toArray(new PackageIdentifier[packages.size()]);
    }

    private PackageIdentifier [] getAllPackagesInInstallation(ProductId productId, int type) {
        if (type == ROOT_PACKAGES) {
            return inventoryFileReader.getProductRootPackages(productId);
        }
        else {
            return inventoryFileReader.getProductExpectedPackages(productId);
        }
    }

    private boolean isConditionSatisfiedForPackage(ProductId prodid, PackageIdentifier packId, int type) {
        if (getParser() != null) {
            if (hasConditionForProductPackage(prodid, packId, type)) {
                String condition =  getConditionForProductPackage(prodid, packId, type);
                try {
                    // Only the exact result string "true" keeps a package; a ParseException is
                    // swallowed and the package is kept, as if no condition were set.
                    if (!getParser().evaluateExpression(condition).equals("true")) {
                        LOG.debug("Package "+packId+ " has a failing condition: "+condition);
                        return false;
                    }
                }
                catch (ParseException e) { }   //don't report exception evaluating expression
            }
        }
        LOG.debug("Package "+packId+ " does not have a failing condition");
        return true;
    }

    /**
     * Created once on first use and reused afterwards; stays null while installation is null.
     */
    private Parser getParser() {
        if (installation != null && parser == null ) {
            parser = new Parser();
            parser.setVariableResolver(installation.getVariableResolver());
        }
        return parser;
    }

    private boolean hasConditionForProductPackage(ProductId productId, PackageIdentifier packageIdentifier, int type) {
        if (type == ROOT_PACKAGES) {
            return inventoryFileReader.hasConditionForProductRootPackage(productId, packageIdentifier);
        }
        else {
            return inventoryFileReader.hasConditionForProductExpectedPackage(productId, packageIdentifier);
        }

    }

    private String getConditionForProductPackage(ProductId productId, PackageIdentifier packageIdentifier, int type) {
        if (type == ROOT_PACKAGES) {
            return inventoryFileReader.getConditionForProductRootPackage(productId, packageIdentifier);
        }
        else {
            return inventoryFileReader.getConditionForProductExpectedPackage(productId, packageIdentifier);
        }

    }


}
