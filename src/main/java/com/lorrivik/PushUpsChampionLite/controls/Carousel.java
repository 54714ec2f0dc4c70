package com.lorrivik.PushUpsChampionLite.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Menu carousel: one entry is selected at a time. A tap on another entry selects it and tells
 * OnItemSelectedListener; a tap on the selected entry tells OnItemClickListener.
 */
public class Carousel extends CarouselAdapter<View> implements View.OnClickListener {

	private int mSelectedPosition = -1;

	public Carousel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++)
			getEntry(i).setOnClickListener(this);
	}

	public void setSelection(int position) {
		mSelectedPosition = position;
		for (int i = 0; i < getChildCount(); i++)
			getEntry(i).setSelected(i == position);
	}

	@Override
	public void onClick(View view) {
		int position = indexOfChild(view);
		if (position == mSelectedPosition) {
			if (mOnItemClickListener != null)
				mOnItemClickListener.onItemClick(this, view, position, position);
		} else {
			setSelection(position);
			if (mOnItemSelectedListener != null)
				mOnItemSelectedListener.onItemSelected(this, view, position, position);
		}
	}
}
