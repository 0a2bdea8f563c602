/*
 * Shows a list of apps in one of two row layouts and turns a row tap into a launch. isSidebar is
 * fixed at construction and picks the layout. Each bind attaches an ItemClickListener that calls
 * back into openGame with the row's position. openGame asks the package manager whether the app's
 * package is installed and posts a GAME_CLICKED analytics event. It then starts GameActivity for
 * an installed game, or a VIEW intent on the app's link otherwise.
 */
package app.adapters;

import kotlin.text.StringsKt;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppItemBindingBase;
import app.binding.AppRowBindingBase;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.selvavo.gamingcenter.activities.GameActivity;
import com.selvavo.gamingcenter.models.network.GameCenterDataResponse;
import com.selvavo.gamingcenter.utils.network.AnalyticsHelper;


import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, read by position in every bind and in openGame. It is public and starts empty,
     * and nothing here adds to it, so getItemCount is zero until it is filled.
     */
    public ArrayList<GameCenterDataResponse.App> apps;
    /**
     * Read in onCreateViewHolder instead of viewType, so every holder made by one adapter uses the
     * same layout.
     */
    public boolean isSidebar;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.isSidebar) {
            AppRowBindingBase binding1 = AppRowBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return (RecyclerView.ViewHolder) (new AppListAdapter.SidebarAppViewHolder(binding1));
        } else {
            AppItemBindingBase binding = AppItemBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return (RecyclerView.ViewHolder) (new AppListAdapter.MainAppViewHolder(binding));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder's class, not isSidebar, picks the branch. Both branches attach a listener
            // carrying the bind-time position, which ItemClickListener later passes to openGame.
            if (holder instanceof MainAppViewHolder) {
                final AppListAdapter.MainAppViewHolder viewHolder = (AppListAdapter.MainAppViewHolder) holder;
                viewHolder.binding.setApp((GameCenterDataResponse.App) apps.get(position));

                // Load the local drawable only when no icon URL is available
                if (((GameCenterDataResponse.App) apps.get(position)).getDrawable() != null
                        && !(((GameCenterDataResponse.App) apps.get(position)).getIconUrl() != null &&
                        !StringsKt.isBlank(((GameCenterDataResponse.App) apps.get(position)).getIconUrl()))) {

                    Glide.with(viewHolder.binding.getRoot().getContext())
                            .load(((GameCenterDataResponse.App) apps.get(position)).getDrawable())
                            .apply(RequestOptions.centerCropTransform())
                            .into(viewHolder.binding.imageView);
                }

                viewHolder.binding.getRoot().setOnClickListener((View.OnClickListener) (new ItemClickListener(this, viewHolder, position)));
            } else {
                final AppListAdapter.SidebarAppViewHolder viewHolder = (AppListAdapter.SidebarAppViewHolder) holder;
                viewHolder.binding.setApp((GameCenterDataResponse.App) apps.get(position));

                viewHolder.binding.getRoot().setOnClickListener((View.OnClickListener) (new ItemClickListener(this, viewHolder, position)));
            }
    }

    @SuppressLint({"WrongConstant"})
    public final void openGame(Context mContext, int position) {
        String pkg = apps.get(position).getPackageName();
        // Null becomes an empty string so the package-manager lookup and the analytics value both
        // get a non-null string.
        pkg = (pkg==null) ? "" : pkg;
        boolean isInstalled;

        try {
            // Only success or NameNotFoundException matters: a return marks the game installed,
            // and the exception marks it not installed. The returned info is discarded.
            mContext.getPackageManager().getPackageInfo(pkg, 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        AnalyticsHelper analytics = AnalyticsHelper.INSTANCE;
        AnalyticsHelper.EventType eventType = AnalyticsHelper.EventType.GAME_CLICKED;

        JSONObject args = new JSONObject();

        String gamePkg = apps.get(position).getPackageName();
        try {
            args.put("GAME_PACKAGE", (gamePkg==null) ? "" : gamePkg);
            // The event carries both the package and the install flag, so a tap is reported the
            // same way whether it opens the game or the link.
            args.put("GAME_IS_INSTALLED", isInstalled);
        } catch (JSONException e) {
            // JSONObject.put declares JSONException. sneakyThrow rethrows it unchecked, so
            // openGame needs no throws clause, and the leading throw only tells the compiler that
            // this path ends.
            throw sneakyThrow(e);
        }
        analytics.postEvent(eventType, args);

        Intent intent;
        if (isInstalled) {
            intent = new Intent(mContext, GameActivity.class);
            intent.putExtra("game_pkg", apps.get(position).getPackageName());
            intent.putExtra("from_game_center", true);
        } else {
            intent = new Intent("android.intent.action.VIEW");
            // With this flag, startActivity resolves the link only to a non-browser app that
            // handles it.
            intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
            intent.setData(Uri.parse(apps.get(position).getLinkToOpen()));
        }

        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    public AppListAdapter(boolean isSidebar) {
        super();
        this.isSidebar = isSidebar;
        this.apps = new ArrayList<>();
    }

    // Default-argument constructor: bit 0 of the mask means isSidebar was omitted and defaults to false
    public AppListAdapter(boolean isSidebar, int defaultsMask) {
        // For example, (true, 1) gives an adapter with isSidebar false, while (true, 0) keeps
        // true.
        this((defaultsMask & 1) != 0 ? false : isSidebar);
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so the cast compiles without a
        // throws declaration and the original exception object propagates.
        throw (T) thrown;
    }

    public final class SidebarAppViewHolder extends RecyclerView.ViewHolder {
        public AppRowBindingBase binding;

        public SidebarAppViewHolder(AppRowBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final class MainAppViewHolder extends RecyclerView.ViewHolder {
        public AppItemBindingBase binding;

        public MainAppViewHolder(AppItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
