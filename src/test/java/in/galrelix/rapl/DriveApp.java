/*
 * Runs the app under Robolectric as a single JUnit test, plays a text script of user actions
 * against it, and prints what each screen shows. drive prepares the device, launches the launcher
 * activity, and then loops: more supplies the next script line, and a switch turns it into
 * touches, typing, key presses, system events or clock moves. After each step, settle runs the
 * main looper and follows activity starts and finishes and due jobs until nothing changes, then
 * prints the top screen. The activity stack, the pending result requests and the gone flag are
 * shared by all these steps.
 */
package in.galrelix.rapl;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Browser;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app the way Robolectric hosts it and lets a person drive it (README, "Start the app").
 * Not a test: surefire runs it only when named with -Dtest=DriveApp. The script (-Ddrive.script,
 * a file, or -Ddrive.steps with steps split by ';') holds one step a line:
 * {@code tap <id or text>}, {@code type <id> <text>}, {@code key <id>},
 * {@code item <list id> <position> [child id]},
 * {@code scroll <list id>}, {@code swipe <list id> <position>}, {@code pull <id>},
 * {@code dialog <id or text>}, {@code dtype <id> <text>},
 * {@code menu <item id>}, {@code back}, {@code wait}, {@code advance <ms>}, {@code open <uri>},
 * {@code grant <permission>}, {@code pick <file>}, {@code push <key=value&...>},
 * {@code notification}, {@code network off|on}, {@code camera <image file>},
 * {@code rtdb <path> [json]} and {@code date <yyyy-mm-dd>}; with -Ddrive.follow=true it plays the
 * lines added to the script while the app runs, until a line {@code end}. After each step it
 * follows any activity that a screen started (pausing and stopping the one underneath, and
 * resuming it with its result once the new one finishes; an instance that the manifest's launch
 * mode keeps gets the intent instead), prints the top activity's name and visible texts, the latest
 * toast, a showing dialog, sheet or popup, a new system notification and intents handed to other
 * apps, and saves a screenshot to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriveApp {

    /**
     * Holds the app's activities in start order, with the top last. Every step acts on the last
     * element; settle ends the run as soon as the list becomes empty.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The start of each activity on the stack that was started for a result. */
    private final Map<Activity, IntentForResult> requests = new HashMap<>();
    /** The latest intent handed to another app for a result, such as a file picker's. */
    private IntentForResult outside;
    private Toast toast;
    private String notification;
    /**
     * Numbers the screenshots so their files sort in the order taken, for example
     * 03-MainActivity.png.
     */
    private int shot = 0;
    /** The lines of the script file taken into the steps so far; -1 once it is done. */
    private int read = 0;
    /** The app's clock when each pending job of the system's JobScheduler was first seen. */
    private final Map<Integer, Long> jobsSeen = new HashMap<>();
    /** The job services that the system has bound, by class. */
    private final Map<String, JobService> jobServices = new HashMap<>();
    /** True once the app has closed or gone behind the device's home screen: the steps end. */
    private boolean gone;

    @Test
    public void drive() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's default network has no capabilities, so the app would take itself to be offline.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // A device creates the manifest's content providers (androidx.startup's, which sets up
        // WorkManager) before the first activity; Robolectric leaves that to its host.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(
                app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider is created with the ProviderInfo from the manifest, so its authority
            // and metadata are as declared.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
        // The display's frames come as DriveApp plays them (idle), not at once whenever one is asked for.
        ShadowChoreographer.setPaused(true);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Request code -1 marks a start that wants no result, so follow records nothing in
        // requests for it.
        follow(new IntentForResult(main, -1));
        settle();
        List<String> steps = new ArrayList<>();
        // The loop stops when the app has closed or moved to the back, or when more reports no
        // further step.
        for (int next = 0; !gone && more(steps, next); next++) {
            String step = steps.get(next).trim();
            // Blank lines and lines starting with # are skipped without printing or settling.
            if (step.isEmpty() || step.startsWith("#")) {
                continue;
            }
            System.out.println("> " + step);
            // Splits into at most three pieces: the command, a first argument, and the remainder
            // kept whole. So "type name Hello world" keeps "Hello world" as one text. rest is
            // everything after the command.
            String[] words = step.split(" ", 3);
            String rest = step.substring(words[0].length()).trim();
            // top is read once before the command, so every command acts on the activity that was
            // on top after the previous settle.
            Activity top = stack.get(stack.size() - 1).get();
            switch (words[0]) {
                case "tap":
                    tap(find(top.getWindow().getDecorView(), rest));
                    break;
                case "type":
                    type(find(top.getWindow().getDecorView(), words[1]), words.length > 2 ? words[2] : "");
                    break;
                case "key": {
                    // The keyboard's action key, as the IME presses it: through the field's input
                    // connection, with the action that its imeOptions name (a search box's search).
                    View field = find(top.getWindow().getDecorView(), rest);
                    // onCreateInputConnection fills this EditorInfo with the field's imeOptions
                    // and action label. A view that takes no typing returns a null connection.
                    EditorInfo editor = new EditorInfo();
                    InputConnection connection = field == null ? null : field.onCreateInputConnection(editor);
                    if (connection != null) {
                        // If the editor names a custom action label, its actionId is sent.
                        // Otherwise the action bits of imeOptions are sent, such as
                        // IME_ACTION_SEARCH.
                        connection.performEditorAction(editor.actionLabel != null ? editor.actionId : editor.imeOptions & EditorInfo.IME_MASK_ACTION);
                    } else if (field != null) {
                        System.out.println("-- " + rest + " takes no typing, no keyboard shows for it");
                    }
                    break;
                }
                case "item": {
                    // Splits on every space, so item takes a list id, a position and an optional
                    // child id, and none of them may contain spaces.
                    String[] args = step.split(" ");
                    RecyclerView list = (RecyclerView) find(top.getWindow().getDecorView(), args[1]);
                    if (list == null) {
                        break;
                    }
                    int position = Integer.parseInt(args[2]);
                    // Scrolling first and then idling makes the RecyclerView lay the row out, so
                    // findViewHolderForAdapterPosition has a holder to return.
                    list.scrollToPosition(position);
                    idle(0);
                    View row = list.findViewHolderForAdapterPosition(position).itemView;
                    // A list inside a scrolling screen (home's) comes into view as the screen scrolls.
                    row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
                    // With a child id, the search starts from the row, so an id repeated in every
                    // row picks this row's copy.
                    tap(args.length > 3 ? find(row, args[3]) : row);
                    break;
                }
                case "scroll": {
                    RecyclerView list = (RecyclerView) find(top.getWindow().getDecorView(), rest);
                    if (list == null) {
                        break;
                    }
                    // Jumps straight to the last position with no touch events, for example
                    // position 19 of 20 items.
                    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                    break;
                }
                case "swipe": {
                    // A finger drags the list until the row is centred, or the list goes no further.
                    String[] args = step.split(" ");
                    RecyclerView list = (RecyclerView) find(top.getWindow().getDecorView(), args[1]);
                    if (list != null) {
                        swipe(list, Integer.parseInt(args[2]));
                    }
                    break;
                }
                case "pull": {
                    // A finger pulls the view down from its top to the foot of the screen, as to
                    // refresh a list; the spinner then runs its course.
                    View pulled = find(top.getWindow().getDecorView(), rest);
                    if (pulled == null) {
                        break;
                    }
                    int[] at = new int[2];
                    pulled.getLocationInWindow(at);
                    // The drag starts one pixel below the view's top at its horizontal centre and
                    // ends two pixels above the window's bottom. For a view at 200 in a 1920-high
                    // window, the finger moves from 201 to 1919, a distance of 1718.
                    drag(pulled.getRootView(), at[0] + pulled.getWidth() / 2f, at[1] + 1, 0, pulled.getRootView().getHeight() - at[1] - 2);
                    List<View> animating = new ArrayList<>();
                    // The predicate always returns false after adding, so search walks the whole
                    // tree and collects every visible animating view instead of stopping at the
                    // first.
                    search(pulled, v -> v.getAnimation() != null && !animating.add(v));
                    // One second of app clock lets the spinner's animations run out before their
                    // ends are delivered by hand.
                    idle(1000);
                    // A device's frame ends a view's run-out animation with its onAnimationEnd (the
                    // spinner's, which starts the refresh); Robolectric's frames leave that out.
                    Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    for (View view : animating) {
                        // Only views whose animation has ended or been cleared get the call, so an
                        // animation that is still running is left alone.
                        if (view.getAnimation() == null || view.getAnimation().hasEnded()) {
                            end.invoke(view);
                        }
                    }
                    break;
                }
                case "dialog":
                    // Searches the front dialog, sheet or popup instead of the activity; find
                    // prints a note when none is showing.
                    tap(find(window(), rest));
                    break;
                case "dtype":
                    type(find(window(), words[1]), words.length > 2 ? words[2] : "");
                    break;
                case "menu":
                    // The menu item is named by its resource id name, which is looked up in the
                    // app's package.
                    Shadows.shadowOf(top).clickMenuItem(top.getResources().getIdentifier(rest, "id", top.getPackageName()));
                    break;
                case "back": {
                    // A device hands Back to the window in front: a dialog or sheet cancels, a popup closes.
                    View window = window();
                    // With no dialog, sheet or popup in front, the activity itself handles Back.
                    if (window == null) {
                        top.onBackPressed();
                    } else {
                        // Both halves of the key press are sent, down and then up, as a device
                        // delivers them.
                        window.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        window.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    }
                    break;
                }
                case "date": {
                    // The user turns the showing picker to the day and presses its OK.
                    LocalDate day = LocalDate.parse(rest);
                    // Looks for the picker only in the front dialog. When none shows, window() is
                    // null, search returns null, and the step prints a note.
                    DatePicker picker = (DatePicker) search(window(), DatePicker.class::isInstance);
                    if (picker == null) {
                        System.out.println("-- no date picker is showing");
                        break;
                    }
                    // The picker's limits are in milliseconds. They are turned into dates in the
                    // JVM's default zone so they can be compared by day.
                    LocalDate min = Instant.ofEpochMilli(picker.getMinDate()).atZone(ZoneId.systemDefault()).toLocalDate();
                    LocalDate max = Instant.ofEpochMilli(picker.getMaxDate()).atZone(ZoneId.systemDefault()).toLocalDate();
                    if (day.isBefore(min) || day.isAfter(max)) {
                        System.out.println("-- the picker offers " + min + " to " + max + " only, not " + day);
                        break;
                    }
                    // DatePicker counts months from 0, so a March date is passed as month 2.
                    picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
                    // android.R.id.button1 is the dialog's positive button.
                    window().findViewById(android.R.id.button1).performClick();
                    break;
                }
                // "network off" turns airplane mode on and makes the default network inactive.
                // Only "on" makes the network active again; any other word also turns airplane
                // mode off.
                case "network":
                    // As airplane mode does: the setting flips, and the default network goes or comes
                    // back, which the apps' network callbacks hear.
                    ShadowSettings.setAirplaneMode(rest.equals("off"));
                    app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", rest.equals("off")));
                    Shadows.shadowOf(cm).setDefaultNetworkActive(rest.equals("on"));
                    break;
                case "camera":
                    // The showing code scanner's camera sees the picture as its frame.
                    ((CodeScannerView) search(top.getWindow().getDecorView(), CodeScannerView.class::isInstance))
                            .showFrame(BitmapFactory.decodeFile(rest));
                    break;
                // The third word is parsed as JSON and converted by value, so {"name":"A"} writes
                // a map with one key. With no third word, the path is set to null.
                case "rtdb":
                    // The server writes the value (or, with none, removes it) in the realtime database.
                    FirebaseDatabase.getInstance().getReference(words[1])
                            .setValue(words.length > 2 ? value(new JSONTokener(words[2]).nextValue()) : null);
                    break;
                case "advance":
                    // Moves the app's clock on by the given number of milliseconds, running
                    // whatever falls due along the way.
                    idle(Long.parseLong(rest));
                    break;
                // Uses request code -1 because the app owes no result to the browser.
                case "open":
                    // As a browser hands a tapped link on: browsable, with its own id as an extra.
                    follow(new IntentForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(rest)).addCategory(Intent.CATEGORY_BROWSABLE)
                            .putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.browser"), -1));
                    break;
                case "grant":
                    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(rest);
                    break;
                case "pick":
                    // Answers the latest outside request that follow recorded, with the picked
                    // file as a file URI. This needs an earlier step that handed an intent to
                    // another app for a result.
                    Shadows.shadowOf(top).receiveResult(outside.intent, Activity.RESULT_OK,
                            new Intent().setData(Uri.fromFile(new File(rest).getAbsoluteFile())));
                    break;
                case "push": {
                    // The host hands a message to the service that the manifest declares for it.
                    Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
                    // Only the first = splits a pair, so a=b=c gives key a and value b=c. Every
                    // pair needs an = sign.
                    for (String pair : rest.split("&")) {
                        String[] keyAndValue = pair.split("=", 2);
                        push.putExtra(keyAndValue[0], keyAndValue[1]);
                    }
                    ResolveInfo service = app.getPackageManager().resolveService(push, 0);
                    // The service is created, given one start command with start id 1, and then
                    // destroyed.
                    Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(Service.class), push)
                            .create().startCommand(0, 1).destroy();
                    break;
                }
                case "notification": {
                    StatusBarNotification newest = newestNotification();
                    // An auto-cancel notification is removed before its content intent fires, as
                    // tapping it on a device removes it.
                    if ((newest.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                        app.getSystemService(NotificationManager.class).cancel(newest.getTag(), newest.getId());
                    }
                    newest.getNotification().contentIntent.send();
                    break;
                }
                default:
                    break;
            }
            // Every played step is followed by settle, so the next step sees the screen after all
            // its effects have run.
            settle();
        }
    }

    /**
     * True when there is a step at this place: the steps are the script's lines (-Ddrive.script),
     * then those of -Ddrive.steps. With -Ddrive.follow=true the script is read as it grows, each
     * line once it ends, until a line "end"; while it waits for a person to add one, the app's main
     * looper runs what is due (replies arrive) but its clock stands still.
     */
    private boolean more(List<String> steps, int next) throws Exception {
        String script = System.getProperty("drive.script");
        // Follow mode needs a script file; with only drive.steps, follow mode is off.
        boolean follow = script != null && Boolean.getBoolean("drive.follow");
        // Reads only once all known steps are used up and the script is not finished. A read value
        // of -1 marks a finished script.
        while (next == steps.size() && read >= 0) {
            String text = script == null ? "" : new String(Files.readAllBytes(Paths.get(script)), StandardCharsets.UTF_8);
            // In follow mode, the text is cut after its last newline so that a line still being
            // typed waits. For example, "tap a\ntap b" yields only "tap a".
            List<String> lines = text.substring(0, follow ? text.lastIndexOf('\n') + 1 : text.length()).lines().toList();
            // Stops at an end line without taking it, which leaves read pointing at that line.
            while (read < lines.size() && !(follow && lines.get(read).trim().equals("end"))) {
                steps.add(lines.get(read++));
            }
            // The script is done when not following, or when an end line was reached. Then
            // drive.steps, split on ';', is appended exactly once.
            if (!follow || read < lines.size()) {
                read = -1;
                if (System.getProperty("drive.steps") != null) {
                    steps.addAll(Arrays.asList(System.getProperty("drive.steps").split(";")));
                }
            } else if (next == steps.size()) {
                // Nothing new yet, so this runs the main looper's due tasks without moving the
                // clock and waits 100 ms of real time before rereading the file.
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
        }
        return next < steps.size();
    }

    /** Starts an activity of the app over the top one, or prints an intent that another app gets. */
    private void follow(IntentForResult started) throws Exception {
        Intent intent = started.intent;
        Context app = RuntimeEnvironment.getApplication();
        // An intent without a component is resolved within the app's own package first. It counts
        // as meant for another app only when none of the app's activities matches.
        if (intent.getComponent() == null) {
            ResolveInfo own = app.getPackageManager().resolveActivity(new Intent(intent).setPackage(app.getPackageName()), 0);
            intent = own == null ? intent : new Intent(intent).setClassName(own.activityInfo.packageName, own.activityInfo.name);
        }
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            // For a chooser, the wrapped intent is printed, since that is the intent the other app
            // would receive.
            Intent shown = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
            System.out.println("== to another app: " + shown.toUri(0));
            // Only a start for a result, with request code 0 or more, is kept, so a later pick
            // step can answer it.
            if (started.requestCode >= 0) {
                outside = started;
            }
            return;
        }
        // The manifest's launch mode keeps one instance: singleTop's on top, singleTask's and
        // singleInstance's anywhere on the stack. That one gets the intent instead of a new one.
        // So does one that the intent's SINGLE_TOP keeps; CLEAR_TOP reaches one anywhere, and one
        // that is not kept closes with those above it. NEW_TASK with CLEAR_TASK closes the task.
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        // Any launch mode other than standard keeps an instance. A standard activity is kept only
        // when the intent carries SINGLE_TOP.
        boolean kept = info.launchMode != ActivityInfo.LAUNCH_MULTIPLE || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        List<ActivityController<? extends Activity>> cleared = new ArrayList<>();
        // Both flags must be set. Then every activity now on the stack is closed once the new one
        // is up.
        if ((intent.getFlags() & clearTask) == clearTask) {
            cleared.addAll(stack);
        }
        // Walks down from the top. The loop runs only when no task clear is pending and the intent
        // can either reuse an instance or clear down to one.
        for (int i = stack.size() - 1; i >= 0 && cleared.isEmpty() && (kept || clearTop); i--) {
            if (stack.get(i).get().getClass().getName().equals(info.name)) {
                if (!kept) {
                    cleared.addAll(stack.subList(i, stack.size()));
                    break;
                }
                renew(i, intent);
                return;
            }
            // Without CLEAR_TOP, standard and singleTop check only the top activity, because
            // LAUNCH_SINGLE_TASK and LAUNCH_SINGLE_INSTANCE are the larger constants. singleTask
            // and singleInstance search the whole stack.
            if (!clearTop && info.launchMode < ActivityInfo.LAUNCH_SINGLE_TASK) {
                break;
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            // The screen being left is printed and screenshotted before it pauses.
            show(below.get());
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        stack.add(controller);
        if (started.requestCode >= 0) {
            // Keyed by the new activity instance, so dropFinished can deliver the result to the
            // activity beneath when this one finishes.
            requests.put(controller.get(), started);
        }
        // setup brings the new activity through creation to resume before the old one is stopped.
        controller.setup();
        if (below != null) {
            below.stop();
        }
        // Cleared activities close only after the new one is set up, so the stack never becomes
        // empty in between.
        for (ActivityController<? extends Activity> closed : cleared) {
            stack.remove(closed);
            requests.remove(closed.get());
            closed.get().finish();
            closed.destroy();
        }
    }

    /**
     * Hands the intent to the kept instance at this place on the stack, as a device does: those
     * above it close, and it is brought to the front and gets onNewIntent.
     */
    private void renew(int place, Intent intent) {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        ActivityController<? extends Activity> kept = stack.get(place);
        List<ActivityController<? extends Activity>> above = new ArrayList<>(stack.subList(place + 1, stack.size()));
        // Activities above the kept one leave the stack before any callback runs, so settle does
        // not see them again.
        stack.removeAll(above);
        top.pause();
        // A kept instance that is already on top was only paused, so it skips restart. One lower
        // down was stopped earlier, so it restarts first.
        if (kept != top) {
            kept.restart();
        }
        kept.newIntent(intent).resume();
        // The old top was resumed, so it is stopped before it is destroyed. The activities between
        // it and the kept one were already stopped when they were covered.
        for (ActivityController<? extends Activity> closed : above) {
            closed.get().finish();
            requests.remove(closed.get());
            (closed == top ? closed.stop() : closed).destroy();
        }
    }

    /**
     * Drops finished activities; when the top one finished, the one under it is resumed with the
     * result it asked for. True if any was dropped.
     */
    private boolean dropFinished() {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        boolean dropped = false;
        // Iterates over a copy so activities can be removed from the stack during the loop.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing()) {
                stack.remove(controller);
                dropped = true;
                // A finished activity below the top is only destroyed. The top needs the ordered
                // pause, result and stop handling below.
                if (controller != top) {
                    controller.destroy();
                }
            }
        }
        if (top.get().isFinishing()) {
            top.pause();
            IntentForResult request = requests.remove(top.get());
            if (!stack.isEmpty()) {
                // The uncovered activity restarts and receives the result of the request that
                // started the finished one. Only then does it resume, so onActivityResult runs
                // before onResume.
                ActivityController<? extends Activity> next = stack.get(stack.size() - 1).restart();
                if (request != null) {
                    Shadows.shadowOf(next.get()).receiveResult(request.intent,
                            Shadows.shadowOf(top.get()).getResultCode(), Shadows.shadowOf(top.get()).getResultIntent());
                }
                next.resume();
            }
            // The finished top is stopped and destroyed after the activity under it has resumed.
            top.stop().destroy();
        }
        return dropped;
    }

    /** Runs what is queued, follows started activities and drops finished ones, then shows. */
    private void settle() throws Exception {
        boolean changed;
        // Rounds repeat while starts or finishes change the stack. Jobs are tried only once a
        // round changes nothing, and a started job forces another round, since its work may start
        // or finish screens.
        do {
            idle(0);
            // A real-time pause of 300 ms, unless drive.delay says otherwise, lets background
            // threads such as network calls post their replies before the looper runs again.
            Thread.sleep(Long.getLong("drive.delay", 300L));
            idle(0);
            if (stack.isEmpty()) {
                System.out.println("== the app has closed");
                gone = true;
                return;
            }
            // Robolectric keeps the starts of all activities in one list, newest last.
            List<IntentForResult> started = new ArrayList<>();
            // All recorded starts are taken out first. Each is inserted at the front, so they are
            // followed in the reverse of the order they come out.
            for (IntentForResult next = Shadows.shadowOf(stack.get(0).get()).getNextStartedActivityForResult(); next != null;
                    next = Shadows.shadowOf(stack.get(0).get()).getNextStartedActivityForResult()) {
                started.add(0, next);
            }
            for (IntentForResult next : started) {
                follow(next);
            }
            // The non-short-circuit | ensures dropFinished always runs, even when activities were
            // started.
            changed = !started.isEmpty() | dropFinished();
        } while (changed || runJobs());
        // A task moved to the back ends the run just as an empty stack does.
        if (Shadows.shadowOf(stack.get(stack.size() - 1).get()).isTaskMovedToBack()) {
            // The task went behind the device's home screen (home's Back): the app leaves the screen.
            stack.get(stack.size() - 1).pause().stop();
            System.out.println("== the app has gone to the back, the device's home screen shows");
            gone = true;
            return;
        }
        show(stack.get(stack.size() - 1).get());
        Toast latest = ShadowToast.getLatestToast();
        // Compared by identity, so the same toast is printed only once no matter how many settles
        // follow.
        if (latest != null && latest != toast) {
            toast = latest;
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
        View window = window();
        if (window != null) {
            System.out.println("-- dialog or popup:");
            texts(window);
        }
        StatusBarNotification newest = newestNotification();
        // A notification counts as new when its id or post time differs from the one printed last.
        if (newest != null && !(newest.getId() + "@" + newest.getPostTime()).equals(notification)) {
            notification = newest.getId() + "@" + newest.getPostTime();
            System.out.println("-- notification: " + newest.getNotification().extras.get(Notification.EXTRA_TITLE)
                    + " / " + newest.getNotification().extras.get(Notification.EXTRA_TEXT));
        }
    }

    /**
     * Plays the system's JobScheduler, to which WorkManager hands queued work: a job that the app
     * scheduled starts in the service that it names (resolved through the manifest) once its delay has
     * passed on the app's clock and, if it needs a network, the device is online. True if one started.
     */
    private boolean runJobs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities network = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Online requires an active network whose capabilities include VALIDATED.
        boolean online = network != null && network.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        boolean started = false;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            // A job's wait begins the first time it is seen, on the app's clock. A job with a
            // 30000 ms minimum latency first seen at 5000 ms can start once the clock reaches
            // 35000.
            long seen = jobsSeen.computeIfAbsent(job.getId(), id -> SystemClock.uptimeMillis());
            if (SystemClock.uptimeMillis() - seen < job.getMinLatencyMillis() || job.getRequiredNetwork() != null && !online) {
                continue;
            }
            // A started job leaves the pending ones; one that the app schedules again comes back.
            scheduler.cancel(job.getId());
            jobsSeen.remove(job.getId());
            String name = app.getPackageManager().getServiceInfo(job.getService(), 0).name;
            if (!jobServices.containsKey(name)) {
                // A job service is created once per class and reused for later jobs.
                jobServices.put(name, Robolectric.buildService(Class.forName(name).asSubclass(JobService.class)).create().get());
            }
            // WorkManager stores its work id in the job's extras. The matching WorkInfo's tags are
            // printed to show which work is running.
            UUID work = UUID.fromString(job.getExtras().getString("EXTRA_WORK_SPEC_ID"));
            System.out.println("-- job " + job.getId() + " starts in " + name + ": "
                    + WorkManager.getInstance(app).getWorkInfoById(work).get().getTags());
            // Only onStartJob is called; the job's end is left to the service.
            jobServices.get(name).onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), job.getTransientExtras(),
                    job.getClipData(), job.getClipGrantFlags(), false, job.isExpedited(), job.isUserInitiated(), null, null, cm.getActiveNetwork()));
            started = true;
        }
        return started;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        texts(root);
        File dir = new File("target/screens");
        dir.mkdirs();
        // A view that is not yet laid out has zero size and gets no screenshot, though its texts
        // are still printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // File names combine the shot number and the activity's simple name, for example
            // 07-LoginActivity.png.
            File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   [screenshot " + file.getPath() + "]");
        }
    }

    /** The root of the top activity's showing popup, else of its newest showing dialog or sheet, else null. */
    private View window() {
        Activity top = stack.get(stack.size() - 1).get();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup counts only if it is still showing and its unwrapped context is the top
        // activity.
        if (popup != null && popup.isShowing() && activity(popup.getContentView().getContext()) == top) {
            return popup.getContentView();
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs are tried newest first, so a dialog opened from another dialog is the one
        // returned.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && activity(dialogs.get(i).getContext()) == top) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    /**
     * Unwraps ContextWrappers until it reaches an Activity. If there is none, it returns the
     * innermost context.
     */
    private static Context activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static StatusBarNotification newestNotification() {
        StatusBarNotification newest = null;
        for (StatusBarNotification posted : RuntimeEnvironment.getApplication()
                .getSystemService(NotificationManager.class).getActiveNotifications()) {
            // Uses >=, so among notifications with the same post time the one listed last wins.
            // Returns null when no notification is active.
            if (newest == null || posted.getPostTime() >= newest.getPostTime()) {
                newest = posted;
            }
        }
        return newest;
    }

    /** A JSON value as Firebase's database holds it: an object as a Map, no value as null. */
    private static Object value(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, value(((JSONObject) json).get(key)));
            }
            return map;
        }
        // Arrays and plain values pass through as their org.json objects. JSONObject.NULL becomes
        // null.
        return json == JSONObject.NULL ? null : json;
    }

    private static void texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            String id = view.getId() == View.NO_ID ? "" : "#" + name(view) + " ";
            // Empty texts are skipped, except in edit fields, which always print in brackets, for
            // example "#email []".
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
            // A view id with no resource entry, such as one assigned in code, throws here, so its
            // number is printed instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    /**
     * Presses the view, else its nearest parent that a press acts on (the card around a text), unless
     * that is disabled; a row of a list (a spinner's dropdown) is pressed through its list, as a touch is.
     */
    private static void tap(View view) {
        if (view == null) {
            return;
        }
        View target = view;
        // Climbs parents until one is pressable. An AbsListView parent met on the way takes the
        // press as an item click at the row's position.
        while (!pressable(target) && target.getParent() instanceof View) {
            if (target.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = (View) target.getParent();
        }
        // If no ancestor was pressable, the original view is pressed.
        target = pressable(target) ? target : view;
        if (!target.isEnabled()) {
            System.out.println("-- not enabled, a touch does nothing: " + name(target));
            return;
        }
        target.performClick();
    }

    /** A view with a click listener, or a clickable one that is not a plain text (a tab, a check box). */
    private static boolean pressable(View view) {
        // A clickable plain TextView is passed over, so the press climbs to its container.
        // CompoundButton subclasses still count as pressable.
        return view.hasOnClickListeners()
                || view.isClickable() && (!(view instanceof TextView) || view instanceof CompoundButton);
    }

    private static void type(View field, String text) {
        if (field != null) {
            ((EditText) field).setText(text);
        }
    }

    /**
     * A view under the root that is shown, by its id name or number (0 too: getIdentifier answers 0
     * for an unknown name, but a view without an id has View.NO_ID, and code that numbers its views
     * starts at 0), else the shown view whose text is the given text (a hidden copy in a list's row
     * is passed over); null, saying so, where none is.
     */
    private static View find(View root, String key) {
        if (root == null) {
            System.out.println("-- no dialog, sheet or popup is showing, a touch reaches none");
            return null;
        }
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        // Id 0 is searched for only when the key is literally "0", since getIdentifier returns 0
        // for names it does not know.
        View view = id != 0 || key.equals("0") ? search(root, v -> v.getId() == id && shown(v)) : null;
        if (view == null) {
            // The text must match exactly, including case.
            view = search(root, v -> v instanceof TextView && key.contentEquals(((TextView) v).getText()) && shown(v));
        }
        if (view == null) {
            System.out.println("-- no view " + key + " is shown on the screen, a touch reaches none");
        }
        return view;
    }

    /**
     * True where a person sees the view: attached, visible up its parents, and laid out with a part
     * on the screen once its scrolling parents bring it into view, as a person scrolls to it.
     */
    private static boolean shown(View view) {
        if (!view.isAttachedToWindow() || !view.isShown()) {
            return false;
        }
        // Asks scrolling parents to bring the view on screen, so the search itself can change
        // scroll positions.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // The screen lays itself out again (an app bar collapses).
        idle(0);
        return view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Runs what is due on the main looper as the app's clock moves on by the time, with the frames
     * that the screens ask for at the display's pace (each moves the clock on by one), until none is
     * asked for or the time, or at least five seconds, have passed: a screen that lays out again in
     * each frame goes on doing so while the next step is played, as on a device.
     */
    private static void idle(long millis) {
        ShadowLooper looper = ShadowLooper.shadowMainLooper();
        long end = SystemClock.uptimeMillis() + millis;
        long last = SystemClock.uptimeMillis() + Math.max(millis, 5000);
        while (true) {
            // next is 0 when no task is queued.
            long next = looper.getNextScheduledTaskTime().toMillis();
            // The frame time is rounded up from nanoseconds to whole milliseconds, so 1000000001
            // ns gives 1001 ms.
            long frame = (ShadowChoreographer.getNextVsyncTimeNanos() + 999_999) / 1_000_000;
            // A frame past the bound waits for the next step.
            frame = frame <= last ? frame : 0;
            // A task runs if it is due no later than the next frame. With no frame pending, it
            // runs if due no later than the later of now and the requested end. With idle(0) and a
            // screen asking for a frame every time, frames stop five seconds on.
            if (next != 0 && next <= (frame != 0 ? frame : Math.max(SystemClock.uptimeMillis(), end))) {
                looper.runOneTask();
            } else if (frame != 0) {
                // Moves the clock to the frame's time, which makes the frame due on the next pass.
                SystemClock.setCurrentTimeMillis(frame);
            } else {
                break;
            }
        }
        // The clock always ends at or after the requested end, even when nothing was queued.
        SystemClock.setCurrentTimeMillis(Math.max(end, SystemClock.uptimeMillis()));
    }

    /**
     * Drags the list by a finger, a stretch at a time, until the row at the position is centred or
     * the list goes no further, then lets it settle (a snapping list snaps) as the clock runs.
     */
    private static void swipe(RecyclerView list, int position) {
        boolean across = list.getLayoutManager().canScrollHorizontally();
        int size = across ? list.getWidth() : list.getHeight();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // moved starts at 1 only to enter the loop. The loop stops when a drag moves nothing or
        // after 100 drags.
        for (int moved = 1, stretches = 0; moved != 0 && stretches < 100; stretches++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // When the row is not laid out, the list is moved 80 percent of its size towards it:
            // backwards if the first shown row is past the position or nothing is shown, forwards
            // otherwise.
            View first = list.getChildAt(0);
            // The row's way from the centre, or a stretch towards it where it is not laid out.
            float off = holder != null
                    ? (across ? holder.itemView.getLeft() + holder.itemView.getRight() : holder.itemView.getTop() + holder.itemView.getBottom()) / 2f - size / 2f
                    : (first == null || list.getChildAdapterPosition(first) > position ? -1 : 1) * size * 0.8f;
            if (Math.abs(off) < 1) {
                break;
            }
            // Clamped to 80 percent of the list, so at most 800 px for a list 1000 px tall.
            off = Math.max(-size * 0.8f, Math.min(size * 0.8f, off));
            // The finger moves the other way, by the row's way and the slop that a drag first takes.
            float way = -off - Math.signum(off) * ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
            int before = list.computeHorizontalScrollOffset() + list.computeVerticalScrollOffset();
            // The drag is centred on the list: it starts half its distance before the centre and
            // ends half its distance after.
            float x = at[0] + list.getWidth() / 2f - (across ? way / 2 : 0);
            float y = at[1] + list.getHeight() / 2f - (across ? 0 : way / 2);
            drag(list.getRootView(), x, y, across ? way : 0, across ? 0 : way);
            idle(0);
            moved = list.computeHorizontalScrollOffset() + list.computeVerticalScrollOffset() - before;
        }
        // Then runs the clock in 16 ms steps, at most 200 of them, until the list stops scrolling.
        for (int frames = 0; list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && frames < 200; frames++) {
            idle(16);
        }
    }

    /**
     * A finger on the window at (x, y) moves by (dx, dy) in ten steps, rests, and lifts: the touch
     * goes to the view under it as on a device, and as it rested it flings nothing.
     */
    private static void drag(View root, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        // A final move 600 ms after the start, at the end point, leaves no recent velocity, so the
        // lift does not fling.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The first visible view under the root (or the root; none where there is no root) that passes the test, else null. */
    private static View search(View view, Predicate<View> test) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The root is tested before its children, and children are searched in index order, so the
        // first match found is depth-first.
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
