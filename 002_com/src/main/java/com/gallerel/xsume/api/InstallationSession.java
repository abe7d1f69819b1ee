package com.gallerel.xsume.api;

import com.gallerel.xsume.channel.ChannelException;
import com.gallerel.xsume.installer.InstallSession;
import com.gallerel.xsume.installer.RollbackSession;
import com.gallerel.xsume.installer.UninstallSession;
import com.gallerel.xsume.installer.UpdateSession;
import com.gallerel.xsume.inventory.ProductInventoryFileGenerator;
import com.gallerel.xsume.progress.Progress;
import com.gallerel.xsume.registry.PackageSection;
import com.gallerel.xsume.registry.RegistryException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class represents an installation session.
 */
public class InstallationSession {
	
	/**
	 * Shared by all sessions of this class; used only for debug and error output about product
	 * information files.
	 */
	static Logger log = Logger.getLogger(InstallationSession.class);
	
	private Installation installation;
	private PackageRepository packageRepository;
	
	private InstallSession installSession;
	private UpdateSession updateSession;
	private UninstallSession uninstallSession;
	private RollbackSession rollbackSession;
	
	private List productDescriptionFiles = new ArrayList();
	private List predecessorInstalledProductFileNames = new ArrayList();
	
	/**
	 * @param installation the installation to install packages into
	 */
	InstallationSession(Installation installation) {
		// Without a repository, only the uninstall and rollback paths work; the install and update
		// getters dereference packageRepository and would fail.
		this(installation, null);
	}
	
	/**
	 * @param installation the installation to install packages into
	 * @param packageRepository the package repository to (down)load packages from
	 */	
	InstallationSession(Installation installation, PackageRepository packageRepository) {
		this.installation = installation;
		this.packageRepository = packageRepository;
	}
	
	
	/**
	 * @return the update session.
	 * @throws InstallationException if a problem occurs setting up the update
	 */
	public UpdateSession getUpdateSession() throws InstallationException {
		// Created once and then reused; later calls return the same session without resetting
		// registry metadata again.
		if(updateSession == null) {
			try {
				// Component metadata is reset before the resolver is swapped and the session
				// built, so the new session reads fresh registry state.
				installation.getRegistry().resetComponentMetadata();			
				// The installation adopts the repository's resolver, so variables expand the same
				// way in the registry and the channels.
				installation.setVariableResolver(packageRepository.getVariableResolver());
				updateSession = new UpdateSession(packageRepository.getChannelFactory(),
						installation.getRegistry(),
						installation.getVariableResolver(),
						installation.getMutableSubstitutions());
			} catch(Exception ex) {
				throw new InstallationException("Failed to create update session",ex);
			}
		}
		return updateSession;
	}
	
	/**
	 * @return the install session.
	 * @throws InstallationException if a problem occurs setting up the install
	 */
	public InstallSession getInstallSession() throws InstallationException {
		// Same lazy setup as the update session; a failure leaves installSession null, so the next
		// call tries again.
		if(installSession == null) {
			try {		
				installation.getRegistry().resetComponentMetadata();			
				installation.setVariableResolver(packageRepository.getVariableResolver());				
				installSession = new InstallSession(packageRepository.getChannelFactory(),
						installation.getRegistry(),
						installation.getVariableResolver(),
						installation.getMutableSubstitutions());
			} catch(Exception ex) {
				throw new InstallationException("Failed to create update session",ex);
			}
		}
		return installSession;
	}	
	
