/*
 * Maps this module's six layout resource ids to their binding classes. A static table turns each
 * R.layout id into a small local constant. getDataBinder switches on that constant, checks the
 * root view's tag against the expected "layout/<name>_0" string, and constructs the matching
 * binding on that view. Layouts that are not in the table yield null. collectDependencies returns
 * two further mappers, the library base adapters and app.lobby.AppDataBinderMapper, as
 * dependencies of this one.
 */
package com.g.project.egyszamjatek;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.g.project.egyszamjatek.databinding.ActivityMainBinding;
import com.g.project.egyszamjatek.databinding.FragmentGameBindingImpl;
import com.g.project.egyszamjatek.databinding.FragmentMainBindingImpl;
import com.g.project.egyszamjatek.databinding.FragmentRankingBindingImpl;
import com.g.project.egyszamjatek.databinding.FragmentResultBindingImpl;
import com.g.project.egyszamjatek.databinding.ListResultBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class GameDataBinderMapper extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats 0 as a layout it does not handle.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;

    private static final int LAYOUT_FRAGMENTGAME = 2;

    private static final int LAYOUT_FRAGMENTMAIN = 3;

    private static final int LAYOUT_FRAGMENTRANKING = 4;

    private static final int LAYOUT_FRAGMENTRESULT = 5;

    private static final int LAYOUT_LISTRESULT = 6;

    /**
     * A capacity of 6 matches the six entries put in the static block. Keys are resource ids and
     * values are the LAYOUT_ constants.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.g.project.egyszamjatek.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.g.project.egyszamjatek.R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.g.project.egyszamjatek.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.g.project.egyszamjatek.R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.g.project.egyszamjatek.R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.g.project.egyszamjatek.R.layout.list_result, LAYOUT_LISTRESULT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call, sized for the two mappers it holds.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.lobby.AppDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.fragment_game gives 2, while any id outside the table gives 0 and
        // falls through to the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is the only check that the view came from the expected layout; a missing tag
            // throws before the switch.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    // Each case accepts only the _0 tag of its own layout. Any other tag, such as
                    // one from a different layout, throws IllegalArgumentException naming the
                    // layout and the tag received.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGAME: {
                    if ("layout/fragment_game_0".equals(tag)) {
                        return new FragmentGameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAIN: {
                    if ("layout/fragment_main_0".equals(tag)) {
                        return new FragmentMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRANKING: {
                    if ("layout/fragment_ranking_0".equals(tag)) {
                        return new FragmentRankingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRESULT: {
                    if ("layout/fragment_result_0".equals(tag)) {
                        return new FragmentResultBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTRESULT: {
                    if ("layout/list_result_0".equals(tag)) {
                        return new ListResultBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_result is invalid. Received: " + tag);
                }
            }
        }
        // This is reached only for layout ids that are not in the table.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // Null or empty arrays return null before the lookup, so view[0] below is always present.
        if (view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked, and only for layouts that are in the table.
            final Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
