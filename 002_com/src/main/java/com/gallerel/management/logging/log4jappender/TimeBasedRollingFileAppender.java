package com.gallerel.management.logging.log4jappender;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.FileAppender;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

/**
  * Appends output to a file and rolls it over at a scheduled time.
  * The appender stores a certain number of files before finally deleting
  * the obsolete logs.  A maxium number of logs to store can be specified.
  * The roll over can happen every minute, every hour, every half day,
  * every 24 hours, every week or every month.<p>
  * When writing to the log fails with an IOException, a new attempt
  * is made to write to the log, up to a maximum number of attempts.
  * A block file is used so that only one process performs the rollover;
  * while the block file exists the rollover gets postponed.
  */
public class TimeBasedRollingFileAppender extends FileAppender{

       /** Default logfile name.  Value logfile.log. */
       private static final String DEFAULT_LOG_FILE_NAME = "logfile.log";

       /** Default block file name.  For synchronizing access to the file to be
           rolled over.  Value block.txt.  The file will be in the same directory
           as the logfile itself.
       */
	   private static final String DEFAULT_BLOCK_FILE_NAME = "block.txt";

       /** Constant representing an unlimited number of log files to keep.
           Set to -1.
       */
	   private static final int KEEP_ALL_LOG_FILES = -1;

       /**
        *  Constant for the maximum number to attempts to log to a file
        *  when logging fails.
        */
       private static final int MAX_ATTEMPTS_LOGGING = 10;

       /** Date pattern to be used as a suffix for the filename when
           a file rolls over. The value is a <code>SimpleDateFormat</code>
           pattern.
       */
       private String datePattern = null;

       /**
        * Name of the file that will be used to block simultaneous access to the
        * same logfile by several processes.
        */
       private String blockFileName = null;

       /**
        * Filename to be used as a substring for the current logfile and
        * the suffix for a rolled over file.  This field is necessary
        * to be able to handle a logging process which stops logging
        * while the date is at a time at wich a different logfile
        * name would be used if the logging process would have been still
        * running or vice versa.
        */
	   private String scheduledFilename = null;

       /**
        * Maximum number of rolled over logfiles that will be kept.
        */
	   private int maxLogFiles = KEEP_ALL_LOG_FILES;

       /**
        * Schedule of the appender.  By default it rolls over
        * daily.
        */
       private int schedule = 3;

       /**
        * The RollingScheduler used for determining the next roll date.
        */
       private RollingScheduler rollingScheduler;

       /**
        *  Used to keep track of the system time in milliseconds.
        */
       private long nextCheck;

       /**
        *  object to be used in order to determine the rollover.
        */
	   private Date now;

      /**
       * Sets the schedule of the appender.
       */
       public void setSchedule(int schedule) {
           // Uses the RollingScheduler codes: 0 minute, 1 hour, 2 half day, 3 day, 4 week, 5
           // month.
           this.schedule = schedule;
       }

		/**
		 * Gets the schedule of the appender.
		 */
		 public int getSchedule() {
			 return this .schedule;
		 }

	   /**
        * The <b>DatePattern</b> takes a string in the same format as
		* expected by {@link java.text.SimpleDateFormat}. This options
		* determines the rollover schedule. The date pattern also determines
        * the suffix for the rotated file.
		*/
       public void setDatePattern(String pattern) {
		 this.datePattern = pattern;
	   }

       /**
		* Gets the date pattern for the appender.
		*/
       public String getDatePattern() {
		 return this.datePattern;
	   }

       /**
        * The <b>MaxLogFiles</b> option determines how many rotated
        * log files to keep. If not specified, the appender does not
        * delete any old log files.
        */
       public void setMaxLogFiles(int maxLogFiles) {
         this.maxLogFiles = maxLogFiles;
       }

       /**
        * The <b>BlockFile</b> option determines the absolute pathname
        * of the file to be used for blocking.  If not specified, the appender
        * writes it in the directory of the log file.
        */
       public void setBlockFile(String blockFile) {
         this.blockFileName = blockFile;
       }

       /**
        * Gets the path to the block file.
        */
       public String getBlockFile() {
         return this.blockFileName;
       }

      /**
       * Prepares the appender for use.
       */
       public void activateOptions() {
          // The parent opens the file first; checkOptions runs only after that, so a missing file
          // name is filled in after the parent has already tried to open it.
          super.activateOptions();

          /**
           * Ensure that options are set correctly.  Otherwise provide default values.
           */
          checkOptions();

          this.rollingScheduler = new RollingScheduler(this.datePattern, getSchedule());
          // Sets nextCheck in the past so that the first event checks for a rollover right away.
          this.nextCheck = System.currentTimeMillis() - 1; // for immediate roll over.
          this.now = new Date();
          // The name the current file will get when rolled is based on when the existing file was
          // last written, so a log left from an earlier period is rolled under that period's date.
          this.scheduledFilename = fileName + "." + this.rollingScheduler.formatDate(new Date(new File(fileName).lastModified()));
	   }

