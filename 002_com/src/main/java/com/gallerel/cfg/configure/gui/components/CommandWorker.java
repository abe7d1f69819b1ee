/*
 * Runs a Command as a child process, sends its output and error streams to the frame's log window,
 * and then reports the outcome. start shows a wait cursor when the command asks for one. construct
 * builds and runs the process and records any failure in error. finished restores the cursor,
 * shows either the error or the optional success message, and then calls the command's
 * afterFailedExecution or afterSuccessfulExecution hook.
 */
package com.gallerel.cfg.configure.gui.components;

import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.Command;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.deploy.Log;
import com.gallerel.cfg.deploy.ProcessFactory;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.utils.ITSwingWorker;

import java.io.PrintStream;

public class CommandWorker extends ITSwingWorker {
  private Command cmd;
  /**
   * A null value means success. Only construct sets it, either when the launch throws or when the
   * exit code is checked and differs.
   */
  private Throwable error;
  private String successMessage;

  public CommandWorker(Command cmd) {
    this.cmd = cmd;
  }

  // Protected constructor for subclasses that
  // override the command functionality.
  protected CommandWorker() {
  }

  public void setSuccessMessage(String msg) {
    successMessage = msg;
  }

  public void reportError() {
      Throwable t = getError();

      if (t != null) {
          CfgMessage.getMessageHandler().showErrorMessage(t.getMessage());
      }
  }

  private void reportSuccess() {
    if(successMessage != null) {
      CfgMessage.getMessageHandler().showInformationMessage(successMessage);
    }
  }

  public void finished() {
      super.finished();

      if (cmd.useWaitCursor()) {
          GUIFrame.getGUIFrame().restoreCursor();
      }

      // The error dialog is shown before the command's failure hook runs; on success, the
      // information message likewise comes before afterSuccessfulExecution.
      if (getError() != null) {
          reportError();
          cmd.afterFailedExecution();
      } else {
          if (successMessage != null) {
              reportSuccess();
          };
          cmd.afterSuccessfulExecution();
      }
  }

  public void start() {
      if (cmd.useWaitCursor()) {
          GUIFrame.getGUIFrame().waitCursor();
      }
      super.start();
  }

  public Object construct() {
    com.gallerel.cfg.deploy.Process childProcess = null;
    Log errorLog = new Log();
    Log outputLog = new Log();
    PrintStream guiTextAreaLog = ITFrame.getFrame().getLogWindow().getPrintStream();

    // Two separate Logs are set up: error output goes to the log window's error stream, and normal
    // output goes to its plain stream.
    errorLog.addStream(ITFrame.getFrame().getLogWindow().getErrorPrintStream());
    outputLog.addStream(guiTextAreaLog);

    ITFrame frame = ITFrame.getFrame();
    // The log window is opened if it is hidden, so the process output has somewhere visible to
    // land.
    if (!frame.getLogWindow().isVisible()) {
      frame.getLogWindow().openLogWindow();
    }

    int result = 0;
    try {
      ProcessFactory processFactory = new ProcessFactory();
      childProcess = processFactory.createProcess(cmd.getCmdArray());
        // Send errors to the error logger, and output to the output logger
      childProcess.setErrorLog(errorLog);
      childProcess.setLog(outputLog);
        // merge the error stream into the output
      childProcess.joinErrOut(true);
      result = childProcess.exec(0);        // no timeout
    } catch (Exception e) {
        // Any exception becomes CMD_FAILED carrying only the command's string form; the original
        // exception is not kept.
        error = new CfgException("CMD_FAILED", cmd.toString());
    }

    // This check also runs after a launch failure, when result is still 0. If the expected value
    // is 0, CMD_FAILED stays; otherwise it is replaced. Example: expected 0 and exit code 2 gives
    // CMD_UNEXPECTED_RESULT with "2".
    if (cmd.checkResult())
    {
      if (result != cmd.getExpectedResult()) {
        error = new CfgException(
            "CMD_UNEXPECTED_RESULT",
            Integer.toString(result),
            cmd.toString());
      }
    }

    // The returned process is null when createProcess threw.
    return childProcess;
  }

  public final Throwable getError() {
    return error;
  }

  public boolean getActionsDisabled() {
      return cmd.getActionsDisabled();
  }
}
