/*
 * A contract for running an external command under an optional timeout, with control of the
 * environment and access to recent error output.
 */
package com.gallerel.mgmt.configuration.newdeploy;

public interface Process {
  public static final int NO_TIMEOUT=0;            // value 0 never times out.
  public void setenv(String[] environment);
  public void joinErrOut(boolean join);
  public int  exec(int timeout) throws DeployerException;
  public void run();
  public String getLastErrors();
  public boolean hasMoreErrors();
}
