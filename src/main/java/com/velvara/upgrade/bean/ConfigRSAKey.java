/*
 * Carries a key pair row as two Strings through plain accessors; nothing here decodes, checks or
 * pairs the keys.
 */
package com.velvara.upgrade.bean;

/**
 * An RSA key pair of the platform, Base64 text (the private key PKCS#8); TYPE says what it is for.
 */
public class ConfigRSAKey {
    private Long id;
    /**
     * type is an Integer code this class neither lists nor validates; null when unset.
     */
    private Integer type;
    private String publicKey;
    private String privateKey;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }
}
