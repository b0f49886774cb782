package com.elnora.blissapp.modules.dashboard.models;

import java.util.ArrayList;

/**
 * One drawer row: its label and icon. child starts empty and stays so; the drawer adapter reads its
 * size.
 */
public class HamBurgerMenu {

    private String name = "";
    private int image = 0;
    private ArrayList<HamburgerMenuChild> child = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public ArrayList<HamburgerMenuChild> getChild() {
        return child;
    }
}
