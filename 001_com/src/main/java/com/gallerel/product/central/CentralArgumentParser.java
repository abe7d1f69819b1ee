package com.gallerel.product.central;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.shell.Option;
import com.gallerel.product.domaininfo.shell.ProductArgumentParser;

/* 
 * This utility class manages the command line arguments for Central main
 * class. It extends ProductArgumentParser class to share its common set of command
 * line arguments.
 */
public class CentralArgumentParser extends ProductArgumentParser {
    /**
     * Both options are registered in the constructor, so every central process accepts them. The
     * long names are toolBarsFile and configFile, the short ones 't' and 'f'.
     */
    Option _xtbFile = new Option("toolBarsFile", 't',
                "Main Central Toolbar Configuration file");
    Option _centralConfigFile = new Option("configFile", 'f',
                "Central Settings");
                
    public CentralArgumentParser()
    {
        // entries added here will exist for all central processes
        add(_centralConfigFile);
        add(_xtbFile);
    }

    public void parse(String[] argArray) throws ProductException
    {
        // A null array leaves every option unset, so both getters then return null.
        if (argArray == null)
        {
            return;
        }
        super.parse(argArray);
    }

    /** Returns the toolbar configuration file specified on the command line. */
    public final String getToolBarConfigFile() {
        // Null when the option was not given.
        return _xtbFile.exists() ? _xtbFile.getValue() : null;
    }

    /** Returns the central configuration file specified on the command line. */
    public final String getCentralConfigFile() {
        return _centralConfigFile.exists() ? _centralConfigFile.getValue() : null;
    }

}
