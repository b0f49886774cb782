/*
 * Contract for showing a fragment chosen from a drawer menu index, from a quick task with a join
 * id and an action name, or from a patient LHR tab.
 */
package com.elnora.blissapp.navigation;

import androidx.drawerlayout.widget.DrawerLayout;

public interface NavigationManager {
   void showFragmentAction(DrawerLayout drawerLayout, String title, int i);
    void showFragmentQuickTaskAction(DrawerLayout drawerLayout, String title, int i, String joinNowId, String actionName);
    void showFragmentLHRTabAction(String title, int i, String patientId, String patientName, String shiftId);
}
