/*
 * Installs a process-wide RxJava error handler for errors that could not be delivered to a
 * subscriber. errorHandling unwraps UndeliverableException and silently drops I/O, interruption
 * and BLE errors. It hands NullPointerException, IllegalArgumentException, IllegalStateException
 * and RxJava protocol errors to the current thread's uncaught-exception handler, and prints the
 * stack trace of anything else. RxErrorHandling instead logs the class, cause class and message
 * under the given tag. Both replace the same global handler, so whichever runs last stays in
 * effect.
 */
package de.obsania.connect.utils;

import android.util.Log;

import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble2.exceptions.BleException;
import com.polidea.rxandroidble2.exceptions.BleGattException;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.SocketException;

public class RxErrorHandler {

    public static void errorHandling(String tag) {
        RxJavaPlugins.setErrorHandler(e -> {
            if(e instanceof UndeliverableException) {
                // The wrapper carries the real error as its cause, so the checks below test that
                // cause instead.
                e = e.getCause();
            }
            // IO, interruption and BLE errors are ignored
            if((e instanceof IOException) || (e instanceof SocketException)) {
                return;
            }
            if(e instanceof InterruptedException) {
                return;
            }
            if((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                // Passes the error to the current thread's uncaught-exception handler, as if it
                // had been thrown there, rather than dropping it.
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            if(e instanceof IllegalStateException) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }

            if((e instanceof BleException)||(e instanceof BleGattException)||(e instanceof BleDisconnectedException)) {
                return;
            }

            if((e instanceof OnErrorNotImplementedException)||(e instanceof ProtocolViolationException)) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }

            e.printStackTrace();
        });
    }


        public static void RxErrorHandling(String tag) {

        RxJavaPlugins.setErrorHandler(e -> {
            Log.e(tag, e.getClass().getName());
            if(e.getCause() != null) {
                Log.e(tag, e.getCause().getClass().getName());
            }
            // String.valueOf turns a null message into the text null before logging.
            Log.e(tag, String.valueOf(e.getMessage()));
            e.printStackTrace();
        });
    }
}
