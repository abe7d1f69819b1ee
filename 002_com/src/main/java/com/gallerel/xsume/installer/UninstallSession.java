package com.gallerel.xsume.installer;

import com.gallerel.xsume.channel.ChannelException;
import com.gallerel.xsume.progress.Progress;
import com.gallerel.xsume.registry.Registry;
import com.gallerel.xsume.registry.RegistryException;
import com.gallerel.xutil.parser.VariableResolver;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class is used to uninstall a installation.
 *
 */
public class UninstallSession extends UpdateSession {
      
    private static Logger log = Logger.getLogger(UninstallSession.class);
     
    /**
     * Creates a <code>UninstallSession</code> instance.
     * 
     * @param registry  the <code>Registry</code> object used to access 
     * the xml repository that stores information about installed products.
     * @param variableResolver the resolver containing variables and
     * their values.
     * @param subs the uninstall substitutions to be performed.
     */
    public UninstallSession(Registry registry, 
                            VariableResolver variableResolver,
                            Map subs) throws RegistryException {

        // The first argument to the superclass is null. Uninstall relies only on the registry, the
        // resolver and the substitutions.
        super(null, registry, variableResolver, subs);
    }

    /**
     * Execute the uninstall file actions.
     *
     * @param installProgress (optional) progress to which the uninstall
     *   phase is added.
     * @param uninstallProgress not used.
     * @param rollback not used.
     *
     * @exception RegistryException if an error occurred trying to read 
     *   from the registry.
     * @exception com.gallerel.xsume.channel.ChannelException if an error occurred trying to read 
     *   from the channel object.
     */
    public void doFileActions(Progress installProgress, 
                              Progress uninstallProgress,
                              boolean rollback) 
            throws RegistryException, ChannelException {

        log.debug("Doing uninstall file actions in " + getInstallDirectory());

        Progress uninstallPhaseProgress = new Progress();

        if (installProgress != null) {
            // The whole 0 to 100 span of the caller's progress goes to this phase.
            installProgress.addPhase(uninstallPhaseProgress, 0, 100);
        }

        doUninstallFileActions(uninstallPhaseProgress, false);
        // Forces the phase to complete even if the uninstall actions did not advance it all the
        // way.
        uninstallPhaseProgress.setValue(uninstallPhaseProgress.getMaximum());

        // Runs only after the actions have finished, so the session state is cleared for reuse. An
        // exception above skips it.
        reset();
    }
}