      /**
       * This is the heart of the appender.  It rolls over/rotates the logs at
       * the according interval or write the logging event to the log file.
       * Feturing atomic logging.
       * @see org.apache.log4j.spi.LoggingEvent
       * @see TimeBasedRollingFileAppender#rollOver()
       */
	   protected void subAppend(LoggingEvent event) {
		  LogLog.debug( "Enter: subAppend(LoggingEvent event)");
          long n = System.currentTimeMillis();

		  // Rollover on time
          if (n >= this.nextCheck) {
              LogLog.debug("Time to roll over");

              this.now.setTime(n);
              // The next check is computed before rolling over, so even if the rollover is skipped
              // or fails it is not tried again until the next period.
              this.nextCheck = this.rollingScheduler.getNextMillis(this.now);
              rollOver();
          }
          int attemptsCount = 0;
          boolean keepTrying = true;
          // Every event opens the file in append mode, writes and closes it again, so that several
          // processes can share the file and a rolled file is never kept open.
          String writeToFilename = this.fileName;

          try {
            while(keepTrying && attemptsCount < MAX_ATTEMPTS_LOGGING) {
               try {
                  attemptsCount++;
                  // Ensure that the right file is written!
                  setFile(writeToFilename, true, this.bufferedIO, this.bufferSize);
                  super.subAppend(event);
                  keepTrying = false;
               } catch ( IOException e ) {
                    LogLog.warn("Exception while writing to the log file");
                    // Each failed attempt waits 100 ms; after 10 failures the event is dropped.
                    LogLog.warn("Attempt nr: " + attemptsCount + ". Will try " + (MAX_ATTEMPTS_LOGGING - attemptsCount) + " more times");
                    try {
                       Thread.sleep(100);
                    }
                    catch ( InterruptedException ie) {
                       ie.printStackTrace();
                    }
                    if ( attemptsCount == MAX_ATTEMPTS_LOGGING ) {
                      LogLog.error("Too many unsuccessful attempts to write to the log file no logging possible");
                    }
               }
            }
          } finally {
             // The file is closed even when every attempt failed, so no handle is held between
             // events.
             closeFile();
          }
          LogLog.debug( "Exit: subAppend(LoggingEvent event)");
	   }

       /**
        * Deletes old log files as necessary and renames the closed file
        * to reflect the logtime.
        */
       private void rollOver() {
          LogLog.debug("Enter: rollOver()");
		  // Name of the newly closed file.
          String filenameOfScheduledFile = this.fileName + "." + this.rollingScheduler.formatDate(this.now);
          // File handle of closed file that has to be renamed.
          File target = new File(this.scheduledFilename);
          try {
            if (preConditionForRollover(filenameOfScheduledFile, target)) {
               try {
                  // Checked again after the block file is held, since another process may have
                  // renamed the file between the first check and taking the lock.
                  if ( target.exists() ) {
                     LogLog.debug("Rollover file created wile checking preconditions, NO rollover necessary");
                  } else {
                     doRollOver();
                     deleteLogFiles();
                  }
               } finally {
                 postConditionForRollover(filenameOfScheduledFile);
               }
            }
          } finally {
           // Advanced whether or not this process rolled, so a rollover that another process
           // skipped or performed is not tried again for the same period.
           this.scheduledFilename = filenameOfScheduledFile;
          }
          LogLog.debug("Exit: rollOver()");
	   }

        /**
         * Returns true only when this process created the block file, and it must then delete it.
         */
        private boolean preConditionForRollover(String filenameOfScheduledFile,File target) {
           LogLog.debug( "Enter: preConditionForRollover(String datedFilename, File target, File blockFile)");
           // If no rollover necessary because it is too early

          if(this.scheduledFilename.equals(filenameOfScheduledFile)) {
             LogLog.debug("Exit: preConditionForRollover, to early to rollover, NO rollover, return: false");
             return false;
          } else if (target.exists()) {
                LogLog.debug("Exit: preConditionForRollover, rollover file already exists, NO roll over, return: false");
                return false;
          } else {
             File blockFile = new File(getBlockFile());
             // Is some one else doing a rollover?
             if(blockFile.exists()) {
                LogLog.debug("Exit: preConditionForRollover, block file exists rollover im progress, no rollover, return: false");
                return false;
             } else {
                // Creating a block-file to sync the processes.
                try {
                   LogLog.debug("Creating block file");
                   // This tests if some one else was creating a block-file in
                   // the mean time.
                   if (!blockFile.createNewFile()) {
                        LogLog.debug("Exit: preConditionForRollover, blocking file was created in the mean time rollover in progress, NO rollover return: false");
                        return false;
                   }
                }
                catch ( IOException e ) {
                   LogLog.debug("Exit: preConditionForRollover(), exception wile creating block file, NO rollover return: false",e);
                   return false;
                }
                LogLog.debug( "Exit: preConditionForRollover(String datedFilename, File target, File blockFile) return: true");
                return true;
            }
        }
    }

