package com.gallerel.common.shell;

import com.gallerel.common.i18n.MessageDef;

/**
 * Message definitions for the command line parser.
 */
public interface ShellMessages {

    // The command line does not fit the options and arguments; arg=<usage text>
    MessageDef USAGE = new MessageDef(ShellMessages.class, 1, 1);

    // An option that takes a value is the last argument; arg=<option>
    MessageDef MISSING_VALUE = new MessageDef(ShellMessages.class, 2, 1);
}
