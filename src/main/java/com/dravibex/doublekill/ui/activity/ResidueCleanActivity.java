/*
 * Lists residue: folders under Android/data and Android/obb on external storage that are named
 * after a package no longer installed. The scan runs off the main thread; every row starts
 * checked, select-all checks or clears them all, and the action button deletes the checked folders.
 */
package com.dravibex.doublekill.ui.activity;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravibex.doublekill.R;
import com.dravibex.doublekill.base.BaseActivity;
import com.dravibex.doublekill.model.AppFileModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResidueCleanActivity extends BaseActivity {
    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.parentTitle)
    AppCompatTextView parentTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.select_all)
    CheckBox selectAll;
    @BindView(R.id.btn_action)
    Button btnAction;
    @BindView(R.id.txt_scanner)
    AppCompatTextView txtScanner;
    /**
     * Shared by the adapter, select-all, delete and the summary. It is only changed on the main
     * thread, since the scan builds its own list and hands it over.
     */
    private final List<AppFileModel> residues = new ArrayList<>();
    /**
     * The scan subscription, disposed in onDestroy so a scan that finishes after the screen closes
     * does not touch its views.
     */
    private Disposable disposable;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_residue, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AppFileModel residue = residues.get(position);
            CheckBox row = (CheckBox) holder.itemView;
            // Cleared before setChecked, so binding a recycled row does not write into the model
            // of the row it showed before.
            row.setOnCheckedChangeListener(null);
            row.setText(residue.label + "  " + formatSize(residue.size));
            row.setChecked(residue.checked);
            // Each row writes its check state straight into its model, which delete reads later.
            row.setOnCheckedChangeListener((button, checked) -> residue.checked = checked);
        }

        @Override
        public int getItemCount() {
            return residues.size();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_residue_clean;
    }

    @Override
    protected void attachActivity() {
        parentTitle.setText(R.string.residue_clean_title);
        back.setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // On a tap, every row takes the select-all box's new state, then all rows are rebound to
        // show it.
        selectAll.setOnClickListener(v -> {
            for (AppFileModel residue : residues) {
                residue.checked = selectAll.isChecked();
            }
            adapter.notifyDataSetChanged();
        });
        btnAction.setOnClickListener(v -> delete());
        txtScanner.setText(R.string.residue_scanning);
        // fromCallable runs scan on an io thread, and the result is handed back on the main thread
        // as one list.
        disposable = Observable.fromCallable(this::scan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    // The list starts empty for each screen, so it holds exactly one scan's
                    // result.
                    residues.addAll(found);
                    adapter.notifyDataSetChanged();
                    showSummary();
                });
    }

    private List<AppFileModel> scan() {
        List<AppFileModel> found = new ArrayList<>();
        PackageManager pm = getPackageManager();
        for (String path : new String[]{"Android/data", "Android/obb"}) {
            File[] folders = new File(Environment.getExternalStorageDirectory(), path).listFiles();
            // listFiles gives null for a missing or unreadable folder, which is treated as having
            // no entries.
            for (File folder : folders == null ? new File[0] : folders) {
                // Residue is a folder whose name is not an installed package, so plain files and
                // folders of installed apps are skipped.
                if (folder.isDirectory() && !isInstalled(pm, folder.getName())) {
                    // The folder name serves as both package name and label, with no icon.
                    AppFileModel residue = new AppFileModel(folder.getName(), folder.getName(), null);
                    residue.file = folder;
                    residue.size = sizeOf(folder);
                    found.add(residue);
                }
            }
        }
        return found;
    }

    /**
     * getPackageInfo throws NameNotFoundException when no installed package has that name; flags 0
     * asks for no extra details.
     */
    private static boolean isInstalled(PackageManager pm, String packageName) {
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Recursive size: something listFiles cannot list counts its own length, while a folder counts
     * only what is inside it. For example, a folder with files of 100 and 50 bytes gives 150, and
     * an empty folder gives 0.
     */
    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        long size = children == null ? file.length() : 0;
        for (File child : children == null ? new File[0] : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Children are removed first, because File.delete only removes an empty folder. A failed
     * delete is ignored and leaves that entry behind.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            deleteAll(child);
        }
        file.delete();
    }

    /**
     * The iterator lets rows be removed while walking the list. A checked row leaves the list even
     * if some of its files were not deleted.
     */
    private void delete() {
        Iterator<AppFileModel> iterator = residues.iterator();
        while (iterator.hasNext()) {
            AppFileModel residue = iterator.next();
            if (residue.checked) {
                deleteAll(residue.file);
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
        showSummary();
    }

    /**
     * The total adds the sizes measured during the scan rather than measuring again: rows of 1, 2
     * and 3 MB give 3 residues and 6.0 MB.
     */
    private void showSummary() {
        long total = 0;
        for (AppFileModel residue : residues) {
            total += residue.size;
        }
        txtScanner.setText(residues.isEmpty() ? getString(R.string.residue_none)
                : getString(R.string.residue_found, residues.size(), formatSize(total)));
    }

    private String formatSize(long size) {
        // Uppercased short form: "512 kB" becomes "512 KB".
        return Formatter.formatShortFileSize(this, size).toUpperCase();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate did not reach attachActivity's subscribe.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
