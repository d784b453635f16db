/*
 * Shows launcher apps in two sections, each under its own header row, with a switch on every app
 * row. The adapter works on the two lists it was given, chosen first and others second. It moves
 * apps between them in place, so the caller's Pair sees every move. Each move is also saved
 * through NotificationUtil.setChosen, and the whole list is then redrawn.
 */
package com.dravibex.doublekill.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.doublekill.R;
import com.dravibex.doublekill.model.AppFileModel;
import com.dravibex.doublekill.utils.NotificationUtil;

import java.util.List;

/**
 * A header row, the chosen apps, a second header row, then the other apps. A row's switch moves
 * its app to the other group and keeps the choice.
 */
public class NotificationSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_APP = 1;
    private final Context context;
    private final List<AppFileModel> chosen;
    private final List<AppFileModel> others;

    public NotificationSettingAdapter(Context context, Pair<List<AppFileModel>, List<AppFileModel>> apps) {
        this.context = context;
        this.chosen = apps.first;
        this.others = apps.second;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the headers, so with no apps at all both headers still show.
        return chosen.size() + others.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers sit at 0 and right after the last chosen app: with 3 chosen apps, rows 1 to 3
        // are chosen, row 4 is the second header and the other apps start at row 5.
        return position == 0 || position == chosen.size() + 1 ? TYPE_HEADER : TYPE_APP;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_notification_header : R.layout.item_notification_app;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_HEADER) {
            ((TextView) view).setText(position == 0 ? R.string.notification_group_chosen : R.string.notification_group_others);
            return;
        }
        // Chosen rows run from 1 to chosen.size(). An others row at position p maps to index p -
        // chosen.size() - 2, so with 3 chosen apps, position 5 is others.get(0).
        boolean isChosen = position <= chosen.size();
        AppFileModel app = isChosen ? chosen.get(position - 1) : others.get(position - chosen.size() - 2);
        ((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(app.icon);
        ((TextView) view.findViewById(R.id.app_name)).setText(app.label);
        SwitchCompat appSwitch = view.findViewById(R.id.app_switch);
        // Cleared before setChecked, so that a recycled row's earlier listener does not fire and
        // move the wrong app.
        appSwitch.setOnCheckedChangeListener(null);
        appSwitch.setChecked(isChosen);
        // Turning a switch on removes the app from others and appends it to chosen, and off does
        // the reverse, so a moved app lands at the end of its new group. The choice is saved
        // before the rebind.
        appSwitch.setOnCheckedChangeListener((button, on) -> {
            (on ? others : chosen).remove(app);
            (on ? chosen : others).add(app);
            NotificationUtil.setChosen(context, app.packageName, on);
            // A full refresh is needed because the second header and every row after the moved app
            // change position.
            notifyDataSetChanged();
        });
    }
}
