/*
 * Supplies the picture-clean tabs as fragments, each listing picture files from PictureManager's
 * last scan with check boxes to delete them. The page index picks which lists are shown. The type
 * string only fills the delete button's label. Each fragment works on its own copy of the lists,
 * so deleting files does not change PictureManager's lists. Deletions are announced on the default
 * EventBus as EventBusMessage objects carrying the page index.
 */
package com.dravibex.doublekill.adapter;

import android.os.Bundle;
import android.text.format.Formatter;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravibex.doublekill.R;
import com.dravibex.doublekill.manager.PictureManager;
import com.dravibex.doublekill.utils.ImHelper;
import com.dravibex.doublekill.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One page per tab of PictureCleanActivity: 0 lists the cached pictures, 1 the screenshots.
 */
public class PicturePagerAdapter extends FragmentPagerAdapter {
    private final int count;
    private final String type;

    public PicturePagerAdapter(FragmentManager fm, int count, String type) {
        // Only the visible page is resumed; pages off screen stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
        this.type = type;
    }

    @Override
    public int getCount() {
        return count;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position and type go into the arguments rather than fields, so they survive when the
        // framework recreates the fragment.
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lists a tab's files with a check box each. Delete reports the checked files' size (type
     * 4009) while they still count in the tab's total, then deletes them; an emptied page also
     * reports type 4010.
     */
    public static class PictureFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_picture, container, false);
            int position = requireArguments().getInt("position");
            PictureManager manager = PictureManager.getInstance();
            // A copy, so removing deleted files here leaves PictureManager's lists as the scan
            // left them. Page 0 takes the cached pictures, and any other page starts from the DCIM
            // screenshots.
            List<File> files = new ArrayList<>(position == 0 ? manager.getDataPics() : manager.getDcimScreens());
            if (position == 1) {
                files.addAll(manager.getPicturesScreens());
            }
            ListView list = root.findViewById(R.id.picture_list);
            ArrayAdapter<File> adapter = new ArrayAdapter<File>(inflater.getContext(),
                    android.R.layout.simple_list_item_multiple_choice, files) {
                @NonNull
                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    TextView row = (TextView) super.getView(position, convertView, parent);
                    File file = getItem(position);
                    // The row text is the file name and its uppercased short size, for example
                    // "a.png  1.2 MB".
                    row.setText(file.getName() + "  " + Formatter.formatShortFileSize(getContext(), file.length()).toUpperCase());
                    return row;
                }
            };
            list.setAdapter(adapter);
            Button delete = root.findViewById(R.id.btn_delete);
            delete.setText(getString(R.string.picture_delete, requireArguments().getString("type")));
            delete.setOnClickListener(v -> {
                // The checked flags are keyed by row position, which equals the index in files
                // because the adapter shows files in list order.
                SparseBooleanArray checked = list.getCheckedItemPositions();
                List<File> chosen = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    if (checked.get(i)) {
                        chosen.add(files.get(i));
                    }
                }
                // Cleared before any row is removed, so old flags do not land on the rows that
                // move up into those positions.
                list.clearChoices();
                if (chosen.isEmpty()) {
                    return;
                }
                // The size is measured before deleting, because ImHelper counts a missing file as
                // 0. The payload is (page index, total bytes of the checked files).
                EventBus.getDefault().post(new EventBusMessage(4009, Pair.create(position, ImHelper.getFileListSize(chosen))));
                for (File file : chosen) {
                    // Only files that were actually deleted leave the list; a file whose delete
                    // fails keeps its row.
                    if (file.delete()) {
                        files.remove(file);
                    }
                }
                adapter.notifyDataSetChanged();
                // Type 4010 is posted only once the page has no rows left, after the 4009 from the
                // same click.
                if (files.isEmpty()) {
                    EventBus.getDefault().post(new EventBusMessage(4010, Pair.create(position, null)));
                }
            });
            return root;
        }
    }
}
