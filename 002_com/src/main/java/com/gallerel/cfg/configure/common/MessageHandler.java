/*
 * Callback interface through which configuration code reports errors, information and warnings and
 * asks the user for a yes/no confirmation.
 */
package com.gallerel.cfg.configure.common;

public interface MessageHandler
{

    public void showErrorMessage(String msg);

    public void showInformationMessage(String msg);

    public void showWarningMessage(String msg);

    public boolean getConfirmation(String msg);

}
