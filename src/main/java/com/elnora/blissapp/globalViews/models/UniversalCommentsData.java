/*
 * Serializable holder for a list of UniversalComment entries, kept in a field named response that
 * starts as an empty list.
 */
package com.elnora.blissapp.globalViews.models;

import java.io.Serializable;
import java.util.ArrayList;

public class UniversalCommentsData implements Serializable {

    private ArrayList<UniversalComment> response;

    public UniversalCommentsData(){
        response = new ArrayList<>();

    }

    public ArrayList<UniversalComment> getResult() {
        return response;
    }

    public void setResult(ArrayList<UniversalComment> response) {
        this.response = response;
    }
}
