package com.cynebex.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.db.table.User;
import com.cynebex.wallet.net.response.SystemResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrivan.core.dialog.DialogManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.Callable;

import com.tamic.novate.Novate;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for the job tests, started once in this JVM on a free port (TestXApp points
 * the app at it), and what the tests need around it: waiting for answers, and customers set up
 * straight through the server's endpoints; and what the job tests share on the screens: the
 * dialogs, toasts, clicks and the screens opened and closed.
 */
public final class Backend {

    private static StubServer server;
    private static final OkHttpClient client = new OkHttpClient();

    private Backend() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Runs what is due on the main looper, where the answers arrive, until done says so (10 s at
     * the most).
     */
    public static void waitUntil(String what, Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (done.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("waited in vain for " + what);
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Posts the form to the endpoint as the app does and returns the answer's rspData; it must be
     * a success.
     */
    public static JsonElement post(String api, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        return send(api, form.build());
    }

    /**
     * Posts the body to the endpoint and returns the answer's rspData; it must be a success.
     */
    private static JsonElement send(String api, RequestBody body) {
        Request request = new Request.Builder().url(server().getBaseUrl() + api).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(api + ": " + answer.get("rspMsg"), "00", answer.get("rspCode").getAsString());
            return answer.get("rspData");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers the mobile with the code the server issued (an empty invite code is left out).
     */
    public static void register(String mobile, String password, String inviteCode) {
        post("getVerificationCode.do", "bindMobile", mobile);
        post("register.do", "bindMobile", mobile, "verificationCode", server().getLastSmsCode(mobile),
                "loginPassword", password, "loginPasswordConfirm", password, "inviteCode", inviteCode);
    }

    /**
     * The customer id the server's login answers with.
     */
    public static String customerId(String mobile, String password) {
        return post("login.do", "bindMobile", mobile, "loginPassword", password)
                .getAsJsonObject().get("customerId").getAsString();
    }

    /**
     * Stores what the login screen stores: the customer id, the user name and the profile.
     */
    public static User login(String mobile, String password) {
        String id = customerId(mobile, password);
        User user = new Gson().fromJson(post("queryCustomerStatistics.do", "customerId", id), User.class);
        XAppData.getInstance().setId(id);
        XAppData.getInstance().setUsername(mobile);
        XAppData.setUser(user);
        XAppData.getInstance().setLogin(true);
        return user;
    }

    /**
     * Verifies the customer through the server as the verification screens do: both ID card
     * sides (auth1), name, ID number and selfie (auth2), a debit card with its photo, which
     * becomes the main card (auth3), then auth.do. Returns the customer id. The card number must
     * be new to the server and start with a debit prefix such as 622202.
     */
    public static String verify(String mobile, String password, String name, String debitCard) {
        String id = customerId(mobile, password);
        RequestBody photo = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3});
        send("auth1.do", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("customerId", id)
                .addFormDataPart("idCardPhoto", "front.jpg", photo).addFormDataPart("idCardBackPhoto", "back.jpg", photo)
                .build());
        send("auth2.do", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("customerId", id)
                .addFormDataPart("signedName", name).addFormDataPart("idCard", "11010119900101" + mobile.substring(7))
                .addFormDataPart("personPhoto", "self.jpg", photo).build());
        send("auth3.do", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("customerId", id)
                .addFormDataPart("bankAccountNumber", debitCard).addFormDataPart("cardMobile", mobile)
                .addFormDataPart("bankCardPhoto", "card.jpg", photo).build());
        post("auth.do", "customerId", id);
        return id;
    }

    /**
     * Has the customer receive the amount from its credit card through the channel: the order is
     * placed (status 0), the payment code sent to the card's mobile (1) and paid with it (2), as
     * far as the status asks. Returns the order's reqReceiveId.
     */
    public static String order(String customerId, String mobile, String creditCard, String amount, int payType, int status) {
        String order = post("receive.do", "customerId", customerId, "amount", amount, "payType", String.valueOf(payType),
                "payerBankAccountNo", creditCard).getAsJsonObject().get("reqReceiveId").getAsString();
        String[] card = {"reqReceiveId", order, "cvn2", "123", "expDate", "2812", "bindMobile", mobile};
        if (status > 0) {
            post("payment1.do", card);
        }
        if (status > 1) {
            post("payment2.do", "reqReceiveId", order, "cvn2", "123", "expDate", "2812", "bindMobile", mobile,
                    "verificationCode", server().getLastSmsCode(mobile));
        }
        return order;
    }

    /**
     * Loads the system parameters and stores them as the home screen does.
     */
    public static void loadSystem() {
        XAppData.setSystem(new Gson().fromJson(post("querytTip.do"), SystemResponse.class).getSystem());
    }

    /**
     * The message of the dialog DialogManager shows last (a tip or a question), or null when it
     * is closed.
     */
    public static String dialogMessage() {
        if (DialogManager.dialog == null || !DialogManager.dialog.isShowing()) {
            return null;
        }
        TextView message = dialogView(R.id.tv_message);
        return message.getText().toString();
    }

    /**
     * The view of the dialog DialogManager shows last.
     */
    public static <T extends View> T dialogView(int id) {
        return DialogManager.dialog.getWindow().getDecorView().findViewById(id);
    }

    /**
     * Sets the date picker dialog on show to the day and confirms it.
     */
    public static void pickDate(Calendar day) {
        DatePicker picker = dialogView(R.id.datePicker);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialogView(R.id.bt_right).performClick();
    }

    /**
     * Waits until the dialog DialogManager shows last has this message.
     */
    public static void waitForDialog(final String message) {
        waitUntil("the dialog " + message, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return message.equals(dialogMessage());
            }
        });
    }

    /**
     * Waits until the latest toast has this text.
     */
    public static void waitForToast(final String text) {
        waitUntil("the toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Waits for the screen to open the next one and returns its intent.
     */
    public static Intent waitForNext(final Activity screen, String what) {
        waitUntil(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(screen).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Waits until the screen finishes.
     */
    public static void waitForFinish(final Activity screen) {
        waitUntil(screen.getClass().getSimpleName() + " to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /**
     * Hands the result of the screen the host opened with this intent back to the host.
     */
    public static void handBack(Activity host, Intent intent, Activity opened) {
        shadowOf(host).receiveResult(intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /**
     * The text of the text view on the screen.
     */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view, then runs what is due on the main looper: there ButterKnife's debounced
     * clicks are enabled again (left pending at a test's end, they stay off for later tests).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens ButterKnife's click gate, which lets one click through per turn of the main looper: a
     * test that ended right after a click leaves it shut for every later test in the JVM.
     */
    public static void openClickGate() {
        try {
            Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until the screens' requests have all been answered and their answers have run.
     */
    public static void waitForRequests() {
        waitUntil("the screens' requests", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return novate().dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            }
        });
    }

    /**
     * Lets the requests an earlier test left running end, and drops their answers from the main
     * looper: they belong to that test's screens, not to the next test's.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (novate().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            Field main = Novate.class.getDeclaredField("MAIN");
            main.setAccessible(true);
            ((Handler) main.get(null)).removeCallbacksAndMessages(null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The OkHttp client every Novate request derives from. */
    private static OkHttpClient novate() {
        try {
            Field base = Novate.class.getDeclaredField("BASE_CLIENT");
            base.setAccessible(true);
            return (OkHttpClient) base.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
