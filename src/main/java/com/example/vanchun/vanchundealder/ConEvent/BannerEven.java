/*
 * Reply envelope pairing a string code with the home payload under data.
 */
package com.example.vanchun.vanchundealder.ConEvent;

public class BannerEven {

    private String code;
    private BannerEntity data;

    public String getCode() {
        return code;
    }

    public BannerEntity getData() {
        return data;
    }
}
