/*
 * Collects package work for one installation and then applies it to disk. Install, update and
 * rollback sessions are each created on first use. Install and update creation both reset the
 * registry's component metadata and copy the repository's variable resolver onto the installation.
 * Callers first queue work through install, prepareUpdate, prepareRollback and the product-file
 * adders, then call commitFiles. That call runs the rollback file actions, then the current
 * session's file actions, then regenerates product information files and deletes the listed
 * predecessor files, reporting through nested Progress phases.
 */
package com.gallerel.xsume.api;

import com.gallerel.xsume.installer.InstallSession;
import com.gallerel.xsume.installer.RollbackSession;
import com.gallerel.xsume.installer.UpdateSession;
import com.gallerel.xsume.inventory.ProductInventoryFileGenerator;
import com.gallerel.xsume.progress.Progress;
import com.gallerel.xsume.registry.PackageSection;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class InstallationSession {
	static Logger log = Logger.getLogger(InstallationSession.class);

	/**
	 * Target whose registry, variable resolver and install directory are read by every session and
	 * by the product-information steps.
	 */
	private Installation installation;
	/**
	 * Null when built through the one-argument constructor; it is read only when an install or
	 * update session is first created.
	 */
	private PackageRepository packageRepository;

	/**
	 * The three session fields stay null until their getters first build them; the update session
	 * is preferred over the install session as the current one.
	 */
	private InstallSession installSession;
	private UpdateSession updateSession;
	private RollbackSession rollbackSession;

	/**
	 * Product description files queued by addProductDescriptionFile; each becomes one .xip under
	 * registry/products, and while the list is non-empty commitFiles reserves the 95–100 share of
	 * progress for that work.
	 */
	private List productDescriptionFiles = new ArrayList();
	/**
	 * Bare file names, resolved against registry/products in the install directory when they are
	 * deleted.
	 */
	private List predecessorInstalledProductFileNames = new ArrayList();

	InstallationSession(Installation installation) {
		this(installation, null);
	}

	InstallationSession(Installation installation, PackageRepository packageRepository) {
		this.installation = installation;
		this.packageRepository = packageRepository;
	}

	/**
	 * The first call clears component metadata, copies the repository resolver onto the
	 * installation and builds the session with it. Later calls return the cached session. If any
	 * step throws, the field stays null, so the next call tries again.
	 */
	private UpdateSession getUpdateSession() throws InstallationException {
		if (updateSession == null) {
			try {
				installation.getRegistry().resetComponentMetadata();
				installation.setVariableResolver(packageRepository.getVariableResolver());
				updateSession = new UpdateSession(packageRepository.getChannelFactory(), installation.getRegistry(), installation.getVariableResolver());
			} catch (Exception ex) {
				throw new InstallationException("Failed to create update session", ex);
			}
		}
		return updateSession;
	}

	/**
	 * Works like getUpdateSession but caches separately, so creating both sessions resets the
	 * registry metadata twice.
	 */
	private InstallSession getInstallSession() throws InstallationException {
		if (installSession == null) {
			try {
				installation.getRegistry().resetComponentMetadata();

				installation.setVariableResolver(packageRepository.getVariableResolver());
				installSession = new InstallSession(packageRepository.getChannelFactory(), installation.getRegistry(), installation.getVariableResolver());
			} catch (Exception ex) {
				throw new InstallationException("Failed to create update session", ex);
			}
		}
		return installSession;
	}

	/**
	 * With both sessions present the update session wins, so after install() and then
	 * prepareUpdate() only the update session's packages and file actions are used. Returning
	 * installSession here requires InstallSession to be a subtype of UpdateSession.
	 */
	private UpdateSession getCurrentSession() {
		if (updateSession != null)
			return updateSession;
		else if (installSession != null)
			return installSession;
		else
			return null;
	}

	/**
	 * The first install creates the install session; every package passed in is handed to it as
	 * its underlying channel package.
	 */
	public void install(Package pkg) throws InstallationException {
		try {
			getInstallSession().install(pkg.getChannelPackage());
		} catch (Exception ex) {
			throw new InstallationException("Failed to install", ex);
		}
	}

	public void uninstall(InstalledPackage pkg) {
		throw new UnsupportedOperationException();
	}
	
	public void patch(InstalledPackage pkg) {
		throw new UnsupportedOperationException();
	}

	public void upgrade(InstalledPackage pkg) {
	    throw new UnsupportedOperationException();
	}

	/** Returns the collection of {@link Package}s to be installed when
	 *  this <code>InstallationSession</code> is committed.
	 */
	public Package[] getPackagesToInstall() throws InstallationException {
	    // Wraps each channel package queued by the current session; before any install or update
	    // call this returns an empty array.
	    try {
		    List res = new ArrayList();
		    if (getCurrentSession() != null) {
				Iterator it = getCurrentSession().getPackagesToInstall().iterator();
				while (it.hasNext()) {
				    res.add(new Package((com.gallerel.xsume.channel.Package)it.next()));
				}
			}
		    return (Package[])res.toArray(new Package[res.size()]);
		} catch (Exception ex) {
		    throw new InstallationException("Failed to get packages to install", ex);
		}
	}

	public InstalledPackage[] getPackagesToUninstall() throws InstallationException {
	    // add InstalledPackages for uninstall sections
	    try {
	        List res = new ArrayList();
	        // These InstalledPackages carry only a PackageSection, so calling getDependants on
	        // them throws IllegalStateException.
	        Iterator it = getCurrentSession().getPackageSectionsToUninstall().iterator();
	        while (it.hasNext()) {
	            res.add(new InstalledPackage((PackageSection)it.next()));
	        }
	        return (InstalledPackage[])res.toArray(new InstalledPackage[res.size()]);
	    } catch (Exception ex) {
	        throw new InstallationException("Failed to get packages to uninstall", ex);
	    }
	}
	
	public void patchAll() throws InstallationException {
		prepareUpdate();
	}

	/**
	 * Creating the update session here makes it the current session for every later query and for
	 * commitFiles.
	 */
	public void prepareUpdate() throws InstallationException {
		try {
			getUpdateSession().prepareUpdate();
		} catch (Exception ex) {
			throw new InstallationException("Failed to patch installation", ex);
		}
	}
		
	public void uninstallAll() {
		throw new UnsupportedOperationException();
	}

	public void prepareRollback() throws InstallationException {
	    try {
	        // The rollback session needs only the installation, not the package repository.
	        getRollbackSession().prepareRollback();
	    } catch (Exception ex) {
	        throw new InstallationException("Failed to rollback installation", ex);
	    }
	}
	
	public boolean canRollback() {
	    // Even this query creates the rollback session, and commitFiles then runs its file actions
	    // as well.
	    return getRollbackSession().canRollback();
	}
	
	private RollbackSession getRollbackSession() {
	    if (rollbackSession == null) {
	        rollbackSession = new RollbackSession(installation);
	    }
	    return rollbackSession;
	}
	
	/**
	 * The shorter overloads pass null for missing progress objects and false for allowsRollback.
	 */
	public void commitFiles() throws InstallationException {
		commitFiles(null);
	}
	
	public void commitFiles(Progress installProgress) throws InstallationException {
		commitFiles(installProgress, null);
	}
	
	public void commitFiles(boolean allowsRollback) throws InstallationException {
		commitFiles(null, allowsRollback);
	}
	
	public void commitFiles(Progress installProgress, Progress uninstallProgress) throws InstallationException {
		commitFiles(installProgress, uninstallProgress, false);
	}
	
	public void commitFiles(Progress installProgress, boolean allowsRollback) throws InstallationException {
		commitFiles(installProgress, null, allowsRollback);
	}
	
	/**
	 * Progress split example: with one or more description files queued, file actions fill 0–95
	 * and product information fills 95–100; with none, file actions take the whole 0–100. When
	 * installProgress is null the phase objects are still created but attach to nothing.
	 */
	public void commitFiles(Progress installProgress, Progress uninstallProgress, boolean allowsRollback) throws InstallationException {
		Progress installPhaseProgress = new Progress();
		Progress productInformationPhaseProgress = new Progress();
	    if (installProgress != null) {
			if (productDescriptionFiles.size() > 0) {
				installProgress.addPhase(installPhaseProgress, 0, 95);
				installProgress.addPhase(productInformationPhaseProgress, 95, 100);
			}
			else {
				installProgress.addPhase(installPhaseProgress, 0, 100);
			}
	    }
		
		try {
			// Rollback actions run first and share the same install phase progress as the current
			// session's actions.
			if (rollbackSession != null) {
				rollbackSession.doFileActions(installPhaseProgress);
			}
			if (getCurrentSession() != null) {
				// allowsRollback reaches only the current session's file actions, not the rollback
				// session's.
				getCurrentSession().doFileActions(installPhaseProgress, null, allowsRollback);
			}
			
			installation.reset();
			// Product information is regenerated only after the file actions have finished without
			// throwing; any exception skips it and is wrapped.
			updateInstalledProductsInformation(productInformationPhaseProgress);
			installation.resetProductInformation();
		} catch (Exception ex) {
			throw new InstallationException("Failed to commit files", ex);
		} finally {
	        if (installProgress != null) {
				// Set to its maximum even when a step fails, so a caller's progress display always
				// ends full.
				installProgress.setValue(installProgress.getMaximum());
			}
		}
	}

	public void addProductDescriptionFile(File xpdFile) {
		productDescriptionFiles.add(xpdFile);
	}
	
	public void addPredecessorInstalledProductFileName(String predecessorXipFileName) {
		predecessorInstalledProductFileNames.add(predecessorXipFileName);
	}
	
	public void updateInstalledProductsInformation() throws InstallationException {
		updateInstalledProductsInformation(null);
	}
	
	public void updateInstalledProductsInformation(Progress progress) throws InstallationException {
		Progress generatingXIPPhaseProgress = new Progress();
		Progress removingPredecessorsPhaseProgress = new Progress();
		if (progress != null) {
			// if no files to remove, then 100% of progress goes to creating XIP file(s)
			// otherwise 90% is for creating XIP file(s), 10% is for removing XIP file(s)
			if (predecessorInstalledProductFileNames.size() == 0) {
				progress.addPhase(generatingXIPPhaseProgress, 0, 100);
			}
			else {
				progress.addPhase(generatingXIPPhaseProgress, 0, 90);
				progress.addPhase(removingPredecessorsPhaseProgress, 90, 100);
			}
		}
		// Shares are computed with integer division: three files get 33 each, covering 0–33, 33–66
		// and 66–99, and the final setValue fills the rest.
		if (productDescriptionFiles.size() > 0) {
			int startPercent = 0;
			int percentPerXpdFile = 100/productDescriptionFiles.size();
			Progress xpdProgress;
			for (Iterator xpdFiles = productDescriptionFiles.iterator(); xpdFiles.hasNext(); ) {
				xpdProgress = new Progress();
				generatingXIPPhaseProgress.addPhase(xpdProgress, startPercent, startPercent + percentPerXpdFile);
				startPercent += percentPerXpdFile;				
				// Files are processed in the order they were added; an exception from one stops
				// the remaining files and the predecessor deletion.
				generateInstalledProductInformationFile(xpdProgress, (File)xpdFiles.next());
			}
		}
		// Runs even when no predecessor names were added; it then only fills its own progress.
		deleteRedundantPredecessorInstalledProductInformationFiles(removingPredecessorsPhaseProgress, (String[])predecessorInstalledProductFileNames.toArray(new String[predecessorInstalledProductFileNames.size()]));
		if (progress != null) {
			progress.setValue(progress.getMaximum());
		}
	}

	/**
	 * Builds the .xip path from the description file name, e.g. server.xpd becomes
	 * registry/products/server.xip. A name without ".xpd" makes substring(0, -1) throw, and that
	 * exception is wrapped like any other.
	 */
	private void generateInstalledProductInformationFile(Progress progress, File productDescriptionFile) throws InstallationException {
		log.debug("Updating Installed Products Information for products defined in " + productDescriptionFile.getAbsolutePath());
		Progress generatingXIPPhaseProgress = new Progress();
		if (progress != null) {
			progress.addPhase(generatingXIPPhaseProgress, 0, 100);
		}
		
		try {
			Progress gettingProductsPhaseProgress = new Progress();
			Progress writingXIPFilesPhaseProgress = new Progress();
			
			generatingXIPPhaseProgress.addPhase(gettingProductsPhaseProgress, 0, 50);
			generatingXIPPhaseProgress.addPhase(writingXIPFilesPhaseProgress, 50, 100);
			// The fixed values 5, 10 and 80 below mark path setup, factory creation and reading
			// the description file within a 0–100 scale.
			gettingProductsPhaseProgress.setMaximum(100);			
			
			File xipFile = new File(installation.getInstallDirectory(), "registry/products/" + productDescriptionFile.getName().substring(0, productDescriptionFile.getName().indexOf(".xpd")) + ".xip");			
			gettingProductsPhaseProgress.setValue(5);
			
			ProductFactory factory = new ProductFactory(installation);
			gettingProductsPhaseProgress.setValue(10);

			factory.addProducts(productDescriptionFile);
			gettingProductsPhaseProgress.setValue(80);
			
			Product[] product = factory.getProducts();
			gettingProductsPhaseProgress.setValue(gettingProductsPhaseProgress.getMaximum());
			
			// The maximum is length+1, so the bar stays short of full during the loop: with 4
			// products it moves 1 through 4 and then jumps to 5.
			writingXIPFilesPhaseProgress.setMaximum(product.length+1);
				
			Product aProduct;
			for (int i=0; i<product.length; i++) {
				writingXIPFilesPhaseProgress.setValue(i+1);
				aProduct = product[i];
				
				// only installed products are written to the XIP file
				if (aProduct.isInstalled()==true)
					ProductInventoryFileGenerator.generateInstalledProductInformationFile(aProduct, xipFile);
			}					

			writingXIPFilesPhaseProgress.setValue(writingXIPFilesPhaseProgress.getMaximum());
		} catch (Exception ex) {
			throw new InstallationException("Problem encountered generating installed product information file from product description file " + productDescriptionFile.getAbsolutePath(), ex);
		} finally {
			// Both bars are filled in finally, so a failing file still completes its share of the
			// parent progress.
			generatingXIPPhaseProgress.setValue(generatingXIPPhaseProgress.getMaximum());
			if (progress != null) {
				progress.setValue(progress.getMaximum());
			}
		}							
	}

	/**
	 * Missing files are skipped, and a file that still exists after delete() is only logged. This
	 * method throws no checked exception, so predecessor cleanup never fails the commit.
	 */
	private void deleteRedundantPredecessorInstalledProductInformationFiles(Progress progress, String[] predecessorProductInfoFileNames) {
		Progress removingPredecessorsPhaseProgress = new Progress();
		if (progress != null) {
			progress.addPhase(removingPredecessorsPhaseProgress, 0, 100);
		}
		
		try {
			// Length+1 again keeps the bar below full until the finally block; with no names the
			// maximum is 1.
			removingPredecessorsPhaseProgress.setMaximum(predecessorProductInfoFileNames.length+1);
			
			log.debug("Checking if any of the " + predecessorProductInfoFileNames.length + " specified predecessor Products Information files exist ?");

			File predecessorProductInfoFile;
			for (int i=0; i<predecessorProductInfoFileNames.length; i++) {
				removingPredecessorsPhaseProgress.setValue(i+1);
				predecessorProductInfoFile = new File(installation.getInstallDirectory(), "registry/products/" + predecessorProductInfoFileNames[i]);				
				log.debug("Checking if predecessor Products Information file " + predecessorProductInfoFile.getAbsolutePath() + " exists ?");
				if (predecessorProductInfoFile.exists()==true) {
					log.debug("Attempting to delete existing predecessor Products Information file " + predecessorProductInfoFile.getAbsolutePath());
					predecessorProductInfoFile.delete();
					if (predecessorProductInfoFile.exists()==true) {
						log.error("Could not delete predecessor Products Information file " + predecessorProductInfoFile.getAbsolutePath());
					}
				}
			}
		} finally {
			removingPredecessorsPhaseProgress.setValue(removingPredecessorsPhaseProgress.getMaximum());
			if (progress != null) {
				progress.setValue(progress.getMaximum());
			}
		}
	}
}
