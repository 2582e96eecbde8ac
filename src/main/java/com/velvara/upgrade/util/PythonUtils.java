/*
 * Builds paths to the bundled python.exe and get_mac_job.pyc under FilePathUtils.getServerPath().
 * Runs a script by passing interpreter and script as separate array entries to
 * RuntimeUtils.execReturnData.
 */
package com.velvara.upgrade.util;

import java.io.File;

public class PythonUtils {

    public static String getPythonHome() {
        return FilePathUtils.getServerPath() + File.separator + "python" + File.separator
                + "python.exe";
    }

    public static String getMacPythonScript() {
        return FilePathUtils.getServerPath() + File.separator + "python"
                + File.separator + "bin" + File.separator + "get_mac_job.pyc";
    }

    public static String invokePythonScript(String pythonHome, String pythonScript)
            throws Exception {
        String[] execPath = {pythonHome, pythonScript};
        return RuntimeUtils.execReturnData(execPath);
    }

    public static String invokeGetMacPythonScript() throws Exception {
        return invokePythonScript(getPythonHome(), getMacPythonScript());
    }
}
