/*
 * Collects the settings for one AlertDialog through chained setters that only store values and
 * return this, so calls can come in any order and a repeated call replaces the earlier value.
 * Nothing reaches AlertDialog.Builder until create(), which builds a new dialog from the stored
 * values on each call.
 */
package com.torridex.commonlib.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Collects the rate dialog's message, theme and buttons, and builds the AlertDialog in create(),
 * once the theme given to setStyle is known.
 */
public class RateDialogBuilder {

	private final Context context;
	/**
	 * Stays 0 unless setStyle is called, and goes to AlertDialog.Builder as its theme argument.
	 */
	private int style = 0;
	private int messageId;
	private int negativeTextId, neutralTextId, positiveTextId;
	private DialogInterface.OnClickListener negativeListener, neutralListener, positiveListener;

	public RateDialogBuilder(Context context) {
		this.context = context;
	}

	public RateDialogBuilder setMessage(int messageId) {
		this.messageId = messageId;
		return this;
	}

	/** An AlertDialog theme number, such as AlertDialog.THEME_TRADITIONAL (1). */
	public RateDialogBuilder setStyle(int style) {
		this.style = style;
		return this;
	}

	public RateDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		negativeTextId = textId;
		negativeListener = listener;
		return this;
	}

	public RateDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
		neutralTextId = textId;
		neutralListener = listener;
		return this;
	}

	public RateDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		positiveTextId = textId;
		positiveListener = listener;
		return this;
	}

	public AlertDialog create() {
		// AlertDialog.Builder looks up each id as a resource, so the message and all three button
		// labels need real ids before create() is called.
		return new AlertDialog.Builder(context, style)
				.setMessage(messageId)
				.setNegativeButton(negativeTextId, negativeListener)
				.setNeutralButton(neutralTextId, neutralListener)
				.setPositiveButton(positiveTextId, positiveListener)
				.create();
	}
}
