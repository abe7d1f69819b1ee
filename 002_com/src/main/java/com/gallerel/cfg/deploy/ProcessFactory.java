package com.gallerel.cfg.deploy;

import org.apache.log4j.Logger;

/**
 * Factory to create (generic) process instances.
 * 
 * <p>
 * The factory normally creates instances of {@link ProcessImpl}
 * but the class can be changed for testing purposes or regular use.
 */
public class ProcessFactory {
    private static Logger logger =
        Logger.getLogger(ProcessFactory.class.getName());

    /**
     * Replaced at run time by setProcessClass; every createProcess call reflects on whatever class
     * is set at that moment.
     */
    private Class processClass = ProcessImpl.class;
    /**
     * Target of revertToDefault; never reassigned.
     */
    private Class defaultProcessClass = ProcessImpl.class;

    /**
     * Creates a process with the configured implementation class.
     * @param command
     * @param log
     * @return an instance Process with the configured class
     * @throws DeployerException if something went wrong when
     * creating the process instance, such as lack of access to the
     * implementation class.
     */
    public Process createProcess(String command, Log log) 
        throws DeployerException {
        // The implementation class must declare a public (String, Log) constructor, otherwise
        // getConstructor fails and this becomes a DeployerException.
        try {
            return
              (Process) processClass.getConstructor(
                         new Class[] {String.class, Log.class}).newInstance(
                         new Object[] {command, log});
        } catch (Throwable t) {
            // Any Throwable, including an exception thrown by the constructor itself, is logged
            // and then rethrown as DeployerException 56.
            logProcessCreateFailed(t);
            throw new DeployerException(DeployerException.INSTANCE_CREATE_FAILED, Process.class.getName(),
                                        processClass.getName(), t.toString());
        }
    }

    /**
     * Requires a public (String[]) constructor on the configured class.
     */
    public Process createProcess(String[] commandArray) throws DeployerException {
        try {
            return
              (Process) processClass.getConstructor(
                              new Class[] {String[].class}).newInstance(
                              new Object[] {commandArray});
        } catch (Throwable t) {
            logProcessCreateFailed(t);
            throw new DeployerException(DeployerException.INSTANCE_CREATE_FAILED, Process.class.getName(),
                                        processClass.getName(), t.toString());
        }
    }

    /**
     * Requires a public (String[], Log) constructor on the configured class.
     */
    public Process createProcess(String[] commandArray, Log log) throws DeployerException {
        try {
            return
              (Process) processClass.getConstructor(new Class[] {String[].class,
                                                                 Log.class}).newInstance(
                              new Object[] {commandArray, log});
        } catch (Throwable t) {
            logProcessCreateFailed(t);
            throw new DeployerException(DeployerException.INSTANCE_CREATE_FAILED, Process.class.getName(),
                                        processClass.getName(), t.toString());
        }
    }

    private void logProcessCreateFailed(Throwable t) {
        StringBuffer b = new StringBuffer();
        b.append("process implementation class '");
        b.append(processClass);
        b.append("' is not usable: ");
        b.append(t);
        b.append("\n");
        logger.error(b);
    }

    /**
     * Replace implementation class.
     * @param cls
     * 
     * @return previous class
     */
    public synchronized Class setProcessClass(Class cls) {
        // Swaps the class and returns the old one so a caller can restore it later; null is
        // accepted here and only fails at the next createProcess.
        Class previous = this.processClass;
        this.processClass = cls;
        return previous;
    }

    
    /**
     * Revert to using the default process implementation
     * @return the previous process class
     */
    public synchronized Class revertToDefault() {
        return setProcessClass(this.defaultProcessClass);
    }
}
