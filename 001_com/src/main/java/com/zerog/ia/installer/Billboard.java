package com.zerog.ia.installer;

import com.zerog.ia.installer.util.ZipLayer;

import java.util.Enumeration;
import java.util.Hashtable;

import unnamed.BuildErrorReporter;
import unnamed.ClassInfoRegistry;
import unnamed.Features;
import unnamed.FileUtil;
import unnamed.ResourceZippingFinishedEvent;
import unnamed.ResourceZippingStartedEvent;

/**
*  <code>Billboard</code> objects describe an image, given by an image path
*  and an image name, that is displayed during installation.
*/

public class Billboard extends InstallPiece implements Cloneable, SimpleImageResourceUser {

    public static final String defaultBillboardPath = "com/zerog/ia/installer/images/";
    public static final String defaultBillboardName = "billboardImage.gif";
    public static final String defaultBillboardVisualName = "(default)";

    public static final String DESCRIPTION = "Billboard";

    static {
        ClassInfoRegistry.register(Billboard.class, DESCRIPTION, "com/zerog/ia/designer/images/billboardIcon.png");
    }

    public Billboard() {
        super();
    }

    public static String[] getSerializableProperties() {
        String[] properties = { "imagePath", "imageName" };
        return properties;
    }

    /**
     *  Returns the following  path constructed by combining two  <CODE>String</CODE>
     *  constants.
     *       <BLOCKQUOTE><CODE>String defaultImagePath =
     * com.zerog.ia.installer.Billboard.defaultBillboardPath + com.zerog.ia.installer.Billboard	.defaultBillboardName;</CODE></BLOCKQUOTE>
     *
     *  @return   Returns the following path constructed by combining two
     *            <CODE>String</CODE>
     *            constants.
     *
     *  @see #defaultBillboardPath
     *  @see #defaultBillboardName
     */

    public static String getDefaultImagePath() {
        return defaultBillboardPath + defaultBillboardName;
    }

    /**
     *  Resets the image path and image name to the default billboard image.
     */

    public void setDefaultLocaleStrings() {
        setImagePath(defaultBillboardPath);
        setImageName(defaultBillboardName);
    }

    public void setImageAbsolute(boolean flag) {

    }

    /**
     *  Sets the absolute path for the image  directory containing the image file
     *  which looks like a filesystem path.    Uses accessPath to make sure that
     *  the path may be found by any installer built.
     *
     *  @param  filename  dir  containing  image  file  location
     *
     *  @see #getImagePath
     */

    public void setImagePath(String filename) {
        // The stored path is rewritten relative to the access path; getImagePath restores it.
        imagePath = pathManager.createPathBasedOnAccessPath(filename);
    }

    /**
     *  Gets  the absolute  path for  the image  directory containing  the image
     *  file, looks like a filesystem path with separator characters.
     *
     *  @return   String absolute (looking) path  of the imageFile
     *
     *  @see #setImagePath
     */

    public String getImagePath() {
        // With custom billboards disabled this overwrites the stored path, so the default path
        // replaces any custom one from then on.
        if (!Features.isEnabled(Features.customBillboard)) {
            imagePath = defaultBillboardPath;
        }

        return pathManager.restorePath(imagePath);
    }

    public String getRawImagePath() {
        if (!Features.isEnabled(Features.customBillboard)) {
            imagePath = defaultBillboardPath;
        }

        return imagePath;
    }

    public String getVisualNameSelf() {
        String answer = getImageName();

        // The name is kept only when custom billboards are enabled and the image differs from the
        // default name or path; otherwise "(default)" is shown.
        if (Features.isEnabled(Features.customBillboard) && (!defaultBillboardName.equals(answer) || !defaultBillboardPath.equals(getImagePath()))) {

        }
        else {
            answer = "(default)";
        }

        return answer;
    }

    /**
     *  Sets  the imageName  associated  with this  billboard.
     *
     *  @param  filename  image name for the  billboard
     *
     *  @see #getImageName
     */

    public void setImageName(String filename) {
        imageName = filename;
    }

    /**
     *  Returns java.lang.String  the imageName associated with  the specified
     *  image file.
     *
     *  @return   the image name associated
     *            with the specified Billboard.
     *
     *  @see #getImagePath
     *  @see #setImageName
     */

    public String getImageName() {
        // This one combined path is mapped to the default name; the image path itself is left
        // unchanged.
        if ("com/zerog/ia/installer/images/BillboardGen.jpg".equals(imagePath + imageName)) {
            imageName = defaultBillboardName;
        }

        return imageName;
    }

    /**
     *  This method determines installation  rules by evaluating its parents and
     *  returning whether any of them pass.
     *
     *  @return   true if any parents in the
     *            tree succeed, false otherwise.
     */

    public boolean checkRules() {
        // No parents means the rules fail.
        Enumeration e = getInstallParents();

        if (e == null) {
            return false;
        }

        while (e.hasMoreElements()) {
            InstallPiece parent = (InstallPiece)e.nextElement();

            // Any one passing parent is enough.
            if (parent.checkRules()) {
                return true;
            }

        }

        return false;
    }

    /**
     *  Add this Object to the output stream (archiver).
     *
     *  @param  objects  a <code>ZipLayer</code> which  is used to  add
     *                   the resources to the installer.
     *
     *  @param  hashtable  a java.util.Hashtable
     */

    public void zipTo(ZipLayer objects, Hashtable hashtable) {
        // These getters can reset imagePath and imageName to defaults, so the file added is the
        // resolved default when custom billboards are off.
        if ((getImagePath() != null) && (getImageName() != null)) {
            processEvent(new ResourceZippingStartedEvent(this));

            try {
                // The raw path is used for the source file, while the restored path forms the
                // combined display path.
                objects.addFile(pathManager.getSubstitutedFilePath(getRawImagePath()), "imagePath", getImageName(), "imageName", this, 0, FileUtil.combinePath(getImagePath(), getImageName()), -1L);

            }
            catch (Exception e) {
                e.printStackTrace();
                // Zipping failures are reported as build errors and do not stop the finished event
                // below.
                BuildErrorReporter.getInstance().reportFileError(getVisualNameSelf(), getImageName(), pathManager.getSubstitutedFilePath(getImagePath()), e.getMessage());

            }

            processEvent(new ResourceZippingFinishedEvent(this));
        }
        else {
            BuildErrorReporter.getInstance().reportMissingResource(getVisualNameSelf() + " <> ", false);

        }

    }

    /**
     *  Path of the directory containing the image file this object displays.
     *
     *  @see #setImagePath
     *  @see #getImagePath
     */

    public String imagePath;

    /**
     *  Name of the image file this object displays.
     *
     *  @see #setImageName
     *  @see #getImageName
     */

    public String imageName;

    public Object clone() {
        // A fresh Billboard is handed to the superclass clone to receive the copied state.
        return super.clone(new Billboard());
    }

    public String[] getExternalizedProperties() {
        String[] properties = { "imagePath", "imageName" };
        return properties;
    }
}
