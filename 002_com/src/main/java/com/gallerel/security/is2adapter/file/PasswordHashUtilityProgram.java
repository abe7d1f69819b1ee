/*
 * Command-line entry point that scans the arguments for an operation flag and for value-taking
 * options, then runs one PasswordHashUtility operation chosen from these flags, falling back to
 * the usage text. Only the flags are decided here; the utility reads the actual values again from
 * the same argument array.
 */
package com.gallerel.security.is2adapter.file;

public class PasswordHashUtilityProgram {

	/**
	 * Static flags filled by the scan in main and then read to choose the operation.
	 */
	static boolean updateAll = false;

	static boolean setPassword = false;

	static boolean updatePassword = false;

	static boolean passwordFile = false;

	static boolean outFile = false;

	static boolean user = false;

	static boolean usage = false;

	public static void main(String[] args) {
		// Prefix matching is used, so an argument such as "-update_allx" also counts as
		// -update_all.
		for (int i = 0; i < args.length; i++) {
			if (args[i].startsWith("-update_all")) {
				updateAll = true;
			} else if (args[i].startsWith("-update_password")) {
				updatePassword = true;
			} else if (args[i].startsWith("-set_password")) {
				setPassword = true;
			}

			else if (args[i].startsWith("-usage")) {
				usage = true;
			}
			// an option value must follow these flags
			if (args[i].startsWith("-password_file")) {
				// A value-taking option counts only when a following non-empty argument exists.
				if (i + 1 < args.length && args[i + 1] != null && args[i + 1].length() > 0) {
					passwordFile = true;
				}
			}
			if (args[i].startsWith("-out_file")) {
				if (i + 1 < args.length && args[i + 1] != null && args[i + 1].length() > 0) {
					outFile = true;
				}
			}
			if (args[i].startsWith("-user")) {
				if (i + 1 < args.length && args[i + 1] != null && args[i + 1].length() > 0) {
					user = true;
				}
			}

		}

		// Checks run in this order, so update_all wins over the others; "-update_all
		// -password_file f.xml -out_file o.xml" calls updateAll(true).
		if (updateAll && passwordFile && !outFile) {
			new PasswordHashUtility(args).updateAll(false);
		} else if (updateAll && passwordFile && outFile) {
			new PasswordHashUtility(args).updateAll(true);
		} else if (updatePassword && user && passwordFile && !outFile) {
			new PasswordHashUtility(args).setUserPaswordFromUserName(false);
		} else if (updatePassword && user && passwordFile && outFile) {
			new PasswordHashUtility(args).setUserPaswordFromUserName(true);
		} else if (setPassword && user && passwordFile && !outFile) {
			new PasswordHashUtility(args).setUserPaswordFromDialogBox(false);
		} else if (setPassword && user && passwordFile && outFile) {
			new PasswordHashUtility(args).setUserPaswordFromDialogBox(true);
		} else if (usage) {
			// Reached only when no operation has all its required options and -usage is present.
			new PasswordHashUtility().usage();
		} else {
			// Echoes every argument with its index before the usage text, to show what was
			// received.
			System.out.println("Usage Error");
			for (int i = 0; i < args.length; i++) {
				System.out.println("args[ " + i + "]" + args[i]);
			}
			new PasswordHashUtility().usage();
		}
	}// main
}// PasswordHashUtilityProgram