    /**
     * Runs in a finally block whenever the lock was taken. It deletes any block file at that path,
     * even one made by another process.
     */
    private void postConditionForRollover(String filenameOfScheduledFile) {
       LogLog.debug( "Enter: postConditionForRollover(String datedFilename, File blockFile)");
       File blockFile = new File(getBlockFile());
       // Release the block file so other processes can roll over.
       if (blockFile != null && blockFile.exists()) {
           blockFile.delete();
           LogLog.debug("Blocking file delete");
       }
       LogLog.debug( "Exit: postConditionForRollover(String datedFilename, File blockFile)");
    }

    /**
     * Perform actual rollover.
     */
    private void doRollOver() {
       LogLog.debug("Enter: doRollOver()");
       closeFile();
       File target  = new File(this.scheduledFilename);
       // If the rename fails, the log is not rolled and stays under its current name; only a
       // warning is written.
       if (new File(fileName).renameTo(target)) {
          LogLog.debug(fileName + " has been rolled over to " + this.scheduledFilename);
       } else {
          LogLog.warn("rename of " + fileName + " to" + this.scheduledFilename + " failed.");
       }
       LogLog.debug("Exit: doRollOver()");
    }

    /**
     * Ensures the file, block file and date pattern options are set,
     * falling back to defaults where they are missing.
     */
    private void checkOptions() {
        if(this.fileName == null) {

            // Setting the filename for the appender to
            // "System.getProperty("java.io.tmpdir")/$DEFAULT_LOG_FILE_NAME"
            final String BLANK = File.separator;
            // Without a File option the log goes into the system temp directory.
            this.fileName = System.getProperty("java.io.tmpdir") + BLANK + DEFAULT_LOG_FILE_NAME;
            LogLog.warn("File option is not set for appender [" + name + "]. Set to default: " + this.fileName);
        }

        if ( this.blockFileName == null) {
            // The absolute form is used so that a bare file name still yields its directory.
            String startFilename = new File(this.fileName).getAbsoluteFile().getParent();
			this.blockFileName = startFilename + File.separator + DEFAULT_BLOCK_FILE_NAME;
            LogLog.warn("File option is not set for appender [" + name + "]. Set to default: " + this.blockFileName);
        }

        if(this.datePattern == null) {
            this.datePattern = RollingScheduler.DEFAULT_SCHEDUL_PATTERN;
            LogLog.warn("DataPattern option is not set for appender [" + name + "]. Set to default: " + this.datePattern);
        }
    }

   /**
    * Deletes the old log files if necessary.
    */
   private void deleteLogFiles() {
      LogLog.debug("Enter: deleteLogFiles()");
      // Any value of -1 or less keeps every rolled file; 0 deletes all of them.
      if (this.maxLogFiles <= KEEP_ALL_LOG_FILES) {
        LogLog.debug("Keeping all the logs");
        return;
      }
      File parentDir = new File(getFile()).getAbsoluteFile().getParentFile();

      String parentDirPath = parentDir.getAbsolutePath() + File.separator;

      // list returns null if the directory cannot be read.
      String[] logFiles = parentDir.list();

      List logFilesList = new ArrayList();

      // Building up a list of available logfiles, but exclude the current
      // logfile and the block file
      for ( int i = 0; i < logFiles.length; i++ ) {
          // Leaves out any name that is a substring of the block file or log file paths. A rolled
          // file is kept only if its full path starts with the log file's absolute path, e.g.
          // "app.log.2024-01-02".
          if (getBlockFile().indexOf(logFiles[i]) < 0 && getFile().indexOf(logFiles[i]) < 0) {
              String name = parentDirPath + logFiles[i];
              if (name.startsWith(new File(getFile()).getAbsolutePath())) {
                  logFilesList.add(new File(parentDirPath + logFiles[i]));
              }
          }
      }
      LogLog.debug("Found " + logFilesList.size() + " logfiles");
      File oldestFile = null;
      int filesDeleted = 0;
      // Deletes the oldest files until no more than maxLogFiles remain. If delete fails, the file
      // is still dropped from the list, so it stays on disk.
      while (logFilesList.size() > this.maxLogFiles) {
         oldestFile = getOldestFile(logFilesList);
         oldestFile.delete();
         logFilesList.remove(oldestFile);
         filesDeleted++;
      }
      LogLog.debug(filesDeleted + " files removed");
      LogLog.debug("Exit: deleteLogFiles()");
   }

   /**
    * Finds the oldest log file from the list and returns it as the result.
    */
   private File getOldestFile(List logFiles) {
        File oldestFile = null;
        Iterator files = logFiles.iterator();
        if (logFiles.size() > 0) {
          oldestFile = (File)files.next();
        }

        File currentFile = null;
        while (files.hasNext()) {
           currentFile = (File)files.next();
           if (currentFile.lastModified() < oldestFile.lastModified()) {
                 oldestFile = currentFile;
           }
        }
        return oldestFile;
   }
}
