/*
 * Builds and shows the app's modal dialogs through static methods: plain one- and two-button
 * AlertDialogs made from one shared themed builder, and custom Dialogs inflated from layouts for
 * BP, heart-rate, Bluetooth, location, email and dashboard-ordering flows. Most custom dialogs are
 * kept in static fields. Their show methods do nothing while the stored dialog is still showing,
 * and several methods share one field, so they also block each other. Every dialog is
 * non-cancelable and is closed only by its buttons, which usually pass the click to a caller's
 * listener, navigator or presenter. The drag-and-drop dialog wraps the dashboard items in indexed
 * pairs, shows them in a single BoardView column drawn by two DragItem subclasses, and returns the
 * list through a callback on confirm.
 */
package de.obsania.connect.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.dragdrop.BoardView;
import de.obsania.connect.dragdrop.DragDropItemAdapter;
import de.obsania.connect.dragdrop.DragItem;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.features.IFeatureSendNotification;
import de.obsania.connect.network.models.DragValues;
import de.obsania.connect.presenter.BPUserPresenter;
import de.obsania.connect.presenter.ManageUserSlotPresenter;
import de.obsania.connect.presenter.SearchDevicePresenter;
import de.obsania.connect.presenter.cards.IdialogInterface;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.HeartRateActivity;
import de.obsania.connect.ui.templates.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members. Each stored dialog reference stays in its field until the next show
 * call for that field replaces it; only the BLE-connection dialog clears its field on close.
 */
public class DialogFactory {

    /**
     * Each field holds the last dialog built by its show method, and that method checks the field
     * first. dialogBPDateTime is shared by three methods, dialogCustomBluetooth by two and
     * dialogForLocationOn by two. While any one of them shows its dialog, the others sharing that
     * field return without showing anything.
     */
    private static Dialog dialogForBPUser;
    private static Dialog dialogBPDateTime;
    private static Dialog dialogForDragNDrop;
    private static Dialog dialogAirDeleteDevice;
    private static Dialog dialogHeartRate;
    private static Dialog dialogChestBelt;
    private static Dialog dialogSomethingWentWrong;
    private static Dialog dialogMatchUser;
    private static Dialog dialogCustomBluetooth;
    private static Dialog dialogForATBLEConnection;
    /**
     * Public, so code outside this class can check or dismiss the countdown dialog directly, not
     * only through its own cancel button and timer.
     */
    public static Dialog dialogForATTimer;
    private static Dialog dialogForLocationOn;
    private static Dialog dialogDeviceNotFound;
    private static Dialog dialogForLocationPermission;
    private static Dialog dialogForEmailVerification;
    private static Dialog dialogForEmailResend;
    /**
     * Log tag used by the heart-rate turn-off callbacks.
     */
    private static final String TAG = "DialogFactory";


