package com.androidsx.rateme;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Stands in for rate-me's {@code RateMeDialog}: a dialog with the app's name, five stars and a rate
 * button. Rating reports the stars to the listener and stops further prompts
 * ({@link RateMeDialogTimer}); a high rating opens the app's store page, a low one an e-mail to
 * the feedback address. Close dismisses it; share sends the store link.
 */
public class RateMeDialog extends DialogFragment {
    private static final float HIGH_RATING = 4;

    private final String appPackageName;
    private final String appName;
    private final int headerBackgroundColor;
    private final int headerTextColor;
    private final int bodyBackgroundColor;
    private final int bodyTextColor;
    private final boolean showShareButton;
    private final String feedbackEmail;
    private final boolean showOkButtonByDefault;
    private final int appIconResId;
    private final int lineDividerColor;
    private final int rateButtonBackgroundColor;
    private final int rateButtonTextColor;
    private final int rateButtonPressedBackgroundColor;
    private final int defaultStarsSelected;
    private final int iconCloseColor;
    private final int iconShareColor;
    private final boolean showOnlyFullStars;
    private final OnRatingListener onRatingListener;

    public RateMeDialog(String appPackageName, String appName, int headerBackgroundColor, int headerTextColor,
                        int bodyBackgroundColor, int bodyTextColor, boolean showShareButton, String feedbackEmail,
                        boolean showOkButtonByDefault, int appIconResId, int lineDividerColor,
                        int rateButtonBackgroundColor, int rateButtonTextColor, int rateButtonPressedBackgroundColor,
                        int defaultStarsSelected, int iconCloseColor, int iconShareColor, boolean showOnlyFullStars,
                        OnRatingListener onRatingListener) {
        this.appPackageName = appPackageName;
        this.appName = appName;
        this.headerBackgroundColor = headerBackgroundColor;
        this.headerTextColor = headerTextColor;
        this.bodyBackgroundColor = bodyBackgroundColor;
        this.bodyTextColor = bodyTextColor;
        this.showShareButton = showShareButton;
        this.feedbackEmail = feedbackEmail;
        this.showOkButtonByDefault = showOkButtonByDefault;
        this.appIconResId = appIconResId;
        this.lineDividerColor = lineDividerColor;
        this.rateButtonBackgroundColor = rateButtonBackgroundColor;
        this.rateButtonTextColor = rateButtonTextColor;
        this.rateButtonPressedBackgroundColor = rateButtonPressedBackgroundColor;
        this.defaultStarsSelected = defaultStarsSelected;
        this.iconCloseColor = iconCloseColor;
        this.iconShareColor = iconShareColor;
        this.showOnlyFullStars = showOnlyFullStars;
        this.onRatingListener = onRatingListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(headerBackgroundColor);
        header.setPadding(padding, padding, padding, padding);
        if (appIconResId != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(appIconResId);
            header.addView(icon);
        }
        TextView title = new TextView(context);
        title.setText(appName);
        title.setTextColor(headerTextColor);
        title.setTextSize(18);
        header.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (showShareButton) {
            header.addView(headerButton(context, "Share", iconShareColor, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, storeUri().toString());
                    startActivity(Intent.createChooser(share, appName));
                }
            }));
        }
        header.addView(headerButton(context, context.getString(android.R.string.cancel), iconCloseColor,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }));

        View divider = new View(context);
        divider.setBackgroundColor(lineDividerColor);

        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(showOnlyFullStars ? 1 : 0.5f);
        ratingBar.setRating(defaultStarsSelected);
        ratingBar.setProgressTintList(ColorStateList.valueOf(bodyTextColor));

        final Button rateButton = new Button(context);
        rateButton.setText(android.R.string.ok);
        rateButton.setTextColor(rateButtonTextColor);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(rateButtonPressedBackgroundColor));
        background.addState(new int[]{}, new ColorDrawable(rateButtonBackgroundColor));
        rateButton.setBackground(background);
        rateButton.setVisibility(showOkButtonByDefault || defaultStarsSelected > 0 ? View.VISIBLE : View.GONE);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                rateButton.setVisibility(showOkButtonByDefault || rating > 0 ? View.VISIBLE : View.GONE);
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate(ratingBar.getRating());
            }
        });

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setBackgroundColor(bodyBackgroundColor);
        body.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        body.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding / 6 + 1));
        LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        starParams.setMargins(padding, padding * 2, padding, padding * 2);
        body.addView(ratingBar, starParams);
        body.addView(rateButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(body);
        return dialog;
    }

    private void rate(float rating) {
        if (onRatingListener != null) {
            onRatingListener.onRating(rating);
        }
        RateMeDialogTimer.setOptOut(getActivity(), true);
        if (rating >= HIGH_RATING) {
            startActivity(new Intent(Intent.ACTION_VIEW, storeUri()));
        } else if (!TextUtils.isEmpty(feedbackEmail)) {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail))
                    .putExtra(Intent.EXTRA_SUBJECT, appName));
        }
        dismiss();
    }

    private Uri storeUri() {
        return Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
    }

    private static Button headerButton(Context context, String text, int color, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        return button;
    }
}
