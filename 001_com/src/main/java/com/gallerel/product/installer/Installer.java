package com.gallerel.product.installer;

import com.gallerel.xsume.api.Installation;
import com.gallerel.xsume.api.InstallationManager;
import com.gallerel.xsume.api.InstallationSession;
import com.gallerel.xsume.api.Package;
import com.gallerel.xsume.api.PackageIdentifier;
import com.gallerel.xsume.api.PackageRepository;
import com.gallerel.xsume.api.Product;
import com.gallerel.xsume.api.ProductFactory;
import com.gallerel.xsume.progress.Progress;
import com.gallerel.xsume.xt.Main;

import java.io.File;
import java.io.FileFilter;
import java.util.HashSet;
import java.util.Set;

/**
 * Installs the product's packages with the package installer (xsume). The packages folder, named
 * by the system property packages.dir, is the location of the channels and holds the product
 * descriptions (*.xpd) and the install.properties read by xsume's variable resolver. The root
 * packages of each product described there are installed with their dependencies into the folder
 * named by the system property install.dir, and the installed products are recorded in its
 * registry/products.
 */
public class Installer {
    /**
     * Same key as xsume's Main, so one system property names the install folder for both.
     */
    public static final String PROP_INSTALL_DIR = Main.PROP_INSTALL_DIR;
    public static final String PROP_PACKAGES_DIR = "packages.dir";

    private static Installer instance = new Installer();

    private Installer() {
    }

    public static Installer getInstance() {
        return instance;
    }

    /**
     * Installs the packages, reporting to progress. The outcome is kept in ErrorLog: a failure,
     * or too little free space in the install folder for the packages, is thrown.
     */
    public void execute(Progress progress) throws InstallExceptionLogging {
        // Cleared first, so the flags describe only this run, including when it fails below.
        ErrorLog.getInstance().reset();
        String installDir = System.getProperty(PROP_INSTALL_DIR);
        String packagesDir = System.getProperty(PROP_PACKAGES_DIR);
        if (installDir == null || packagesDir == null) {
            throw new InstallExceptionLogging("The system properties " + PROP_INSTALL_DIR + " and "
                + PROP_PACKAGES_DIR + " must name the install and packages folders", null);
        }
        try {
            PackageRepository repository = new PackageRepository();
            repository.setDefaultChannelLocation(packagesDir);
            Installation installation = new Installation(new File(installDir));
            installation.setVariableResolver(repository.getVariableResolver());
            InstallationSession session = new InstallationManager(installation).createSession(repository);

            // listFiles returns null when packagesDir is not a readable folder. That case and a
            // folder without .xpd both stop the install before anything is written. Only the top
            // level is searched.
            File[] xpdFiles = new File(packagesDir).listFiles(new FileFilter() {
                public boolean accept(File file) {
                    return file.getName().endsWith(".xpd");
                }
            });
            if (xpdFiles == null || xpdFiles.length == 0) {
                throw new InstallExceptionLogging("No product description (.xpd) in " + packagesDir, null);
            }
            // Duplicate roots are found through PackageIdentifier's equals and hashCode.
            Set requested = new HashSet();
            for (int i = 0; i < xpdFiles.length; i++) {
                ProductFactory factory = new ProductFactory(installation);
                factory.addProducts(xpdFiles[i]);
                Product[] products = factory.getProducts();
                for (int j = 0; j < products.length; j++) {
                    PackageIdentifier[] roots = products[j].getRootPackages();
                    for (int k = 0; k < roots.length; k++) {
                        // a package that is the root of several products is installed once
                        if (requested.add(roots[k])) {
                            session.install(repository.getPackage(roots[k].getChannel(),
                                roots[k].getComponent(), roots[k].getPackagetype()));
                        }
                    }
                }
                // Each description is recorded, even when all its roots were already requested by
                // an earlier file.
                session.addProductDescriptionFile(xpdFiles[i]);
            }

            // Sums the packages the session will install. For example, packages of 40, 25 and 10
            // MB need 75 MB, and this is checked before any file is written.
            long size = 0;
            Package[] packages = session.getPackagesToInstall();
            for (int i = 0; i < packages.length; i++) {
                size += packages[i].getSize();
            }
            long free = freeSpace(new File(installDir));
            // A size equal to the free space still goes ahead. The flag is set before throwing, so
            // $ENOUGH_DISK_SPACE$ can tell this failure from others.
            if (size > free) {
                ErrorLog.getInstance().setEnoughSpace(false);
                throw new InstallExceptionLogging("Not enough disk space in " + installDir + ": "
                    + size + " bytes needed, " + free + " free", null);
            }

            // Files are written only here, so every failure above leaves nothing installed.
            session.commitFiles(progress);
        } catch (InstallExceptionLogging ex) {
            // Rethrown as it is, so its own message is not replaced by the generic one below.
            throw ex;
        } catch (Exception ex) {
            throw new InstallExceptionLogging("Failed to install the packages of " + packagesDir
                + " into " + installDir, ex);
        }
    }

    /** The usable space of the install folder, or of its nearest existing parent. */
    private static long freeSpace(File dir) {
        dir = dir.getAbsoluteFile();
        // A folder not yet created is measured on its nearest existing ancestor: /opt/prod/new
        // uses /opt/prod if that exists. When no ancestor exists the result is 0, which fails any
        // install of nonzero size.
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        return dir == null ? 0 : dir.getUsableSpace();
    }
}
