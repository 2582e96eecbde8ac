/*
 * Names encryption and hashing schemes, each with an int code, the same code as a string, and an
 * algorithm name string.
 */
package com.velvara.upgrade.enums;

public enum EncryptTypeEnum {

    AES(0,"0","AES"),
    GDPR(1,"1","GDPR"),
    NON(2,"2","NON"),
    /**
     * This constant and every one below it use -1 for both codes, so a lookup by intCode or
     * strCode cannot tell them apart; only AES, GDPR and NON have distinct codes 0, 1 and 2.
     */
    MD5(-1,"-1","MD5"),
    SSL(-1,"-1","SSL"),
    TLS(-1,"-1","TLS"),
    SHA512(-1,"-1","SHA-512"),
    SHA256(-1,"-1","SHA-256"),
    HMACSHA256(-1,"-1","HmacSHA256"),
    AES_CBC_PKCS7(-1,"-1","AES/CBC/PKCS7Padding");

    private int intCode;
    private String strCode;
    private String name;


    EncryptTypeEnum(int intCode, String strCode, String name) {
        this.intCode = intCode;
        this.strCode = strCode;
        this.name = name;
    }

    public int getIntCode() {
        return intCode;
    }

    /**
     * The setters change the single shared constant, so a call affects every user of that constant
     * in the JVM.
     */
    public void setIntCode(int intCode) {
        this.intCode = intCode;
    }

    public String getStrCode() {
        return strCode;
    }

    public void setStrCode(String strCode) {
        this.strCode = strCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
