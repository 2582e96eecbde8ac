/*
 * Runs shell commands and keeps the iptables ACCEPT rules for a port in line with a wanted list of
 * IPv4 addresses. Commands go through /bin/sh -c on Linux and through Runtime.exec as a single
 * string elsewhere. The child's output streams are drained on background threads so a full pipe
 * cannot stall it. The rule methods grep iptables output for the current addresses, compare them
 * with the wanted list, and pass the results to the delete and add scripts, running delete first.
 * The synchronized methods share the class lock and run one at a time; asyncExecuteFireWallCmd and
 * getIpByDomainName do not take it.
 */
package com.velvara.upgrade.util;

import com.velvara.upgrade.enums.OSCategory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * firewall rule util
 *
 */
public class FireWallRuleUtil {

    private static final Logger logger = LogManager.getLogger(FireWallRuleUtil.class);

    /**
     * Starts the command, drains both streams on their own threads, waits for exit and destroys
     * the process; errors are only logged and the exit code is not checked.
     */
    public synchronized static void syncExecuteFireWallCmdNoReturn(String cmd) {
        Process pro = null;
        try {
            if (OSCategory.LINUX == OSCategory.currentOS()) {
                String[] cmdArray = new String[] { "/bin/sh", "-c", cmd };
                pro = Runtime.getRuntime().exec(cmdArray);
            } else {
                pro = Runtime.getRuntime().exec(cmd);
            }
            // must execute
            cleanInputStream(pro.getErrorStream());
            cleanInputStream(pro.getInputStream());

            pro.waitFor();
        } catch (Exception e) {
            logger.error("execute cmd error: " + e.getMessage());
        } finally {
            if (pro != null) {
                pro.destroy();
            }
        }
    }

    /**
     * synchronization execute cmd
     * must fetch both input stream and error stream (if they are not fetched, maybe control of process was pushback ).
     */
    public synchronized static String syncExecuteFireWallCmd(String cmd) {
        Process pro = null;
        String result = null;
        try {
            if (OSCategory.LINUX == OSCategory.currentOS()) {
                String[] cmdArray = new String[] { "/bin/sh", "-c", cmd };
                pro = Runtime.getRuntime().exec(cmdArray);
            } else {
                pro = Runtime.getRuntime().exec(cmd);
            }
            // must execute
            cleanInputStream(pro.getErrorStream());
            // Standard output is read on the calling thread to end of stream before waitFor, with
            // lines joined without breaks. A command with no output gives ""; null comes back only
            // when starting or reading fails.
            result = collectInputStream(pro.getInputStream());

            pro.waitFor();
        } catch (Exception e) {
            logger.error("execute cmd error: " + e.getMessage());
        } finally {
            if (pro != null) {
                pro.destroy();
            }
        }
        return result;
    }

