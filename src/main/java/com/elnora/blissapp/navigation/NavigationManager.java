package com.elnora.blissapp.navigation;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Implementations show a fragment chosen by title or index, and use the title string as its tag.
 */
public interface NavigationManager {
   void showFragmentAction(DrawerLayout drawerLayout, String str, int i);
    void showFragmentQuickTaskAction(DrawerLayout drawerLayout, String str, int i, String str2, String str3);
    void showFragmentLHRTabAction(String str, int i, String str2, String str3, String str4);
}