	/**
	 * @return the uninstall session.
	 * @throws InstallationException if a problem occurs
	 */
	public UninstallSession getUninstallSession() throws InstallationException {
		if(uninstallSession == null) {
			try {		
				// Unlike install and update, this keeps the installation's current resolver and
				// needs no repository.
				uninstallSession = new UninstallSession(
						installation.getRegistry(), 
						installation.getVariableResolver(),
						installation.getMutableSubstitutions());
			} catch(Exception ex) {
				throw new InstallationException("Failed to create uninstall session",ex);
			}
		}
		return uninstallSession;
	}		
	
	
	/**
	 * @return the current session (i.e. update session, intall session or uninstall session).
	 */
	public UpdateSession getCurrentSession() {
		// The first session created wins, in the order update, install, uninstall; the other two
		// are ignored by commitFiles and the package lists.
		if(updateSession != null)
			return updateSession;
		
		if(installSession != null)
			return installSession;
		
		if(uninstallSession != null)
			return uninstallSession;
		
		return null;
	}
	
	
	/**
	 * @param pkg the package to install
	 * @throws InstallationException if the installation failed
	 */
	public void install(Package pkg) throws InstallationException {
		try {
			// Creates the install session on first use, so an update session made earlier still
			// takes precedence in getCurrentSession.
			getInstallSession().install(pkg.getChannelPackage());
		} catch(Exception ex) {
			throw new InstallationException("Failed to install", ex);
		}				
	}
	
	
	/**
	 * @param packageIdentifier the id of the package to uninstall
	 * @throws InstallationException if failed to uninstall the package
	 */
	public void uninstall(PackageIdentifier packageIdentifier) throws InstallationException  {
		InstalledPackage installedPackage = installation.getInstalledPackage(packageIdentifier);
		if(installedPackage == null)
			throw new InstallationException("Failed to find an installed package for "+packageIdentifier);
				
		uninstall(installedPackage);
	}		
	
	
	/**
	 * @param pkg the package to uninstall
	 * @throws InstallationException if failed to uninstall the package
	 */
	public void uninstall(InstalledPackage pkg) throws InstallationException  {
		try {
			// Only root packages may be removed directly; a non-root package gets an
			// InstallationException before any uninstall session is created.
			if(!installation.isRootPackage(pkg.getPackageIdentifier())) 
				throw new InstallationException("Cannot uninstall package "+pkg.getPackageIdentifier()+" as it is not a root package.");			
						
			getUninstallSession().uninstall(pkg);
		} catch(RegistryException e) {
			throw new InstallationException("Failed to uninstall package "+pkg.getPackageIdentifier(), e);
		} catch(ChannelException e) {
			throw new InstallationException("Failed to uninstall package "+pkg.getPackageIdentifier(), e);
		}
	}		
	
	
	/**
	 * @param pkg the package to patch
	 */
	public void patch(InstalledPackage pkg) {
		throw new UnsupportedOperationException();
	}
	
	
	/**
	 * @param pkg the package to upgrade
	 */
	public void upgrade(InstalledPackage pkg) {
		throw new UnsupportedOperationException();
	}
	
	
	/**
	 * @return all the packages to install.
	 * @throws InstallationException if there was a problem
	 */
	public Package[] getPackagesToInstall() throws InstallationException {
		try {
			List res = new ArrayList();
			
			// With no session yet, the result is an empty array rather than null.
			if(getCurrentSession()!=null) {
				Iterator it = getCurrentSession().getPackagesToInstall().iterator();
				while(it.hasNext())
					res.add(new Package((com.gallerel.xsume.channel.Package)it.next()));
			}
			return (Package[])res.toArray(new Package[res.size()]);
		} catch(Exception ex) {
			throw new InstallationException("Failed to get packages to install", ex);
		}	
	}
	
	
	/**
	 * @return all the packages to uninstall.
	 * @throws InstallationException if there was a problem
	 */
	public InstalledPackage[] getPackagesToUninstall() throws InstallationException {
		try {
			List res = new ArrayList();
			
			if(getCurrentSession()!=null) {
				// Each package section is wrapped with the installation's substitutions, so
				// identifiers expand the same way as for other installed packages.
				Iterator it = getCurrentSession().getPackageSectionsToUninstall().iterator();
				while(it.hasNext())
					res.add(new InstalledPackage((PackageSection)it.next(),installation.getMutableSubstitutions()));
			}		
			
			return (InstalledPackage[])res.toArray(new InstalledPackage[res.size()]);
		} catch(Exception ex) {
			throw new InstallationException("Failed to get packages to uninstall", ex);
		}	
	}	

	
	/**
	 * @throws InstallationException if there was a problem
	 */
	public void patchAll() throws InstallationException {
		// Patching every package amounts to preparing an update; nothing is committed until
		// commitFiles runs.
		prepareUpdate();
	}
	
	
	/**
	 * @throws InstallationException if there was a problem
	 */	
	public void prepareUpdate() throws InstallationException {
		try {
			getUpdateSession().prepareUpdate();	
		} catch(Exception ex) {
			throw new InstallationException("Failed to patch installation", ex);
		}			
	}
	
	
	public void uninstallAll() {
		throw new UnsupportedOperationException();
	}
	
	
	/**
	 * @throws InstallationException if there was a problem
	 */	
	public void prepareRollback() throws InstallationException {
		try {
			getRollbackSession().prepareRollback();	
		} catch(Exception ex) {
			throw new InstallationException("Failed to rollback installation", ex);
		}					
	}

	
	public boolean canRollback() {
		return getRollbackSession().canRollback();
	}
	
