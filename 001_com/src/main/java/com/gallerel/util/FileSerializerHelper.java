package com.gallerel.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Provides support for helping with serialization/deserialization of <code>File</code> instances.
 * <p>
 * The files are stored in a directory as specified by the protected <code>getSaveDirectory</code> 
 * method of <code>FileSerializer</code>.
 * <p>
 * The implementation of <code>getSaveDirectory</code> in <code>FileSerializer</code> retrieves a relative path 
 * from the XDI properties using the server directory specifier and prepends it with 
 * <code>xdi.root.dir</code>. 
 */
final class FileSerializerHelper implements Serializable {

    /**
     * The length of the buffer used for transferring the file bytes.
     * 
     * @see #writeFile(ObjectOutputStream)
     * @see #readFileAndSave(ObjectInputStream)
     */
    private static final int byteArraySize = 500;

    /**
     * The name of the file.
     * 
     */
    private final String name;

    /**
     * The path to the file.
     * 
     */
    private transient String path;

    /**
     * The file serializer instance making associations for the same context.
     * 
     */
    private final FileSerializer fileSerializer;

    /**
     * Constructs an instance for the given file.
     * 
     * @param fileSerializer the instance making associations for the same context 
     * @param filePath the file to be serialized.
     * @throws FileNotFoundException if the path does not exist.
     */
    public FileSerializerHelper(FileSerializer fileSerializer, String filePath) throws FileNotFoundException {
        // Each helper carries one file. On the wire it holds the file's name, length and bytes; on
        // receipt it writes the file to disk immediately.
        super();
        this.fileSerializer = fileSerializer;
        this.name = FileSerializer.getFileName(filePath);
        this.path = filePath;

        // Existence is checked only here. The bytes are read at serialization time, so the file
        // must still exist then.
        if (false == (new File(filePath)).exists()) {
            throw new FileNotFoundException("The path <" + filePath + "> does not exist.");
        }
    }

    /**
     * Writes this object to the given stream.
     * 
     * @param out to write this object to
     * @throws IOException on error
     */
    private void writeObject(ObjectOutputStream out) throws IOException {

        out.defaultWriteObject();

        this.writeFile(out);

    }

    /**
     * Reads this object from the given stream.
     * 
     * @param in from which this object has to be read
     * @throws IOException on error
     * @throws ClassNotFoundException on error
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

        in.defaultReadObject();

        this.readFileAndSave(in);

    }

    /**
     * Returns a printable representation of this instance.
     * 
     * @return a printable representation of this instance.
     */
    public String toString() {

        StringBuffer printedRepresentation = new StringBuffer();
        printedRepresentation.append(super.toString());

        printedRepresentation.append("[name = ");
        printedRepresentation.append(this.name);
        printedRepresentation.append(", path = ");
        printedRepresentation.append(this.path);
        printedRepresentation.append("]");

        return printedRepresentation.toString();

    }

    /**
     * Writes the file size and contents to the given <code>ObjectOutputStream</code>.
     * 
     * @param out to which the file is to be written.
     * @throws IOException on error.
     */
    private void writeFile(ObjectOutputStream out) throws IOException {

        // The length goes before the bytes. The receiver compares it with the byte count it
        // actually gets. Example: a 1200-byte file is sent in reads of 500, 500 and 200.
        out.writeLong((new File(this.path)).length());

        FileInputStream fileInputStream = new FileInputStream(this.path);

        try {

            OutputStream outputStreamForFile = this.fileSerializer.getOutputStreamForFile(out, this.path);

            byte[] data = new byte[FileSerializerHelper.byteArraySize];

            int numberOfBytesRead = 0;
            int numberOfBytesWrote = 0;

            while (-1 != (numberOfBytesRead = fileInputStream.read(data))) {
                outputStreamForFile.write(data, 0, numberOfBytesRead);
                numberOfBytesWrote = numberOfBytesWrote + numberOfBytesRead;
            }

            data = null;

            // closeEntry runs before flush, so the compressed tail of the entry reaches the object
            // stream.
            this.fileSerializer.cleanupOutputStreamForFile(outputStreamForFile);

            outputStreamForFile.flush();

            if (FileSerializer.debug()) {
                fileSerializer.log("Wrote file " + this.path + "[" + numberOfBytesWrote + " bytes]");
            }

        } finally {
            fileInputStream.close();
        }
    }

    /**
     * Reads the file size and contents from the given <code>ObjectInputStream</code> and saves them as a file 
     * in the server directory.
     * 
     * @param in from which the file is to be read.
     * @throws IOException on error.
     */
    private void readFileAndSave(ObjectInputStream in) throws IOException {

        // only the last path component of the received name is used, so the file stays in the server directory
        File path = new File(FileSerializer.concat(this.fileSerializer.getServerDirectory(),
            this.fileSerializer.getSaveFileName(null == this.name ? null : FileSerializer.getFileName(this.name))));
        // path now names the saved file, not the sender's path.
        this.path = path.getPath();

        // A failed delete is only logged. FileOutputStream then opens the same path and replaces
        // its contents.
        if (path.exists()) {
            if (FileSerializer.debug()) {
                fileSerializer.log("Deleting existing file " + path.toString());
            }
            if ((false == (path.delete())) && (FileSerializer.debug())) {
                fileSerializer.log("Failed to delete existing file " + path.toString());
            }
        }

        // The length must be read after defaultReadObject and before the bytes, mirroring
        // writeFile.
        long fileSize = in.readLong();

        FileOutputStream fileOutputStream = new FileOutputStream(path);

        try {

            byte[] data = new byte[FileSerializerHelper.byteArraySize];

            int numberOfBytesRead = 0;
            long numberOfBytesWrote = 0;

            InputStream inputStreamForFile = this.fileSerializer.getInputStreamForFile(in);

            // With compression, read returns -1 at the end of the zip entry. Without it, read
            // returns -1 at the end of this object's custom data.
            while (-1 != (numberOfBytesRead = inputStreamForFile.read(data))) {
                fileOutputStream.write(data, 0, numberOfBytesRead);
                numberOfBytesWrote = numberOfBytesWrote + numberOfBytesRead;
            }

            data = null;

            fileOutputStream.flush();

            this.fileSerializer.cleanupInputStreamForFile(inputStreamForFile);

            if (FileSerializer.debug()) {
                fileSerializer.log("Saved file " + path + "[size = " + fileSize + " bytes, actual read = " +
                    numberOfBytesWrote + " bytes]");
            }

            // The mismatch is detected after the bytes are written, so the saved file remains on
            // disk when this throws.
            if (fileSize != numberOfBytesWrote) {
                throw new IOException("The size of the file is " + fileSize + " but only " + numberOfBytesWrote +
                    " read.");
            }

        } finally {
            fileOutputStream.close();
        }
    }

}
