// Stand-in for FancyAlertDialog (com.geniusforapp.fancydialog), with the builder members ProfileAdapter calls.
package com.geniusforapp.fancydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class FancyAlertDialog {

    /** Negative ("Later") button listener. */
    public interface OnNegativeClicked {
        void OnClick(View view, Dialog dialog);
    }

    /** Positive ("Upgrade") button listener. */
    public interface OnPositiveClicked {
        void OnClick(View view, Dialog dialog);
    }

    /** Text alignment. */
    public enum TextGravity {
        CENTER(Gravity.CENTER);

        final int gravity;

        TextGravity(int gravity) {
            this.gravity = gravity;
        }
    }

    private final Dialog dialog;

    private FancyAlertDialog(final Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(builder.cancelable);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        image.setImageResource(builder.imageRes);
        image.setBackgroundColor(ContextCompat.getColor(context, builder.headerColorRes));
        layout.addView(image);
        TextView title = text(context, builder.title, builder.titleGravity, 20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        layout.addView(title);
        layout.addView(text(context, builder.body, builder.bodyGravity, 16));
        layout.addView(text(context, builder.subText, builder.subTextGravity, 12));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button negative = button(context, builder.negativeText, builder.negativeColorRes);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.negativeListener.OnClick(view, dialog);
            }
        });
        Button positive = button(context, builder.positiveText, builder.positiveColorRes);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.positiveListener.OnClick(view, dialog);
            }
        });
        buttons.addView(negative);
        buttons.addView(positive);
        layout.addView(buttons);
        dialog.setContentView(layout);
    }

    private static TextView text(Context context, String text, int gravity, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(gravity);
        view.setTextSize(sizeSp);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return view;
    }

    private static Button button(Context context, String text, int colorRes) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return button;
    }

    /** Shows the dialog. */
    public void show() {
        dialog.show();
    }

    public static class Builder {

        private final Context context;
        private int headerColorRes;
        private int imageRes;
        private String title;
        private String body;
        private String subText;
        private String positiveText;
        private int positiveColorRes;
        private OnPositiveClicked positiveListener;
        private String negativeText;
        private int negativeColorRes;
        private OnNegativeClicked negativeListener;
        private int titleGravity = Gravity.START;
        private int bodyGravity = Gravity.START;
        private int subTextGravity = Gravity.START;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** Header background colour resource. */
        public Builder setBackgroundColor(int colorRes) {
            headerColorRes = colorRes;
            return this;
        }

        /** Header image drawable resource. */
        public Builder setImageRecourse(int drawableRes) {
            imageRes = drawableRes;
            return this;
        }

        /** Title. */
        public Builder setTextTitle(String text) {
            title = text;
            return this;
        }

        /** Body text. */
        public Builder setBody(String text) {
            body = text;
            return this;
        }

        /** Sub-text under the body. */
        public Builder setTextSubTitle(String text) {
            subText = text;
            return this;
        }

        /** Positive button text. */
        public Builder setPositiveButtonText(String text) {
            positiveText = text;
            return this;
        }

        /** Positive button colour resource. */
        public Builder setPositiveColor(int colorRes) {
            positiveColorRes = colorRes;
            return this;
        }

        public Builder setOnPositiveClicked(OnPositiveClicked listener) {
            positiveListener = listener;
            return this;
        }

        /** Negative button text. */
        public Builder setNegativeButtonText(String text) {
            negativeText = text;
            return this;
        }

        /** Negative button colour resource. */
        public Builder setNegativeColor(int colorRes) {
            negativeColorRes = colorRes;
            return this;
        }

        public Builder setOnNegativeClicked(OnNegativeClicked listener) {
            negativeListener = listener;
            return this;
        }

        /** Title alignment. */
        public Builder setTitleGravity(TextGravity alignment) {
            titleGravity = alignment.gravity;
            return this;
        }

        /** Body alignment. */
        public Builder setBodyGravity(TextGravity alignment) {
            bodyGravity = alignment.gravity;
            return this;
        }

        /** Sub-text alignment. */
        public Builder setSubtitleGravity(TextGravity alignment) {
            subTextGravity = alignment.gravity;
            return this;
        }

        /** Whether Back or a touch outside closes the dialog. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Builds the dialog. */
        public FancyAlertDialog build() {
            return new FancyAlertDialog(this);
        }
    }
}
