package com.elnora.blissapp.modules.dashboard.models;

/**
 * A child row of a drawer entry: label and icon.
 */
public class HamburgerMenuChild {

    private String name = "";
    private int image = 0;

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
