/*
 * Represents one subway line as an id, a name and a List of its Station objects, all held in plain
 * fields with unchecked accessors.
 */
package com.teldeza.app.model.station;

import java.io.Serializable;
import java.util.List;

public class SubwayLine implements Serializable {

    private String id;
    private String cName;

    /**
     * The list reference is stored as passed, so any later change the caller makes to that list
     * shows through getLineStation.
     */
    private List<Station> lineStation;

    public String getId() {
        return id;
    }

    public List<Station> getLineStation() {
        return lineStation;
    }

    public String getcName() {
        return cName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLineStation(List<Station> lineStation) {
        this.lineStation = lineStation;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    @Override
    public String toString() {
        return "SubwayLine{" +
                "id='" + id + '\'' +
                ", cName='" + cName + '\'' +
                ", lineStation='" + lineStation + '\'' +
                '}';
    }
}
