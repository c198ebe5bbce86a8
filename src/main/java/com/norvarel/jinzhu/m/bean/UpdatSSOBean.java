/*
 * Holds the replies of the upload steps. The credentials request returns code, host, key, policy,
 * OSSAccessKeyId, success_action_status, signature and saveToken, or code "304" with a path for a
 * file already stored. The confirm step returns the path.
 */
package com.norvarel.jinzhu.m.bean;

public class UpdatSSOBean {
    /**
     * CertificationLogic compares code with the text "304" using equals, so only that exact string
     * skips the upload.
     */
    private String code;
    private String host;
    private String key;
    private String policy;
    private String OSSAccessKeyId;
    /**
     * key, policy, OSSAccessKeyId, success_action_status and signature are posted unchanged as
     * form fields, next to the file, to host.
     */
    private String success_action_status;
    private String signature;
    /**
     * saveToken is sent back on its own to confirm the upload once the post succeeds; the reply to
     * that call fills path.
     */
    private String saveToken;
    private String id;
    private String path;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getOSSAccessKeyId() {
        return OSSAccessKeyId;
    }

    public void setOSSAccessKeyId(String OSSAccessKeyId) {
        this.OSSAccessKeyId = OSSAccessKeyId;
    }

    public String getSuccess_action_status() {
        return success_action_status;
    }

    public void setSuccess_action_status(String success_action_status) {
        this.success_action_status = success_action_status;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSaveToken() {
        return saveToken;
    }

    public void setSaveToken(String saveToken) {
        this.saveToken = saveToken;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
