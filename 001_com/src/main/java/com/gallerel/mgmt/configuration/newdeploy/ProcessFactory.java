/*
 * A factory that creates Process objects by reflection from a replaceable implementation class,
 * whose constructor takes a String command and a Log. Each factory starts with ProcessImpl as both
 * its current and its default class. set_process_class swaps the current class, and
 * revert_to_default restores the default. The static Class fields cache lookups that loadClass
 * performs on first use.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.lang.reflect.Constructor;

import org.apache.log4j.Logger;

public class ProcessFactory {
  // Cache the class upon first use ...
  private Class process_class = (processImplClass == null) ?
                                (processImplClass = loadClass("com.gallerel.mgmt.configuration.newdeploy.ProcessImpl")) :
                                processImplClass;
  /**
   * This resolves to the same ProcessImpl class as process_class and never changes, so
   * revert_to_default always restores ProcessImpl.
   */
  private Class default_process_class = (processImplClass == null) ? 
                                         (processImplClass = loadClass("com.gallerel.mgmt.configuration.newdeploy.ProcessImpl")) :
                                         processImplClass;
  private static Logger logger = Logger.getLogger( ((ProcessFactory.processFactoryClass == null) ? (processFactoryClass = loadClass("com.gallerel.mgmt.configuration.newdeploy.ProcessFactory")) :
                                                                                    ProcessFactory.processFactoryClass).getName());

  public ProcessFactory() {
  }

  public Process createProcess(String command, Log log) throws DeployerException {
    try {
      // The chosen class must have a public (String, Log) constructor. Otherwise getConstructor
      // fails and the error is reported below.
      Constructor constructor = process_class.getConstructor( new Class[] {
          (stringClass == null) ? (stringClass = loadClass("java.lang.String")) :
                                   stringClass, 
          (logClass == null) ? (logClass = loadClass("com.gallerel.mgmt.configuration.newdeploy.Log")) :
                                logClass, 
      });
      Process process = (Process) constructor.newInstance( new Object[] { command, log });
      return process;
    } catch (Throwable ex) {
      log_process_create_failed(ex);
      throw new CoreDeployerException(CoreDeployerException.PROCESS_CREATE_FAILED, process_class.getName(), ex.toString());
    }
  }

  private void log_process_create_failed(Throwable ex) {
    StringBuffer buffer = new StringBuffer();
    buffer.append("process implementation class '");
    buffer.append(process_class);
    buffer.append("' is not usable: ");
    buffer.append(ex);
    buffer.append("\n");
    logger.error(buffer);
  }

  /**
   * Sets the Class of the Process implementation.
   */
  public synchronized Class set_process_class (Class process_class) {
      // Returns the previous class so that a caller can restore it later.
      Class prev = this.process_class;
      this.process_class = process_class;
      return prev;
  }

  /**
   * Sets the Class of the Process implementation back to the
   * original implementation class.  (This is the class that was
   * defined at the time the process factory was instantiated.)
   */
  public synchronized Class revert_to_default() {
      return set_process_class(this.default_process_class);
  }

  /**
   * A missing class is turned into an unchecked NoClassDefFoundError, which lets it be used in
   * field initializers.
   */
  static Class loadClass(String clsName) {
    try {
      return Class.forName(clsName);
    } catch(ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  // for loadClass calls
  static Class stringClass;
  static Class logClass;
  static Class processImplClass;
  static Class processFactoryClass;
}
