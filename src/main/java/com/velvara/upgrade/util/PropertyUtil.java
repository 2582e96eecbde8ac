/*
 * Reads and writes java.util.Properties files, wrapping I/O failures in RuntimeException. Also
 * builds a version string from two files, version and version_base.
 */
package com.velvara.upgrade.util;

import com.velvara.upgrade.enums.OSCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

public class PropertyUtil {

    public static Properties read(File file) {
        Properties properties = new Properties();

        // A missing file gives empty properties rather than an error.
        if (!file.exists()) {
            return properties;
        }
        try (final InputStream inputStream = new FileInputStream(file)) {
            properties.load(inputStream);
        } catch (final Exception e) {
            throw new RuntimeException("read file fail", e);
        }

        return properties;
    }

    public static void store(final Properties properties, final File file) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            throw new RuntimeException("create file fail", e);
        }
        // Opening the stream truncates the file, so its contents become the properties plus the
        // comment and date header lines that store writes.
        try (final FileOutputStream fos = new FileOutputStream(file)) {
            properties.store(fos, "");
        } catch (final Exception e) {
            throw new RuntimeException("store file fail", e);
        }
    }

    /**
     * 获取版本号
     */
    public static String getDSSVersion() throws IOException {
        //读取version.txt文件获取DSS版本号
        String result = "";
        String path = OSCategory.LINUX == OSCategory.currentOS() ? "/opt/dss/version.txt" : getWinVersionPath();
        //通过version.txt获取版本
        String temp = FileUtil.readFileContent(path);
        // Takes the text between the first and any second '='. The regex, any two characters then
        // a backslash, is removed once: version=..\2.1.0 gives 2.1.0, then a comma. A missing file
        // reads as "" and is skipped.
        String[] temps = temp.split("=");
        if (temps.length > 1 && !StringUtil.isBlank(temps[1])) {
            result = temps[1].replaceFirst("..\\\\", "");
            result = result + ",";
        }
        //通过version_base.txt获取最新安装包的版本
        String lastVersionPath = path.replace("version", "version_base");
        temp = FileUtil.readFileContent(lastVersionPath);
        temps = temp.split("=");
        if (temps.length > 1 && !StringUtil.isBlank(temps[1])) {
            result = result + temps[1].replaceFirst("..\\\\", "");
        }
        return result;
    }

    private static String getWinVersionPath() throws IOException {
        ResourceLoader resourceLoader = new DefaultResourceLoader();
        // The relative file: location resolves against the working directory; version.path must be
        // present in that file, since its value is trimmed.
        Resource resource = resourceLoader.getResource("file:webapps-conf/brms/configurations.properties");
        Properties properties = read(resource.getFile());
        return properties.getProperty("version.path").trim();
    }
}
