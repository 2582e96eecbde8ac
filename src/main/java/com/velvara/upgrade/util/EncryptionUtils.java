/*
 * Decrypts hex-encoded AES-CBC ciphertext whose key is a UTF-8 string and whose IV is looked up by
 * property name in the file at Constants.AES_GDPR_CONFIG_PATH. The static initializer runs once,
 * when the class is first used. It fixes the Python interpreter and KDF script paths for the
 * current OS and loads that same file into configProperties. The one-argument decrypt gets its key
 * from getAesKeyByDoubleFactor, which runs the script through
 * FireWallRuleUtil.syncExecuteFireWallCmd and uses its standard output as the key.
 * buildSecurityAesKeyGDPR turns text, here a MAC address, into an uppercase MD5 hex key.
 */
package com.velvara.upgrade.util;

import com.velvara.constant.Constants;
import com.velvara.upgrade.enums.EncryptTypeEnum;
import com.velvara.upgrade.enums.OSCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 配置文件解密帮助类
 */
public class EncryptionUtils {
    private static Logger logger = LogManager.getLogger(EncryptionUtils.class);

    /**
     * Prepended to the second factor before it reaches the KDF script, and to the normalized MAC
     * address in getMysqlGDPRAesKeyLinux.
     */
    public static final String PREFIX = "dh2018";
    private static String PYTHON_HOME;
    private static String KDF_PYTHON_FILE;
    // 默认密钥迭代次数
    private static final String KDF_ENCRYPT_NUM = "10000";
    /**
     * Read only by the no-argument getAesKeyByDoubleFactor; AES_CBC_IV rereads the same file on
     * every call instead.
     */
    private static final Properties configProperties;

    // 局部加密硬件特征Key(使用双因素加密)
    private static final String MAIN_YZ = "mainYZ";
    private static final String INDUSTRY_YZ = "industryYZ";

    static {
        // On Linux the interpreter and script sit at fixed paths. Elsewhere both sit under the
        // parent of java.home and are wrapped in double quotes, so a path with spaces stays one
        // token in the command built by getAesKeyByDoubleFactor.
        if (OSCategory.LINUX == OSCategory.currentOS()) {
            PYTHON_HOME = "/opt/python/bin/python";
            KDF_PYTHON_FILE = "/opt/kdf/hmackey.py";
        } else {
            PYTHON_HOME = "\"" + PythonUtils.getPythonHome() + "\"";
            KDF_PYTHON_FILE = "\"" + FilePathUtils.getServerPath() + File.separator + "bin" + File.separator + "kdf"
                    + File.separator + "hmackey.py" + "\"";
        }

        /**
         * 加载GDPR配置文件
         */
        PropertiesLoader propertiesLoader = new PropertiesLoader("file:" + Constants.AES_GDPR_CONFIG_PATH);
        configProperties = propertiesLoader.getProperties();
    }

    /**
     * 16进制字符串转字节数组
     */
    public static byte[] parseHexStr2Byte(final String hexStr) {
        // An empty string gives null and a null string throws. Each pair of characters becomes one
        // byte, so an odd trailing character is dropped and a non-hex character throws
        // NumberFormatException. Example: "0aff" gives 0*16+10 = 10 and 15*16+15 = 255, which the
        // cast stores as -1.
        if (hexStr.length() < 1) {
            return null;
        }
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    /**
     * java标准库的aes cbc加密和openssl的默认实现并不兼容
     * 用Bouncy Castle作为provider支持和openssl使用同样的算法
     */
    public static String decryptByAesCbcGDPR(final String value, final String aesKey) {

        if (StringUtil.isBlank(value)) {
            logger.info("the value is null,will return null");
            return null;
        }

        if (StringUtil.isBlank(aesKey)) {
            logger.info("the aesKey is null,will return null");
            return null;
        }

        try {

            // The key string's UTF-8 bytes are the raw AES key, so they must number 16, 24 or 32;
            // any other length fails in cipher.init and ends in the null return.
            byte[] raw = aesKey.getBytes(StandardCharsets.UTF_8);
            // Registered before Cipher.getInstance, which is where the transformation is looked
            // up; adding a provider already installed under the same name leaves the list
            // unchanged.
            Security.addProvider(new BouncyCastleProvider());
            SecretKeySpec skeySpec = new SecretKeySpec(raw, EncryptTypeEnum.AES.getName());

            Cipher cipher = Cipher.getInstance(EncryptTypeEnum.AES_CBC_PKCS7.getName());

            // 增加GDPR CBC模式向量初始化取值策略
            final IvParameterSpec iv = new IvParameterSpec(AES_CBC_IV("publicXL").getBytes(StandardCharsets.UTF_8));

            // The IV is the UTF-8 bytes of the publicXL property and must be 16 bytes for CBC; a
            // missing property makes AES_CBC_IV return null, which throws on getBytes and also
            // ends in null.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] encrypted = parseHexStr2Byte(value);
            // A wrong key, IV, hex text or padding throws and is logged, so callers only ever see
            // null, never an exception.
            byte[] originalPassByte = cipher.doFinal(encrypted);
            return new String(originalPassByte, StandardCharsets.UTF_8);
        } catch (final Exception e) {
            logger.error("decrypt GDPR value error by AES-CBC", e);
        }
        return null;

    }

    /**
     * 兼容xl旧密码
     */
    @Deprecated
    public static String decryptByAesCbcGDPR(String value) {
        // Tries each key with the originalXL IV and keeps the first non-empty plaintext; with no
        // keys, or if every key fails, the result is null.
        String decryptText = null;
        try {
            List<String> aesKeys = getAesKeyList();
            for (String aesKey : aesKeys) {
                decryptText = decryptByAesCbcGDPR(value, aesKey, AES_CBC_IV("originalXL"));
                if (StringUtils.isNotEmpty(decryptText)) {
                    break;
                }
            }
        } catch (Exception e) {
            logger.error(e);
        }
        return decryptText;
    }

    /**
     * java标准库的aes cbc加密和openssl的默认实现并不兼容 用Bouncy Castle作为provider支持和openssl使用同样的算法 兼容xl密码传入iv
     */
    @Deprecated
    public static String decryptByAesCbcGDPR(String value, String aesKey, String AES_CBC_IV) {
        if (StringUtil.isBlank(value)) {
            logger.info("the value is null,will return null");
            return null;
        }
        if (StringUtil.isBlank(aesKey)) {
            logger.info("the aesKey is null,will return null");
            return null;
        }
        try {

            byte[] raw = aesKey.getBytes(StandardCharsets.UTF_8);
            Security.addProvider(new BouncyCastleProvider());
            SecretKeySpec skeySpec = new SecretKeySpec(raw, EncryptTypeEnum.AES.getName());

            Cipher cipher = Cipher.getInstance(EncryptTypeEnum.AES_CBC_PKCS7.getName());

            // 增加GDPR CBC模式向量初始化取值策略
            final IvParameterSpec iv = new IvParameterSpec(AES_CBC_IV.getBytes(StandardCharsets.UTF_8));
            // Same steps as the two-argument overload, but the IV text comes from the caller; a
            // null IV throws inside the try and gives null.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] encrypted = parseHexStr2Byte(value);
            byte[] originalPassByte = cipher.doFinal(encrypted);
            return new String(originalPassByte, StandardCharsets.UTF_8);
        } catch (final Exception e) {
            logger.error("decrypt GDPR value error by AES-CBC", e);
        }
        return null;
    }

    public static String buildSecurityAesKeyGDPR(final String plaintext)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // Hashes the UTF-8 bytes and writes each of the 16 digest bytes as two hex digits, giving
        // 32 characters.
        MessageDigest messageDigest = MessageDigest.getInstance(EncryptTypeEnum.MD5.getName());
        messageDigest.update(plaintext.getBytes(StandardCharsets.UTF_8));

        byte[] md5Bytes = messageDigest.digest();
        StringBuilder sb = new StringBuilder();
        int i;
        for (int offset = 0; offset < md5Bytes.length; offset++) {
            i = md5Bytes[offset];
            // Bytes are signed, so -1 is lifted to 255 and prints as "ff".
            if (i < 0) {
                i += 256;
            }
            // Pads values below 16 so each byte takes two digits, as 5 becomes "05".
            if (i < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(i));
        }

        // 返回MD5大写
        return sb.toString().toUpperCase();
    }

