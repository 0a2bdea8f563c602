/*
 * Shows selectable app tiles in a single layout, binding each app from the public apps list, which
 * starts empty. Each bind attaches an ItemClickListener carrying the row's position and loads a
 * local icon with Glide when needed. The LiveData given to the constructor is how a tap reports
 * back.
 */
package app.adapters;

import kotlin.text.StringsKt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppTileBindingBase;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.selvavo.gamingcenter.models.network.GameCenterDataResponse;


import java.util.ArrayList;

/**
 * Lists apps to pick from. A row click goes to ItemClickListener type 0, which stores the app's
 * package and then passes true to resultLiveData.
 */
public final class SelectAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplied by the constructor and set to true by ItemClickListener on every tap, including
     * taps on apps whose package is blank.
     */
    public MutableLiveData<Boolean> resultLiveData;

    public ArrayList<GameCenterDataResponse.App> apps;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same tile binding.
        AppTileBindingBase binding = AppTileBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return (RecyclerView.ViewHolder) (new SelectAppsAdapter.SelectAppViewHolder(binding));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SelectAppsAdapter.SelectAppViewHolder viewHolder = (SelectAppsAdapter.SelectAppViewHolder)holder;
        viewHolder.binding.setApp((GameCenterDataResponse.App)this.apps.get(position));

        // The listener keeps this bind's position, which ItemClickListener uses to read the tapped
        // app from apps.
        viewHolder.binding.getRoot().setOnClickListener((View.OnClickListener)(new ItemClickListener(this, viewHolder, position)));

        // Load the local drawable only when no icon URL is available
        if (((GameCenterDataResponse.App)this.apps.get(position)).getDrawable()!=null
                && !(((GameCenterDataResponse.App) this.apps.get(position)).getIconUrl()!=null &&
                !StringsKt.isBlank(((GameCenterDataResponse.App) this.apps.get(position)).getIconUrl()))) {

            Glide.with(viewHolder.binding.getRoot().getContext())
                    .load(((GameCenterDataResponse.App) this.apps.get(position)).getDrawable())
                    .apply(RequestOptions.centerCropTransform())
                    .into(viewHolder.binding.iconView);
        }
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    public SelectAppsAdapter(MutableLiveData<Boolean> resultLiveData) {
        super();
        this.resultLiveData = resultLiveData;
        this.apps = new ArrayList<>();
    }

    public final class SelectAppViewHolder extends RecyclerView.ViewHolder {
        public AppTileBindingBase binding;

        public SelectAppViewHolder(AppTileBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
