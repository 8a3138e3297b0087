/*
 * Carries a user's profile: id, name, phone number, picture URL, age, signature and a merchant
 * flag. Each field is set on its own through a setter and read back through its getter; no field
 * is required, checked or derived from another. It implements Serializable, so instances can pass
 * through default Java serialization.
 */
package com.teldeza.app.model.user;

import java.io.Serializable;

public class User implements Serializable {

    private String userId;
    
    private String userName;

    private String phoneNumber;
    
    private String headPicUrl;
    
    /**
     * Defaults to 0 when not set; no range is checked.
     */
    private int age;
    
    private String signature;
    
    /**
     * Read through isMerchant() and written through setIsMerchant.
     */
    private boolean isMerchant;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
    
    public String getPhoneNumber() {
        return phoneNumber;
    }
    
    public String getHeadPicUrl() {
        return headPicUrl;
    }
    
    public int getAge() {
        return age;
    }
    
    public String getSignature() {
        return signature;
    }
    
    public boolean isMerchant() {
        return isMerchant;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    
    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }
    
    public void setAge(int age) {
        this.age = age;
    }
    
    public void setSignature(String signature) {
        this.signature = signature;
    }
    
    public void setIsMerchant(boolean isMerchant) {
        this.isMerchant = isMerchant;
    }

    /**
     * Every value is quoted, including the int and the boolean, so an age of 30 prints as
     * age='30'.
     */
    @Override
    public String toString() {
        return "User{" + 
                 "userId='" + userId + '\'' +
                 ", userName='" + userName + '\'' +
                 ", phoneNumber='" + phoneNumber + '\'' +
                 ", headPicUrl='" + headPicUrl + '\'' +
                 ", age='" + age + '\'' + 
                 ", signature='" + signature + '\'' + 
                 ", isMerchant='" + isMerchant + '\'' + 
                 '}';
    }

}