    public static String AES_CBC_IV(String ivType) {
        // A missing file gives null. A load error is logged and the lookup runs on whatever was
        // loaded, which gives null if the property never arrived.
        Properties properties = new Properties();
        FileInputStream fis = null;
        try {
            File file = new File(Constants.AES_GDPR_CONFIG_PATH);
            if (!file.exists()) {
                logger.error(String.format("file not exists. filePath:[%s]", Constants.AES_GDPR_CONFIG_PATH));
                return null;
            }
            logger.info(String.format("filePath:[%s]", Constants.AES_GDPR_CONFIG_PATH));
            fis = new FileInputStream(file);
            properties.load(fis);
        } catch (Exception e) {
            logger.error(e);
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (Exception e) {
                    logger.error(e);
                }
            }
        }
        return properties.getProperty(ivType);
    }

    public static List<String> getAesKeyList() {
        // Holds at most one key and is empty when the derivation gives null or blank output.
        List<String> aesKeys = new ArrayList<>();
        String key = getAesKeyByDoubleFactor();
        if (!StringUtil.isBlank(key)) {
            aesKeys.add(key);
        }
        return aesKeys;
    }

    public static String getAesKeyByDoubleFactor() {
        // A property missing from the file reaches the command as the text null.
        return getAesKeyByDoubleFactor(configProperties.getProperty(MAIN_YZ),
                configProperties.getProperty(INDUSTRY_YZ));
    }

    public static String getAesKeyByDoubleFactor(String mainYZ, String industryYZ) {
        String aesKey = null;

        try {
            // Builds a single command line from the interpreter, the script, mainYZ, PREFIX plus
            // industryYZ, and the iteration count, joined by spaces with the factors unquoted. The
            // script's output, its lines joined without separators, becomes the key; a failed
            // launch or read gives null.
            String commands = String.format("%s %s %s %s %s", PYTHON_HOME, KDF_PYTHON_FILE, mainYZ,
                    (PREFIX + industryYZ), KDF_ENCRYPT_NUM);
            aesKey = FireWallRuleUtil.syncExecuteFireWallCmd(commands);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return aesKey;
    }

    @Deprecated
    public static String getMysqlGDPRAesKeyLinux() {

        // Returns null on Windows and runs on every other OS; the key stays "" when the script
        // prints nothing or any step throws.
        if (OSCategory.WINDOWS == OSCategory.currentOS()) {
            return null;
        }

        String aesKey = "";
        try {
            String mac = RuntimeUtils.syncexecReturnInputStream("/opt/tomcat/scripts/mysql_get_mac_job.sh").trim();
            if (StringUtils.isNotBlank(mac)) {
                // Strips ':' and '-' and lowercases before prefixing, so "AA:BB-01" becomes PREFIX
                // + "aabb01", which is then MD5-hashed into the key.
                mac = PREFIX + mac.replace(":", "").replace("-", "").toLowerCase();
                aesKey = buildSecurityAesKeyGDPR(mac);
            }
        } catch (Exception e) {
            logger.error("geMysqlGDPRAesKeyLinux failed.", e);
        }
        return aesKey;
    }
}
