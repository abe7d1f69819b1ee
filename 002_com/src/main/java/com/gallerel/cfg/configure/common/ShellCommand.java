package com.gallerel.cfg.configure.common;

/**
 * Launches a command in a sub-shell
 */
public class ShellCommand extends Command
{
    String[] cmdarray;

    /**
     * Constructs the command.
     * @param  cmd  the command to execute.
     */
    public ShellCommand(String cmd)
    {
        this(new String[]{cmd});
    }

    /**
     * Constructs the command.
     * @param  cmdarray  the command to execute.
     */
    public ShellCommand(String[] cmdarray)
    {
        // On Windows the command is prefixed with cmd.exe /c, so with {"a","b"} the array becomes
        // {"cmd.exe","/c","a","b"}; elsewhere the caller's array is stored without a prefix.
        if(PlatformInfo.isWindows())
        {
            this.cmdarray = new String[cmdarray.length+2];
            this.cmdarray[0] = "cmd.exe";
            this.cmdarray[1] = "/c";
            System.arraycopy(cmdarray, 0, this.cmdarray, 2, cmdarray.length);
        }
        else
        {
            // The caller's array is stored without copying, so later changes to it alter this
            // command.
            this.cmdarray = cmdarray;
        }
    }

    public String[] getCmdArray() {
        return cmdarray;
    }

    /**
     * Gets a string representation of the command.
     * @return the string representation of the command.
     */
    public String toString()
    {
        return toString(this.cmdarray, true);
    }
}
