package com.renletix.aixuebentea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.SchoolServer;

/**
 * Helpers for the Robolectric tests: the backend stand-in, signing in as a seed user, and waiting
 * for the app's HTTP answers (loopj runs requests on its own threads and answers on the main looper).
 */
public final class TestSupport {
    public static final String API = "http://school.example:8008/TApi";

    private TestSupport() {
    }

    /** Starts the backend stand-in (once per JVM) with fresh seed data. */
    public static void startServer() {
        SchoolServer.ensureStarted();
        // a request an earlier test left in flight must not land in this test's fresh store
        for (long end = System.currentTimeMillis() + 10000; requestsInFlight() && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        SchoolServer.reset();
        enableClicks();
        // The app's crash handler chains to the handler it found at start-up: with one app start per
        // test in a JVM it would find itself and, after a background crash, close every later screen.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /**
     * ButterKnife's click debouncer is one static flag, set again from the main looper after each
     * click: a test that ends right after a click would leave later tests' clicks ignored.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stand-in and signs in as a seed user, storing what the app's login stores. */
    public static JSONObject signIn(String username) {
        startServer();
        PreferenceUtil.setShowSplash(false);
        String[] cookie = new String[1];
        JSONObject result = JSON.parseObject(post("/account/login", "username=" + username + "&password=123456", cookie));
        JSONObject user = result.getJSONObject("data");
        User data = user.toJavaObject(User.class);
        // what LoginActivity's login answer stores
        PreferenceUtil.setHeaders(cookie[0]);
        PreferenceUtil.setUserId(data.getId());
        PreferenceUtil.setUserHxid(String.valueOf(data.getHxId()));
        PreferenceUtil.setUserCode(data.getCode());
        PreferenceUtil.setUserName(data.getName());
        PreferenceUtil.setUserType(data.getType());
        PreferenceUtil.setUserPhoto(StringUtil.isNotEmpty(data.getPhoto()) ? data.getPhoto() : "");
        PreferenceUtil.setPassword("123456");
        PreferenceUtil.setUserGrade(data.getGradeCode());
        PreferenceUtil.setUserSubject(data.getSubjectCode());
        PreferenceUtil.setSubject(data.getSubjectList());
        PreferenceUtil.setGrade(data.getGradeList());
        PreferenceUtil.setSchoolClass(data.getClassList());
        PreferenceUtil.setLeaderGrade(data.getLeaderGradeList());
        PreferenceUtil.setLeaderSubject(data.getLeaderSubjectList());
        PreferenceUtil.setLeaderList(data.getLeaderList());
        PreferenceUtil.setIsXXTong(data.isXXTong());
        PreferenceUtil.setIsCloudResource(data.isCloudResource());
        PreferenceUtil.setSchoolPre(data.getSchoolPre());
        PreferenceUtil.setSchoolId(data.getSchoolId());
        PreferenceUtil.setUserSchoolMaster(data.isSchoolMaster());
        PreferenceUtil.setUserBadges(data.getUserBadges());
        PreferenceUtil.setTeachResearchPublisher(data.isTeachResearchPublisher());
        PreferenceUtil.setForumPostUser(data.isForumPostUser());
        PreferenceUtil.setAudioTaskUser(data.isAudioTaskUser());
        PreferenceUtil.setIsCloudWatch(data.isCloudWatch());
        PreferenceUtil.setIsNewsPublisher(data.isNewsPublisher());
        PreferenceUtil.setIsNewsAdmin(data.isNewsAdmin());
        return user;
    }

    /** A form POST to the stand-in as the signed-in teacher; answers the JSON text. */
    public static String post(String path, String form) {
        return post(path, form, null);
    }

    private static String post(String path, String form, String[] cookieOut) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            String cookie = PreferenceUtil.getCookie();
            if (cookieOut == null && cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            if (cookieOut != null) {
                cookieOut[0] = c.getHeaderField("Set-Cookie");
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Saves a record through the stand-in's generic save rule and answers its id. */
    public static long save(String path, String... keyValues) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        Object data = JSON.parseObject(post(path, form.toString())).get("data");
        if (data instanceof String && ((String) data).matches("\\d+")) {
            return Long.parseLong((String) data);
        }
        return data instanceof Number ? ((Number) data).longValue()
                : data instanceof JSONObject ? ((JSONObject) data).getLongValue("id") : 0L;
    }

    /**
     * Runs the main looper until no HTTP request of the app is in flight and nothing is queued,
     * or until 30 s have passed (a loaded machine can take long over one request). Once quiet, the
     * looper's clock runs on to a task due within 500 ms (an animation, a refresh layout's delayed
     * refresh), at most 1 s in all.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 30000;
        int quiet = 0;
        long ran = 0;
        while (System.currentTimeMillis() < end && quiet < 5) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = requestsInFlight();
            quiet = busy ? 0 : quiet + 1;
            long due = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            if (quiet >= 5 && due > 0 && due <= 500 && ran + due <= 1000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(due));
                ran += due;
                quiet = 0;
            }
            try {
                Thread.sleep(busy ? 20 : 5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean requestsInFlight() {
        Set<String> runnable = null;
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = entry.getValue();
            // a pool thread just started for a request, or a thread just started to parse an answer, that hasn't run yet
            String name = entry.getKey().getName();
            if (stack.length == 0 && (name.startsWith("pool-") || name.startsWith("Thread-"))) {
                return true;
            }
            boolean worker = false;
            boolean idle = false;
            for (StackTraceElement e : stack) {
                // the request itself, or the thread that parses its JSON answer before handing it to the main looper
                if (e.getClassName().startsWith("com.loopj.android.http.AsyncHttpRequest")
                        || e.getClassName().startsWith("com.loopj.android.http.BaseJsonHttpResponseHandler")) {
                    return true;
                }
                worker |= e.getMethodName().equals("runWorker");
                idle |= e.getMethodName().equals("getTask");
            }
            // a pool thread that has just taken a task (maybe still locking its worker) and hasn't reached the request yet
            if (worker && !idle && stack.length <= 8) {
                return true;
            }
            // an idle pool thread just handed a request still shows getTask until it runs, which on a loaded
            // machine can take longer than a settle: the kernel holds it runnable from the hand-over
            if (worker && idle && name.startsWith("pool-")
                    && (runnable = runnable != null ? runnable : runnable()).contains(name.substring(0, Math.min(15, name.length())))) {
                return true;
            }
        }
        return false;
    }

    /** The names of this process's threads that the kernel holds runnable (Linux keeps a name's first 15 characters). */
    private static Set<String> runnable() {
        Set<String> names = new HashSet<>();
        File[] tasks = new File("/proc/self/task").listFiles();
        for (File task : tasks == null ? new File[0] : tasks) {
            try {
                String stat = new String(Files.readAllBytes(new File(task, "stat").toPath()), StandardCharsets.UTF_8);
                int end = stat.lastIndexOf(')');
                if (stat.charAt(end + 2) == 'R') {
                    names.add(stat.substring(stat.indexOf('(') + 1, end));
                }
            } catch (IOException e) {
                // the thread has ended
            }
        }
        return names;
    }

    /** Starts an activity through its whole set-up and waits for its first answers. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens the screen the caller was just asked to start, which must be cls, and asserts it stays open. */
    public static Activity opens(Activity caller, Class<? extends Activity> cls) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Activity activity = launch(cls, intent);
        assertFalse(cls.getSimpleName(), activity.isFinishing());
        return activity;
    }

    /** Opens the screen the host was just asked to start; notes in failed if it crashed or closed. */
    public static void openNoting(Activity host, List<String> failed) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        String name = intent.getComponent().getShortClassName();
        try {
            Activity opened = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle();
            if (opened.isFinishing()) {
                failed.add(name + ": finished");
            }
        } catch (Throwable e) {
            failed.add(name + ": " + e);
        }
    }

    /** Uploads a small picture as the app uploads a file and returns the path the server gave it. */
    public static String uploadedPicture(Activity host) throws IOException {
        File png = File.createTempFile("answer", ".png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        final UploadResult[] uploaded = new UploadResult[1];
        UploadDialog.uploadFile(host, png.getPath(), 70, result -> uploaded[0] = result);
        settle();
        return uploaded[0].getPath();
    }

    /** How many receivers of the given types the application has registered now. */
    public static long registeredReceivers(Class<?>... types) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> Arrays.stream(types).anyMatch(type -> type.isInstance(wrapper.broadcastReceiver)))
                .count();
    }

    /** The class name of the next activity the given one started, or null. */
    public static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** The first view under root that shows exactly this text, or null. */
    public static View findText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first view under root that passes the test, or null. */
    public static View find(View root, java.util.function.Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every text shown under the view, joined by new lines (for asserting on what a screen shows). */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
