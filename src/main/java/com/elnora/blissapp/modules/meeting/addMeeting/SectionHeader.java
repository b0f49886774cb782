/*
 * Holds one named group of care community members for the add-meeting lists, plus two UI flags per
 * group: whether its member panel is expanded and whether the group checkbox is ticked. Both flags
 * start false. The adapters change the selection of members in place through getChildItems.
 */
package com.elnora.blissapp.modules.meeting.addMeeting;

import com.elnora.blissapp.modules.careCommunity.models.CareCommMember;
import com.intrusoft.sectionedrecyclerview.Section;

import java.util.List;

public class SectionHeader implements Section<CareCommMember> {
    String sectionText;
    private boolean detailsVisible=false;
    private boolean selected=false;
    List<CareCommMember> childList;

    /**
     * Both arguments are stored as given, without a copy or a null check.
     */
    public SectionHeader(List<CareCommMember> childList, String sectionText) {
        this.childList = childList;
        this.sectionText = sectionText;
    }

    @Override
    public List<CareCommMember> getChildItems() {
        return childList;
    }

    public String getSectionText(){
        return sectionText;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
