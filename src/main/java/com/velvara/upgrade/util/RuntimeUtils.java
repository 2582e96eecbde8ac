/*
 * Runs external commands as child processes and returns nothing, their output or their exit code,
 * depending on the method. On Linux each command goes through /bin/sh -c; elsewhere it goes
 * straight to Runtime.exec. Every public method drains stderr on a background thread started by
 * cleanInputStream. Stdout is read either on another such thread or on the calling thread by
 * collectInputStream, so the child cannot stall on a full pipe. Each method then waits for the
 * child and destroys it in a finally block. The synchronized methods share the lock on
 * RuntimeUtils.class, so only one of them runs a command at a time.
 */
package com.velvara.upgrade.util;

import com.velvara.upgrade.enums.OSCategory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.util.StringBuilderWriter;

public class RuntimeUtils {
	private static Logger logger = LogManager.getLogger(RuntimeUtils.class);
	
	/**
	 * Runs one command string and blocks until it exits. IOException and InterruptedException are
	 * only logged, so the caller gets no failure signal. On Linux the whole string is a single
	 * shell script, so pipes and redirects work; elsewhere Runtime.exec splits it on whitespace.
	 */
	public static void exec(String cmd) {
		Process pro = null;
		try {
			printCommand(cmd);
			if (OSCategory.LINUX == OSCategory.currentOS()) {
				String[] cmdArray = { "/bin/sh", "-c", cmd };
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			// Both streams are drained on their own threads before waitFor, since a child whose
			// pipe buffer fills can block and never exit. The collected text is discarded.
			cleanInputStream(pro.getErrorStream(), false, new StringWriter());
			cleanInputStream(pro.getInputStream(), false, new StringWriter());
			pro.waitFor();
		} catch (IOException e) {
			logger.error(e.getMessage());
		} catch (InterruptedException e) {
			logger.error(e.getMessage());
		} finally {
			destroy(pro);
		}
	}
	
	/**
	 * On Linux the elements are appended after /bin/sh -c, so only the first is the script and any
	 * later ones become the shell's $0, $1 and so on. For example, {"ls -l /tmp"} runs as sh -c
	 * "ls -l /tmp". Exceptions propagate after the process is destroyed.
	 */
	public static Process exec(String[] cmd) throws Exception {
		Process pro = null;
		try {
			printCommand(Arrays.toString(cmd));

			if (OSCategory.LINUX == OSCategory.currentOS()) {
				String[] cmdBase = { "/bin/sh", "-c" };
				String[] cmdArray = new String[cmdBase.length + cmd.length];
				System.arraycopy(cmdBase, 0, cmdArray, 0, cmdBase.length);
				System.arraycopy(cmd, 0, cmdArray, cmdBase.length, cmd.length);
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			cleanInputStream(pro.getErrorStream(), false, new StringWriter());
			cleanInputStream(pro.getInputStream(), false, new StringWriter());
			pro.waitFor();
		} catch (Exception e) {
			throw e;
		} finally {
			destroy(pro);
		}
		// By now the child has exited and destroy has been called, so the exit status is what
		// remains readable from this Process.
		return pro;
	}

	/**
	 * Returns the child's stdout, decoded as UTF-8 and read on the calling thread until end of
	 * stream, while stderr is drained on a side thread in parallel.
	 */
	public static String execReturnData(String[] cmd) throws Exception {
		Process pro = null;
		String result = "";
		try {
			if (OSCategory.LINUX == OSCategory.currentOS()) {
				String[] cmdBase = { "/bin/sh", "-c" };
				String[] cmdArray = new String[cmdBase.length + cmd.length];
				System.arraycopy(cmdBase, 0, cmdArray, 0, cmdBase.length);
				System.arraycopy(cmd, 0, cmdArray, cmdBase.length, cmd.length);
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			StringWriter errorSw = new StringWriter();
			// With error set, non-empty stderr makes the reader thread throw, but that exception
			// stays on that thread and does not reach this method's caller.
			cleanInputStream(pro.getErrorStream(), true, errorSw);
			result = collectInputStream(pro.getInputStream());
			pro.waitFor();
		} catch (Exception e) {
			throw e;
		} finally {
			destroy(pro);
		}

		if (null != result && result.length() != 0) {
			// line.separator is used as a regex and every match is removed, joining the lines: on
			// Linux "a\nb\n" becomes "ab".
			result = result.replaceAll(System.getProperty("line.separator"), "");
		}
		return result;
	}

	/**
	 * Same flow as execReturnData, but stdout is returned exactly as read, line separators
	 * included.
	 */
	public static String execReturnDataWithLine(String[] cmd) throws Exception {
		Process pro = null;
		String result = "";
		try {
			if (OSCategory.LINUX == OSCategory.currentOS()) {
				String[] cmdBase = { "/bin/sh", "-c" };
				String[] cmdArray = new String[cmdBase.length + cmd.length];
				System.arraycopy(cmdBase, 0, cmdArray, 0, cmdBase.length);
				System.arraycopy(cmd, 0, cmdArray, cmdBase.length, cmd.length);
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			StringWriter errorSw = new StringWriter();
			cleanInputStream(pro.getErrorStream(), true, errorSw);
			result = collectInputStream(pro.getInputStream());
			pro.waitFor();
		} catch (Exception e) {
			throw e;
		} finally {
			destroy(pro);
		}
		return result;
	}

	public static int execReturnResult(String[] cmd) throws Exception {
		Process pro = null;
		// The -1 start value is never returned, because any exception before exitValue propagates
		// instead.
		int result = -1;
		try {
			if (OSCategory.LINUX == OSCategory.currentOS()) {
				String[] cmdBase = { "/bin/sh", "-c" };
				String[] cmdArray = new String[cmdBase.length + cmd.length];
				System.arraycopy(cmdBase, 0, cmdArray, 0, cmdBase.length);
				System.arraycopy(cmd, 0, cmdArray, cmdBase.length, cmd.length);
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}

			StringWriter sw = new StringWriter();
			StringWriter errorSw = new StringWriter();
			Thread errorReader = cleanInputStream(pro.getErrorStream(), true, errorSw);
			Thread outputReader = cleanInputStream(pro.getInputStream(), false, sw);
			pro.waitFor();
			result = pro.exitValue();
			// Output is logged only for a non-zero exit, once both readers have finished.
			if (result != 0) {
				errorReader.join();
				outputReader.join();
				logger.info("Command result: " + sw.toString());
				logger.info("Command error result: " + errorSw.toString());
			}
		} catch (Exception e) {
			throw e;
		} finally {
			destroy(pro);
		}
		return result;
	}

	/**
	 * Same as execReturnData, but synchronized on the class, so it never overlaps
	 * syncExecReturnResult or syncexecReturnInputStream.
	 */
	public static synchronized String syncExecReturnData(String[] cmd) throws Exception {
		Process pro = null;
		String result = "";
		try {
			if (OSCategory.LINUX == OSCategory.currentOS()) {
				String[] cmdBase = { "/bin/sh", "-c" };
				String[] cmdArray = new String[cmdBase.length + cmd.length];
				System.arraycopy(cmdBase, 0, cmdArray, 0, cmdBase.length);
				System.arraycopy(cmd, 0, cmdArray, cmdBase.length, cmd.length);
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			StringWriter errorSw = new StringWriter();
			cleanInputStream(pro.getErrorStream(), true, errorSw);
			result = collectInputStream(pro.getInputStream());
			pro.waitFor();
		} catch (Exception e) {
			throw e;
		} finally {
			destroy(pro);
		}
		if (null != result && result.length() != 0) {
			result = result.replaceAll(System.getProperty("line.separator"), "");
		}
		return result;
	}

	public static synchronized int syncExecReturnResult(String[] cmd) throws Exception {
		Process pro = null;
		try {
			if (OSCategory.LINUX == OSCategory.currentOS()) {
				String[] cmdBase = { "/bin/sh", "-c" };
				String[] cmdArray = new String[cmdBase.length + cmd.length];
				System.arraycopy(cmdBase, 0, cmdArray, 0, cmdBase.length);
				System.arraycopy(cmd, 0, cmdArray, cmdBase.length, cmd.length);
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			StringWriter sw = new StringWriter();
			StringWriter errorSw = new StringWriter();
			cleanInputStream(pro.getErrorStream(), true, errorSw);
			cleanInputStream(pro.getInputStream(), false, sw);
			pro.waitFor();
			// Returns the exit code as soon as the child exits, without joining the reader
			// threads, so their collected text goes unused.
			return pro.exitValue();
		} catch (Exception e) {
			throw e;
		} finally {
			destroy(pro);
		}
	}

	/**
	 * Reads to end of stream in 4096-char chunks and blocks until the child closes the stream. The
	 * stream is closed in finally even when a read fails.
	 */
	private static String collectInputStream(final InputStream is) throws Exception {
		try {
			StringBuilderWriter output = new StringBuilderWriter();

			Reader input = new InputStreamReader(is, StandardCharsets.UTF_8);

			char[] buffer = new char[4096];
			int n = 0;
			while (-1 != (n = input.read(buffer))) {
				output.write(buffer, 0, n);
			}
			return output.toString();
		} catch (Exception e) {
			throw e;
		} finally {
			ReaderWriterUtils.close(is);
		}
	}

	/**
	 * Starts a non-daemon thread that copies the whole stream into sw and returns that thread, so
	 * a caller can join it before reading sw. Read failures are logged, not passed on.
	 */
	private static Thread cleanInputStream(final InputStream is, final boolean error, final StringWriter sw) {
		Thread thread = new Thread(() -> {
			String result = null;
			try {
				result = collectInputStream(is);
				sw.append(result);

			} catch (Exception e) {
				logger.error("Read command stream error!", e);
			}
			// Runs after sw has been filled, so sw still holds the text even when this throw ends
			// the thread.
			if (error && result != null && result.length() != 0) {
				throw new RuntimeException(result);
			}
		});
		thread.start();
		return thread;
	}

	/**
	 * Accepts null so that finally blocks can call it when Runtime.exec threw before pro was
	 * assigned.
	 */
	private static void destroy(Process pro) {
		if (pro == null) {
			return;
		}
		pro.destroy();
	}

	private static void printCommand(String cmd) {
		logger.info("excute command: " + cmd);
	}
	
	/**
	 * Takes one command string like exec(String) and returns stdout unchanged. Failures are logged
	 * rather than thrown, and the method shares the class lock with the other synchronized
	 * methods.
	 */
	public static synchronized String syncexecReturnInputStream(String cmd) {
        Process pro = null;
        String result = "";
        try {
        	printCommand(cmd);
            if (OSCategory.LINUX==OSCategory.currentOS()){
                String[] cmdArray ={"/bin/sh","-c",cmd};
                pro = Runtime.getRuntime().exec(cmdArray);
            }else{
                pro= Runtime.getRuntime().exec(cmd);
            }

			StringWriter errorSw = new StringWriter();
			cleanInputStream(pro.getErrorStream(), true, errorSw);
			result = collectInputStream(pro.getInputStream());
            pro.waitFor();
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            // null, not "", tells a failed command from one that printed nothing.
            result = null;
        }
        finally {
        	destroy(pro);
        }
        return result;
    }
	
	/**
	 * Like exec(String[]), but waits at most timeout in unit.
	 */
	public static Process exec(String[] cmd, long timeout, TimeUnit unit) throws Exception {
		Process pro = null;
		try {
			if (OSCategory.LINUX == OSCategory.currentOS()) {
				String[] cmdBase = { "/bin/sh", "-c" };
				String[] cmdArray = new String[cmdBase.length + cmd.length];
				System.arraycopy(cmdBase, 0, cmdArray, 0, cmdBase.length);
				System.arraycopy(cmd, 0, cmdArray, cmdBase.length, cmd.length);
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			cleanInputStream(pro.getErrorStream(), false, new StringWriter());
			cleanInputStream(pro.getInputStream(), false, new StringWriter());
			// The boolean telling whether the child exited in time is not kept, so after a timeout
			// the destroy in finally ends the still-running child.
			pro.waitFor(timeout, unit);
		} catch (Exception e) {
			throw e;
		} finally {
			destroy(pro);
		}
		return pro;
	}

}
