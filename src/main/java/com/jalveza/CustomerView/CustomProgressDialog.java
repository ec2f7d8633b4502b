/*
 * Builds a dialog whose content is a vertical stack made in code: a progress spinner, then a line
 * of text only when a message is passed.
 */
package com.jalveza.CustomerView;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalveza.weather.R;

/**
 * A spinner in the CustomProgressDialog style, with the message below it when one is given.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String message) {
        super(context, R.style.CustomProgressDialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new ProgressBar(context));
        // A null message adds no TextView, so the dialog shows the spinner alone, while an empty
        // string still adds an empty line.
        if (message != null) {
            TextView text = new TextView(context);
            text.setText(message);
            layout.addView(text);
        }
        setContentView(layout);
    }
}
