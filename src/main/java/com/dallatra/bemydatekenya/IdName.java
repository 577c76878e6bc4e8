/*
 * Holds an id and a display name. Two instances are equal when both names and ids match, and the
 * id comparison also accepts null on both sides. toString gives only the name.
 */
package com.dallatra.bemydatekenya;

import java.util.Objects;

public class IdName {
    private String id;
    private String name;

    public IdName(String id, String name){
        this.id = id;
        this.name = name;
    }

    public String getId(){return id;}
    public String getName(){
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IdName) {
            IdName objectCast = (IdName) obj;
            if ((objectCast.getName().equals(this.name)) && Objects.equals(objectCast.getId(), this.id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
