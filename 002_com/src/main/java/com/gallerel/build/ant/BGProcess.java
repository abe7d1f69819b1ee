/*
 * Pairs a running Process with the BackgroundTask whose helpers must be stopped along with it.
 */
package com.gallerel.build.ant;

public class BGProcess {
   Process proc;
   BackgroundTask task;
   public BGProcess(BackgroundTask task, Process proc) {
      this.task = task;
      this.proc = proc;
   }

   public Process getProcess() {
      return proc;
   }

   public BackgroundTask getBackgroundTask() {
      return task;
   }
}
