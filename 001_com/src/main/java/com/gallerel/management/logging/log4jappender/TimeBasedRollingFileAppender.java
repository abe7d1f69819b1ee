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
 * Log4j appender that writes log messages to a file and rotates the files based
 * on the time setting. Automatically deletes old log files.
 */
public class TimeBasedRollingFileAppender extends FileAppender {
	private final static String DEFAULT_LOG_FILE_NAME = "logfile.log";
	private final static String DEFAULT_BLOCK_FILE_NAME = "block.txt";
	private final static int KEEP_ALL_LOG_FILES = -1;
	private final static int MAX_ATTEMPTS_LOGGING = 10;

	private String datePattern = null; // format of the rolled over file appendix
	private String blockFileName = null; // describes the name of the block file used
											// during the roll over precondition
											// check
	private String scheduledFilename = null; // the file name to use when the next
												// roll over occurs
	private int maxLogFiles = KEEP_ALL_LOG_FILES; // the maximum number of log files
													// to keep
	private int schedule = 3; // roll over schedule, interpreted by the RollingScheduler
	private long nextCheck; // next point of time where rollover should happen (theory)
	private Date now; // the current time
	private RollingScheduler rollingScheduler; // is responsible for date formatting
												// and scheduling

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	public int getSchedule() {
		return this.schedule;
	}

	public void setDatePattern(String datePattern) {
		this.datePattern = datePattern;
	}

	public String getDatePattern() {
		return this.datePattern;
	}

	public void setMaxLogFiles(int maxLogFiles) {
		this.maxLogFiles = maxLogFiles;
	}

	public void setBlockFile(String blockFileName) {
		this.blockFileName = blockFileName;
	}

	public String getBlockFile() {
		return blockFileName;
	}

	/**
	 * Init to actual appender
	 */
	public void activateOptions() {
		super.activateOptions();
		checkOptions();
		rollingScheduler = new RollingScheduler(datePattern, getSchedule());
		nextCheck = System.currentTimeMillis() - 1; // initially passed
		now = new Date();
		scheduledFilename = new StringBuffer().append(super.fileName)
				.append(".").append(
						rollingScheduler.formatDate(new Date(new File(super.fileName)
								.lastModified()))).toString();
	}

	/**
	 * Called when ever another message is put into the log
	 */
	protected void subAppend(LoggingEvent event) {
		LogLog.debug("Enter: subAppend(LoggingEvent event)");

		long currentTimeMillis = System.currentTimeMillis();
		// nextCheck starts one millisecond in the past, so the first event after activateOptions
		// always runs a rollover check.
		if (currentTimeMillis >= nextCheck) {
			LogLog.debug("Time to roll over");
			now.setTime(currentTimeMillis);
			// The next check time is taken before rollOver runs, so a failed or skipped rollover
			// still waits for the next scheduled instant.
			nextCheck = rollingScheduler.getNextMillis(now);
			rollOver();
		}

		// The file is reopened in append mode for every event and closed again in the finally
		// block, so no handle stays open between events and a rename by another appender sharing
		// the file is picked up.
		try {
			// try logging method to repeat in case of failure
			boolean keepTrying = true;
			int i = 0;
			String s = super.fileName;
			// At most MAX_ATTEMPTS_LOGGING (10) tries with a 100 ms pause after each failure, so
			// one event can block for about one second before it is dropped.
			while (keepTrying && i < MAX_ATTEMPTS_LOGGING) {
				try {
					i++;
					// rollOver may have been initiated so therefore the fileName
					// can have changed
					setFile(s, true, super.bufferedIO, super.bufferSize);
					super.subAppend(event);
					keepTrying = false;
				} catch (IOException e) {
					LogLog.warn("Exception while writing to the log file");
					LogLog.warn(new StringBuffer("Attempt nr: ").append(i).append(
							". Will try ").append(
							MAX_ATTEMPTS_LOGGING - i).append(" more times").toString());
					try {
						Thread.sleep(100);
					} catch (InterruptedException e1) {
						// The interrupt is only printed and the interrupt flag is not restored;
						// the retry loop goes on.
						e1.printStackTrace();
					}
					if (i == MAX_ATTEMPTS_LOGGING)
						LogLog
								.error("Too many unsuccessful attempts to write to the log file no logging possible");
				}
			}
		} finally {
			closeFile();
		}
		LogLog.debug("Exit: subAppend(LoggingEvent event)");
	}