	private RollbackSession getRollbackSession() {
		// Created on demand; canRollback therefore builds a rollback session, and commitFiles will
		// then run its file actions.
		if(rollbackSession==null)
			rollbackSession = new RollbackSession(installation);
		
		return rollbackSession;
	}
	
	
	/**
	 * This method does the actual installation work.
	 * All the preparatiory work needs to have been done beforehand!
	 * @throws InstallationException
	 */		
	public void commitFiles() throws InstallationException {
		commitFiles(null);
	}
	

	/**
	 * This method does the actual installation work.
	 * All the preparatiory work needs to have been done beforehand!
	 * @param installProgress the progress bar used for the installation of the new files
	 * @throws InstallationException
	 */		
	public void commitFiles(Progress installProgress) throws InstallationException {
		commitFiles(installProgress, null);		
	}	
	


	/**
	 * This method does the actual installation work.
	 * All the preparatiory work needs to have been done beforehand!
	 * @param allowsRollback set to true if you want to allow rollback of this change.
	 * @throws InstallationException
	 */		
	public void commitFiles(boolean allowsRollback) throws InstallationException {
		commitFiles(null, allowsRollback);
	}		
	

	/**
	 * This method does the actual installation work.
	 * All the preparatiory work needs to have been done beforehand!
	 * @param installProgress the progress bar used for the installation of the new files
	 * @param uninstallProgress not used
	 * @throws InstallationException
	 */		
	public void commitFiles(Progress installProgress, Progress uninstallProgress) throws InstallationException {
		commitFiles(installProgress, uninstallProgress, false);
	}	
	
	
	/**
	 * This method does the actual installation work.
	 * All the preparatiory work needs to have been done beforehand!
	 * @param installProgress the progress bar used for the installation of the new files
	 * @param allowsRollback set to true if you want to allow rollback of this change.
	 * @throws InstallationException
	 */		
	public void commitFiles(Progress installProgress, boolean allowsRollback) throws InstallationException {
		commitFiles(installProgress, null, allowsRollback);
	}		

	
	/**
	 * This method does the actual installation work.
	 * All the preparatiory work needs to have been done beforehand!
	 * @param installProgress the progress bar used for the installation of the new files
	 * @param uninstallProgress not used
	 * @param allowsRollback set to true if you want to allow rollback of this change. 
	 * @throws InstallationException
	 */	
	public void commitFiles(Progress installProgress, Progress uninstallProgress, boolean allowsRollback) throws InstallationException {
		
		// Local phases exist even without a caller progress, so the session calls below always get
		// a non-null Progress.
		Progress installPhaseProgress = new Progress();
		Progress productInformationPhaseProgress = new Progress();
		
		if(installProgress!=null) {
			// Product information gets the last 5% only when there are description files to
			// process; otherwise installing fills 0 to 100.
			if(productDescriptionFiles.size() > 0) {
				installProgress.addPhase(installPhaseProgress, 0, 95);
				installProgress.addPhase(productInformationPhaseProgress, 95, 100);
			} else {
				installProgress.addPhase(installPhaseProgress, 0, 100);
			}
		}
		
		try {			
			// Rollback actions run before the current session's, so rolled-back files are restored
			// before new ones are written.
			if(rollbackSession!=null)
				rollbackSession.doFileActions(installPhaseProgress);

			if(getCurrentSession()!=null)
				getCurrentSession().doFileActions(installPhaseProgress, null, allowsRollback);
			
			// The installation is reset after files change and before product information is
			// generated, so ProductFactory sees the new state.
			installation.reset();
			
			updateInstalledProductsInformation(productInformationPhaseProgress);
			installation.resetProductInformation();
		} catch(Exception ex) {
			throw new InstallationException("Failed to commit files", ex);
		} finally {
			// The caller's progress is always shown as finished, even when the commit throws.
			if(installProgress!=null)
				installProgress.setValue(installProgress.getMaximum());
		}
		
	}

	
	/**
	 * Adds a product description file context to the list of product description files
	 * used for installed product information generation later on.
	 */
	public void addProductDescriptionFile(File xpdFile) {
		productDescriptionFiles.add(xpdFile);
	}
	
	
	/**
	 * Adds the file name of a predecessor installed product information XML file
	 * to the list of predecessor installed product information file names which will
	 * be deleted if pre-existing when updating the installed product information for
	 * the currently installed installation.
	 */
	public void addPredecessorInstalledProductFileName(String predecessorXipFileName) {
		predecessorInstalledProductFileNames.add(predecessorXipFileName);
	}
	
	
	/**
	 * Updates the current installation's installed products information with details
	 * of products defined in the product description files added via the addProductDescriptionFile()
	 * method.
	 */
	public void updateInstalledProductsInformation() throws InstallationException {
		updateInstalledProductsInformation(null);
	}
	
	
	/**
	 * Updates the current installation's installed products information with details
	 * of products defined in the product description files added via the addProductDescriptionFile()
	 * method.
	 * 
	 * @param progress The progress to store our progress in
	 */
	public void updateInstalledProductsInformation(Progress progress) throws InstallationException {

		// Phases are created even when progress is null so the helpers below always receive a
		// usable Progress.
		Progress generatingXIPPhaseProgress = new Progress();
		Progress removingPredecessorsPhaseProgress = new Progress();
		
		// set up the progress bar (if interested in monitoring)
		if(progress!=null) {
			if(predecessorInstalledProductFileNames.size()==0) {
				progress.addPhase(generatingXIPPhaseProgress, 0, 100);
			} else {
				progress.addPhase(generatingXIPPhaseProgress, 0, 90);
				progress.addPhase(removingPredecessorsPhaseProgress, 90, 100);
			}
		}
		
		// generate the installed product information files
		if(productDescriptionFiles.size()>0)
		{
			int startPercent = 0;
			// Integer division: with 3 files each gets 33, so the phases cover 0 to 99 and the
			// last 1% is never assigned to a file.
			int percentPerXpdFile = 100 / productDescriptionFiles.size();
			
			Iterator xpdFiles = productDescriptionFiles.iterator();
			while(xpdFiles.hasNext())
			{
				Progress xpdProgress = new Progress();
				generatingXIPPhaseProgress.addPhase(xpdProgress, startPercent, startPercent+percentPerXpdFile);
				startPercent+=percentPerXpdFile;

				// generate the file
				generateInstalledProductInformationFile(xpdProgress, (File)xpdFiles.next());
			}
		}
		
		// delete any predecessor installed product information XML files
		deleteRedundantPredecessorInstalledProductInformationFiles(removingPredecessorsPhaseProgress, 
				(String[])predecessorInstalledProductFileNames.toArray(new String[predecessorInstalledProductFileNames.size()]) );
		
		// do final housekeeping
		if(progress!=null)
			progress.setValue(progress.getMaximum());
		
	}
	
	
	/**
	 * Generates an xip (installed product information XML) file from a given xpd (product description XML) file.
	 * The xip file is specifically for the current installation.
	 * 
	 * @param progress The progress to store our progress in
	 * @param productDescriptionFile The xpd (product description XML) file to generate an xip from
	 */
	private void generateInstalledProductInformationFile(Progress progress, File productDescriptionFile) throws InstallationException {
		
		log.debug("Updating Installed Products Information for products defined in " + productDescriptionFile.getAbsolutePath());
		
		// generateInstalledProductInformationFile is never passed null from this class, but the
		// null check still keeps it usable without a monitor.
		Progress generatingXIPPhaseProgress = new Progress();
		
		// set up the progress bar (if interested in monitoring)
		if(progress!=null)
			progress.addPhase(generatingXIPPhaseProgress, 0, 100);
		
		try {
			
			Progress gettingProductsPhaseProgress = new Progress();
			Progress writingXIPFilesPhaseProgress = new Progress();
			
			generatingXIPPhaseProgress.addPhase(gettingProductsPhaseProgress, 0, 50);
			generatingXIPPhaseProgress.addPhase(writingXIPFilesPhaseProgress, 50, 100);
			
			// A maximum of 100 lets the fixed setValue steps below act as percentages of the
			// lookup phase.
			gettingProductsPhaseProgress.setMaximum(100);
			
			// create the target installed product information file for this product descirption file
			File xipFile = new File(installation.getInstallDirectory(), "registry/products/" + productDescriptionFile.getName().substring(0, productDescriptionFile.getName().indexOf(".xpd")) + ".xip");

			// get the products in the current product description file
			gettingProductsPhaseProgress.setValue(5);
			ProductFactory factory = new ProductFactory(installation);
			gettingProductsPhaseProgress.setValue(10);
			factory.addProducts(productDescriptionFile);
			gettingProductsPhaseProgress.setValue(80);
			Product[] products = factory.getProducts();
			gettingProductsPhaseProgress.setValue(gettingProductsPhaseProgress.getMaximum());
			
			// set the maximum value for the writingXIPFilesPhaseProgress progress bar
			writingXIPFilesPhaseProgress.setMaximum(products.length + 1);
			
			// and then for each installed product in the product descrition file, write it out to the installed product information file
			for(int i=0; i<products.length; i++) {
				writingXIPFilesPhaseProgress.setValue(i+1);
				Product product = products[i];
				// Products that are not installed are skipped, so they are not written to the xip
				// file.
				if (product.isInstalled()) {
					ProductInventoryFileGenerator.generateInstalledProductInformationFile(product, xipFile);
				}
			}
			
			// update the progress bar
			writingXIPFilesPhaseProgress.setValue(writingXIPFilesPhaseProgress.getMaximum());
			
		} catch(Exception ex) {
			// Any failure, including a bad file name, becomes an InstallationException naming the
			// description file; the finally block still completes the progress.
			throw new InstallationException("Problem encountered generating installed product information file from product description file "+productDescriptionFile.getAbsolutePath(), ex);
		} finally {
			// do final housekeeping
			generatingXIPPhaseProgress.setValue(generatingXIPPhaseProgress.getMaximum());
			if(progress!=null)
				progress.setValue(progress.getMaximum());
		}
	}
	
	
	/**
	 * Deletes installed product information files (xip) relating to predecessor installed products.
	 * 
	 * @param progress The progress monitor
	 * @param predecessorProductInfoFileNames The array of file names of files to delete
	 */
	private void deleteRedundantPredecessorInstalledProductInformationFiles(Progress progress, 
			String[] predecessorProductInfoFileNames) {
		
		// The whole removal phase is finished in the finally block even if building a path throws
		// partway through the loop.
		Progress removingPredecessorsPhaseProgress = new Progress();
		
		// set up the progress bar (if interested in monitoring)
		if(progress!=null)
			progress.addPhase(removingPredecessorsPhaseProgress, 0, 100);
		
		try {

			// see if any of the specified predecessor files exist
			removingPredecessorsPhaseProgress.setMaximum(predecessorProductInfoFileNames.length + 1);
			log.debug("Checking if any of the " + predecessorProductInfoFileNames.length + " specified predecessor Products Information files exist ?" );
			for(int i=0; i<predecessorProductInfoFileNames.length; i++) {
				
				// update the progress bar
				removingPredecessorsPhaseProgress.setValue(i+1);
				
				// get hold of the file to process
				File predecessorProductInfoFile = new File(installation.getInstallDirectory(), "registry/products/" + predecessorProductInfoFileNames[i]);

				// delete the predecessor installed products information xml file if it exists
				log.debug("Checking if predecessor Products Information file " + predecessorProductInfoFile.getAbsolutePath() + " exists ?" );
				// Names that do not exist are skipped without error; a failed delete is only
				// logged and does not stop the loop.
				if(predecessorProductInfoFile.exists())
				{
					log.debug("Attempting to delete existing predecessor Products Information file " + predecessorProductInfoFile.getAbsolutePath() );
					predecessorProductInfoFile.delete();
					if(predecessorProductInfoFile.exists())
						log.error("Could not delete predecessor Products Information file " + predecessorProductInfoFile.getAbsolutePath() );
				}
			}
		} finally {
			// do final housekeeping
			removingPredecessorsPhaseProgress.setValue(removingPredecessorsPhaseProgress.getMaximum());
			if(progress!=null)
				progress.setValue(progress.getMaximum());
		}
	}
	
}
