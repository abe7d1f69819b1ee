/*
 * Makes and restores backups of files that environment edits change, and appends lines to them.
 * createBackupFile creates the target empty if it is missing, then hands it to backupFile, which
 * copies it under the same name into the backup directory. copyExcludingSection writes a copy with
 * a marked block of lines cut out. restoreFile copies a backup over the original, first parking
 * the original in the user's home directory. Failures are either rethrown as IOException or, in
 * restoreFile, reported on standard error with a false result.
 */
package com.zerog.ia.installer.util.editors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

import unnamed.InstallFile;

public class EnvironmentFileWriter
{

    public EnvironmentFileWriter()
    {
    }

    /**
     * Returns the absolute path of the backup copy, or null when backupFile reports that no copy
     * exists; copy failures propagate as IOException.
     */
    public String createBackupFile(String directory, String fileName, String backupDirectory)
        throws IOException
    {
        String backupPath = null;
        InstallFile file = new InstallFile(directory, fileName);
        if(!file.exists())
        {
            System.err.println((new StringBuffer()).append("EnvironmentFileWriter: Creating ").append(file.getPath()).append(".").toString());
            // A missing file is created empty so the backup step has a file to copy.
            new FileOutputStream(file).close();
        }
        InstallFile backup = null;
        if((backup = backupFile(file, backupDirectory)) != null)
            backupPath = backup.getAbsolutePath();
        return backupPath;
    }

    /**
     * Copies the file into backupDirectory under its own name. Any IOException is rethrown with
     * the file path and the cause's message, and a null result means the copy left no file behind.
     */
    public InstallFile backupFile(InstallFile file, String backupDirectory)
        throws IOException
    {
        Object backup = null;
        try
        {
            InstallFile directory = new InstallFile(backupDirectory);
            backup = InstallFile.createFile(directory, file.getName(), "");
            file.copyTo(((InstallFile) (backup)));
        }
        catch(IOException ioexception)
        {
            throw new IOException((new StringBuffer()).append("EnvironmentFileWriter: cannot backup ").append(file.getPath()).append(" (").append(ioexception.getMessage()).append(").").toString());
        }
        if(backup != null && !((File) (backup)).exists())
            backup = null;
        return ((InstallFile) (backup));
    }

    // Copies the file into the output directory, leaving out the lines from the
    // start marker up to and including the line that holds the end marker.
    public InstallFile copyExcludingSection(InstallFile file, String outputDirectory, String startMarker, String endMarker)
        throws IOException
    {
        // The offsets from indexOf are used as byte positions in the RandomAccessFile reads below.
        // The end marker is searched for only from the start offset onward, so only an end marker
        // at or after the start marker counts.
        long start = file.indexOf(startMarker, 0L);
        long end = -1L;
        if(start != -1L)
            end = file.indexOf(endMarker, start);
        InstallFile result = InstallFile.createFile(new InstallFile(outputDirectory), file.getName(), "");
        // If either marker is missing, the method returns null and no section is cut.
        if(start == -1L || end == -1L)
            return null;
        long length = file.length();
        String lineSeparator = System.getProperty("line.separator");
        try
        {
            // Requiring start < end rules out both markers being found at the same offset; that
            // case falls through to return null.
            if(start > -1L && end > -1L && start < end)
            {
                RandomAccessFile input = new RandomAccessFile(file, "r");
                RandomAccessFile output = new RandomAccessFile(result, "rw");
                // Lines are copied until the read position reaches start, so a line where other
                // text comes before the start marker is read and copied whole. For example, with
                // start at byte 4 of "abc START", the whole line is written out.
                do
                {
                    if(input.getFilePointer() >= start)
                        break;
                    String line = input.readLine();
                    // Each line is trimmed at both ends, given the platform line separator and
                    // written as ISO-8859-1 bytes, so indentation and the file's own line endings
                    // are not kept.
                    output.write((new StringBuffer()).append(line.trim()).append(lineSeparator).toString().getBytes("ISO-8859-1"));
                } while(true);
                // Seeking to the end marker and discarding the rest of that line keeps the
                // end-marker line out of the copy.
                input.seek(end);
                input.readLine();
                do
                {
                    // The remainder is copied until the read position reaches the length taken
                    // before the copy began.
                    if(input.getFilePointer() >= length)
                        break;
                    String line = input.readLine();
                    output.write((new StringBuffer()).append(line.trim()).append(lineSeparator).toString().getBytes("ISO-8859-1"));
                } while(true);
                input.close();
                output.close();
                return result;
            }
        }
        catch(IOException ioexception)
        {
            // On a read or write failure, the partial output is deleted before the exception is
            // rethrown.
            System.err.println("EnvironmentFileWriter: Backup Failed, edits may not uninstall...");
            if(result != null && result.exists())
                result.delete();
            throw ioexception;
        }
        return null;
    }

    /**
     * Saves the current original as a same-named file in user.home, copies the backup over the
     * original, then deletes both the temp copy and the backup. Returns false on any exception.
     */
    public static boolean restoreFile(InstallFile original, InstallFile backup)
    {
        InstallFile homeDirectory = new InstallFile(System.getProperty("user.home"));
        InstallFile tempCopy = InstallFile.createFile(homeDirectory, original.getName(), "");
        boolean originalSaved = false;
        try
        {
            InstallFile.copy(original, tempCopy);
            // Records that the original now has a saved copy; the catch block checks this flag
            // before deleting anything.
            originalSaved = true;
            InstallFile.copy(backup, original);
            // A length mismatch only logs a warning; the temp copy and backup are still deleted
            // and true is returned.
            if(original.length() != backup.length())
                System.err.println("EnvironmentFileWriter: Couldn't verify backup.");
            tempCopy.delete();
            backup.delete();
            return true;
        }
        catch(Exception exception)
        {
            // On a failure before the original was saved, the temp copy and backup are removed only
            // when both the temp copy and the original still exist.
            if(!originalSaved && tempCopy.exists() && original.exists())
            {
                tempCopy.delete();
                if(backup.exists())
                    backup.delete();
            }
            System.err.println((new StringBuffer()).append("Uninstall EditEnvironment cannot access files in ").append(original.getParent()).toString());
            System.err.println((new StringBuffer()).append("    The copy utility said: ").append(exception.getMessage()).toString());
            return false;
        }
    }

    public InstallFile createFile(String directory, String fileName, boolean inDirectory)
        throws IOException
    {
        InstallFile file = null;
        // With inDirectory true, the file is only named under directory. With false, directory is
        // ignored and InstallFile.createNamedFile builds the file from fileName alone.
        if(inDirectory)
            file = new InstallFile(directory, fileName);
        else
            file = InstallFile.createNamedFile(fileName, "");
        return file;
    }

    public void writeLines(InstallFile file, Vector lines)
        throws IOException
    {
        try
        {
            // The write offset is the current length, so the lines go after the existing content.
            file.writeLinesAt(lines, file.length());
        }
        catch(IOException ioexception)
        {
            throw ioexception;
        }
    }
}
