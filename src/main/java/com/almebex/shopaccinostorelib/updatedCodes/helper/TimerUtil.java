package com.almebex.shopaccinostorelib.updatedCodes.helper;

import android.os.CountDownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The countdown of a deal or coupon between its start and expiry dates ("yyyy-MM-dd HH:mm:ss", or
 * "yyyy-MM-dd" for a whole day: a date-only expiry runs to the end of that day). Before the start
 * it counts down to the start, then to the expiry; each second it reports the days, hours, minutes
 * and seconds left, and once the time is up (at once if it already is, or if a date can't be read)
 * it calls onFinish.
 */
public class TimerUtil {
    private CountDownTimer countDownTimer;

    public void startCountdownTimer(String startDate, String endDate, TimerCallback callback) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long now = System.currentTimeMillis();
        long start;
        long end;
        try {
            start = parse(startDate, false);
            end = parse(endDate, true);
        } catch (ParseException | NullPointerException e) {
            callback.onFinish();
            return;
        }
        final boolean beforeStart = now < start;
        long remaining = (beforeStart ? start : end) - now;
        if (remaining <= 0) {
            callback.onFinish();
            return;
        }
        countDownTimer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24;
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                callback.onTick(days, hours, minutes, seconds);
            }

            @Override
            public void onFinish() {
                if (beforeStart) {
                    startCountdownTimer(startDate, endDate, callback);
                    return;
                }
                callback.onFinish();
            }
        }.start();
    }

    /** Stops the countdown, if one runs. */
    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private static long parse(String date, boolean endOfDay) throws ParseException {
        String text = date.trim();
        if (text.length() > 10) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text).getTime();
        }
        Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        return endOfDay ? day.getTime() + TimeUnit.DAYS.toMillis(1) : day.getTime();
    }

    /** Told the time left each second, and when it is up. */
    public interface TimerCallback {
        void onTick(long days, long hours, long minutes, long seconds);

        void onFinish();
    }
}
