/*
 * One category type, with a string id and a display name.
 */
package com.example.vanchun.vanchundealder.ConEvent;

public class TypeItemEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