    /**
     * linux 防火墙规则更新逻辑
     */
    public synchronized static boolean updateLinuxFireWallRule(String port, String newIps) {
        // The single-quoted pattern reaches grep as :\<port\>, matching the port as a whole word
        // after a colon: for 8080 it matches ":8080" but not ":80801".
        String result = syncExecuteFireWallCmd(
                String.format("iptables -nvL INPUT | grep %s | grep ACCEPT", quoteShellArg(":\\<" + port + "\\>")));

        // Only a failed command gives null; no matching rule gives "", which goes on with an empty
        // current set.
        if (result == null) {
            return false;
        }

        // 1.获取当前防火墙规则中的的IP地址
        Set<String> curIps = matcherIpByStr(result);
        // A null newIps throws here, outside any catch.
        String[] addIpArr = newIps.split(",");

        StringBuilder deleteBuilder = new StringBuilder();
        StringBuilder addBuilder = new StringBuilder();

        // 2.获取出需要删除的IP，即不在当前规则的新规则集合中的
        for (String curIp : curIps) {
            boolean contains = false;

            for (String newIp : addIpArr) {
                if (newIp.equals(curIp)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                deleteBuilder.append(",");
                deleteBuilder.append(curIp);
            }
        }

        // 3.获取出需要新增的IP，即新规则集合中不再当前规则的
        for (String addIp : addIpArr) {
            if (StringUtil.isBlank(addIp)) {
                continue;
            }
            // 包含在当前规则中的不需要执行新增
            if (!curIps.contains(addIp)) {
                // A new address also goes on the delete list, and the delete script runs before
                // the add script.
                deleteBuilder.append(",");
                deleteBuilder.append(addIp);

                addBuilder.append(",");
                addBuilder.append(addIp);
            }
        }

        // 4.删除
        if (deleteBuilder.length() > 0) {
            String cmd = String.format("/opt/tomcat/scripts/firewall_delete_port_ips.sh %s %s", quoteShellArg(port),
                    quoteShellArg(deleteBuilder.toString()));
            syncExecuteFireWallCmdNoReturn(cmd);
        }

        // 5.新增ip
        if (addBuilder.length() > 0) {
            String cmd = String.format("/opt/tomcat/scripts/firewall_add_port_ips.sh %s %s", quoteShellArg(port),
                    quoteShellArg(addBuilder.toString()));
            syncExecuteFireWallCmdNoReturn(cmd);
        }

        // True means only that the listing ran; the scripts' outcomes are not checked.
        return true;
    }

    public synchronized static void refreshLinuxFireWallRule(String oldPort, String newPort) {
        String result = syncExecuteFireWallCmd(
                String.format("iptables -nvL INPUT | grep %s | grep ACCEPT", quoteShellArg(":\\<" + oldPort + "\\>")));
        if (result == null) {
            return;
        }

        Set<String> curIps = matcherIpByStr(result);
        // With no current addresses, nothing is deleted or added on either port.
        if (!curIps.isEmpty()) {
            // The IPs go in as one argument, each after a comma, as updateLinuxFireWallRule passes
            // them, and each script runs to its end under the class lock.
            String ips = quoteShellArg("," + String.join(",", curIps));
            String cmd = String.format("/opt/tomcat/scripts/firewall_delete_port_ips.sh %s %s", quoteShellArg(oldPort),
                    ips);
            syncExecuteFireWallCmdNoReturn(cmd);

            cmd = String.format("/opt/tomcat/scripts/firewall_add_port_ips.sh %s %s", quoteShellArg(newPort), ips);
            syncExecuteFireWallCmdNoReturn(cmd);
        }
    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into '\'' so the shell sees
     * one literal word: a'b becomes 'a'\''b', and null becomes 'null'.
     */
    private static String quoteShellArg(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    private static Set<String> matcherIpByStr(String str) {
        Set<String> matcherIp = new HashSet<>();
        if (StringUtil.isBlank(str)) {
            return matcherIp;
        }

        // 匹配IP地址，后面跟一个空白字符
        String regexString = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\s";

        Pattern p = Pattern.compile(regexString);
        Matcher m = p.matcher(str);

        boolean result = m.find();
        while (result) {
            matcherIp.add(m.group().trim());
            result = m.find();
        }

        return matcherIp;
    }

    /**
     * asynchronous execute.
     */
    public static void asyncExecuteFireWallCmd(String cmd) {
        try {
            Process pro;
            if (OSCategory.LINUX == OSCategory.currentOS()) {
                String[] cmdArray = new String[] { "/bin/sh", "-c", cmd };
                pro = Runtime.getRuntime().exec(cmdArray);
            } else {
                pro = Runtime.getRuntime().exec(cmd);
            }
            cleanInputStream(pro.getErrorStream());
            cleanInputStream(pro.getInputStream());

            // The method returns once the process starts; this thread waits for it to exit and
            // destroys it, and its result goes nowhere.
            Thread thread = new Thread(() -> {
                try {
                    pro.waitFor();
                    pro.destroy();
                } catch (InterruptedException e) {
                    logger.error("execute cmd error: " + e.getMessage());
                }
            });
            thread.start();
        } catch (Exception e) {
            logger.error("execute cmd error: " + e.getMessage());
        }
    }

    private static void cleanInputStream(final InputStream is) {
        // One new thread per stream reads it to the end and discards the text.
        new Thread(() -> collectInputStream(is)).start();
    }

    private static String collectInputStream(final InputStream is) {
        BufferedReader bufferedReader = null;
        try {
            // Closing the reader also closes the process stream; any read error gives null.
            bufferedReader = new BufferedReader(new InputStreamReader(is, getCharsetName()));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            logger.error("execute cmd error: " + e.getMessage());
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    logger.error("execute cmd close error: " + e.getMessage());
                }
            }
        }
    }

    private static String getCharsetName() {
        if (OSCategory.WINDOWS == OSCategory.currentOS()) {
            // Process output is decoded as GBK on Windows and as UTF-8 elsewhere.
            return "GBK";
        }
        return "UTF-8";
    }

    /**
     * get domain's ip
     */
    public static String[] getIpByDomainName(String domainName) {
        try {
            // A literal IP address comes back as itself; a name that cannot be resolved is logged
            // and gives null.
            InetAddress[] addresses = InetAddress.getAllByName(domainName);
            if (addresses == null) {
                return null;
            }

            int addressesLen = addresses.length;
            if (addressesLen == 0) {
                return null;
            }

            String[] ips = new String[addressesLen];
            for (int i = 0; i < addressesLen; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
            return ips;
        } catch (UnknownHostException e) {
            logger.error("get domain's ip error: " + e.getMessage());
            return null;
        }
    }
}
