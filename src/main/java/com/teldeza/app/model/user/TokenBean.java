/*
 * Holds one issued token set as plain fields: the access and refresh token strings, the token
 * type, the issue time and the lifetime. Values are written through the setters and read back
 * through the getters, with no checks or conversions in between. It implements Serializable, and
 * every field is a String or a long, so default Java serialization can write it out.
 */
package com.teldeza.app.model.user;

import java.io.Serializable;

public class TokenBean implements Serializable {

    private String access_Token;
    /**
     * Both long fields default to 0 until set, so an unset bean reports an issue time of 0 and a
     * lifetime of 0.
     */
    private long expires_In;
    private long issue_Time;
    private String refresh_Token;
    private String token_Type;

    public String getAccess_Token() {
        return access_Token;
    }

    public long getExpires_In() {
        return expires_In;
    }

    public long getIssue_Time() {
        return issue_Time;
    }

    public String getRefresh_Token() {
        return refresh_Token;
    }

    public String getToken_Type() {
        return token_Type;
    }

    public void setAccess_Token(String accessToken) {
        this.access_Token = accessToken;
    }

    public void setExpires_In(long expiresIn) {
        this.expires_In = expiresIn;
    }

    public void setIssue_Time(long issueTime) {
        this.issue_Time = issueTime;
    }

    public void setRefresh_Token(String refreshToken) {
        this.refresh_Token = refreshToken;
    }

    public void setToken_Type(String tokenType) {
        this.token_Type = tokenType;
    }

    @Override
    public String toString() {
        return "TokenBean{" + "access_Token='" + access_Token + '\''
                + ", token_Type='" + token_Type + '\'' + ", issue_Time='"
                + issue_Time + '\'' + ", expires_In='" + expires_In + '\''
                + ", refresh_Token='" + refresh_Token + '\'' + '}';
    }
}
