/*
 * Builds a privacy overlay on top of an activity's existing content. InitPriv adds a full-screen
 * RelativeLayout through addContentView, inflates app_priv, and moves its lin_all panel into that
 * layout. It then wires the close image to btnClickBack, which hides the layout and the panel. The
 * static fields keep the current overlay so the click handler and outside callers reach the same
 * views.
 */
package com.pp.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pp.sdk.u.R;

/**
 * Keeps a single overlay in static fields. InitPriv must run before btnClickBack, which
 * dereferences rlMain and linAll; each later InitPriv call replaces those references.
 */
public class DynamicPriv {
	private static TextView describe;

	private static ImageView imgclose;


	private static RelativeLayout rlMain = null;
	private static LinearLayout linAll = null;
	private static Activity act;

	public static boolean btnClickBack(Activity act) {
		PPLogUtil.i("cha.btnClickBack");
		PPLogUtil.i("cha.close");
		// Both views are hidden with GONE rather than removed, so they stay attached to the
		// activity's content; the method always returns true.
		rlMain.setVisibility(View.GONE);
		linAll.setVisibility(View.GONE);
		return true;
	}

	public static void InitPriv(Activity act) {

		DynamicPriv.act = act;
		PPLogUtil.i("InitCha....");

		rlMain = new RelativeLayout(DynamicPriv.act);
		RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		DynamicPriv.act.addContentView(rlMain, rlLayoutParams);

		// With a null parent, the XML root's layout attributes are not applied, so the panel's
		// layout parameters are supplied in code when it is added.
		View dialog = act.getLayoutInflater().inflate(R.layout.app_priv, null);

		linAll = dialog.findViewById(R.id.lin_all);
		PPLogUtil.i("InitCha. layout=" + linAll);
		LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

		rlMain.addView(linAll, linlayoutParams);
		
		// This is only a reference to the description view; no text is set on it here.
		describe = dialog
				.findViewById(R.id.ad_description);
		
		imgclose = dialog.findViewById(R.id.img_close);
		
		imgclose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				btnClickBack(DynamicPriv.act);
			}
		});

		PPLogUtil.i("InitCha....end");

	}
}