	/**
	 * Maintenance method , roll over of the log files if necessary and when the right
	 * time is reached.
	 */
	private void rollOver() {
		LogLog.debug("Enter: rollOver()");

		// the file name of the next roll over to occur, depending on time
		String datedFilename = new StringBuffer().append(super.fileName).append(
				".").append(rollingScheduler.formatDate(now)).toString();
		// the current roll over file name
		File file = new File(scheduledFilename);

		try {
			// The block file acts as a cross-process lock: only the instance that creates it
			// renames the log, and the finally block always removes it once it was created.
			if (preConditionForRollover(datedFilename, file)) {
				try {
					// The target is checked again after the lock is taken because another process
					// may have renamed the log between the two checks.
					if (!file.exists()) {
						doRollOver();
						deleteLogFiles();
					} else {
						LogLog
								.debug("Rollover file created wile checking preconditions, NO rollover necessary");
					}
				} finally {
					postConditionForRollover(datedFilename);
				}
			}
		} finally {
			// scheduledFilename advances even when the rollover is skipped or throws, so the next
			// rollover targets the new period rather than retrying the old one.
			scheduledFilename = datedFilename;
		}
		LogLog.debug("Exit: rollOver()");
	}

	/**
	 * This method checks the pre conditions for starting the roll over.<br>
	 * If all pre condition are met, the method returns true, otherwise false
	 * 
	 * @param datedFilename
	 * @param target
	 */
	private boolean preConditionForRollover(String datedFilename, File target) {
		LogLog
				.debug("Enter: preConditionForRollover(String datedFilename, File target, File blockFile)");

		// target filename must be different from the current scheduled file name
		if (scheduledFilename.equals(datedFilename)) {
			LogLog
					.debug("Exit: preConditionForRollover, to early to rollover, NO rollover, return: false");
			return false;
		}
		// roll over file must not exist
		if (target.exists()) {
			LogLog
					.debug("Exit: preConditionForRollover, rollover file already exists, NO roll over, return: false");
			return false;
		}
		// create a new block file
		File blockFile = new File(getBlockFile());
		if (blockFile.exists()) {
			LogLog
					.debug("Exit: preConditionForRollover, block file exists rollover im progress, no rollover, return: false");
			return false;
		}
		try {
			LogLog.debug("Creating block file");
			// createNewFile is atomic, so of two processes racing here only one gets true.
			boolean fileCreationSuccess = blockFile.createNewFile();
			if (!fileCreationSuccess) {
				LogLog
						.debug("Exit: preConditionForRollover, blocking file was created in the mean time rollover in progress, NO rollover return: false");
				return false;
			}
		} catch (IOException e) {
			LogLog
					.debug(
							"Exit: preConditionForRollover(), exception wile creating block file, NO rollover return: false",
							e);
			return false;
		}
		LogLog
				.debug("Exit: preConditionForRollover(String datedFilename, File target, File blockFile) return: true");
		return true;
	}

	/**
	 * Post condition for roll over, has to be called in the finally block of the
	 * preCondition() --> postCondition methods. Removes the block file.
	 * 
	 * @param datedFilename
	 */
	private void postConditionForRollover(String datedFilename) {
		LogLog
				.debug("Enter: postConditionForRollover(String datedFilename, File blockFile)");
		File blockFile = new File(getBlockFile());
		// The file is deleted whenever it exists, including a block file left by another process.
		if (null != blockFile && blockFile.exists()) {
			blockFile.delete();
			LogLog.debug("Blocking file delete");
		}
		LogLog
				.debug("Exit: postConditionForRollover(String datedFilename, File blockFile)");
	}

	/**
	 * Closes the current log file and renames it to the scheduled roll over file
	 */
	private void doRollOver() {
		LogLog.debug("Enter: doRollOver()");
		closeFile();

		File target = new File(scheduledFilename);

		File file = new File(super.fileName);
		// If the rename fails the current log stays in place and writing continues into it; old
		// files are still pruned afterwards.
		if (file.renameTo(target)) {
			LogLog.debug(new StringBuffer().append(this.fileName).append(
					" has been rolled over to ").append(scheduledFilename)
					.toString());
		} else {
			LogLog.warn(new StringBuffer().append("rename of ").append(
					this.fileName).append(" to").append(scheduledFilename).append(
					" failed.").toString());
		}
		LogLog.debug("Exit: doRollOver()");
	}

