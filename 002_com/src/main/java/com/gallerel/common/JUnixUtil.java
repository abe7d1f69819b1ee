/*
 * Wraps native Unix calls for switching user, reading the uid and gid, making a symbolic link and
 * changing file modes, and adds su, which switches the process to another user only when it runs
 * as root with uid 0.
 */
package com.gallerel.common;

import com.gallerel.common.filelocator.LibraryLocator;

public class JUnixUtil
{

   public native int setuid(String user);
   public native int getuid();
   public native String getgid();
   public native int create_sym_link(String path1, String path2);
   public native int chmod(String exe, int mode);


   final static int SUCCESS = 0;
   final static int NOT_ROOT = -1;
   final static int NO_USER = -2;
   final static int BAD_ACCOUNT = -3;
   final static int GID = -4;
   final static int UID = -5;


   /**
    * Runs once when the class is initialized, so the library is loaded before any instance can
    * call a native method.
    */
   static
   {
       LibraryLocator locator =  new LibraryLocator("junix_utils", "5");
       locator.load_library();
   }


   public int su(String newUser)
   {
       String oldUser = System.getProperty("user.name");
       String os = System.getProperty("os.name");

       int uid = this.getuid();

       // Nothing to do on Windows or when already running as the requested user
       if (os.equals("windows") || newUser.equals(oldUser))
       {
           return SUCCESS;
       }
       else if (oldUser == null)
       {
           // oldUser is tested for null only after newUser.equals(oldUser), which is false for a
           // null oldUser, so a missing user.name still reaches NO_USER; newUser itself must not
           // be null.
           return NO_USER;
       }
       else if (oldUser.equals("root") && (uid == 0))
       {
           return new JUnixUtil().setuid(newUser);
       }
       else
       {
           return NOT_ROOT;
       }
   }
}
