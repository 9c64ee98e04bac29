/*
 * Handles the main screen's choices: picking a mode stores the type on the shared game before
 * navigating, so the following screen finds it set, while opening the rules or settings only
 * navigates.
 */
package com.g.project.egyszamjatek.fragments.main;

import app.navigation.PositionItem;
import com.g.project.core.viewmodel.BaseViewModel;

import com.g.project.egyszamjatek.MyApp;
import com.g.project.egyszamjatek.R;

/** Logic only. */
public final class MainViewModel extends BaseViewModel {
    public final void setMode(String type) {
        MyApp.Companion.getMyGame().setType(type);
        getNavigation().navigate(new PositionItem(R.id.action_setMode));
    }

    public final void openRules() {
        getNavigation().navigate(new PositionItem(R.id.action_openRules));
    }

    public final void openSettings() {
        getNavigation().navigate(new PositionItem(R.id.action_openSettings));
    }
}
