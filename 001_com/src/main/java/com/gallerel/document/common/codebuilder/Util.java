/*
 * Finds a directory for generated sources. The platform temp directory is found once by creating
 * and deleting a throwaway temp file, then cached in a static field. A subdirectory under it is
 * created on demand. JClass falls back to the working directory when the result is null.
 */
package com.gallerel.document.common.codebuilder;

import java.io.File;

public class Util
{

    private static final String CLASS_DIR = "xdiclasses";
    private static String m_tmpDir = null;

    private Util() { }


    public static String getTempClassDir()
    {
        String dir = null;
        // setTempDir rechecks the field under its lock, so concurrent first calls resolve the
        // directory only once.
        if (m_tmpDir == null) {
            setTempDir();
        }
        if (m_tmpDir != null) {
            dir = m_tmpDir + File.separator + CLASS_DIR;
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return dir;
    }


    private static synchronized void setTempDir()
    {
        if (m_tmpDir != null) {
            return;
        }

        File tmpFile = null;
        try {
            tmpFile = File.createTempFile("foo", ".java");
            m_tmpDir = tmpFile.getParent();
        } catch (Exception ex) {
            // On failure the field stays null, so each later call tries again and returns null
            // until one attempt succeeds.
            m_tmpDir = null;
        } finally {
            if (tmpFile != null) {
                tmpFile.delete();
            }
        }
    }


}
