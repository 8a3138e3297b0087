package com.teldeza.app.state;

public class NamedCode {
    private String label;
    private int code;
    
    public String getLabel() {
        return label;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public int getCode() {
        return code;
    }
}
