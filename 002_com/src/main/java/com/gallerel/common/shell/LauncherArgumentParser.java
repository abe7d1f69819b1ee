package com.gallerel.common.shell;

import com.gallerel.common.i18n.ProductException;

/**
 * The parser for programs started by the product launcher. The launcher
 * passes ORB settings as <code>-ORB&lt;name&gt; &lt;value&gt;</code> (for
 * example <code>-ORBdomain_name</code>, <code>-ORBproduct_dir</code>) to every
 * program; those not added as options are skipped with their value instead
 * of being rejected.
 */
public class LauncherArgumentParser extends ArgumentParser {

    private static final String ORB_PREFIX = "-ORB";

    protected int unknownOption(String[] args, int index) throws ProductException {
        // Only -ORB words are skipped; other unknown options still reach throwUsage.
        if (args[index].startsWith(ORB_PREFIX)) {
            // skip the value too, unless the next word is itself an option
            if (index + 1 < args.length && !args[index + 1].startsWith("-")) {
                // Returning the value's index makes parse skip it along with the option.
                return index + 1;
            }
            return index;
        }
        return super.unknownOption(args, index);
    }
}
