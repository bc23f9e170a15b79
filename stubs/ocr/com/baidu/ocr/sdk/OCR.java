package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.OCR: the recognition engine, one per process
 * until {@link #release()}. The SDK sends the picture to its cloud service; here the text is read
 * by Tesseract on this machine (the tesseract command with its chi_sim and eng languages), on a
 * background thread, and the card's fields are taken from the lines it returns. Every answer
 * reaches its listener on the main thread.
 */
public class OCR {

    private static OCR instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ocr");
            thread.setDaemon(true);
            return thread;
        }
    });
    private AccessToken accessToken;

    private OCR() {
    }

    /** The engine; a new one after {@link #release()}. */
    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * Signs in for a token. The cloud account the SDK signs in to is not rebuilt here, so the
     * token is made on the spot and always handed out.
     */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        final AccessToken token = new AccessToken(UUID.randomUUID().toString().replace("-", ""));
        accessToken = token;
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onResult(token);
            }
        });
    }

    /** The token that {@link #initAccessToken} handed out, null before it. */
    public String getLicense() {
        return accessToken == null ? null : accessToken.getAccessToken();
    }

    /** Reads the fields of the given side of an ID card from the picture. */
    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String text = readText(params.getImageFile(), params.isDetectDirection());
                    IDCardResult result = IDCardResult.fromText(params.getIdCardSide(), text);
                    if (result == null) {
                        fail(listener, new OCRError("no " + params.getIdCardSide() + " ID card fields in the picture"));
                    } else {
                        succeed(listener, result);
                    }
                } catch (OCRError error) {
                    fail(listener, error);
                }
            }
        });
    }

    /** Reads the card number and the bank's name from the picture of a bank card. */
    public void recognizeBankCard(final BankCardParams params, final OnResultListener<BankCardResult> listener) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BankCardResult result = BankCardResult.fromText(readText(params.getImageFile(), false));
                    if (result == null) {
                        fail(listener, new OCRError("no bank card number or bank name in the picture"));
                    } else {
                        succeed(listener, result);
                    }
                } catch (OCRError error) {
                    fail(listener, error);
                }
            }
        });
    }

    /**
     * Ends the engine: recognitions still running are stopped and their answers dropped, and the
     * next {@link #getInstance()} makes a new one.
     */
    public void release() {
        synchronized (OCR.class) {
            instance = null;
        }
        worker.shutdownNow();
    }

    /**
     * Runs {@code tesseract <image> stdout -l chi_sim+eng} and returns what it printed. With
     * direction detection, page segmentation mode 1 (with orientation detection) reads a picture
     * that is turned, too.
     */
    private static String readText(File image, boolean detectDirection) throws OCRError {
        List<String> command = new ArrayList<>();
        command.add("tesseract");
        command.add(image.getAbsolutePath());
        command.add("stdout");
        command.add("-l");
        command.add("chi_sim+eng");
        if (detectDirection) {
            command.add("--psm");
            command.add("1");
        }
        Process process = null;
        try {
            process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            int exit = process.waitFor();
            if (exit != 0) {
                throw new OCRError("tesseract exited with " + exit + " for " + image);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new OCRError("tesseract could not be run for " + image, e);
        } catch (InterruptedException e) {
            process.destroy();
            throw new OCRError("recognition stopped", e);
        }
    }

    private <T> void succeed(final OnResultListener<T> listener, final T result) {
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private <T> void fail(final OnResultListener<T> listener, final OCRError error) {
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    /**
     * Gives an answer on the main thread, unless the engine has been released by then (release
     * runs on the main thread too).
     */
    private void deliver(final Runnable answer) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!worker.isShutdown()) {
                    answer.run();
                }
            }
        });
    }
}
