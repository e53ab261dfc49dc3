/*
 * Checks in pixels where the designer scripts put views under three Robolectric screen
 * configurations: the default portrait one, a landscape one and an xlarge mdpi landscape one. Each
 * test gets a fresh activity, and views are found by their resource id names.
 */
package com.pelveno.to.autocad.dwg.dxf.converter;

import static org.junit.Assert.*;

import android.widget.AbsoluteLayout;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {
	/**
	 * setup() runs create, start and resume, so the layouts are loaded and the file list is filled
	 * before each test.
	 */
	private main m = Robolectric.buildActivity(main.class).setup().get();

	/**
	 * Finds a view by the name of its id resource, such as "toolbar".
	 */
	private android.view.View view(String id) {
		return m.findViewById(m.getResources().getIdentifier(id, "id", m.getPackageName()));
	}

	private AbsoluteLayout.LayoutParams lp(String id) {
		return (AbsoluteLayout.LayoutParams) view(id).getLayoutParams();
	}

	@Test
	public void portrait() throws Exception {
		// The activity listed the folder before this file existed, so _listfiles is run again to
		// show it.
		File work = new File(android.os.Environment.getExternalStorageDirectory(), initcodepdf2cad._duongdanluu);
		work.mkdirs();
		new File(work, "plan.dwg").createNewFile();
		main._listfiles();
		assertEquals(56, lp("toolbar").height);
		assertEquals(56 + 50, lp("tabstrip1").y);
		// 364 px is what remains of the 470 px screen height below the tabstrip's top at 106.
		assertEquals(470 - 106, lp("tabstrip1").height);
		int page = lp("tabstrip1").width;
		// 2x + width = page means the button is centred in the page, within one pixel of rounding.
		assertEquals(page, 2 * lp("cmdconvert").x + lp("cmdconvert").width, 1);
		assertEquals(page, 2 * lp("dangnapview").x + lp("dangnapview").width, 1);
		assertEquals(16, lp("label1").x);
		assertEquals(224, lp("label2").width);
		assertEquals(page - 4, lp("imganhnho").width);
		assertEquals(page - 4, lp("imganhnho").height);
		// The title's top equals the image's height, so it sits just below the square image.
		assertEquals(page - 4, lp("lbltieudenho").y);
		assertEquals("plan.dwg", ((android.widget.TextView) view("lbltieudenho")).getText());
	}

	@Config(qualifiers = "land")
	@Test
	public void landscape() {
		assertEquals(48, lp("toolbar").height);
		assertEquals(48 + 32, lp("tabstrip1").y);
		// Landscape only sets a lower bound on the tabstrip's height.
		assertTrue(lp("tabstrip1").height >= 364);
	}

	@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
	@Test
	public void largeScreen() {
		assertEquals(64, lp("toolbar").height);
		assertEquals(64 + 90, lp("tabstrip1").y);
		assertEquals(800 - 154, lp("tabstrip1").height);
		assertEquals(24, lp("label1").x);
		assertEquals(lp("panel1").width - 48, lp("label2").width);
		assertTrue(lp("svconverted").width > 400);
		// The menu starts GONE, so one click on the toolbar must make it VISIBLE, whose value is
		// 0.
		view("toolbar").performClick();
		assertEquals(0, m._menu.getVisibility());
	}
}
