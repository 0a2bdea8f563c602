/*
 * Serves as one click handler for both app adapters, tagged by the constructor that built it: 0
 * for a SelectAppsAdapter tile, 1 for an AppListAdapter main row, 2 for a sidebar row. onClick
 * casts parent and viewHolder back according to that tag. Types 1 and 2 take the context from the
 * holder's root view and call openGame with the stored index. Type 0 records the tapped package
 * and then signals the select adapter's resultLiveData.
 */
package app.adapters;

import kotlin.text.StringsKt;
import android.content.Context;
import android.provider.Settings;
import android.view.View;

import app.prefs.GameListPrefs;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors and used by onClick to choose its casts, so parent, viewHolder
     * and tag always come from the same constructor.
     */
    public final int type;
    public final Object parent;
    public final Object viewHolder;
    /**
     * Adapter position captured when the row was bound; onClick uses it to index the adapter's
     * apps list.
     */
    public final int index;

    public ItemClickListener(
            SelectAppsAdapter parent,
            SelectAppsAdapter.SelectAppViewHolder viewHolder,
            int index
    ) {
        this.type = 0;
        this.parent = parent;
        this.viewHolder = viewHolder;
        this.index = index;
    }

    public ItemClickListener(
            AppListAdapter parent,
            AppListAdapter.MainAppViewHolder viewHolder,
            int index
    ) {
        this.type = 1;
        this.parent = parent;
        this.viewHolder = viewHolder;
        this.index = index;
    }

    public ItemClickListener(
            AppListAdapter parent,
            AppListAdapter.SidebarAppViewHolder viewHolder,
            int index
    ) {
        this.type = 2;
        this.parent = parent;
        this.viewHolder = viewHolder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                SelectAppsAdapter adapter0 = (SelectAppsAdapter) parent;
                SelectAppsAdapter.SelectAppViewHolder viewHolder0 = (SelectAppsAdapter.SelectAppViewHolder) viewHolder;
                int index0 = index;

                Context mContext = viewHolder0.binding.getRoot().getContext();

                String pkg = adapter0.apps.get(index0).getPackageName();
                pkg = (pkg==null) ? "" : pkg;

                // A null or blank package skips the setting and the list update, but
                // resultLiveData is still set to true below.
                if (!StringsKt.isBlank(pkg)) {
                    // Writes a secure-settings integer named after the package plus "_game", e.g.
                    // a.b becomes a.b_game with value 1.
                    Settings.Secure.putInt(mContext.getContentResolver(), pkg+"_game", 1);

                    GameListPrefs gameListPrefs = GameListPrefs.INSTANCE;
                    ArrayList<String> gamesList = gameListPrefs.getList(
                            mContext,
                            GameListPrefs.GameListKey.INSTALLED_GAME_LIST
                    );

                    // Adds the package only once, so tapping the same app again leaves the stored
                    // list unchanged and skips the save.
                    if(!gamesList.contains(pkg)) {
                        gamesList.add(pkg);
                        gameListPrefs.saveList(
                                mContext,
                                GameListPrefs.GameListKey.INSTALLED_GAME_LIST,
                                gamesList
                        );
                    }
                }

                adapter0.resultLiveData.setValue(true);
                break;

            case 1:
                AppListAdapter adapter1 = (AppListAdapter) parent;
                AppListAdapter.MainAppViewHolder viewHolder1 = (AppListAdapter.MainAppViewHolder) viewHolder;
                int index1 = index;

                mContext = viewHolder1.binding.getRoot().getContext();
                adapter1.openGame(mContext, index1);
                break;

            // Type 2 lands here, as would any tag other than 0 or 1, which is handled as a sidebar
            // row.
            default:
                AppListAdapter adapter2 = (AppListAdapter) parent;
                AppListAdapter.SidebarAppViewHolder viewHolder2 = (AppListAdapter.SidebarAppViewHolder) viewHolder;
                int index2 = index;

                mContext = viewHolder2.binding.getRoot().getContext();
                adapter2.openGame(mContext, index2);
                break;
        }
    }
}
