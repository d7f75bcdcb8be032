/*
 * Checks that DynamicPriv.InitPriv lays its panel over an activity's existing content, and that
 * both the close image and btnClickBack hide it. Each case builds its host through host(), so no
 * state carries between cases.
 */
package com.pp.sdk;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pp.sdk.u.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicPrivTest {

	private static Activity host() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		// A known first child lets the tests tell the host's own content from the added panel.
		act.setContentView(new TextView(act));
		DynamicPriv.InitPriv(act);
		return act;
	}

	@Test
	public void laysPanelOverHostContent() {
		Activity act = host();
		ViewGroup content = act.findViewById(android.R.id.content);
		assertEquals(2, content.getChildCount());
		assertTrue(content.getChildAt(0) instanceof TextView);
		View panel = act.findViewById(R.id.lin_all);
		assertSame(content.getChildAt(1), panel.getParent());
		assertTrue(panel.isShown());
	}

	@Test
	public void closeImageAndBtnClickBackHidePanel() {
		Activity act = host();
		act.findViewById(R.id.img_close).performClick();
		assertFalse(act.findViewById(R.id.lin_all).isShown());
		// A new host is needed here because the first host's panel is already hidden.
		act = host();
		assertTrue(DynamicPriv.btnClickBack(act));
		assertFalse(act.findViewById(R.id.lin_all).isShown());
	}
}
