/*
 * Maps Android layout resource ids to this module's data-binding classes. A static table gives
 * each of the 13 layouts a local index from 1 to 13. getDataBinder looks up that index and checks
 * the root view's tag against the expected "layout/<name>_0" string, then builds the matching
 * binding class. Layouts missing from the table give null. collectDependencies contributes the
 * base adapters mapper as the single extra mapper.
 */
package com.selvavo.gamingcenter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.AppItemBinding;
import app.binding.AppRowBinding;
import app.binding.AppTileBinding;
import app.binding.AppsFragmentBindingImpl;
import app.binding.ChatFragmentBinding;
import app.binding.ChatMessageBinding;
import app.binding.ChatMessageBinding2;
import app.binding.DialogListBinding;
import app.binding.GameFragmentBindingImpl;
import app.binding.HomeBinding;
import app.binding.ImageCardBinding;
import app.binding.ProfileBinding;
import app.binding.ProfileEditBinding2;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key, so 0 means "not one of this module's
     * layouts". That is why the local indices start at 1. The capacity of 13 matches the number of
     * entries put below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(13);

    static {
        // Each index here must match its case in getDataBinder's switch, where the layout's tag is
        // checked and its binding class is chosen. Renumbering one side without the other would
        // pair a layout with the wrong binding or make it unreachable.
        layoutIds.put(R.layout.activity_game, 1);
        layoutIds.put(R.layout.activity_main, 2);
        layoutIds.put(R.layout.dialog_edit_profile, 3);
        layoutIds.put(R.layout.dialog_select_games, 4);
        layoutIds.put(R.layout.installed_apps_list_items, 5);
        layoutIds.put(R.layout.main_apps_list_items, 6);
        layoutIds.put(R.layout.my_chat_msg_item, 7);
        layoutIds.put(R.layout.sel_apps_items_list, 8);
        layoutIds.put(R.layout.sidebar_apps_list_items, 9);
        layoutIds.put(R.layout.widget_chat, 10);
        layoutIds.put(R.layout.widget_sidebar, 11);
        layoutIds.put(R.layout.widget_toolbar, 12);
        layoutIds.put(R.layout.your_chat_msg_item, 13);
    }

    @Override
    public int getLayoutId(String tag) {
        // Bindings are always created with their layout id, never looked up by tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The bindings use no generated BR names.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list is sized for its single entry, the mapper from the base adapters library.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // Example: R.layout.widget_chat maps to 10. Case 10 accepts only the tag
        // "layout/widget_chat_0" and returns a ChatFragmentBinding. An id not in the table maps to
        // 0, skips the block and ends at the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag identifies which layout variant the view was inflated from. A tagless root
            // fails here, before any case runs.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Only the "_0" variant of each layout is accepted. Any other tag throws an
                    // IllegalArgumentException naming the layout and the tag received, instead of
                    // building a binding over the wrong view tree. Every case below follows the
                    // same pattern.
                    if ("layout/activity_game_0".equals(tag)) {
                        return new GameFragmentBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new AppsFragmentBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/dialog_edit_profile_0".equals(tag)) {
                        return new ProfileEditBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_edit_profile is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/dialog_select_games_0".equals(tag)) {
                        return new DialogListBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_games is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/installed_apps_list_items_0".equals(tag)) {
                        return new ImageCardBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for installed_apps_list_items is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/main_apps_list_items_0".equals(tag)) {
                        return new AppItemBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for main_apps_list_items is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/my_chat_msg_item_0".equals(tag)) {
                        return new ChatMessageBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for my_chat_msg_item is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/sel_apps_items_list_0".equals(tag)) {
                        return new AppTileBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for sel_apps_items_list is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/sidebar_apps_list_items_0".equals(tag)) {
                        return new AppRowBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for sidebar_apps_list_items is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/widget_chat_0".equals(tag)) {
                        return new ChatFragmentBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for widget_chat is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/widget_sidebar_0".equals(tag)) {
                        return new ProfileBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for widget_sidebar is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/widget_toolbar_0".equals(tag)) {
                        return new HomeBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for widget_toolbar is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/your_chat_msg_item_0".equals(tag)) {
                        return new ChatMessageBinding2(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for your_chat_msg_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the id is not in the table, because every index from 1 to 13 has a
        // case that either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // A null or empty array gives null without consulting the table.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // For a known layout only the first view's tag is checked, and a null tag throws. No
        // binding is built from a view array, so the method returns null whether or not the layout
        // is known.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
