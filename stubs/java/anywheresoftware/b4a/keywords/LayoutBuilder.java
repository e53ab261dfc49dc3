/*
 * Inflates an Android layout resource and collects each of its views that has an id, then scales
 * their AbsoluteLayout positions and sizes by a factor based on the screen diagonal.
 */
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import java.util.LinkedHashMap;

/** Stand-in for the runtime's designer layouts: loads a layout and runs its designer script. */
public class LayoutBuilder {
	private static double scaleRate;
	private static android.util.DisplayMetrics metrics;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper vw;
		ViewWrapperAndAnchor(View view) { vw = new ViewWrapper(view); }
	}

	/** Left, top, width and height of a view in an AbsoluteLayout, in pixels. */
	public static class ViewWrapper {
		private final View view;
		ViewWrapper(View view) { this.view = view; }
		private AbsoluteLayout.LayoutParams lp() { return (AbsoluteLayout.LayoutParams) view.getLayoutParams(); }
		public View getObject() { return view; }
		public int getLeft() { return lp().x; }
		public void setLeft(int left) { lp().x = left; }
		public int getTop() { return lp().y; }
		public void setTop(int top) { lp().y = top; }
		public int getWidth() { return lp().width; }
		public void setWidth(int width) { lp().width = width; }
		public int getHeight() { return lp().height; }
		public void setHeight(int height) { lp().height = height; }
	}

	/** Inflates the layout into parent, wires its views' click subs and runs its designer script. */
	public static LinkedHashMap<String, ViewWrapperAndAnchor> LoadLayout(String name, ViewGroup parent, int width, int height, Class<?> module) throws Exception {
		android.content.Context context = parent.getContext();
		metrics = context.getResources().getDisplayMetrics();
		// This stub reads the layout as an Android layout resource found by name, while B4A loads
		// designer layouts saved as .bal files; width and height are only passed on to the
		// designer script.
		View root = android.view.LayoutInflater.from(context).inflate(context.getResources().getIdentifier(name, "layout", context.getPackageName()), parent, false);
		parent.addView(root);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		addViews(root, views, module);
		Class.forName(module.getPackage().getName() + ".designerscripts.LS_" + name).getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, metrics.density);
		return views;
	}

	private static void addViews(View view, LinkedHashMap<String, ViewWrapperAndAnchor> views, Class<?> module) {
		if (view.getId() != View.NO_ID) {
			String name = view.getResources().getResourceEntryName(view.getId());
			views.put(name, new ViewWrapperAndAnchor(view));
			if (Common.sub(module, name + "_click") != null)
				view.setOnClickListener(v -> Common.CallSubNew(null, module, name + "_click"));
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				addViews(((ViewGroup) view).getChildAt(i), views, module);
	}

	public static void setScaleRate(double rate) { scaleRate = rate; }

	/** Scales every view by a factor that grows with the screen diagonal beyond 3.5 inches. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double f = 1 + scaleRate * (getScreenSize() / 3.5 - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) (v.vw.getLeft() * f));
			v.vw.setTop((int) (v.vw.getTop() * f));
			v.vw.setWidth((int) (v.vw.getWidth() * f));
			v.vw.setHeight((int) (v.vw.getHeight() * f));
		}
	}

	public static boolean isPortrait() { return metrics.heightPixels >= metrics.widthPixels; }

	public static double getScreenSize() { return Math.hypot(metrics.widthPixels, metrics.heightPixels) / metrics.densityDpi; }
}