    /**
     * Any exception raised while the dialog is built or shown is swallowed here and turns into a
     * null return, so callers must handle null and must not rely on the dialog being on screen.
     */
    public static AlertDialog showOneButtonDialog(Context context,
                                                  String title, String message,
                                                  String buttonText, DialogInterface.OnClickListener listener) {
        try {
            return singleButton(context, title, message, buttonText, listener);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the dialog from getBasicAlertDialogBuilder, so it has the shared theme and cannot be
     * cancelled with Back or an outside touch; the single positive button is the only way to close
     * it.
     */
    private static AlertDialog singleButton(Context context, String title,
                                            String message, String buttonText,
                                            DialogInterface.OnClickListener listener) {

        try {
            AlertDialog.Builder builder = getBasicAlertDialogBuilder(context, title, message);
            // The caller's listener runs before dismiss, so the dialog is still showing while the
            // listener runs.
            builder.setPositiveButton(buttonText, (dialog, which) -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();

            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return alertDialog;
        } catch (WindowManager.BadTokenException e) {
            Log.e("WindowManagerBad ", e.toString());
        }
        return null;
    }

    /**
     * Unlike showOneButtonDialog, this has no try/catch, so a bad token or a null context reaches
     * the caller. presenter is dereferenced in the button handler and must be non-null.
     */
    public static AlertDialog showSlotAlertDialog(Context context,
                                                  String title, String message,
                                                  String buttonText, DialogInterface.OnClickListener listener,
                                                  ManageUserSlotPresenter presenter) {

        AlertDialog.Builder builder = getBasicAlertDialogBuilder(context, title, message);
        builder.setPositiveButton(buttonText, (dialog, which) -> {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            dialog.dismiss();
            // Navigates back only after the dialog is dismissed, and only through this button,
            // because the builder makes the dialog non-cancelable.
            presenter.onBackPressed();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;

    }

    /**
     * Does nothing for a null context, or while the previous BP-user dialog is still showing. The
     * title shows the user string as given, and the OK button decides where the navigator goes
     * next.
     */
    public static void showDialogForBPUser(Context context, BPUserPresenter.BPUserNavigator navigator,
                                           String user, BluetoothDeviceItemPresenter bpItemPresenter) {
        if (context != null) {
            if (dialogForBPUser == null || !dialogForBPUser.isShowing()) {
                dialogForBPUser = new Dialog(context);
                dialogForBPUser.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogForBPUser.setCancelable(false);
                dialogForBPUser.setContentView(R.layout.bp_user_alert_dialog);
                CustomFontTextView importantTxt = dialogForBPUser.findViewById(R.id.importantTxt);
                CustomFontTextView title = dialogForBPUser.findViewById(R.id.bp_user_title);
                title.setText(user);
                Button ok = dialogForBPUser.findViewById(R.id.btn_ok);

                ok.setOnClickListener(view -> {
                    dialogForBPUser.dismiss();
                    if (navigator != null) {
                        // Reads the flag through the application context, with false passed as the
                        // default. The my-device screen opens only when the flag is true and a
                        // device presenter was supplied; in every other case the dashboard opens.
                        // With a null navigator the button only closes the dialog.
                        if (Options.getBoolean(ObsaniaApplication.getContext(), "prefs.bpUser", false)
                                && bpItemPresenter != null) {
                            navigator.onMyDeviceFragment(bpItemPresenter);
                        } else {
                            navigator.onGoToDashboardClick();
                        }
                    }
                });

                String getText = context.getResources().getString(R.string.important_notice_user_bp);

                Spannable myText = new SpannableString(getText);
                // Bolds the characters at indexes 1 to 9 of the resource text. The string must be
                // at least 10 characters long, or setSpan throws IndexOutOfBoundsException while
                // the dialog is being built.
                myText.setSpan(new StyleSpan(Typeface.BOLD), 1, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                importantTxt.setText(myText, TextView.BufferType.SPANNABLE);
                dialogForBPUser.show();
                // The window is set to full screen width with wrap-content height after show(), so
                // the size applies to the window that is already shown. Every custom dialog here
                // ends with this step.
                dialogForBPUser.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * If the first BPdialog call throws, it is called once more; an exception from the second call
     * reaches the caller. A null context skips both.
     */
    public static void showDialogForBPDateTime(Context context, DialogInterface.OnClickListener listener) {
        if (context != null) {

            try {
                BPdialog(context, listener);
            } catch (Exception e) {
                BPdialog(context, listener);
            }
        }
    }

    /**
     * context must be a non-null Activity, because it is cast before any check. This uses
     * dialogBPDateTime and the same layout as BPdialog and fills in the title, message and note;
     * OK only dismisses.
     */
    public static void LowBatteryWarningPopup(Context context, String message, String info, DialogInterface.OnClickListener listener) {
        if (!((Activity) context).isFinishing()) {
            if (dialogBPDateTime == null || !dialogBPDateTime.isShowing()) {
                dialogBPDateTime = new Dialog(context);
                dialogBPDateTime.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogBPDateTime.setCancelable(false);
                dialogBPDateTime.setContentView(R.layout.dialog_bp_for_date_time);

                CustomFontTextView note = dialogBPDateTime.findViewById(R.id.note_txt);
                CustomFontTextView importantTxt = dialogBPDateTime.findViewById(R.id.importantTxt);
                CustomFontTextView title = dialogBPDateTime.findViewById(R.id.bp_user_title);
                title.setText(context.getString(R.string.systemcard_low_battery_title));
                importantTxt.setText(message);
                Button ok = dialogBPDateTime.findViewById(R.id.btn_ok);
                // The font is loaded from assets on each call; Typeface.createFromAsset throws a
                // RuntimeException if the asset file is missing.
                note.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BoldItalic.ttf"));
                note.setText(info);


                ok.setOnClickListener(view -> {
                    dialogBPDateTime.dismiss();
                });

                dialogBPDateTime.show();
                dialogBPDateTime.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * context must be an Activity, because of the cast. A finishing Activity gets no dialog, which
     * avoids a bad window token. Shares dialogBPDateTime with the low-battery and BP-delete
     * dialogs.
     */
    private static void BPdialog(Context context, DialogInterface.OnClickListener listener) {
        if (!((Activity) context).isFinishing()) {
            if (dialogBPDateTime == null || !dialogBPDateTime.isShowing()) {
                dialogBPDateTime = new Dialog(context);
                dialogBPDateTime.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogBPDateTime.setCancelable(false);
                dialogBPDateTime.setContentView(R.layout.dialog_bp_for_date_time);

                CustomFontTextView note = dialogBPDateTime.findViewById(R.id.note_txt);
                CustomFontTextView importantTxt = dialogBPDateTime.findViewById(R.id.importantTxt);
                CustomFontTextView title = dialogBPDateTime.findViewById(R.id.bp_user_title);
                Button ok = dialogBPDateTime.findViewById(R.id.btn_ok);
                note.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BoldItalic.ttf"));


                ok.setOnClickListener(view -> {
                    if (listener != null) {
                        // which is the literal 1, not DialogInterface.BUTTON_POSITIVE (-1), so
                        // listeners must not compare it against the DialogInterface button
                        // constants.
                        listener.onClick(dialogBPDateTime, 1);
                    }
                    dialogBPDateTime.dismiss();
                });

                dialogBPDateTime.show();
                dialogBPDateTime.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Same flow as BPdialog with the deleted-BP layout, but it checks only for null, so any
     * Context works. The font is read through the application context's assets.
     */
    public static void showDialogForBPDataDelete(Context context, DialogInterface.OnClickListener listener) {
        if (context != null) {
            if (dialogBPDateTime == null || !dialogBPDateTime.isShowing()) {
                dialogBPDateTime = new Dialog(context);
                dialogBPDateTime.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogBPDateTime.setCancelable(false);
                dialogBPDateTime.setContentView(R.layout.dialog_deleted_bp);

                CustomFontTextView note = dialogBPDateTime.findViewById(R.id.note_txt);
                CustomFontTextView importantTxt = dialogBPDateTime.findViewById(R.id.importantTxt);
                CustomFontTextView title = dialogBPDateTime.findViewById(R.id.bp_user_title);
                Button ok = dialogBPDateTime.findViewById(R.id.btn_ok);
                note.setTypeface(Typeface.createFromAsset(ObsaniaApplication.getContext().getAssets(), "fonts/Roboto-BoldItalic.ttf"));


                ok.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onClick(dialogBPDateTime, 1);
                    }
                    dialogBPDateTime.dismiss();
                });

                dialogBPDateTime.show();
                dialogBPDateTime.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Both buttons share one listener and pass BUTTON_POSITIVE or BUTTON_NEGATIVE as which, so the
     * listener can tell yes from no. Both buttons dismiss after the listener returns.
     */
    public static void showDialogForDeleteAirDevice(Context context, DialogInterface.OnClickListener listener) {
        if (context != null) {
            if (dialogAirDeleteDevice == null || !dialogAirDeleteDevice.isShowing()) {
                dialogAirDeleteDevice = new Dialog(context);
                dialogAirDeleteDevice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogAirDeleteDevice.setCancelable(false);
                dialogAirDeleteDevice.setContentView(R.layout.dialog_delete_air_device);

                CustomFontTextView note = dialogAirDeleteDevice.findViewById(R.id.note_txt);
                CustomFontTextView importantTxt = dialogAirDeleteDevice.findViewById(R.id.importantTxt);
                CustomFontTextView title = dialogAirDeleteDevice.findViewById(R.id.bp_user_title);
                Button yes = dialogAirDeleteDevice.findViewById(R.id.btn_yes);
                Button no = dialogAirDeleteDevice.findViewById(R.id.btn_no);


                yes.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onClick(dialogAirDeleteDevice, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialogAirDeleteDevice.dismiss();
                });

                no.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onClick(dialogAirDeleteDevice, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialogAirDeleteDevice.dismiss();
                });

                dialogAirDeleteDevice.show();
                dialogAirDeleteDevice.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }


    /**
     * Resolves the three string resources before delegating. A null context therefore throws here,
     * outside the exception handling of the String overload.
     */
    public static AlertDialog showOneButtonDialog(Context context,
                                                  int resTitle, int resMessage,
                                                  int resButtonText, DialogInterface.OnClickListener listener) {
        return showOneButtonDialog(context, context.getString(resTitle),
                context.getString(resMessage),
                context.getString(resButtonText), listener);
    }

    /**
     * context must be an Activity, because of the cast. Nothing is shown if it is finishing. Both
     * listeners are optional, and each button dismisses the dialog after its listener.
     */
    public static void showTwoButtonDialog(Context context,
                                           String title,
                                           String message,
                                           String positiveButtonText,
                                           String negativeButtonText,
                                           DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener) {
        if (!((Activity) context).isFinishing()) {

            AlertDialog.Builder builder = getBasicAlertDialogBuilder(
                    context, title, message);
            builder.setPositiveButton(positiveButtonText, (dialog, which) -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, which);
                }
                dialog.dismiss();
            });
            builder.setNegativeButton(negativeButtonText, (dialog, which) -> {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, which);
                }
                dialog.dismiss();
            });
            if (!builder.create().isShowing()) {
                builder.create().show();
            }
        }
    }

    /**
     * The dialog is local and not stored, so repeated calls each show a new dialog with no
     * duplicate check. presenter must be non-null for the two option rows.
     */
    public static void showNewDialog(Context context, ManageUserSlotPresenter presenter) {

        if (context == null) return;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog);

        LinearLayout deleteScaleOptions = dialog.findViewById(R.id.deleteScaleOption);
        LinearLayout addNewOptions = dialog.findViewById(R.id.addNewSlotOption);
        Button cancelBtn = dialog.findViewById(R.id.cancelBtn);

        cancelBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });

        // The two option rows differ only in the first boolean passed to deleteUserFromScale; both
        // dismiss first.
        deleteScaleOptions.setOnClickListener(view -> {
            dialog.dismiss();
            presenter.deleteUserFromScale(true, true, null);
        });

        addNewOptions.setOnClickListener(view -> {
            dialog.dismiss();
            presenter.deleteUserFromScale(false, true, null);
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Safe to call when no heart-rate dialog was ever created or it is already closed.
     */
    public static void hideHeartRateDialog() {
        if (dialogHeartRate != null && dialogHeartRate.isShowing()) {
            dialogHeartRate.dismiss();
        }
    }

    public static void hideChestBeltDialog() {
        if (dialogChestBelt != null && dialogChestBelt.isShowing()) {
            dialogChestBelt.dismiss();
        }
    }


    public static void hideSomethingWentWrongDialog() {
        if (dialogSomethingWentWrong != null && dialogSomethingWentWrong.isShowing()) {
            dialogSomethingWentWrong.dismiss();
        }
    }

    /**
     * Creates a new dialog and overwrites dialogHeartRate on every call, with no showing check.
     * hideHeartRateDialog and somethingWentWrongDialog reach only the most recent one.
     */
    public static void showHeartRateDialog(Context context, HeartRateActivity activity) {

        if (context == null) return;
        dialogHeartRate = new Dialog(context);
        dialogHeartRate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHeartRate.setCancelable(false);
        dialogHeartRate.setContentView(R.layout.please_wait_dialog);

        ImageView imageView = dialogHeartRate.findViewById(R.id.imageView);
        Button gotoDashboard = dialogHeartRate.findViewById(R.id.gotodashboard);
        // Closes the dialog and finishes the given activity; activity must be non-null.
        gotoDashboard.setOnClickListener(view -> {
            dialogHeartRate.dismiss();
            activity.finish();
        });

        // Glide loads the raw animation resource into the ImageView through a
        // DrawableImageViewTarget, which starts animated drawables once they are set.
        Glide.with(context)
                .load(R.raw.please_wait_animation)
                .into(new DrawableImageViewTarget(imageView));

        dialogHeartRate.show();
        dialogHeartRate.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }


    /**
     * The heart-rate and chest-belt dialogs are closed first, so this error dialog is not left
     * stacked with them. The new dialog is then shown unless a previous error dialog is still
     * showing.
     */
    public static void somethingWentWrongDialog(Context context) {

        hideChestBeltDialog();
        hideHeartRateDialog();

        if (context != null) {
            if (dialogSomethingWentWrong == null || !dialogSomethingWentWrong.isShowing()) {
                dialogSomethingWentWrong = new Dialog(context);
                dialogSomethingWentWrong.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogSomethingWentWrong.setCancelable(false);
                dialogSomethingWentWrong.setContentView(R.layout.something_went_wrong_dialog);

                ImageView imageView = dialogSomethingWentWrong.findViewById(R.id.imageView);
                Button gotoDashboard = dialogSomethingWentWrong.findViewById(R.id.gotodashboard);
                gotoDashboard.setOnClickListener(view -> {
                    dialogSomethingWentWrong.dismiss();

                });

                dialogSomethingWentWrong.show();
                dialogSomethingWentWrong.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }


    /**
     * context must be an Activity, because of the cast; a null or finishing context shows nothing.
     * This shares dialogCustomBluetooth with the device-name popup.
     */
    public static void showCustomBluetoothPopup(Context context) {

        if (context != null) {
            if (!((Activity) context).isFinishing()) {
                if (dialogCustomBluetooth == null || !dialogCustomBluetooth.isShowing()) {
                    dialogCustomBluetooth = new Dialog(context);
                    dialogCustomBluetooth.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogCustomBluetooth.setCancelable(false);
                    dialogCustomBluetooth.setContentView(R.layout.dialog_bluetooth);

                    Button turnon = dialogCustomBluetooth.findViewById(R.id.turnon);
                    Button cancel = dialogCustomBluetooth.findViewById(R.id.cancelBtn);

                    // Dismisses, then opens the system Bluetooth settings screen. Cancel only
                    // dismisses.
                    turnon.setOnClickListener(view -> {
                        dialogCustomBluetooth.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                        context.startActivity(intent);
                    });

                    cancel.setOnClickListener(view -> {
                        if (dialogCustomBluetooth != null && dialogCustomBluetooth.isShowing()) {
                            dialogCustomBluetooth.dismiss();
                        }
                    });

                    dialogCustomBluetooth.show();
                    dialogCustomBluetooth.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    /**
     * Shares dialogCustomBluetooth with showCustomBluetoothPopup, so only one of the two can show
     * at a time. Message and button labels come from the arguments.
     */
    public static void showCustomPopupForAirDeviceName(Context context, String msg, String ok, String cancel,
                                                       DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListner) {

        if (context != null) {
            if (!((Activity) context).isFinishing()) {
                if (dialogCustomBluetooth == null || !dialogCustomBluetooth.isShowing()) {
                    dialogCustomBluetooth = new Dialog(context);
                    dialogCustomBluetooth.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogCustomBluetooth.setCancelable(false);
                    dialogCustomBluetooth.setContentView(R.layout.dialog_air_device_name);

                    Button turnon = dialogCustomBluetooth.findViewById(R.id.turnon);
                    Button cancelBtn = dialogCustomBluetooth.findViewById(R.id.cancelBtn);

                    CustomFontTextView importantTxt = dialogCustomBluetooth.findViewById(R.id.importantTxt);
                    importantTxt.setText(msg);
                    turnon.setText(ok);
                    cancelBtn.setText(cancel);

                    // Neither button dismisses the dialog, and it is non-cancelable. Listeners get
                    // which 1 (ok) or 2 (cancel) and must close the dialog themselves through the
                    // DialogInterface they receive, or it stays on screen.
                    turnon.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onClick(dialogCustomBluetooth, 1);
                        }
                    });

                    cancelBtn.setOnClickListener(view -> {
                        if (cancelListner != null) {
                            cancelListner.onClick(dialogCustomBluetooth, 2);
                        }
                    });

                    dialogCustomBluetooth.show();
                    dialogCustomBluetooth.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    /**
     * Like the heart-rate dialog, it builds a new dialog on each call and overwrites
     * dialogChestBelt; hideChestBeltDialog closes only the latest.
     */
    public static void showChestBeltDialog(Context context, HeartRateActivity activity) {
        if (context == null) return;
        dialogChestBelt = new Dialog(context);
        dialogChestBelt.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogChestBelt.setCancelable(false);
        dialogChestBelt.setContentView(R.layout.dialog_chest_belt);
        Button gotIt = dialogChestBelt.findViewById(R.id.gotIt);
        gotIt.setOnClickListener(view -> {
            dialogChestBelt.dismiss();

        });
        dialogChestBelt.show();
        dialogChestBelt.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * navigator is used by the yes and no buttons and must be non-null for them. The help text
     * opens a web link instead.
     */
    public static void showDeviceNotFoundDialog(Context context, SearchDevicePresenter.SearchDeviceNavigator navigator) {
        if (context != null) {
            if (dialogDeviceNotFound == null || !dialogDeviceNotFound.isShowing()) {
                dialogDeviceNotFound = new Dialog(context);
                dialogDeviceNotFound.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogDeviceNotFound.setCancelable(false);
                dialogDeviceNotFound.setContentView(R.layout.device_not_found_dialog);

                Button yes = dialogDeviceNotFound.findViewById(R.id.yes);
                Button no = dialogDeviceNotFound.findViewById(R.id.no);

                CustomFontTextView help = dialogDeviceNotFound.findViewById(R.id.helpTxt);

                // Opens the URL from the FAQ_url string resource with ACTION_VIEW, after closing
                // the dialog.
                help.setOnClickListener(view -> {
                    dialogDeviceNotFound.dismiss();
                    String url = context.getResources().getString(R.string.FAQ_url);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    context.startActivity(i);
                });

                // Yes asks the navigator to search again; no sends the user back to category
                // choice. Both dismiss first.
                yes.setOnClickListener(view -> {
                    dialogDeviceNotFound.dismiss();

                    navigator.onSearchAgainDevice();
                });

                no.setOnClickListener(view -> {
                    dialogDeviceNotFound.dismiss();
                    navigator.onRedirectToChooseCategory();

                });

                dialogDeviceNotFound.show();
                dialogDeviceNotFound.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Go-to-settings dismisses and opens the system location-source settings; cancel only
     * dismisses. Shares dialogForLocationOn with showDevicePermissionDialog.
     */
    public static void showLocationOnDialog(Context context, DialogInterface.OnClickListener listener) {
        if (context != null) {
            if (dialogForLocationOn == null || !dialogForLocationOn.isShowing()) {
                dialogForLocationOn = new Dialog(context);
                dialogForLocationOn.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogForLocationOn.setCancelable(false);
                dialogForLocationOn.setContentView(R.layout.dialog_location);


                Button goToSettings = dialogForLocationOn.findViewById(R.id.goToSettings);
                Button cancel = dialogForLocationOn.findViewById(R.id.cancelBtn);

                goToSettings.setOnClickListener(view -> {
                    dialogForLocationOn.dismiss();
                    context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                });

                cancel.setOnClickListener(view -> {
                    if (dialogForLocationOn != null && dialogForLocationOn.isShowing()) {
                        dialogForLocationOn.dismiss();
                    }
                });

                dialogForLocationOn.show();
                dialogForLocationOn.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Has a single button and cannot be cancelled, so the user leaves it only by going to this
     * app's settings.
     */
    public static void showLocationPermissionDialog(Context context, DialogInterface.OnClickListener listener) {
        if (context != null) {
            if (dialogForLocationPermission == null || !dialogForLocationPermission.isShowing()) {
                dialogForLocationPermission = new Dialog(context);
                dialogForLocationPermission.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogForLocationPermission.setCancelable(false);
                dialogForLocationPermission.setContentView(R.layout.dialog_permission_location);

                Button allow = dialogForLocationPermission.findViewById(R.id.allow);

                allow.setOnClickListener(view -> {
                    dialogForLocationPermission.dismiss();

                    // Uri.fromParts builds a package: URI with this app's package name, so the
                    // settings screen opens on this app's details page, where permissions can be
                    // granted.
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package",
                            context.getPackageName(), null));
                    context.startActivity(i);
                });

                dialogForLocationPermission.show();
                dialogForLocationPermission.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Shares dialogForLocationOn with the location-on dialog, so each blocks the other while
     * showing. OK calls the optional listener with which 0, then dismisses.
     */
    public static void showDevicePermissionDialog(Context context, DialogInterface.OnClickListener listener) {
        if (context != null) {
            if (dialogForLocationOn == null || !dialogForLocationOn.isShowing()) {
                dialogForLocationOn = new Dialog(context);
                dialogForLocationOn.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogForLocationOn.setCancelable(false);
                dialogForLocationOn.setContentView(R.layout.dialog_alert_single_button);

                Button ok = dialogForLocationOn.findViewById(R.id.btn_ok);

                ok.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onClick(dialogForLocationOn, 0);
                    }
                    dialogForLocationOn.dismiss();
                });

                dialogForLocationOn.show();
                dialogForLocationOn.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * A local dialog with no duplicate check. Both buttons close it and call
     * activity.onBackPressed(); only yes also sends a heart-rate off request to the devices.
     */
    public static void showTurnOffHeartRateDialog(Context context, HeartRateActivity activity) {
        if (context == null) return;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.turn_off_hrt_dialog);

        ImageView imageView = dialog.findViewById(R.id.imageView);
        Button yes = dialog.findViewById(R.id.yes);
        Button no = dialog.findViewById(R.id.no);

        // The activity goes back before the devices are contacted. The results go only to the log
        // and are not passed to the activity.
        yes.setOnClickListener(view -> {
            dialog.dismiss();
            activity.onBackPressed();
            // Each entry from SupportedDevices for the current Session gets its own request, with
            // a fresh callback that logs success or failure.
            for (IFeatureSendNotification deviceFeature : SupportedDevices.getSupportedDevices(Session.getInstance(context))) {
                deviceFeature.turnOnOffHeartRate(context, false, new ISuccessCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "Heart Rate turned off");
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.e(TAG, "onFailure: ", throwable);
                    }
                });
            }

        });

        // No leaves the heart-rate setting unchanged and only goes back.
        no.setOnClickListener(view -> {
            dialog.dismiss();
            activity.onBackPressed();

        });

        Glide.with(context)
                .load(R.raw.on_off)
                .into(new DrawableImageViewTarget(imageView));

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shows a 20-second countdown. If it runs out, the listener gets which 0; if cancel is pressed
     * first, the listener gets which 1. The dialog closes in both cases.
     */
    public static void showATTimerDialog(Context context, DialogInterface.OnClickListener listener) {
        if (context != null) {
            if (dialogForATTimer == null || !dialogForATTimer.isShowing()) {
                dialogForATTimer = new Dialog(context);
                dialogForATTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogForATTimer.setCancelable(false);
                dialogForATTimer.setContentView(R.layout.dialog_at_timer_control);

                TextView secondsTxt = dialogForATTimer.findViewById(R.id.seconds_txt);
                Button cancel = dialogForATTimer.findViewById(R.id.btn_cancel);

                // The timer starts before the dialog is shown and is not tied to the dialog's
                // lifetime; only the cancel button stops it.
                CountDownTimer timer = new CountDownTimer(20000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division drops the fraction of a second: 12,400 ms remaining
                        // shows "12".
                        secondsTxt.setText("" + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        if (dialogForATTimer != null && listener != null) {
                            secondsTxt.setText(context.getString(R.string.done));
                            listener.onClick(dialogForATTimer, 0);
                        }
                        if (dialogForATTimer != null && dialogForATTimer.isShowing()) {
                            dialogForATTimer.dismiss();
                        }
                    }

                }.start();

                // Cancelling the timer first keeps onFinish from also firing, so the listener sees
                // only which 1 for this dialog.
                cancel.setOnClickListener(view -> {

                    if (timer != null) {
                        timer.cancel();
                    }

                    if (dialogForATTimer != null && listener != null) {
                        listener.onClick(dialogForATTimer, 1);
                    }

                    if (dialogForATTimer != null && dialogForATTimer.isShowing()) {
                        dialogForATTimer.dismiss();
                    }

                });

                dialogForATTimer.show();
                dialogForATTimer.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Safe to call at any time, including after the OK button has already cleared the field.
     */
    public static void dismissBluetoothConnectionDialog() {
        if (dialogForATBLEConnection != null && dialogForATBLEConnection.isShowing()) {
            dialogForATBLEConnection.dismiss();
        }
    }

    /**
     * The OK button calls the optional listener with which 0, dismisses and clears the field, so
     * the next call always builds a fresh dialog.
     */
    public static void showBluetoothConnectionDialog(Context context, DialogInterface.OnClickListener listener) {
        if (context != null) {
            if (dialogForATBLEConnection == null || !dialogForATBLEConnection.isShowing()) {
                dialogForATBLEConnection = new Dialog(context);
                dialogForATBLEConnection.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogForATBLEConnection.setCancelable(false);
                dialogForATBLEConnection.setContentView(R.layout.dialog_at_ble_connection);

                Button ok = dialogForATBLEConnection.findViewById(R.id.btn_ok);

                ok.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onClick(dialogForATBLEConnection, 0);
                    }
                    dialogForATBLEConnection.dismiss();
                    // The field is cleared after dismiss, so the dismiss call above still has the
                    // dialog. From here on dismissBluetoothConnectionDialog finds null and does
                    // nothing.
                    dialogForATBLEConnection = null;

                });

                dialogForATBLEConnection.show();
                dialogForATBLEConnection.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Resolves the four string resources before delegating; context must be non-null.
     */
    public static void showTwoButtonDialog(Context context,
                                           int resTitle,
                                           int resMessage,
                                           int resPositiveButtonText,
                                           int resNegativeButtonText,
                                           DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener) {
        showTwoButtonDialog(context, context.getString(resTitle),
                context.getString(resMessage),
                context.getString(resPositiveButtonText),
                context.getString(resNegativeButtonText),
                positiveListener, negativeListener);
    }


    /**
     * Wraps the context in the BasicAlertDialog theme so that every AlertDialog built here takes
     * its style. Sets cancelable false, so Back and outside touches do not close the dialog; only
     * its buttons do.
     */
    public static AlertDialog.Builder getBasicAlertDialogBuilder(Context context, String title, String message) {
        ContextThemeWrapper cw = new ContextThemeWrapper(context, R.style.BasicAlertDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(cw);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        return builder;
    }


    /**
     * Reuses the deleted-BP layout. title, note and button are string resource ids, while message
     * is used as given.
     */
    public static void showEmailVerificationDialog(Context context, DialogInterface.OnClickListener listener, int title, String message, int note, int button) {
        if (context != null) {
            if (dialogForEmailVerification == null || !dialogForEmailVerification.isShowing()) {
                dialogForEmailVerification = new Dialog(context);
                dialogForEmailVerification.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogForEmailVerification.setCancelable(false);
                dialogForEmailVerification.setContentView(R.layout.dialog_deleted_bp);

                TextView titleTxt = dialogForEmailVerification.findViewById(R.id.bp_user_title);
                TextView imp_Txt = dialogForEmailVerification.findViewById(R.id.importantTxt);
                TextView note_txt = dialogForEmailVerification.findViewById(R.id.note_txt);
                Button ok = dialogForEmailVerification.findViewById(R.id.btn_ok);

                ok.setText(context.getString(button));
                titleTxt.setText(context.getString(title));
                imp_Txt.setText(message);
                note_txt.setText(context.getString(note));

                // listener is called without a null check and must be non-null, or clicking OK
                // throws NullPointerException before the dismiss.
                ok.setOnClickListener(view -> {
                    listener.onClick(dialogForEmailVerification, 0);
                    if (dialogForEmailVerification != null) {
                        dialogForEmailVerification.dismiss();
                    }

                });

                dialogForEmailVerification.show();
                dialogForEmailVerification.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * The message text comes from the argument. OK calls the listener with which 0 but leaves the
     * dialog open; cancel calls its listener, then dismisses.
     */
    public static void showResendEmailDialog(Context context, String message, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener) {
        if (context != null) {
            if (dialogForEmailResend == null || !dialogForEmailResend.isShowing()) {
                dialogForEmailResend = new Dialog(context);
                dialogForEmailResend.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogForEmailResend.setCancelable(false);
                dialogForEmailResend.setContentView(R.layout.dialog_resend_email);

                TextView titleTxt = dialogForEmailResend.findViewById(R.id.user_title);
                TextView imp_Txt = dialogForEmailResend.findViewById(R.id.importantTxt);
                TextView note_txt = dialogForEmailResend.findViewById(R.id.note_txt);

                Button okBtn = dialogForEmailResend.findViewById(R.id.okBtn);
                Button cancelBtn = dialogForEmailResend.findViewById(R.id.cancelBtn);


                imp_Txt.setText(message);


                // The dialog stays showing after OK, so the listener must dismiss it through the
                // DialogInterface it receives if it is to close.
                okBtn.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onClick(dialogForEmailResend, 0);
                    }
                });

                cancelBtn.setOnClickListener(view -> {
                    if (cancelListener != null) {
                        cancelListener.onClick(dialogForEmailResend, 0);
                    }
                    if (dialogForEmailResend != null && dialogForEmailResend.isShowing()) {
                        dialogForEmailResend.dismiss();
                    }

                });


                dialogForEmailResend.show();
                dialogForEmailResend.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }


    /**
     * Lets the user reorder dashboard items. Confirm passes the pair list to callback; the other
     * button calls success with which 0. Both close the dialog.
     */
    public static void showDialogForDragDropDashboardItems(Context context, List<DragValues> dashboardItems, IdialogInterface callback, DialogInterface.OnClickListener success) {
        if (context != null) {
            if (dialogForDragNDrop == null || !dialogForDragNDrop.isShowing()) {
                // Pairs each item with its list index as a long id, so ids are unique within the
                // list. For three items the ids are 0, 1 and 2 in the order given.
                ArrayList<Pair<Long, DragValues>> mItemArray = new ArrayList<>();

                for (int i = 0; i < dashboardItems.size(); i++) {
                    mItemArray.add(new Pair<>((long) i, dashboardItems.get(i)));
                }
                dialogForDragNDrop = new Dialog(context);
                dialogForDragNDrop.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogForDragNDrop.setCancelable(false);
                dialogForDragNDrop.setContentView(R.layout.custom_dialog_layout);
                Button yes = dialogForDragNDrop.findViewById(R.id.yes);
                Button no = dialogForDragNDrop.findViewById(R.id.no);

                BoardView mBoardView = dialogForDragNDrop.findViewById(R.id.board_view);
                // Configures snapping: columns snap while scrolling and dragging, a dragged item
                // snaps to the touch point, and the snapped column is centered. Column snapping is
                // turned off in landscape.
                mBoardView.setSnapToColumnsWhenScrolling(true);
                mBoardView.setSnapToColumnWhenDragging(true);
                mBoardView.setSnapDragItemToTouch(true);
                mBoardView.setSnapToColumnInLandscape(false);
                mBoardView.setColumnSnapPosition(BoardView.ColumnSnapPosition.CENTER);
                mBoardView.setBoardListener(new BoardView.BoardListener() {
                    @Override
                    public void onItemDragStarted(int column, int row) {
                    }

                    @Override
                    public void onItemDragEnded(int fromColumn, int fromRow, int toColumn, int toRow) {
                    }

                    @Override
                    public void onItemChangedPosition(int oldColumn, int oldRow, int newColumn, int newRow) {


                    }

                    // After an item moves between columns, both column headers are rewritten with
                    // their adapter's current item count.
                    @Override
                    public void onItemChangedColumn(int oldColumn, int newColumn) {
                        TextView itemCount1 = mBoardView.getHeaderView(oldColumn).findViewById(R.id.item_count);
                        itemCount1.setText(String.valueOf(mBoardView.getAdapter(oldColumn).getItemCount()));
                        TextView itemCount2 = mBoardView.getHeaderView(newColumn).findViewById(R.id.item_count);
                        itemCount2.setText(String.valueOf(mBoardView.getAdapter(newColumn).getItemCount()));

                    }

                    @Override
                    public void onFocusedColumnChanged(int oldColumn, int newColumn) {
                    }

                    @Override
                    public void onColumnDragStarted(int position) {
                    }

                    @Override
                    public void onColumnDragChangedPosition(int oldPosition, int newPosition) {
                    }

                    @Override
                    public void onColumnDragEnded(int position) {
                    }
                });
                // Allows every drag and every drop, so no position is excluded.
                mBoardView.setBoardCallback(new BoardView.BoardCallback() {
                    @Override
                    public boolean canDragItemAtPosition(int column, int dragPosition) {
                        return true;
                    }

                    @Override
                    public boolean canDropItemAtPosition(int oldColumn, int oldRow, int newColumn, int newRow) {

                        return true;
                    }
                });

                // Clears the board before the drag visuals are set and the single column is added.
                mBoardView.clearBoard();
                mBoardView.setCustomDragItem(new MyDragItem(context, R.layout.column_item));
                mBoardView.setCustomColumnDragItem(new MyColumnDragItem(context, R.layout.column_drag_layout));

                // The same mItemArray instance given to the adapter is later passed to the confirm
                // callback.
                DragDropItemAdapter listAdapter = new DragDropItemAdapter(mItemArray, R.layout.column_item, R.id.item_layout, true);
                // One inflated header view is used, labelled with the fixed text "Column 2" and
                // the number of items passed in.
                View header = View.inflate(context, R.layout.column_header, null);
                ((TextView) header.findViewById(R.id.text)).setText("Column 2");
                ((TextView) header.findViewById(R.id.item_count)).setText("" + dashboardItems.size());
                mBoardView.addColumn(listAdapter, header, header, false, new LinearLayoutManager(context));

                // The callback is given mItemArray; the dialog is dismissed whether or not a
                // callback was supplied.
                yes.setOnClickListener(view -> {
                    if (callback != null) {
                        callback.OnClickListener(mItemArray);
                    }
                    dialogForDragNDrop.dismiss();
                });

                // Calls the optional success listener with which 0, then dismisses only if the
                // dialog is still showing.
                no.setOnClickListener(view -> {
                    if (success != null) {
                        success.onClick(dialogForDragNDrop, 0);
                    }
                    if (dialogForDragNDrop != null && dialogForDragNDrop.isShowing()) {
                        dialogForDragNDrop.dismiss();
                    }
                });

                dialogForDragNDrop.show();
                dialogForDragNDrop.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }

    }


    /**
     * Draws the floating copy of a dragged item: its text and card elevation are copied, and the
     * elevation is raised while dragging and lowered on drop.
     */
    private static class MyDragItem extends DragItem {

        MyDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * Copies the clicked item's text and current elevation onto the drag card, then adds the
         * drag foreground drawable.
         */
        @Override
        public void onBindDragView(View clickedView, View dragView) {
            CharSequence text = ((TextView) clickedView.findViewById(R.id.text)).getText();
            ((TextView) dragView.findViewById(R.id.text)).setText(text);
            CardView dragCard = dragView.findViewById(R.id.card);
            CardView dropCard = clickedView.findViewById(R.id.card);

            // The maximum elevation is set to 40, the same value the start animation rises to, so
            // the animated elevation stays within the card's maximum.
            dragCard.setMaxCardElevation(40);
            dragCard.setCardElevation(dropCard.getCardElevation());

            Drawable drawable = clickedView.getResources().getDrawable(R.drawable.card_view_drag_foreground);
            dragCard.setForeground(drawable);
        }

        /**
         * Makes the drag view the clicked view's size, adjusted for any difference in card
         * padding, and measures it to exactly that size. Example: clicked width 300, drag card
         * padding 8 left and 8 right, drop card padding 4 and 4, so widthDiff = 8-4+8-4 = 8 and
         * the drag view is 308 wide.
         */
        @Override
        public void onMeasureDragView(View clickedView, View dragView) {
            CardView dragCard = dragView.findViewById(R.id.card);
            CardView dropCard = clickedView.findViewById(R.id.card);

            int widthDiff = dragCard.getPaddingLeft() - dropCard.getPaddingLeft() + dragCard.getPaddingRight() -
                    dropCard.getPaddingRight();
            int heightDiff = dragCard.getPaddingTop() - dropCard.getPaddingTop() + dragCard.getPaddingBottom() -
                    dropCard.getPaddingBottom();

            int width = clickedView.getMeasuredWidth() + widthDiff;
            int height = clickedView.getMeasuredHeight() + heightDiff;

            // The layout params and the EXACTLY measure specs use the same width and height, so
            // the drag view is measured to exactly that size.
            dragView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

            dragView.measure(widthSpec, heightSpec);
        }

        /**
         * ObjectAnimator drives the "CardElevation" property through the card's setCardElevation,
         * raising it from its current value to 40 over 250 ms with a decelerating curve.
         */
        @Override
        public void onStartDragAnimation(View dragView) {
            CardView dragCard = dragView.findViewById(R.id.card);
            float start = dragCard.getCardElevation();
            float end = 40;

            ObjectAnimator anim = ObjectAnimator.ofFloat(dragCard, "CardElevation", start, end);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(250);
            anim.start();
        }

        /**
         * Lowers the elevation from wherever it is now back to 6 over 250 ms, so a drop in the
         * middle of the start animation still ends smoothly.
         */
        @Override
        public void onEndDragAnimation(View dragView) {
            CardView dragCard = dragView.findViewById(R.id.card);
            float start = dragCard.getCardElevation();
            float end = 6;

            ObjectAnimator anim = ObjectAnimator.ofFloat(dragCard, "CardElevation", start, end);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(250);
            anim.start();
        }
    }
    /**
     * Draws the floating copy of a whole column: a header and a static list of item rows copied
     * from the visible rows, scaled down to 0.9 while dragging.
     */
    private static class MyColumnDragItem extends DragItem {

        MyColumnDragItem(Context context, int layoutId) {
            super(context, layoutId);
            setSnapToTouch(false);
        }

        /**
         * clickedView must be a LinearLayout with the header as child 0 and a RecyclerView as
         * child 1; any other structure throws ClassCastException here.
         */
        @Override
        public void onBindDragView(View clickedView, View dragView) {
            LinearLayout column = (LinearLayout) clickedView;
            View clickedHeader = column.getChildAt(0);
            RecyclerView clickedList = (RecyclerView) column.getChildAt(1);

            View dragHeader = dragView.findViewById(R.id.drag_header);

            ScrollView scrollView = dragView.findViewById(R.id.drag_scroll_view);
            LinearLayout dragList = dragView.findViewById(R.id.drag_list);
            // Rows from a previous bind are removed first, so rows do not pile up when this drag
            // item is bound again.
            dragList.removeAllViews();

            TextView clickedTitle = clickedHeader.findViewById(R.id.text);
            TextView dragTitle = dragHeader.findViewById(R.id.text);
            dragTitle.setText(clickedTitle.getText());

            TextView clickedNumber = clickedHeader.findViewById(R.id.item_count);
            TextView dragNumber = dragHeader.findViewById(R.id.item_count);
            dragNumber.setText(clickedNumber.getText());

            // Copies only the rows the RecyclerView currently has attached as children, which can
            // be fewer than the adapter's item count.
            for (int i = 0; i < clickedList.getChildCount(); i++) {
                View itemView = View.inflate(dragView.getContext(), R.layout.column_item, null);
                TextView clickedItemTitle = clickedList.getChildAt(i).findViewById(R.id.text);
                TextView dragItemTitle = itemView.findViewById(R.id.text);
                dragItemTitle.setText(clickedItemTitle.getText());
                dragList.addView(itemView);

                // Offsets the scroll by the first visible row's top. A first row at top -50, half
                // scrolled off, gives scrollY 50, so the copy starts at the same place.
                if (i == 0) {
                    scrollView.setScrollY(-clickedList.getChildAt(i).getTop());
                }
            }

            // Pivot at the top center, so the 0.9 scale shrinks toward the top edge. The x pivot
            // uses integer division: a width of 301 gives a pivot of 150.
            dragView.setPivotY(0f);
            dragView.setPivotX(clickedView.getMeasuredWidth() / 2);
        }

        /**
         * Runs the base DragItem start animation first, then scales the view to 90% with the
         * default ViewPropertyAnimator duration.
         */
        @Override
        public void onStartDragAnimation(View dragView) {
            super.onStartDragAnimation(dragView);
            dragView.animate().scaleX(0.9f).scaleY(0.9f).start();
        }

        /**
         * Runs the base end animation, then scales the view back to full size.
         */
        @Override
        public void onEndDragAnimation(View dragView) {
            super.onEndDragAnimation(dragView);
            dragView.animate().scaleX(1f).scaleY(1f).start();

        }
    }
}
