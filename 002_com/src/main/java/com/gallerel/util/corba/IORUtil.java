package com.gallerel.util.corba;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.omg.CORBA.SystemException;

/**
 * Turns stringified object references, typed in or read from a file, into
 * objects of the ORBManager's ORB. On failure the methods return null and
 * write the reason into <code>message</code>.
 */
public final class IORUtil {

    private IORUtil() {
    }

    public static org.omg.CORBA.Object getObject(String ref, StringBuffer message) {
        // An empty string is treated like null.
        if (ref == null || ref.length() == 0) {
            message.append("No object reference given");
            return null;
        }
        try {
            org.omg.CORBA.Object obj = ORBManager.ORB().string_to_object(ref);
            // A nil reference comes back as null, so the caller gets null with a message, as on
            // failure.
            if (obj == null) {
                message.append("The object reference is nil");
            }
            return obj;
        } catch (SystemException e) {
            // The exception's own text is appended after the fixed wording.
            message.append("Invalid object reference: ").append(e);
            return null;
        }
    }

    /** Reads the reference from the first line of the file. */
    public static org.omg.CORBA.Object getObject(File file, StringBuffer message) {
        String ref;
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            try {
                // Only the first line is used. An empty file gives null, reported as "No object
                // reference given".
                ref = in.readLine();
            } finally {
                // Closed even when readLine throws.
                in.close();
            }
        } catch (IOException e) {
            message.append("Cannot read ").append(file).append(": ").append(e.getMessage());
            return null;
        }
        // Trimmed so surrounding spaces do not make a valid reference fail to parse.
        return getObject((ref == null) ? null : ref.trim(), message);
    }
}
