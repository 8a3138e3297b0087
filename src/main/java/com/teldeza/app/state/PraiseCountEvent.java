/*
 * Event that carries a charity id and its praise count, filled in through the setters before it is
 * posted. Until they are set, the id is null and the count is 0.
 */
package com.teldeza.app.state;

public class PraiseCountEvent {
    private String charityId;
    private int praiseCount;
    
    public String getCharityId() {
        return charityId;
    }
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }
    public void setCharityId(String charityId) {
        this.charityId = charityId;
    }
    public int getPraiseCount() {
        return praiseCount;
    }
}
