package com.almeza.fourPic1wordar.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.almeza.fourPic1wordar.R;

/**
 * A control that opens and closes a row of items. Tapping an item closes the row and runs the
 * item's listener.
 */
public class RayMenu extends LinearLayout {

	private final LinearLayout itemLayout;

	public RayMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ray_menu, this);
		itemLayout = (LinearLayout) findViewById(R.id.item_layout);

		findViewById(R.id.control_layout).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						itemLayout.setVisibility(itemLayout.getVisibility() == VISIBLE ? GONE
								: VISIBLE);
					}
				});
	}

	public void addItem(View item, final OnClickListener listener) {
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				itemLayout.setVisibility(GONE);
				listener.onClick(v);
			}
		});
		// the items share the row equally
		itemLayout.addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}
}