	/**
	 * Check of options set for this appender
	 */
	private void checkOptions() {
		if (fileName == null) {
			// Without a File option the log goes to the JVM temp directory.
			fileName = new StringBuffer().append(
					System.getProperty("java.io.tmpdir")).append(File.separator)
					.append(DEFAULT_LOG_FILE_NAME).toString();
			LogLog.warn(new StringBuffer().append(
					"File option is not set for appender [").append(name)
					.append("]. Set to default: ").append(fileName).toString());
		}
		if (blockFileName == null) {
			String fileSeparator = File.separator;
			// The absolute form is used so that a bare file name still yields its directory.
			String path = new File(fileName).getAbsoluteFile().getParent();
			blockFileName = new StringBuffer().append(path).append(fileSeparator)
					.append(DEFAULT_BLOCK_FILE_NAME).toString();
			LogLog.warn(new StringBuffer().append(
					"File option is not set for appender [").append(name)
					.append("]. Set to default: ").append(blockFileName).toString());
		}
		if (datePattern == null) {
			// The quoted dot makes a literal '.' part of the formatted date, so rolled files end
			// in "..", for example logfile.log..2024-31-01; note the day comes before the month.
			datePattern = "'.'yyyy-dd-MM"; // default value
			LogLog.warn(new StringBuffer().append(
					"DataPattern option is not set for appender [").append(
					name).append("]. Set to default: ").append(datePattern)
					.toString());
		}
	}

	/**
	 * Deletes the oldest files from the log directory
	 */
	private void deleteLogFiles() {
		LogLog.debug("Enter: deleteLogFiles()");

		// Any value at or below -1 disables pruning; 0 deletes every rolled file.
		if (maxLogFiles <= KEEP_ALL_LOG_FILES) {
			LogLog.debug("Keeping all the logs");
			return;
		}

		File currentLog = new File(getFile());
		File logDir = currentLog.getAbsoluteFile().getParentFile();
		String fileSeparator = File.separator;
		String dirListPrefix = new StringBuffer().append(logDir.getAbsolutePath())
				.append(fileSeparator).toString(); // for windows and unix
													// separators
		String[] files = logDir.list();
		List filesToDelete = new ArrayList();

		// A candidate must start with the full log path, so only files such as logfile.log.<date>
		// in the same directory are counted. Names that are substrings of the block or log path
		// are skipped.
		for (int i = 0; i < files.length; i++) {
			// exclude the block file and the current log appender file
			if (!(getBlockFile().indexOf(files[i]) >= 0)
					&& !(getFile().indexOf(files[i]) >= 0)
					&& new StringBuffer().append(dirListPrefix).append(files[i])
							.toString().startsWith(currentLog.getAbsolutePath()))
				filesToDelete.add(new File(new StringBuffer().append(dirListPrefix)
						.append(files[i]).toString()));
		}

		LogLog.debug(new StringBuffer().append("Found ").append(
				filesToDelete.size()).append(" logfiles").toString());
		int countLogFilesToRemove = 0;
		// With maxLogFiles = 3 and 5 rolled files, the two with the oldest modification time are
		// removed.
		while (filesToDelete.size() > maxLogFiles) {
			File oldestFile = getOldestFile(filesToDelete);
			// The result of delete is ignored; the file is dropped from the list anyway so the
			// loop always ends.
			oldestFile.delete();
			filesToDelete.remove(oldestFile);
			countLogFilesToRemove++;
		}
		LogLog.debug(new StringBuffer().append(countLogFilesToRemove).append(
				" files removed").toString());

		LogLog.debug("Exit: deleteLogFiles()");
	}

	private File getOldestFile(List filesToDelete) {
		File oldestFile = null;
		Iterator itrFilesToDelete = filesToDelete.iterator();
		// Returns null for an empty list; callers only call it while the list is larger than
		// maxLogFiles, which is at least zero.
		if (filesToDelete.size() > 0) {
			oldestFile = (File) itrFilesToDelete.next();
			while (itrFilesToDelete.hasNext()) {
				File tempFile = (File) itrFilesToDelete.next();
				if (tempFile.lastModified() < oldestFile.lastModified()) {
					oldestFile = tempFile;
				}
			}
		}
		return oldestFile;
	}
}
