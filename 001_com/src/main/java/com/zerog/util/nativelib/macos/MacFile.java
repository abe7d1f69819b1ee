/*
 * Wraps one file path with Mac OS native calls. Most instance calls first build an FSSpec through
 * iMakeFSSpec, which converts the path to colon-separated form and caches the result in spec,
 * specStruct and specMade, then pass that FSSpec's bytes or volume number to a native routine.
 * Icon, launch and event calls pass the path string instead. Nearly every native call is made
 * while holding Toolbox.LOCK, and many status codes are handed to ZeroGcw.a before the result is
 * used.
 */
package com.zerog.util.nativelib.macos;

import com.apple.mrj.MRJOSType;
import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.macos.generated.FSSpecStruct;
import com.apple.mrj.macos.generated.FileFunctions;
import com.apple.mrj.macos.toolbox.FSSpec;
import com.apple.mrj.macos.toolbox.MacOSError;
import com.apple.mrj.macos.toolbox.Toolbox;

import java.io.File;
import java.io.IOException;

import unnamed.ZeroGag;
import unnamed.ZeroGb3;
import unnamed.ZeroGcw;

public class MacFile extends ZeroGag {

    /**
     * Size and byte offsets of fields inside the Finder info record: type at 0, creator at 4,
     * flags split across bytes 8 and 9, window position at 10, folder ID at 14.
     */
    public static final short FinderInfo_Length         = 16;
    public static final short FinderInfo_Off_Beginning  = 0;
    public static final short FinderInfo_Off_Type       = 0;
    public static final short FinderInfo_Off_Creator    = 4;
    public static final short FinderInfo_Off_LowFlags   = 9;
    public static final short FinderInfo_Off_HighFlags  = 8;
    public static final short FinderInfo_Off_WindowPosition = 10;
    public static final short FinderInfo_Off_FolderID   = 14;
    public static final short kMaxMacFileNameLength = 63;

    private static final int fnfErr = -43;
    private static final int dirNFErr = -120;
    private static final int connectionInvalid = -609;


    /**
     * Set only after iGetFSSpec succeeds, so a failed build is retried on the next call that needs
     * the FSSpec.
     */
    private boolean specMade;

    public FSSpec spec;
    public FSSpecStruct specStruct;

    private native static short iGetFSSpec(String path, byte[] fsSpec);
    private native static int iGetFileCreator(byte[] fsSpec);
    private native static void iSetFileCreator(byte[] fsSpec, int creator);
    private native static short iSetCreatorInBNDL(byte[] fsSpec,
	int creator, int bndlId);

    public MacFile(String path) throws IOException
    {
	super(path);
	// No FSSpec is built here; it is made lazily by the first method that needs one.
	specMade = false;
    }

    public MacFile(File file) throws IOException  {
	this(file.getPath());
    }

    private native static boolean iIsAlias(byte fsSpec[]);
    
