/*
 * Small working replacement for the StormPermission runtime-permission helper, which no registry
 * serves: only the chained calls this project makes. request() reports the granted permissions at
 * once when all are held, else asks the user and then reports the result.
 */
package com.custom.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.custom.permission.option.PermissionRationaleOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StormPermission {
    public interface Callback {
        void onResult(List<String> permissions);
    }

    private final FragmentActivity activity;
    private String[] permissions = {};
    private Callback onGranted;
    private Callback onDenied;
    private ActivityResultLauncher<String[]> launcher;

    private StormPermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public static StormPermission with(FragmentActivity activity) {
        return new StormPermission(activity);
    }

    public StormPermission rationaleOption(PermissionRationaleOption option) {
        return this;
    }

    /**
     * A group name: STORAGE stands for reading and writing external storage; any other name is
     * taken as one permission.
     */
    public StormPermission permission(String group) {
        permissions = "STORAGE".equals(group)
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{group};
        return this;
    }

    public StormPermission withPersuadePage(boolean persuadePage) {
        return this;
    }

    public StormPermission onGranted(Callback callback) {
        onGranted = callback;
        return this;
    }

    public StormPermission onDenied(Callback callback) {
        onDenied = callback;
        return this;
    }

    public void request() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            report();
            return;
        }
        launcher = activity.getActivityResultRegistry().register("StormPermission",
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.unregister();
                    report();
                });
        launcher.launch(missing.toArray(new String[0]));
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void report() {
        List<String> missing = missing();
        Callback callback = missing.isEmpty() ? onGranted : onDenied;
        if (callback != null) {
            callback.onResult(missing.isEmpty() ? Arrays.asList(permissions) : missing);
        }
    }
}
