/*
 * Reads a whole text file as one string and rewrites key=value lines in upgrade.ini under
 * FilePathUtils.getInstallPath(). Reads decode UTF-8 and close both readers through
 * ReaderWriterUtils.
 */
package com.velvara.upgrade.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.util.CollectionUtils;

public class FileUtil {
    private static Logger logger = LogManager.getLogger(FileUtil.class);
    private static String filePath = "";

    public static String readFileContent(String filePath) {
        StringBuilder result = new StringBuilder();
        InputStreamReader reader = null;
        BufferedReader bReader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(filePath), "UTF-8");
            bReader = new BufferedReader(reader);
            // Line breaks are dropped, so "a=1" and "b=2" on two lines read back as "a=1b=2". A
            // missing or unreadable file is logged and gives whatever was read so far, often "",
            // never null.
            String s = bReader.readLine();
            while (s != null) {
                result.append(s);
                s = bReader.readLine();
            }
        } catch (Exception e) {
            logger.error(e);
        } finally {
            ReaderWriterUtils.close(reader, bReader);
        }
        return result.toString();
    }

    /**
     * Only rewrites an existing upgrade.ini and never creates it. Every line whose key is param is
     * replaced; a longer key that shares that prefix is kept. A param with no line is not
     * appended. The file is written back even when nothing changed.
     */
    public static void writeFileContent(String param, String value) {
        List<String> lines = new ArrayList<>();
        try {
            File upgradeFile = new File(FilePathUtils.getInstallPath() + File.separator + "upgrade.ini");
            logger.info("FileUtil:" + FilePathUtils.getInstallPath() + File.separator + "upgrade.ini");
            int i = 0;
            if (upgradeFile.exists()) {
                lines = FileUtils.readLines(upgradeFile, StandardCharsets.UTF_8);
                if (!CollectionUtils.isEmpty(lines)) {
                    // i tracks the for-each position so lines.set replaces the entry in place; set
                    // adds and removes nothing, so the loop is not disturbed.
                    for (String line : lines) {
                        // Only the text before the first '=' is compared, after trimming. With
                        // value "8080", the line " port = 80" matches param "port" and becomes
                        // "port=8080", losing its spacing.
                        if (line.split("=")[0].trim().equals(param)) {
                            line = param + "=" + value;
                            lines.set(i, line);
                        }
                        i++;
                    }
                }
                logger.info("update :" + FilePathUtils.getInstallPath() + File.separator + "upgrade.ini");
                FileUtils.writeLines(upgradeFile, "UTF-8", lines);
            }
        } catch (IOException e) {
            logger.error(e);
        }
    }
}
