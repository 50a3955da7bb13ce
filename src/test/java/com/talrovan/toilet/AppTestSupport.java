/*
 * Shared harness for the Robolectric tests. The static initializer builds a StubServer from
 * stubs/server/data.json, resolved against the working directory, starts it and stores its URL in
 * two system properties before any test can use the class. waitFor, click, giveFix and takePhoto
 * advance Robolectric's main looper so the app's posted work and callbacks run. post and send talk
 * HTTP straight to the stub, and registerUser and registeredToken build accounts on top of them.
 * visibleTexts and screenshot read what a screen currently shows.
 */
package com.talrovan.toilet;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ListView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrovan.toilet.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.talrovan.toilet.util.PhotoUtil;

/**
 * Starts the stub backend once per run on a loopback port and points the app's setting at it;
 * helpers to wait for the app, to make accounts and to read what a screen shows.
 */
public final class AppTestSupport {
    public static final StubServer SERVER;

    static {
        try {
            SERVER = new StubServer(0, Paths.get("stubs/server/data.json"));
        } catch (IOException e) {
            // A failure here escapes the static initializer as ExceptionInInitializerError, so
            // this class and every test that touches it fail, instead of running without a
            // backend.
            throw new IllegalStateException(e);
        }
        SERVER.start();
        // The properties are set only after start(), and the API and image addresses both point at
        // the same stub URL.
        System.setProperty("toilet.api.url", SERVER.url());
        System.setProperty("toilet.image.url", SERVER.url());
    }

    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time. The condition is checked after every
        // idle, so a condition that already holds returns after one idle and no sleep.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // Sleeping between rounds gives other threads time to finish their work and post
                // replies, which the next idle then runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Taps the view and lets the main looper run what the tap started. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean toastShown(String text) {
        // True if any toast with exactly this text has been shown so far, not only the latest one.
        return ShadowToast.showedToast(text);
    }

    /** Gives the device a GPS fix, as the location service would. */
    public static void giveFix(double latitude, double longitude) {
        // Tasks due within the next three seconds of looper time run before the fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The wall-clock time and the elapsed-realtime timestamp are both set to now, so the fix
        // carries current times. simulateLocation hands it to the LocationManager's listeners, and
        // the idle that follows runs their callbacks.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * form holds name/value pairs, and only the values are URL-encoded; for example,
     * "Phone","13800000002","Type","3" gives Phone=13800000002&Type=3. An odd-length form reads
     * form[i + 1] past the end and throws ArrayIndexOutOfBoundsException.
     */
    public static String post(String path, String... form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        return send(path, "application/x-www-form-urlencoded", body.toString());
    }

    public static String send(String path, String type, String body) throws IOException {
        // Sends an empty token header.
        return send(path, type, body, "");
    }

    public static String send(String path, String type, String body, String token) throws IOException {
        // path is appended to SERVER.url() exactly as given, as in "api/User/login".
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + path).openConnection();
        c.setRequestProperty("token", token);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection.getInputStream throws IOException on an error status, so a failed
        // reply surfaces as an exception rather than as a returned body.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Registers the phone through the backend as the register screens do. */
    public static void registerUser(String phone, String password) throws IOException {
        // The code request for the phone is sent first; the register body then carries
        // SERVER.codeFor(phone).
        post("api/User/Sendyzm", "Phone", phone, "Type", "3");
        // The JSON is built by string concatenation with no escaping, so phone and password must
        // not contain quotes or backslashes.
        send("api/User/register", "application/json",
                "{\"username\":\"" + phone + "\",\"password\":\"" + password + "\",\"yzm\":\"" + SERVER.codeFor(phone) + "\"}");
    }

    /** Registers the phone and logs it in on the backend; the token of that login. */
    public static String registeredToken(String phone, String password) throws Exception {
        registerUser(phone, password);
        String reply = post("api/User/login", "username", phone, "password", password);
        // The token is read from numberData.token in the login reply; org.json throws
        // JSONException if either key is missing.
        return new org.json.JSONObject(reply).getJSONObject("numberData").getString("token");
    }

    /** Picks "拍照" in the photo dialog and answers the camera request with a written photo. */
    public static void takePhoto(Activity activity, View addButton) throws Exception {
        // FileProvider keeps its roots in a static cache, which outlives one test's files dir.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // The button has to open an AlertDialog from the v7 support library, because the cast on
        // the next lines assumes that dialog type.
        click(addButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = ((android.support.v7.app.AlertDialog) dialog).getListView();
        // Position 0 is the dialog's first item; a null view is enough for the list's item-click
        // listener.
        items.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivityForResult keeps the request code with the intent, so receiveResult
        // can route the result back to the activity's onActivityResult.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries no data, so the app must read the picture from
        // PhotoUtil.getTempFile(); the JPEG is written there before the result is sent.
        try (FileOutputStream out = new FileOutputStream(PhotoUtil.getTempFile())) {
            // A 40×40 solid red bitmap is saved at JPEG quality 90.
            Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            photo.eraseColor(android.graphics.Color.RED);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown views under the root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is invisible or gone is skipped along with all of its children; TextView
        // subclasses such as buttons count, but empty ones are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of zero, which a window that has not been
        // laid out reports, so the image falls back to 1 pixel in that case.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, mkdirs creates target/screens if needed,
        // and a file of the same name is overwritten.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
