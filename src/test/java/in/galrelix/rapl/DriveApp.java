package in.galrelix.rapl;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Starts the app the way Robolectric hosts it and lets a person drive it (README, "Start the app").
 * Not a test: surefire runs it only when named with -Dtest=DriveApp. The script (-Ddrive.script,
 * a file, or -Ddrive.steps with steps split by ';') holds one step a line:
 * {@code tap <id or text>}, {@code type <id> <text>}, {@code back}, {@code wait}. After each step
 * it follows any activity that the screen started, prints the activity's name and visible texts,
 * and saves a screenshot to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriveApp {

    private final List<Activity> stack = new ArrayList<>();
    private int shot = 0;

    @Test
    public void drive() throws Exception {
        // Robolectric's default network has no capabilities, so the app would take itself to be offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // A device creates the manifest's content providers (androidx.startup's, which sets up
        // WorkManager) before the first activity; Robolectric leaves that to its host.
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        start(main);
        List<String> steps = new ArrayList<>();
        if (System.getProperty("drive.script") != null) {
            steps.addAll(Files.readAllLines(Paths.get(System.getProperty("drive.script"))));
        }
        if (System.getProperty("drive.steps") != null) {
            steps.addAll(Arrays.asList(System.getProperty("drive.steps").split(";")));
        }
        for (String step : steps) {
            step = step.trim();
            if (step.isEmpty() || step.startsWith("#")) {
                continue;
            }
            System.out.println("> " + step);
            String[] words = step.split(" ", 3);
            Activity top = stack.get(stack.size() - 1);
            switch (words[0]) {
                case "tap":
                    find(top, step.substring(4).trim()).performClick();
                    break;
                case "type":
                    ((EditText) find(top, words[1])).setText(words.length > 2 ? words[2] : "");
                    break;
                case "back":
                    top.onBackPressed();
                    break;
                default:
                    break;
            }
            settle();
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(type, intent).setup().get());
        settle();
    }

    /** Runs what is queued, follows started activities and drops finished ones, then shows. */
    private void settle() throws Exception {
        ShadowLooper.idleMainLooper();
        Thread.sleep(Long.getLong("drive.delay", 300L));
        ShadowLooper.idleMainLooper();
        for (Activity activity : new ArrayList<>(stack)) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                show(activity);
                start(next);
                return;
            }
        }
        stack.removeIf(Activity::isFinishing);
        if (stack.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        show(stack.get(stack.size() - 1));
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   [screenshot " + file.getPath() + "]");
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            String id = view.getId() == View.NO_ID ? "" : "#" + name(view) + " ";
            if (text.length() > 0 || view instanceof EditText) {
                texts.add(id + (view instanceof EditText ? "[" + text + "]" : text));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    /** A view by its id name, else the visible view whose text is the given text. */
    private static View find(Activity activity, String key) {
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        View view = id != 0 ? activity.findViewById(id) : null;
        if (view == null) {
            view = byText(activity.getWindow().getDecorView(), key);
        }
        if (view == null) {
            throw new IllegalArgumentException("No view " + key + " on " + activity.getClass().getName());
        }
        return view;
    }

    private static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
