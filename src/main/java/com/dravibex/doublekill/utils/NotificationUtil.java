/*
 * Splits the launcher apps into a chosen group and an others group, and saves each choice the user
 * makes. getInstallList reads the saved package set and builds both lists. setChosen adds or
 * removes one package in that set. Both use the same preferences file and key, so a choice saved
 * by setChosen shows in the next getInstallList.
 */
package com.dravibex.doublekill.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Pair;

import com.dravibex.doublekill.model.AppFileModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The installed apps split by whether the user has chosen to clean their notifications; the chosen
 * package names are kept in SharedPreferences.
 */
public class NotificationUtil {
    private static final String KEY_CHOSEN = "chosen_packages";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("notification_setting", Context.MODE_PRIVATE);
    }

    /**
     * The apps with a launcher entry, this app left out, sorted by label: first the chosen ones,
     * second the rest.
     */
    public static Pair<List<AppFileModel>, List<AppFileModel>> getInstallList(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Set<String> chosen = preferences(context).getStringSet(KEY_CHOSEN, Collections.emptySet());
        // An app with several launcher activities comes back more than once from the query. Only
        // its first hit is kept, so each package gives one row.
        Set<String> seen = new HashSet<>();
        List<AppFileModel> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            // This app's own package is never listed.
            if (!app.packageName.equals(context.getPackageName()) && seen.add(app.packageName)) {
                apps.add(new AppFileModel(app.packageName, app.loadLabel(pm).toString(), app.loadIcon(pm)));
            }
        }
        // Sorted by label, ignoring case, before the split, so both groups stay in label order:
        // "apple", then "Bank", then "camera".
        Collections.sort(apps, (a, b) -> a.label.compareToIgnoreCase(b.label));
        List<AppFileModel> first = new ArrayList<>();
        List<AppFileModel> second = new ArrayList<>();
        for (AppFileModel app : apps) {
            (chosen.contains(app.packageName) ? first : second).add(app);
        }
        return Pair.create(first, second);
    }

    public static void setChosen(Context context, String packageName, boolean chosen) {
        // Copied before the change, because the set that getStringSet returns must not be
        // modified. Writing a new set also makes the edit take effect.
        Set<String> packages = new HashSet<>(preferences(context).getStringSet(KEY_CHOSEN, Collections.emptySet()));
        if (chosen) {
            packages.add(packageName);
        } else {
            packages.remove(packageName);
        }
        // apply writes to disk in the background, but the next read in this process already sees
        // the new set.
        preferences(context).edit().putStringSet(KEY_CHOSEN, packages).apply();
    }
}
