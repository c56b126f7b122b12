// Stand-in for the Facebook SDK's web dialog (the Facebook pages are not served here): a plain
// dialog showing its parameters, with "Send" and "Cancel".
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class Builder {
		private final Context mContext;
		private final String mAction;
		private final Bundle mParameters;
		private OnCompleteListener mListener = null;

		Builder(Context context, String action, Bundle parameters) {
			mContext = context;
			mAction = action;
			mParameters = parameters;
		}

		public WebDialog build() {
			return new WebDialog(mContext, mAction, mParameters, mListener);
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			mListener = listener;
			return this;
		}
	}

	public static class FeedDialogBuilder extends Builder {
		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, "feed", parameters);
		}
	}

	public static class RequestsDialogBuilder extends Builder {
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, "apprequests", parameters);
		}
	}

	private final OnCompleteListener mListener;

	WebDialog(Context context, String action, Bundle parameters, OnCompleteListener listener) {
		super(context);
		mListener = listener;
		setTitle(action);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(context);
		StringBuilder shown = new StringBuilder();
		for (String key : parameters.keySet()) {
			shown.append(key).append(": ").append(parameters.get(key)).append('\n');
		}
		text.setText(shown);
		layout.addView(text);
		// On success the SDK returns values read from the dialog's result page, such as a post id;
		// this stub returns a copy of the parameters that were sent.
		addButton(layout, android.R.id.button1, "Send", new Bundle(parameters), null);
		// The SDK reports a cancel as FacebookOperationCanceledException, a subclass of
		// FacebookException; this stub passes a plain FacebookException.
		addButton(layout, android.R.id.button2, "Cancel", null, new FacebookException("User canceled the dialog"));
		setContentView(layout);
	}

	/** A button that closes the dialog and completes it with these values or this error. */
	private void addButton(LinearLayout layout, int id, String text, final Bundle values, final FacebookException error) {
		Button button = new Button(getContext());
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				if (mListener != null) {
					mListener.onComplete(values, error);
				}
			}
		});
		layout.addView(button);
	}
}
