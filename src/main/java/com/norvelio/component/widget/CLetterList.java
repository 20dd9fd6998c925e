/*
 * Splits its height into equal rows, one per entry of LETTERS, draws each label centred and
 * highlights the touched row with the item background. A touch or drag maps its y to a row and
 * notifies the listener only when the row changes; lifting the finger clears the highlight without
 * notifying.
 */
package com.norvelio.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvelio.StyleableRes;

/** The A–Z index bar: reports the letter under the finger to its {@link OnLetterChangedListener}. */
public class CLetterList extends View {
	/**
	 * '#' first, then A to Z: 27 rows.
	 */
	static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Drawable itemBackground = null;
	private OnLetterChangedListener listener = null;
	/**
	 * Index of the highlighted row; -1 while no finger is down.
	 */
	private int current = -1;

	public CLetterList(Context context) {
		this(context, null);
	}

	public CLetterList(Context context, AttributeSet attrs) {
		super(context, attrs);
		int color = Color.DKGRAY;
		// Without attributes the labels are dark grey and no highlight background is drawn.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.letter);
			itemBackground = a.getDrawable(StyleableRes.letter_item_background);
			color = a.getColor(StyleableRes.letter_item_color, color);
			a.recycle();
		}
		paint.setColor(color);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Height 540 gives rows of 20 px, text size 16 and the baseline of row i at (i + 1) * 20 -
		// 4.
		float itemHeight = (float) getHeight() / LETTERS.length;
		paint.setTextSize(itemHeight * 0.8f);
		for (int i = 0; i < LETTERS.length; i++) {
			if (i == current && itemBackground != null) {
				itemBackground.setBounds(0, (int) (i * itemHeight), getWidth(), (int) ((i + 1) * itemHeight));
				itemBackground.draw(canvas);
			}
			canvas.drawText(LETTERS[i], getWidth() / 2f, (i + 1) * itemHeight - itemHeight * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int height = getHeight();
			// y = 105 at height 540 gives 105 * 27 / 540 = 5.25, row 5, "E"; a y above or below
			// the view is clamped to the first or last row.
			int index = height > 0 ? (int) (event.getY() * LETTERS.length / height) : 0;
			index = Math.max(0, Math.min(LETTERS.length - 1, index));
			if (index != current) {
				current = index;
				invalidate();
				if (listener != null) {
					listener.onLetterChanged(LETTERS[index]);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clears the highlight; the listener is not told.
			current = -1;
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
