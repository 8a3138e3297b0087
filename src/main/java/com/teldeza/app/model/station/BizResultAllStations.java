/*
 * Carries the full list of SubwayLine objects as a BizResults payload, each line holding its own
 * stations; toString prints the list followed by the inherited code and message.
 */
package com.teldeza.app.model.station;

import com.teldeza.app.model.BizResults;

import java.util.List;

public class BizResultAllStations extends BizResults {

    private List<SubwayLine> returnObject;

    public List<SubwayLine> getReturnObject() {
        return returnObject;
    }

    public void setReturnObject(List<SubwayLine> returnObject) {
        this.returnObject = returnObject;
    }

    @Override
    public String toString() {
        return "BizResultAllStations [returnObject=" + returnObject + ", code=" + code + ", message=" + message + "]";
    }

}