    public boolean isAlias()
    {
	// Any failure, including a null spec from a failed build, is printed and reported as false,
	// the same result as a file that is not an alias.
	try {
	    return iIsAlias(getFSSpec().getBytes());
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return false;
    }
    
    
    private native static boolean iIsLocal(short vRefNum);
    
    public static boolean isLocal(short vRefNum)
    {
	// Unlike the instance isLocal, this static form calls the native without taking Toolbox.LOCK.
	return iIsLocal(vRefNum);
    }
    
    public boolean isLocal()
    {
	try {
		synchronized(Toolbox.LOCK){
	    	return iIsLocal(getFSSpec().getVRefNum());
		}
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return false;
    }
    
    private native static boolean iIsLocked(short vRefNum);
    
    public static boolean isLocked(short vRefNum)
    {
	return iIsLocked(vRefNum);
    }
    
    private native static short iFreeSpace(short vRefNum, long[] freeBlockRef,
    	long[] allocationBlockSize);
    
    public static void freeSpace(short vRefNum, long[] totalFree, 
    	long[] allocationBlockSize)
    {
    	// The result is written into the caller's arrays; each needs at least one slot for the
    	// native to fill.
    	long total = 0L;
	try {
		synchronized(Toolbox.LOCK){
	    	ZeroGcw.a(iFreeSpace(vRefNum, totalFree, allocationBlockSize));
		}
	} catch (Throwable e){
	    System.err.println("Couldn't get free space for volume: " + vRefNum);
	    e.printStackTrace();
	}
    }
    
    /**
     * Returns free allocation blocks times block size, for example 1000 blocks of 4096 bytes gives
     * 4096000. It returns -1 only when ZeroGcw is thrown; other exceptions propagate.
     */
    public static long freeSpaceInBytes(short vRefNum)
    {
    	long[] usable = new long[1];
    	long[] allocation = new long[1];
	try {
		synchronized(Toolbox.LOCK){
	    	ZeroGcw.a(iFreeSpace(vRefNum, usable, allocation));
		}
	} catch (ZeroGcw e){
	    return -1;
	}
	return usable[0] * allocation[0];
    }
    
    public long freeSpace()
    {
	try {
	    // Returns -1 on any exception, for example when the FSSpec could not be built and
	    // getFSSpec returns null.
	    return freeSpaceInBytes(getFSSpec().getVRefNum());
	} catch (Exception e){
	    e.printStackTrace();
	}
	return -1;
    }

    /**
     *   Returns the four-letter creator code as an int
     */
    public int getFileCreator() throws IOException, ZeroGcw
    {
		synchronized(Toolbox.LOCK){
	    	// If the FSSpec build failed, spec is null and the getBytes call throws a
	    	// NullPointerException to the caller.
	    	return iGetFileCreator(getFSSpec().getBytes());
		}
    }

    public void setFileCreator(int cr) throws IOException
    {
		// Every exception is printed and swallowed, so a failed write leaves the creator unchanged
		// without telling the caller.
		try {
			synchronized(Toolbox.LOCK){
				iSetFileCreator(getFSSpec().getBytes(), cr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public void setCreatorInBNDL(int creator, int bndlId)
		throws IOException, ZeroGcw {
	
		try {
			synchronized(Toolbox.LOCK){
		    	ZeroGcw.a(iSetCreatorInBNDL(getFSSpec().getBytes(), 
		    		creator, bndlId));
			}
		} catch (Throwable e){
			e.printStackTrace();
		    throw new IOException ("Couldn't change bndl resource: " + 
		    	getPath() + "  BNDL ID: " + bndlId);
		}
    }
    
    public void setIcon(int[] large_icon)
    	throws IOException {

		if (!exists()){
	    	throw new IOException(getPath() + " does not exist!");
		}
		// A wrong size is only reported on standard error; the array is still passed to the
		// native. A large icon is 32 by 32, or 1024 entries.
		if (large_icon.length != 32 * 32){
			System.err.println("largeIcon " + large_icon.length + 
				" bytes and not 32 by 32!");
		}
		synchronized(Toolbox.LOCK){
	    	setIconLarge(getPath(), large_icon);
		}
    }
    
    private native void setIconLarge(String path, int[] large_icon)
    	throws IOException;
    
    public void setIcon(int[] large_icon, int[] small_icon)
    	throws IOException {

		if (!exists()){
	    	throw new IOException(getPath() + " does not exist!");
		}
		if (large_icon.length != 32 * 32){
			System.err.println("largeIcon " + large_icon.length + 
				" bytes and not 32 by 32!");
		}
		// A small icon is 16 by 16, or 256 entries; as with the large one, a mismatch only prints
		// a warning.
		if (small_icon.length != 16 * 16){
			System.err.println("smallIcon " + small_icon.length + 
				" bytes and not 16 by 16!");
		}
		synchronized(Toolbox.LOCK){
	    	setIconLargeSmall(getPath(), large_icon, small_icon);
		}
    }
    
    private native void setIconLargeSmall(String path, int[] large_icon, 
    	int[] small_icon)
    	throws IOException;
    	
    
    public void addIcon(int[] large_icon, int height_in_pixels)
    	throws IOException {
    	
		if (!exists()){
	    	throw new IOException(getPath() + " does not exist!");
		}
		if (large_icon.length != 32 * 32){
			System.err.println("largeIcon " + large_icon.length + 
				" bytes and not 32 by 32!");
		}
		synchronized(Toolbox.LOCK){
	    	addIconLarge(getPath(), large_icon, height_in_pixels);
		}
    }
    
    private native void addIconLarge(String path, int[] large_icon, 
    	int height_in_pixels)
    	throws IOException;
    
    public void addIcon(int[] large_icon, int[] small_icon, 
    	int height_in_pixels)
    	throws IOException {
    	
		if (!exists()){
	    	throw new IOException(getPath() + " does not exist!");
		}
		if (large_icon.length != 32 * 32){
			System.err.println("largeIcon " + large_icon.length + 
				" bytes and not 32 by 32!");
		}
		if (small_icon.length != 16 * 16){
			System.err.println("smallIcon " + small_icon.length + 
				" bytes and not 16 by 16!");
		}
		synchronized(Toolbox.LOCK){
	    	addIconLargeSmall(getPath(), large_icon, small_icon, 
	    		height_in_pixels);
		}
    }
    
    private native void addIconLargeSmall(String path, int[] large_icon, 
    	int[] small_icon, int height_in_pixels)
    	throws IOException;

    public void linkIconToType(int type, int creator)
    	throws IOException {

		if (!exists()){
	    	throw new IOException(getPath() + " does not exist!");
		}
		synchronized(Toolbox.LOCK){
			// Resolves to the private native overload, because a String first argument selects it.
			linkIconToType(getPath(), type, creator);
		}
    }
    
    private native void linkIconToType(String path, int type, int creator)
    	throws IOException;


	public static String findApplication(MRJOSType type)
		throws IOException {

		synchronized(Toolbox.LOCK){
			return iFindApplication(type.toInt());
		}
	}
	   
	private static native String iFindApplication(int type);
	
    public int sendExpandEvent(MRJOSType creatorCode, ZeroGag expandAllIn, 
    	boolean recursiveToggle)
    	throws IOException, ZeroGcw {
    	
    	return sendExpandEvent(creatorCode, this, expandAllIn, recursiveToggle);
    }
    
    public static int sendExpandEvent(MRJOSType creatorCode, ZeroGag file, 
    	ZeroGag expandAllIn, boolean recursiveToggle)
    	throws IOException, ZeroGcw {
    	
		int ret;
		synchronized(Toolbox.LOCK) {
			// Both paths pass through ZeroGb3.a before the native call. The status is checked
			// after the lock is released and is also returned to the caller.
			ret = iSendExpandEvent(creatorCode.toInt(), ZeroGb3.a(file.getAbsolutePath()),
				ZeroGb3.a(expandAllIn.getAbsolutePath()), recursiveToggle);
		}
		ZeroGcw.a(ret);
		return ret;
    }
      
    private static native int iSendExpandEvent(int creator, String file, 
    	String expandAllIn, boolean recursiveToggle);
    
    
    public int launch(boolean includeFramework)
    	throws IOException, ZeroGcw {
    	
	return launch(this, includeFramework);
    }
    
    public static int launch(ZeroGag file, boolean includeFramework)
    	throws IOException, ZeroGcw {
		synchronized(Toolbox.LOCK){
			// The lock is held while the status is checked. A MacOSError raised during that check
			// is rethrown wrapped in ZeroGcw.
			int ret = iLaunch(file.getAbsolutePath(), includeFramework);
			try {
	    		ZeroGcw.a(ret);
				return ret;
			} catch (MacOSError e) {
				e.printStackTrace();
				throw new ZeroGcw(e);
			}
		}
    }
      
    private native static int iLaunch(String file, boolean includeFramework);
    
    public static int sendQuitEvent(MRJOSType creator)
    	throws IOException {
    	
		synchronized(Toolbox.LOCK){
			// The native status is returned unchecked; the caller must inspect it.
			return iSendQuitEvent(creator.toInt());
		}
    }
    
    private native static int iSendQuitEvent(int creator);
    
    private static native int iMoveToTrash(byte[] fsSpec);
    
    public void moveToTrash()
    	throws IOException {
    	
		// we must create an FSSpec
		iMakeFSSpec();
		// The build swallows its own errors, so specMade is the only sign that it failed.
		if (!specMade){
			throw new IOException("Could not move " + getPath() + " to trash");
		}
		try {
			synchronized(Toolbox.LOCK){
				ZeroGcw.a(iMoveToTrash(((ByteArrayStruct) specStruct).getByteArray()));
			}
		} catch (ZeroGcw ex){
	    	// The ZeroGcw is replaced by an IOException that carries the path and the exception's
	    	// a field.
	    	throw new IOException("Could not move " + getPath() + 
	    		" to trash : " + ex.a);
		}
    }
    
    /*   A volume string should be only one separator in 
     *   or at least a string that begins and ends with it and extends 
     *   until the final separator
     */
    
    private boolean isVolume(String path)
    {
    	// Examples: "/Vol/" and "/Vol" count as volumes, while "/Vol/a" and "Vol/" do not. A path
    	// counts only when it starts with a separator and has either no second separator or a
    	// second one that is also the last character.
    	int firstIndex = path.indexOf(File.separator);
    	int secondIndex = path.indexOf(File.separator, firstIndex + 1);
    	int lastIndex = path.lastIndexOf(File.separator);
    	
    	boolean yesItIs = false;
		if (firstIndex == 0){
		    if (secondIndex > 0){
		    	if (secondIndex == lastIndex && path.endsWith(File.separator)){
					yesItIs = true;
			    }
			} else {
				yesItIs = true;
			}
		}
		
		return yesItIs;
    }
    
    /*
     *   Builds the FSSpec for this file once; volumes are resolved through
     *   their canonical path.
     */
    
    private void iMakeFSSpec()
    {
		if (!specMade){
	    	// A missing file is handled by b() before the FSSpec is built, because iGetFSSpec is
	    	// given the path either way.
	    	if (!exists()){
				b();
		    }
		    // A fresh struct is made on each attempt, so the bytes of a failed attempt are not
		    // reused.
		    specStruct = new FSSpecStruct();
		    String path_temp = "";
		    try {
		    	if (isVolume(getAbsolutePath())){
					// Volume paths go through getCanonicalPath; all other paths use the absolute
					// path.
					path_temp = getCanonicalPath();
				} else {
			    	path_temp = getAbsolutePath();
				}

		    	path_temp = getMacStylePath(path_temp);
				synchronized(Toolbox.LOCK){
					ZeroGcw.a(iGetFSSpec(path_temp, ((ByteArrayStruct) specStruct).getByteArray()));
					// The FSSpec view is built over specStruct while the lock is still held, so
					// spec and specStruct describe the same bytes.
					spec = new FSSpec(specStruct);
				}
				specMade = true;
			} catch (Exception e){
				e.printStackTrace();
			}
		}
    }
    
    private static String getMacStylePath(String path)
    {
    	final String colon = ":", slash = "/";
    
    	// An absolute path such as "/Vol/dir/file" becomes "Vol:dir:file", with the leading colon
    	// dropped. A relative "rel/x" becomes ":rel:x", the leading-colon form for a relative
    	// path.
    	path = path.replace('/', ':');
    	if (path.startsWith(colon)){
			path = path.substring(1);
	    } else {
	    	path = colon + path;
		}
		
		// test to make sure any escaped /'s in the file name are converted back
		
		path = replacePercent2f(path);
		return path;
    }
    
    private static String replacePercent2f(String origPath)
    {
    	// Matching is case-sensitive, so "%2F" is left as it is. For example, "Vol:a%2fb" becomes
    	// "Vol:a/b".
    	String lookFor = "%2f";
    	StringBuffer buf = new StringBuffer(origPath.length());
    	int idx, index = 0;
    	
    	do {
	    	idx = origPath.indexOf(lookFor, index);
    		if (idx > -1){
			buf.append(origPath.substring(index, idx));
			buf.append("/");
			// Skipping past the whole match makes the next search start after "%2f", so
			// overlapping text is never rescanned.
			index = idx + lookFor.length();
	    	}
    	} while (idx != -1);
    	
    	// Appends the text after the last match, or the whole string when there is no match; an
    	// empty input returns an empty string.
    	buf.append(origPath.substring(index));
    	return buf.toString();
    }
    
    public FSSpec getFSSpec()
    {
    	// Returns null when the FSSpec could not be built; callers either check specMade or catch
    	// the resulting exception.
    	iMakeFSSpec();
    	return spec;
    }
    
    public boolean delete()
    {
    	iMakeFSSpec();
    	if (!specMade){
	    	return false;
		}
    	// Returns true only for a zero status from FSpDelete; any other status returns false.
    	if (FileFunctions.FSpDelete(specStruct) == 0){
	    	return true;
		}
		return false;
    }
}
